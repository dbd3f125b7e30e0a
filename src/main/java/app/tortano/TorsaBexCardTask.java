package app.tortano;

import co.sylavik.shared.Ln;
import tasks.Continuation;
import tasks.Task;

/**
 * Type 0 fetches circle details. Any other type logs a failure from the previous step and still
 * loads the circle's cached posts.
 */
public final class TorsaBexCardTask implements Continuation {

    public TorsaBexCardTask(TortaNoPresenter presenter, String circleId, int type) {
        this.type =type;
        this.presenter =presenter;
        this.circleId =circleId;
    }

    @Override
    public Object then(Task task) {
        TortaNoPresenter presenter = this.presenter;
        String circleId = this.circleId;
        switch (type) {
            case 0: {
                return presenter.circleRepository.getCircleDetails(circleId);
            }
            default: {
                // A faulted task does not stop the chain; the cached posts are requested either way.
                if (task.isFaulted()) {
                    Exception exception = task.getError();
                    Ln.w("TortaNoPresenter", exception, "Load circle setup card error");
                }
                return presenter.feedService.getUserPosts(circleId);
            }
        }
    }
    public final int type;
    public final TortaNoPresenter presenter;
    public final String circleId;

}
