package co.sylavik.app.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import app.keyword.KeywordResolver
import app.ui.util.ColorUtils
import co.sylavik.app.R
import co.sylavik.shared.data.OnboardingQuestionIcon
import com.squareup.picasso.Picasso
import databinding.LayoutBoldOnboardingIconBinding
import text.StringUtils

/**
 * Onboarding step answered with a yes/no button pair under the question's icon and text. The
 * buttons go to the button listener; the congrats panel's button submits the question.
 */
@SuppressLint("ViewConstructor")
class BoldOnboardingViewIcon(context: Context,
                             keywordResolver: KeywordResolver,
                             listener: OnboardingQuestionListener,
                             private val buttonListener: OnboardingButtonBar.ButtonListener,
                             question: OnboardingQuestionIcon,
                             picasso: Picasso) : BoldOnboardingQuestionView<OnboardingQuestionIcon>(context, listener, question) {

    val binding: LayoutBoldOnboardingIconBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_bold_onboarding_icon, this)
        binding = LayoutBoldOnboardingIconBinding.bind(this)

        binding.questionTextView.text = keywordResolver.resolve(StringUtils.nullToEmpty(question.questionText))
        setHeaderTitleColor(binding.questionTextView)

        // SRC_IN paints the whole icon in the question's icon color.
        binding.questionImageView.colorFilter =
            PorterDuffColorFilter(ColorUtils.parseColor(0, question.iconColor), PorterDuff.Mode.SRC_IN)
        picasso.load(question.icon).fit().into(binding.questionImageView)

        if (!question.positiveButtonText.isNullOrBlank()) {
            binding.positiveButton.text = question.positiveButtonText
        }
        if (!question.negativeButtonText.isNullOrBlank()) {
            binding.negativeButton.text = question.negativeButtonText
        }
        binding.positiveButton.setOnClickListener { buttonListener.onPositiveButtonClick() }
        binding.negativeButton.setOnClickListener { buttonListener.onNegativeButtonClick() }

        hideChildren()
    }

    /** The answer is given by the buttons, so the step is always valid. */
    override fun validate(): Boolean {
        listener.onValidationChanged(question, true)
        return true
    }

    /** The congrats panel's button: the question is done. */
    fun onButtonClicked() {
        listener.onAnswerSubmitted(this, false)
    }
}
