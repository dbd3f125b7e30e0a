/*
 * Takes an integer progress value and applies it through ViewUtils as side padding on the intro
 * screen's progress view.
 */
package app.alnotra

import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity
import co.sylavik.app.ui.views.ViewUtils

class ChallengeIntroProgressListener(private val activity: ChallengeIntroActivity) :
    (Int) -> Unit {
    override fun invoke(p1 :Int) {
        ViewUtils.setPaddingSide(activity.binding.progressView, 1, p1)
    }
}
