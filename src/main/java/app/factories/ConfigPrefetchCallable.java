/*
 * FreshchatInitializer submits this with ID 0 through Task.callInBackground. Every branch returns
 * null.
 */
package app.factories;

import java.util.concurrent.Callable;

import app.dailycheck.RitualSyncer;
import app.transport.StorePrefetcher;

import dagger.Lazy;

import tasks.Task;
import tasks.Continuation;

import co.sylavik.shared.Ln;

/**
 * Background work: a ritual sync, or prefetching the configured URLs.
 */
public final class ConfigPrefetchCallable implements Callable {

    public final int ID;
    public final Lazy source;

    public ConfigPrefetchCallable(Lazy source, int id) {
        ID = id;
        this.source = source;
    }

    @Override
    public Object call() {

        switch (ID) {
            case 0:
                RitualSyncer ritualSyncer = (RitualSyncer) this.source.get();
                // Whatever syncNow returns is ignored, so a failure or completion of the sync is
                // not observed here.
                ritualSyncer.syncNow();
                break;
            default:
                StorePrefetcher prefetcher = (StorePrefetcher) source.get();
                // The four config keys are added to urlsB, while the loop below fetches only the
                // entries already in urlsA.
                prefetcher.urlsB.add("config_url_go_premium");
                prefetcher.urlsB.add("config_url_letter_ceo");
                prefetcher.urlsB.add("config_url_sphere_reminder");
                prefetcher.urlsB.add("config_url_alarm_sound");
                prefetcher.prefetchSource.addListener(prefetcher);
                for (String s : prefetcher.urlsA) {
                    Task task = prefetcher.connector.fetchText(s);
                    // Fetches are started and not awaited. A failed fetch is only logged with its
                    // URL, so it neither stops the loop nor makes call() fail.
                    task.continueWith((Continuation) done -> {
                        if (done.isFaulted()) {
                            Ln.w("StorePrefetcher", done.getError(), "Failed to prefetch %s", s);
                        }
                        return null;
                    });
                }
        }
        return null;
    }
}
