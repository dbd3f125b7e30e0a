/*
 * Callbacks for loading the daily-coaching congratulations screen. apply runs in the background:
 * it reads the script from remote config through the presenter's content manager and turns it into
 * a Screen for the given coaching item. accept logs a load failure and dispatches
 * ActionHandler(18) to the presenter.
 */
package coaching;

import app.coaching.DailyCoachingPresenter;
import app.callbacks4.ActionHandler;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.util.RuntimeAssert;
import content.DailyCoachingContentManager;
import app.dispatch5.TaskDispatcher;
import app.dispatch2.SwitchingHandler;
import callbacks.Consumer2;
import callbacks.ResultListener;
import result.Result;
import text.StringUtils;

import java.util.Optional;

import org.joda.time.DateTime;

public final class CoachingScreenLoader implements ResultListener, Consumer2 {
    public final DailyCoachingPresenter controller;

    public CoachingScreenLoader(DailyCoachingPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final java.lang.Object apply(java.lang.Object object) {
        DailyCoaching coaching = (DailyCoaching) object;
        DailyCoachingPresenter dailyCoachingController = this.controller;
        // The start time comes from the presenter's clock and is passed on to the screen task.
        DateTime start = dailyCoachingController.clock.now();
        DailyCoachingContentManager dailyCoachingContentManager = dailyCoachingController.contentManager;
        Optional of;
        // apply asserts that it is on a background thread before any config read.
        RuntimeAssert.assertInBackground();
        Ln.d("DailyCoachingContentManager", "Reading config value from RC: %s", "script_daily_coaching");
        String string = dailyCoachingContentManager.config.getString("script_daily_coaching");
        // A blank or missing script yields an empty Optional, so no Screen is built and apply
        // returns empty.
        if (StringUtils.isBlank(string)) {
            Ln.i("DailyCoachingContentManager", "No %s available.", "script_daily_coaching");
            of = Optional.empty();
        } else {
            of = Optional.of(string);
        }
        if (of.isPresent() && StringUtils.isNotBlank((CharSequence) of.get())) {
            // Result.attempt runs the screen task, SwitchingHandler(18) recovers a failure, and
            // get unwraps the value. Optional.of then throws NullPointerException if that value is
            // null.
            return Optional.of((Screen) Result.attempt(new TaskDispatcher(dailyCoachingContentManager, coaching, start, (String) of.get(), 9)).recover(new SwitchingHandler(18)).get());
        }
        return Optional.empty();
    }

    @Override
    public final void accept(Object obj) {
        Exception error = (Exception) obj;
        DailyCoachingPresenter dailyCoachingController = this.controller;
        Ln.e("DailyCoachingPresenter", error, "Cannot get today daily coaching.");
        dailyCoachingController.dispatch(new ActionHandler(18));
    }
}
