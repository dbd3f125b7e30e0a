package crashreport;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import java.util.concurrent.Callable;

public final class AsyncSendTask implements Callable {
    public final boolean shouldSend;
    public final CrashlyticsCore core;
    public final SettingsProvider settings;

    public AsyncSendTask(boolean shouldSend, CrashlyticsCore core, SettingsProvider settings) {
        this.shouldSend = shouldSend;
        this.core = core;
        this.settings = settings;
    }

    @Override
    public final Object call() throws Exception {
        // When shouldSend is false nothing is queued and null is returned.
        if (this.shouldSend) {
            // Sending runs on Crashlytics' background worker. The returned task is not awaited, so
            // call() returns before reports are sent.
            this.core.doBackgroundInitializationAsync(this.settings);
        }
        return null;
    }
}
