/*
 * A no-argument callback that asks the activity's presenter to show a coaching entry, passing the
 * current values of four of the activity's live properties.
 */
package coaching.video

import co.sylavik.app.ui.screen.coaching.video.CynoDexActivity

internal class LoadVideoAction(private val activity: CynoDexActivity) :
    kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        activity.cynoDexPresenter.showCoachingEntry(
            activity.liveCoachingCollectionId.value,
            activity.liveCoachingContext.value,
            activity.liveCoachingTrigger.value,
            activity.liveAcceptEntryTriggerRequired.value
        )
    }
}
