/*
 * Holds a birthday question with its context. The companion gives three spacing sizes, converted
 * from 8, 4 and 2 dp to pixels, that every instance shares.
 */
package co.sylavik.app.ui.views

import android.content.Context
import app.ui.util.DimensionUtils
import co.sylavik.shared.data.OnboardingQuestionBirthday

class BirthdayQuestionStyle(
        val context: Context?,
        val question: OnboardingQuestionBirthday) {

    /**
     * Sizes are in pixels.
     */
    companion object {
        val LARGE_SPACING = DimensionUtils.dpToPx(8)
        val MEDIUM_SPACING = DimensionUtils.dpToPx(4)
        val SMALL_SPACING = DimensionUtils.dpToPx(2)

    }
}
