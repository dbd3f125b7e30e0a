/*
 * A no-argument callback that finishes the given activity only when it was constructed with finish
 * set to true.
 */
package coaching.video

import co.sylavik.app.ui.screen.coaching.video.CynoDexActivity

internal class FinishActivityAction(
    private val activity: CynoDexActivity,
    private val finish: Boolean
) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        if (finish) {
            activity.finish()
        }
    }
}
