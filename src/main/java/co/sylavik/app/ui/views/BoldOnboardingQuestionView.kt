/*
 * Base view for one onboarding question inside a constraint layout. Subclasses decide whether the
 * answer is valid and report it through the listener. The base colors the header, title and error
 * text from the question, with fallback colors, and can hide or slide out its children. Text
 * changes run validate again through afterTextChanged.
 */
package co.sylavik.app.ui.views

import android.content.Context
import android.text.Editable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.AnimationInterpolators
import app.ui.util.DimensionUtils
import app.ui.viewutil.setThemedTextColor
import co.sylavik.app.R
import co.sylavik.shared.data.OnboardingQuestion

abstract class BoldOnboardingQuestionView<T : OnboardingQuestion>(context: Context, var listener: OnboardingQuestionListener, var question: T) : ConstraintLayout(context) {

    /**
     * Receives validity changes and submitted answers; the boolean tells whether the keyboard was
     * showing when the answer was submitted.
     */
    interface OnboardingQuestionListener {
        fun onValidationChanged(question: OnboardingQuestion, valid: Boolean)
        fun onAnswerSubmitted(questionView: BoldOnboardingQuestionView<*>, keyboardActive: Boolean)
    }

    abstract fun validate(): Boolean
    fun animateOut() {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            // Each child fades to transparent over 100 ms while sliding 20 dp left; the children
            // stay attached, only transparent.
            view.animate()
                    .setStartDelay(0L)
                    .setDuration(100L)
                    .alpha(0f)
                    .translationX((-DimensionUtils.dpToPx(20)).toFloat())
                    .setInterpolator(AnimationInterpolators.standard)
                    .start()
        }
    }

    /**
     * Sets the error text color from current [OnboardingQuestion].
     * Defaults to "sunflower yellow two"
     */
    fun setErrorTextColor(textView: TextView) {
        textView.setThemedTextColor(question.errorTextColor, R.color.sunflower_yellow_two)
    }

    /**
     * Sets the question's header text color from current [OnboardingQuestion].
     */
    fun setHeaderTextColor(textView: TextView) {
        textView.setThemedTextColor(question.headerTextColor, R.color.white)
    }

    /**
     * Sets the question's header title color from current [OnboardingQuestion].
     */
    fun setHeaderTitleColor(textView: TextView) {
        textView.setThemedTextColor(question.headerTitleColor, R.color.white)
    }

    open fun afterTextChanged(s: Editable?) {
        validate()
    }

    /**
     * Sets alpha to zero without changing visibility, so the children still take up layout space.
     */
    fun hideChildren() {
        for (i in 0 until childCount) {
            getChildAt(i).alpha = 0f
        }
    }
}
