/*
 * A callback that opens support from the activity it receives, then finishes the captured
 * CynoDexActivity when finish is true; these two activities may differ.
 */
package coaching.video

import android.app.Activity
import co.sylavik.app.ui.screen.coaching.video.CynoDexActivity
import co.sylavik.app.ui.screen.feedback.SupportNavigator

internal class OpenSupportAction(
    private val activity: CynoDexActivity,
    private val finish: Boolean
) : kotlin.jvm.functions.Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {
        this.activity.supportNavigator.showSupport(activity)
        if (finish) {
            this.activity.finish()
        }
    }
}
