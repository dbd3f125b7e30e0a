/*
 * Shows an onboarding question that asks for a name. After each edit it tells the listener whether
 * the field holds non-blank text. It submits the answer on the keyboard's done action, or when a
 * value of several characters lands in an empty field in one edit. The constructor inflates the
 * layout, fills the title and subtitle from the question, pre-fills the field and picks an
 * autofill strategy; onAttachedToWindow and onDetachedFromWindow then call that strategy's attach
 * and detach. The view is its own TextWatcher and editor-action listener, and lastLength carries
 * the previous text length from one edit to the next.
 */
package co.sylavik.app.ui.views

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import co.sylavik.app.R
import co.sylavik.app.ui.views.html.HtmlTextView
import co.sylavik.shared.data.OnboardingQuestionName
import app.language.BooleanObservable
import text.StringUtils
import app.ui.util.KeyboardHelper
import databinding.LayoutBoldOnboardingNameBinding

class NameInputView(
        context: Context,
        listener: BoldOnboardingQuestionView.OnboardingQuestionListener,
        question: OnboardingQuestionName,
        name: String?,
        allowAutoFill: Boolean,
        autofillFlag: BooleanObservable
) : BoldOnboardingQuestionView<OnboardingQuestionName>(context, listener, question), TextWatcher, TextView.OnEditorActionListener {
    private val binding: LayoutBoldOnboardingNameBinding
    /**
     * Length of the text after the previous edit. afterTextChanged compares against it to tell a
     * value that arrives in one step, such as going from 0 to 5 characters, from typing one
     * character at a time.
     */
    private var lastLength = 0
    private val autofillStrategy: AutofillStrategy

    /**
     * Run when the view joins or leaves a window; the constructor picks one implementation and the
     * val keeps it for the view's lifetime.
     */
    interface AutofillStrategy {
        fun attach()

        fun detach()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_bold_onboarding_name, this)
        // Each child is looked up by hand, and a missing one throws with its resource name, so a
        // layout without nameEditText, subtitle or title fails at construction.
        val nameEditText = ViewBindings.findChildViewById<EditText>(this, R.id.nameEditText)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.nameEditText))
        val subtitle = ViewBindings.findChildViewById<HtmlTextView>(this, R.id.subtitle)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.subtitle))
        val title = ViewBindings.findChildViewById<HtmlTextView>(this, R.id.title)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        binding = LayoutBoldOnboardingNameBinding(this, nameEditText, subtitle, title)

        binding.apply {
            when {
                // A blank header title hides the title view, while a blank header text falls back
                // to a default string, so the subtitle always gets text.
                question.headerTitle.isNullOrBlank() -> title.visibility = View.GONE
                else -> title.text = question.headerTitle
            }
            setHeaderTitleColor(title)
            when {
                question.headerText.isNullOrBlank() -> subtitle.text = context.getString(R.string.onboarding_your_name)
                else -> subtitle.text = question.headerText
            }
            setHeaderTextColor(subtitle)

            setUpNameField(name)
        }

        hideChildren()

        // Reports the starting validity, so a pre-filled name counts as answered before any edit.
        listener.onValidationChanged(question, hasName())

        // Autofill is used only when both the caller and the flag allow it and the system service
        // exists, supports autofill and is enabled; if any check fails, PlainStrategy is used,
        // which only refocuses the field.
        val autofillManager =
                if (allowAutoFill && autofillFlag.currentValue()) context.getSystemService(AutofillManager::class.java) else null
        autofillStrategy = when {
            autofillManager == null -> PlainStrategy()
            !autofillManager.isAutofillSupported -> PlainStrategy()
            !autofillManager.isEnabled -> PlainStrategy()
            else -> AutofillManagerStrategy(autofillManager)
        }
    }

    private fun setUpNameField(name: String?) {
        binding.apply {
            nameEditText.setOnEditorActionListener(this@NameInputView)
            nameEditText.addTextChangedListener(this@NameInputView)
            nameEditText.requestFocus()
            // With a pre-filled name, lastLength is set to its length so later edits are measured
            // against that text rather than against zero.
            when (StringUtils.isEmpty(name)) {
                true -> Unit
                else -> {
                    lastLength = name!!.length
                    nameEditText.setText(name)
                }
            }

            // Puts the cursor after any pre-filled text.
            nameEditText.setSelection(nameEditText.text.length)
        }
    }

    /**
     * Reports validity to the listener on every call, not only when it changes, and pulls focus
     * back to the field when it is blank.
     */
    override fun validate(): Boolean {
        val hasName = hasName()
        listener.onValidationChanged(question, hasName)
        if (!hasName) {
            binding.nameEditText.requestFocus()
        }

        return hasName
    }

    fun hasName(): Boolean {
        // Whitespace-only input counts as no name.
        return !binding.nameEditText.text.toString().isBlank()
    }

    /**
     * Validates first, then goes on only while the autofill strategy is active. A jump from length
     * 0 to more than 1 in a single edit is treated as a value filled in at once.
     */
    override fun afterTextChanged(s: Editable?) {
        validate()

        if (autofillStrategy !is AutofillManagerStrategy || s == null) {
            return
        }

        // Example: an autofilled "Ana Maria Lopez" goes from 0 to 15 characters. lastLength
        // becomes 15, the text splits on whitespace into three words, it is replaced by "Ana", and
        // it is submitted if valid. Typing goes 0 to 1 and only updates lastLength.
        val length = s.length
        val lastLength = lastLength
        when {
            lastLength == 0 && length > 1 -> {
                this.lastLength = length
                binding.apply {
                    // The watcher is removed while the text is rewritten so clear and append do
                    // not re-enter this method, then added back.
                    nameEditText.removeTextChangedListener(this@NameInputView)
                    val text = s.toString()
                    val words = text.split(Regex("\\s+"))
                    when {
                        words.size > 1 -> {
                            s.clear()
                            s.append(words[0])
                        }
                    }
                    nameEditText.addTextChangedListener(this@NameInputView)
                    when {
                        // A single word skips the rewrite but is still submitted, along with the
                        // result of hiding the keyboard.
                        validate() -> listener.onAnswerSubmitted(this@NameInputView, KeyboardHelper.hideKeyboard(nameEditText))
                    }
                }
            }
            else -> this.lastLength = length
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Returns a capitalized copy for display; the field's own text is left as typed.
     */
    fun getDisplayName(): String = StringUtils.capitalize(binding.nameEditText.text.toString())

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        autofillStrategy.attach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        autofillStrategy.detach()
    }

    /**
     * Handles only the done action from the name field. With valid text, the editor listener is
     * removed before submitting, so further done presses reach nothing. With blank text, the
     * action is left unconsumed.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var consumed = false
        when {
            actionId == EditorInfo.IME_ACTION_DONE -> {
                binding.apply {
                    when {
                        v != null && v.id == nameEditText.id -> {
                            when {
                                validate() -> {
                                    nameEditText.setOnEditorActionListener(null)
                                    if (validate()) {
                                        listener.onAnswerSubmitted(this@NameInputView, KeyboardHelper.hideKeyboard(nameEditText))
                                    }
                                    consumed = true
                                }
                            }
                        }
                    }
                }
            }
        }

        return consumed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Used when autofill is available: attach registers a callback and asks the system to autofill
     * the name field, and detach unregisters the stored callback.
     */
    private inner class AutofillManagerStrategy(private val autofillManager: AutofillManager) : AutofillStrategy {
        private var callback: AutofillManager.AutofillCallback? = null

        override fun detach() {
            autofillManager.unregisterCallback(callback)
        }

        override fun attach() {
            val nameView = this@NameInputView
            when {
                // From API level R on, the field is refocused 200 ms after attach.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    nameView.binding.nameEditText.postDelayed({ nameView.binding.nameEditText.requestFocus() }, 200L)
                }
            }
            val autofillCallback = object : AutofillManager.AutofillCallback() {
                override fun onAutofillEvent(view: View, event: Int) {
                    when {
                        // Every event except EVENT_INPUT_UNAVAILABLE returns here; that one
                        // refocuses the field after 200 ms.
                        event != AutofillManager.AutofillCallback.EVENT_INPUT_UNAVAILABLE -> return
                    }

                    nameView.binding.nameEditText.postDelayed({ nameView.binding.nameEditText.requestFocus() }, 200L)
                }
            }
            // Kept so detach can unregister the same callback instance.
            callback = autofillCallback
            autofillManager.registerCallback(autofillCallback)
            autofillManager.requestAutofill(nameView.binding.nameEditText)
        }
    }

    /**
     * Used without autofill: attach only refocuses the field after 200 ms, and detach does
     * nothing.
     */
    private inner class PlainStrategy : AutofillStrategy {
        override fun detach() {
        }

        override fun attach() {
            binding.nameEditText.postDelayed({ binding.nameEditText.requestFocus() }, 200L)
        }
    }
}
