/*
 * Kotlin Function1 taking an activity: it opens the support screen through the application
 * component's SupportNavigator, then finishes that activity and returns Unit. A non-Activity
 * argument fails the cast with ClassCastException.
 */
package app.ui.util;

import android.app.Activity;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.feedback.SupportNavigator;

public final class FeedbackCloseAction implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object arg) {
        Activity activity = (Activity) arg;
        SupportNavigator supportNavigator = SylaVikApplication.getAppComponent(activity).supportNavigator();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        supportNavigator.showSupport(activity);
        activity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
