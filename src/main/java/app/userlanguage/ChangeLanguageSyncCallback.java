/*
 * Progress listener that turns the end of a content sync into completion of a task: on failure it
 * logs and sets an error, and on finish it sets NotificationEvent.INSTANCE as the result. Either
 * way it then removes itself from the use case's listener list, so later sync events no longer
 * reach it.
 */
package app.userlanguage;

import co.sylavik.shared.Ln;
import events.NotificationEvent;
import app.sync7.SyncAllContentUseCase;
import tasks.TaskCompletionSource;

public final class ChangeLanguageSyncCallback extends SyncAllContentUseCase.ProgressListener {
    public final ChangeUserLanguageUseCase useCase;
    public final TaskCompletionSource observer;

    public ChangeLanguageSyncCallback(ChangeUserLanguageUseCase useCase, TaskCompletionSource observer) {
        this.useCase = useCase;
        this.observer = observer;
    }

    @Override
    public final void onFailed() {
        Ln.e("ChangeUserLanguageUseCase", "sync failed");
        observer.setError(new Exception("Sync failed"));
        useCase.operationQueue.listeners.remove(ChangeLanguageSyncCallback.this);
    }

    @Override
    public final void onFinished() {
        Ln.i("ChangeUserLanguageUseCase", "sync for user language finished");
        observer.setResult(NotificationEvent.INSTANCE);
        useCase.operationQueue.listeners.remove(ChangeLanguageSyncCallback.this);
    }
}
