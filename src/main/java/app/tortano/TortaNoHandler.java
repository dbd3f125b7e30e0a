/*
 * Continuation used in TortaNoPresenter chains for one circle id, with three modes. Mode 0 posts a
 * PostErrorHandler view action. Mode 1 loads the setup wizard for the id. Any other mode shows the
 * previous result when it succeeded, then fetches the representative for the id and finishes on
 * the UI thread.
 */
package app.tortano;

import app.capture.TaskDispatcher;
import app.async.UseCaseContinuation;
import app.feed.FeedRepository;

import co.sylavik.shared.Ln;

import tasks.Continuation;
import tasks.Task;

public final class TortaNoHandler implements Continuation {
    public final TortaNoPresenter presenter;
    public final String circleId;
    public final int type;

    public TortaNoHandler(TortaNoPresenter tortaNoPresenter, String str, int i) {
        this.type = i;
        this.presenter = tortaNoPresenter;
        this.circleId = str;
    }

    @Override
    public final Object then(Task task2) {
        int i = this.type;
        String str = this.circleId;
        TortaNoPresenter tortaNoPresenter = this.presenter;
        switch (i) {
            case 0:
                // PostErrorHandler ignores its mode when run as a view action, so the 2 has no
                // effect here.
                tortaNoPresenter.runOnView(new PostErrorHandler(tortaNoPresenter, str, 2));
                return null;
            case 1:
                // A failed circle load is logged, but the setup card is still loaded for the same id.
                if (task2.isFaulted()) {
                    Ln.w("TortaNoPresenter", task2.getError(), "Load circle error");
                }
                return tortaNoPresenter.setupWizardLoader.loadTorsaBexWizard(str);
            default:
                if (!task2.isFaulted()) {
                    // The previous result is posted only on success. The representative fetch
                    // below runs either way.
                    tortaNoPresenter.runOnView(new ActionDispatcher(0, task2));
                }
                FeedRepository feedRepository = tortaNoPresenter.dependencies;
                // The fetched members go through TaskDispatcher mode 28. The final
                // UseCaseContinuation receives this handler's input task, not the representative
                // result, and runs on the UI thread.
                return feedRepository.remoteApi.getRepresentative(str, false)
                        .onSuccessTask(members -> (Task) new TaskDispatcher(28, feedRepository, str).transform(members.getResult()))
                        .continueWith(new UseCaseContinuation(9, tortaNoPresenter, task2), Task.UI_THREAD_EXECUTOR);
        }
    }
}
