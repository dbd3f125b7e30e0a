/*
 * Builds one onboarding step from an inflated email layout: the header title comes from the
 * question, or from a default string when it is blank. The field is prefilled with the stored
 * address. Validity is always worked out from the trimmed text. validate() reports it to the
 * listener, shows or hides the error and refocuses the field on failure. The keyboard's done or
 * Enter key runs validate() and submits the answer only when it passes.
 */
package co.sylavik.app.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.IdRes
import app.ui.util.KeyboardHelper
import co.sylavik.app.R
import co.sylavik.shared.data.OnboardingQuestionEmail
import text.StringUtils

/**
 * Onboarding step asking for an email address, prefilled with the stored one. An empty field is
 * a valid answer only when the question does not require the email.
 */
@SuppressLint("ViewConstructor")
class OnboardingEmailView(context: Context,
                          listener: OnboardingQuestionListener,
                          question: OnboardingQuestionEmail,
                          initialEmail: String?) : BoldOnboardingQuestionView<OnboardingQuestionEmail>(context, listener, question), TextView.OnEditorActionListener, TextWatcher {

    private val titleField: TextView
    private val emailField: EditText
    private val errorView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_bold_onboarding_email, this)
        titleField = findViewById(R.id.title) ?: missingView(R.id.title)
        emailField = findViewById(R.id.emailEditText) ?: missingView(R.id.emailEditText)
        errorView = findViewById(R.id.error) ?: missingView(R.id.error)

        titleField.text = question.headerTitle?.takeIf { it.isNotBlank() } ?: context.getText(R.string.onboarding_your_email_hint)
        setHeaderTitleColor(titleField)
        setErrorTextColor(errorView)

        emailField.setOnEditorActionListener(this)
        emailField.addTextChangedListener(this)
        emailField.requestFocus()
        // isNullOrEmpty lets initialEmail be used as non-null inside the block; the selection puts
        // the cursor after the prefilled text.
        if (!initialEmail.isNullOrEmpty()) {
            emailField.setText(initialEmail)
            emailField.setSelection(initialEmail.length)
        }

        hideChildren()

        // Reports the initial validity, so a prefilled or optional email can enable the next step
        // at once.
        listener.onValidationChanged(question, isEmailValid)
    }

    /**
     * Returning Nothing lets each findViewById elvis in init yield a non-null view, or throw
     * naming the missing resource.
     */
    private fun missingView(@IdRes id: Int): Nothing {
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** The typed address, without surrounding blanks. */
    val email: String
        get() = emailField.text.toString().trim()

    val isEmailValid: Boolean
        get() = if (email.isEmpty()) !question.isEmailRequired else StringUtils.isValidEmail(email)

    override fun validate(): Boolean {
        val isValid = isEmailValid
        listener.onValidationChanged(question, isValid)
        // The error shows only once something is typed.
        errorView.visibility = if (!isValid && email.isNotEmpty()) VISIBLE else INVISIBLE
        if (!isValid) {
            emailField.requestFocus()
        }
        return isValid
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val sameId = view != null && view.id == emailField.id
        // && binds tighter than ||, so this is the done action, or a key-down event of the Enter
        // key.
        val enterPressed = actionId == EditorInfo.IME_ACTION_DONE || event != null
                && event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == KeyEvent.KEYCODE_ENTER
        // Short-circuiting means validate(), with its listener call and error display, runs only
        // for this field's done or Enter action; returning true marks the action as handled.
        if (sameId && enterPressed && validate()) {
            listener.onAnswerSubmitted(this, KeyboardHelper.isKeyboardActive(emailField))
            return true
        }
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
