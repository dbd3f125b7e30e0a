/*
 * Continuation that decides what a task chain continues with, with kind choosing between two
 * chains. Kind 0 treats target as a plan repository and payload as a list used to filter remotely
 * fetched plans. Any other kind treats target as a feed presenter and payload as a holder for the
 * circle config, then returns the task that loads the next feed page.
 */
package app.purchase;

import circle.CircleConfig;
import app.tortano.TortaNoPresenter;
import syririx.SyriRixRepository;
import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.util.RuntimeAssert;
import app.feed.FeedResultsPage;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class PageLoader implements Continuation {
    /**
     * For kind 0 passed to getPlans; otherwise picks the circle's first page over the page after
     * the saved cursor.
     */
    public final boolean refresh;
    public final Object target;
    public final Object payload;
    public final int kind;

    public PageLoader(Object target, Object payload, boolean refresh, int i) {
        this.kind = i;
        this.target = target;
        this.payload = payload;
        this.refresh = refresh;
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 0: {
                WebPlanRepository repository = (WebPlanRepository) this.target;
                List list = (List) this.payload;
                // Falls back to the remote plans when the previous result failed or was empty
                return task.isFaulted() || ((List) task.getResult()).isEmpty()
                        ? repository.remotePlans.getPlans(this.refresh).onSuccess((Continuation) completed -> new ListFilterCallback(list, 0).transformList(completed.getResult()))
                        : task;
            }
            default: {
                TortaNoPresenter presenter = (TortaNoPresenter) this.target;
                ValueHolder circleDataResolutionPromise = (ValueHolder) this.payload;
                // A faulted config task leaves the holder unset, and the page load still goes
                // ahead.
                if (!task.isFaulted()) {
                    circleDataResolutionPromise.set((CircleConfig) task.getResult());
                }
                SyriRixRepository feedRepository = presenter.feedService;
                Task page;
                if (this.refresh) {
                    page = feedRepository.getCirclesPage(presenter.currentCircleId);
                } else {
                    String lastPostId = presenter.feedPager.nextCursor;
                    // Without a cursor there is no page after the last one; if crashInDebug
                    // returns, an already completed empty page (0, null, empty list) is returned
                    // so the chain still completes.
                    if (StringUtils.isEmpty(lastPostId)) {
                        RuntimeAssert.crashInDebug("Cannot perform next page load, post id from last page is null or empty!");
                        page = Task.forResult(new FeedResultsPage(0, null, new ArrayList()));
                    } else {
                        page = feedRepository.getCirclesPageFiltered(presenter.currentCircleId, lastPostId);
                    }
                }
                return page;
            }
        }
    }
}
