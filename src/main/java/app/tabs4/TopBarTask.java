/*
 * Background work for the top bar presenter, with caseIndex choosing the behavior. call either
 * posts a view action or returns a computed status. TopBarClickHandler runs index 1 through
 * Task.callInBackground.
 */
package app.tabs4;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import app.dispatch3.CallbackAdapter;
import events.NotificationEvent;

public final class TopBarTask implements Callable {

    public final int caseIndex;
    public final TopBarPresenterImpl presenter;

    public TopBarTask(TopBarPresenterImpl presenter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = presenter;
    }

    @Override
    public Object call() {
        // Case 0 picks profile icon or settings; any other index computes the daily challenge
        // status of the day shifted back by the day-end hours.
        switch (caseIndex) {

            case 0: {
                TopBarPresenterImpl presenter = this.presenter;
                if (presenter.features.evaluateFlag("show_profile_icon")) {
                    this.presenter.runOnView(new CallbackAdapter(20));
                } else {
                    // SettingsHandler index 0 calls openSettings on the TopBarView.
                    this.presenter.runOnView(new SettingsHandler(0));
                }
                return NotificationEvent.INSTANCE;
            }

            default: {
                TopBarPresenterImpl presenter = this.presenter;
                // Example: at 02:00 with a policy value of 4, since is 22:00 the day before, and
                // the status is computed from that time.
                DateTime since = presenter.scheduler.now().minusHours(this.presenter.userPolicy.getValue());
                return presenter.dataSource.computeStatus(since);
            }
        }
    }
}
