package app.animation2

import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity
import java.util.function.Supplier

/**
 * The text shown for a challenge intro whose goal description is absent: the description of the
 * challenge's goal itself.
 */
class GoalFallbackSupplier(private val activity: ChallengeIntroActivity, private val kind: Int) : Supplier<String> {
    override fun get(): String {
        // The activity has stored its challenge before asking for the fallback.
        return activity.challenge!!.goal().description
    }
}
