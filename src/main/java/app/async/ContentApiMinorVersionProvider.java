package app.async;

import app.capture.TaskDispatcher;

import app.dispatch5.IndexedCallback;

import app.sync.remote.MinorVersionApi;

import co.sylavik.app.data.source.remote.content.ContentService;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ContentConfigHolder;

import java.util.HashMap;
import java.util.Objects;

import tasks.Task;

public final class ContentApiMinorVersionProvider implements MinorVersionApi {
    public final ContentService contentService;
    public final ContentConfigHolder urlFactory;
    /**
     * getMinorVersion reads both the cache and the pending task while holding lock.
     */
    public final HashMap<String, Integer> minorVersionCache = new HashMap<>();
    public final Object lock = new Object();
    public Task<Integer> pendingMinorVersion;
    private String pendingLanguage;

    public ContentApiMinorVersionProvider(ContentService contentService, ContentConfigHolder urlFactory) {
        this.contentService = contentService;
        this.urlFactory = urlFactory;
    }

    /**
     * Returns the minor version for the given language. A cached version is returned directly;
     * otherwise callers share one pending fetch of the shallow version listing.
     *
     * @param language language tag the minor version is requested for
     * @return task with the newest minor version
     */
    @Override
    public final Task<Integer> getMinorVersion(String language) {
        // A cached language returns at once without starting a fetch.
        synchronized (this.lock) {
            if (this.minorVersionCache.containsKey(language)) {
                return Task.forResult(this.minorVersionCache.get(language));
            }

            // One fetch is shared per language. A caller arriving for the same language while
            // pendingMinorVersion is set gets that task, which ends at the TaskContinuation step,
            // not the chain that has the later callbacks.
            Task<Integer> pending = this.pendingMinorVersion;
            if (pending == null || !Objects.equals(this.pendingLanguage, language)) {
                Object[] logArgs = new Object[]{language, null};
                // The same URL goes to TaskContinuation kind 0, so its failure messages name it.
                String url = this.urlFactory.configCache.get().buildUrlForMinorVersionFetch(language, ".json?shallow=true");
                logArgs[1] = url;

                Ln.d("ContentApiMinorVersionProviderImpl", "getMinorVersion, language: %s, url: %s", logArgs);
                this.pendingLanguage = language;
                // pendingMinorVersion is assigned before the callbacks are attached, so it holds
                // only the fetch and the version parsing. IndexedCallback and TaskDispatcher kind
                // 2 (with the language) belong to this caller's chain.
                return (this.pendingMinorVersion = this.contentService.getMinorVersion(url).continueWith(new TaskContinuation(0, this, url)))
                        .onSuccessTask(new IndexedCallback(this, 11))
                        .onSuccess(completed -> { new TaskDispatcher(2, this, language).accept(completed.getResult()); return completed.getResult(); });
            }

            return pending;
        }
    }
}
