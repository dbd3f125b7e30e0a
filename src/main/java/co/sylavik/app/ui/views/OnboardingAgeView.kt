/*
 * Age question for onboarding: it inflates a layout with an age field, an error text and a title,
 * and validates the typed age on each text change. Validity reaches the listener at creation and
 * on every validate call. Pressing done or enter with a valid age submits the answer once. Empty
 * input is valid only when the question is skippable.
 */
package co.sylavik.app.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.IdRes
import app.ui.util.KeyboardHelper
import co.sylavik.app.R
import co.sylavik.app.ui.screen.skilllevel.SkillLevelDismissListener
import co.sylavik.shared.data.OnboardingQuestionAge
import databinding.OnboardingAgeBinding

@SuppressLint("ViewConstructor")
class OnboardingAgeView(context: Context,
                        listener: OnboardingQuestionListener,
                        question: OnboardingQuestionAge,
                        initialAge: Int) : BoldOnboardingQuestionView<OnboardingQuestionAge>(context, listener, question), TextView.OnEditorActionListener, TextWatcher {

    companion object {
        const val defaultAge = 0
    }

    private val binding: OnboardingAgeBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_bold_onboarding_age, this)
        binding = OnboardingAgeBinding(this,
                findViewById(R.id.age) ?: missingView(R.id.age),
                findViewById(R.id.error) ?: missingView(R.id.error),
                findViewById(R.id.title) ?: missingView(R.id.title))

        // A non-blank header title from the question wins; otherwise the default text depends on
        // whether the question can be skipped.
        binding.titleField.text = question.headerTitle?.takeIf { it.isNotBlank() } ?: if (question.isSkippable) {
            context.getText(R.string.onboarding_your_age)
        } else {
            context.getText(R.string.onboarding_your_age_required)
        }
        setHeaderTitleColor(binding.titleField)

        setAgeField(initialAge)

        setErrorTextColor(binding.errorView)
        hideChildren()

        binding.ageField.postDelayed(SkillLevelDismissListener(this, 3), 200)

        // Reports the starting validity, so the listener knows about a prefilled or empty
        // skippable answer before any typing.
        listener.onValidationChanged(question, isAgeValid)


    }

    /**
     * Throws with the resource name, so a layout missing any of the three views fails during
     * construction.
     */
    private fun missingView(@IdRes id: Int): Nothing {
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun setAgeField(initialAge: Int) {
        binding.ageField.setOnEditorActionListener(this)
        binding.ageField.addTextChangedListener(this)

        binding.ageField.requestFocus()
        // Age 0 means there is no starting age and the field stays empty; otherwise the cursor
        // goes after the prefilled digits.
        if (initialAge != defaultAge) {
            val age = initialAge.toString()
            binding.ageField.setText(age)
            binding.ageField.setSelection(age.length)
        }
    }

    override fun validate(): Boolean {
        val isValid = isAgeValid
        listener.onValidationChanged(question, isValid)

        // The error shows only for non-empty invalid text, so an empty required field is invalid
        // but shows no error; INVISIBLE keeps its space.
        val isVisible = !isValid && ageText.isNotEmpty()
        binding.errorView.visibility = if (isVisible) VISIBLE else INVISIBLE
        if (!isValid) {
            binding.ageField.requestFocus()
        }

        return isValid
    }

    val isAgeValid: Boolean
        get() {
            val age = ageText
            return when {
                age.isEmpty() && question.isSkippable -> true
                // Leading zeros are refused and the number must be from 1 to 150: "42" passes,
                // while "042" and "151" fail.
                ageText.isNotEmpty() && !ageText.startsWith("0") && getAge() in 1..150 -> true
                else -> false
            }
        }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing to do
    }

    fun getAge(): Int {
        return if (ageText.isNotEmpty()) ageText.toInt() else defaultAge
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        val sameId = view != null && view.id == binding.ageField.id
        // Because && binds tighter than ||, IME done counts by itself, while a key event counts
        // only as an enter key-down.
        val enterPressed = actionId == EditorInfo.IME_ACTION_DONE || event != null
                && event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == KeyEvent.KEYCODE_ENTER
        if (sameId && enterPressed && validate()) {
            // Removing the listener before submitting makes sure a repeated done press cannot
            // submit the same answer twice.
            binding.ageField.setOnEditorActionListener(null)
            if (validate()) {
                listener.onAnswerSubmitted(this, KeyboardHelper.isKeyboardActive(binding.ageField))
            }
            handled = true
        }
        return handled
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing to do
    }

    private val ageText: String
        get() = binding.ageField.text.toString()
}
