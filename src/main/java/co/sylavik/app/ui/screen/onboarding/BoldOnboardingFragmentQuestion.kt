/*
 * Runs an onboarding flow inside one fragment. It shows a list of questions one at a time in a
 * single container and restyles the screen from each question's colors, images and flags. The
 * index nextPosition drives the flow: advanceToNextQuestion increments it and swaps views,
 * setCallback decrements it on a back step and animates the current view out, and the state saver
 * keeps it across recreation. On first layout, rewindWithTransition steps the index back by one
 * and the end of that transition advances it again, so the first question arrives through the same
 * advance path as later ones. Each submitted answer goes to the presenter, and once the index
 * passes the last question the host is asked to show the next screen.
 */
package co.sylavik.app.ui.screen.onboarding

import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.animation2.DurationFormatter
import databinding.FragmentBoldOnboardingQuestionBinding
import app.feedback.TermsClickListener
import app.keyword.KeywordResolver
import app.language.BooleanObservable
import app.datetime.NowSource
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.onboarding2.BlurVisibilityCallback
import app.onboarding2.BoldQuestionShownListener
import app.onboarding2.BoldQuestionStartListener
import app.onboarding2.HintRevealAnimatorListener
import app.onboarding2.OnBoardingStepCallback
import app.onboarding2.OnboardingFlowHost
import app.onboarding2.QuestionHideAnimatorListener
import app.onboarding2.QuestionTransitionListener
import app.onboarding2.StepListener
import app.spans.CustomTypefaceSpan
import app.storage2.UserStorage
import app.ui.dialogs.CheckedChangeListener
import animation.AnimationInterpolators
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.ui.util.ColorUtils
import app.ui.util.DimensionUtils
import app.ui.util.KeyboardHelper
import app.ui.util.ViewLayoutUtils
import androidx.core.view.ViewCompat
import app.ui.viewutil.setThemedTextColor
import text.StringUtils
import co.sylavik.app.R
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.postDelayedOnView
import co.sylavik.app.ui.views.BoldOnboardingViewIcon
import co.sylavik.app.ui.views.NameInputView
import co.sylavik.app.ui.views.OnboardingAgeView
import co.sylavik.app.ui.views.OnboardingBirthdayView
import co.sylavik.app.ui.views.OnboardingButtonBar
import co.sylavik.app.ui.views.OnboardingEmailView
import co.sylavik.app.ui.views.OnboardingHourView
import co.sylavik.app.ui.views.BoldOnboardingQuestionView
import co.sylavik.app.ui.views.ViewFadeInAnimatorListener
import co.sylavik.app.ui.views.ViewFadeInListener
import co.sylavik.app.ui.views.ViewUtils
import co.sylavik.app.ui.views.ForwardingAnimationEndListener
import co.sylavik.app.ui.views.ForwardingAnimationStartListener
import co.sylavik.shared.config.Feature
import co.sylavik.shared.data.OnboardingQuestion
import co.sylavik.shared.data.OnboardingQuestionAge
import co.sylavik.shared.data.OnboardingQuestionBirthday
import co.sylavik.shared.data.OnboardingQuestionEmail
import co.sylavik.shared.data.OnboardingQuestionHour
import co.sylavik.shared.data.OnboardingQuestionIcon
import co.sylavik.shared.data.OnboardingQuestionName
import co.sylavik.shared.util.RuntimeAssert
import com.evernote.android.state.State
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import onboarding4.OnboardingPresenter
import camera.MultiTypeHandler

class BoldOnboardingFragmentQuestion : BaseFragment(), StepListener, OnboardingButtonBar.ButtonListener,
    BoldOnboardingQuestionView.OnboardingQuestionListener {

    /**
     * Read from the fragment arguments on first use. The fragment must be created with a
     * serialized question list under KEY_QUESTIONS, otherwise requireArguments or the cast throws.
     */
    private val onboardingQuestions by lazy {
        requireArguments().getSerializable(KEY_QUESTIONS) as List<OnboardingQuestion>
    }

    /**
     * Index of the question being shown. During the start-up rewind it sits one below that index
     * (0 becomes -1), and it ends past the last index once the flow completes.
     */
    @State var nextPosition = 0

    private lateinit var binding: FragmentBoldOnboardingQuestionBinding

    /**
     * The view binding, for the listener classes that animate this question's views.
     */
    fun requireBinding(): FragmentBoldOnboardingQuestionBinding = binding
    /**
     * Set only when the hosting activity implements OnboardingFlowHost. While it is null, every
     * host call in this class is skipped.
     */
    private var host: OnboardingFlowHost? = null
    /**
     * The question view currently placed in questionContainer. It is null before the first
     * question is built and when showQuestion meets a question type it does not handle.
     */
    private var currentView: BoldOnboardingQuestionView<*>? = null
    /**
     * Holds the bottom bar's drawable while a blur question has removed it, so that a later
     * non-blur question can put it back.
     */
    private var bottomBarBackground: Drawable? = null
    /**
     * True from the moment the old view starts animating out until onRemovalFinished runs.
     * onAnswerSubmitted ignores submissions while it is set, so a second tap within the 110 ms
     * delay cannot advance twice.
     */
    private var questionSwapPending = false

    lateinit var presenter: OnboardingPresenter
    lateinit var userStorage: UserStorage
    lateinit var picasso: Picasso
    lateinit var timeHelper: DurationFormatter
    lateinit var feature: Feature
    lateinit var keywordResolver: KeywordResolver
    lateinit var networkStatusWatcher: BooleanObservable
    lateinit var dateTimeFactory: NowSource

    override fun getLogTag() = "BoldOnboardingFragmentQuestion"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnboardingFlowHost) {
            host = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Force the expected keyboard behaviour
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Builds a screen component around this fragment and takes every dependency from it here.
        // All lateinit fields are therefore set before onCreateView and showQuestion read them.
        val component = (ComponentLookup.providedComponent(activity) as ScreenInjector).createVideoComponent(MultiTypeHandler(this))
        presenter = component.appComponentImpl.onboardingPresenterProvider.get()
        val appComponent = component.appComponent
        userStorage = appComponent.userStorageProvider.get() as UserStorage
        picasso = appComponent.picassoProvider.get() as Picasso
        timeHelper = appComponent.repository
        feature = appComponent.featureProvider.get()
        keywordResolver = appComponent.keywordResolverProvider.get()
        networkStatusWatcher = appComponent.connectivityMonitor
        dateTimeFactory = appComponent.nowSourceProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bold_onboarding_question, container, false, null)
        // Reset for each new view, so a swap left pending by an earlier view cannot block input on
        // this one.
        questionSwapPending = false

        KeyboardHelper(binding.questionLayout, requireActivity())

        // The CTA submits without hiding the keyboard, while the skip button passes true and hides
        // it. checkNotNull throws if no question view exists yet.
        binding.ctaButton.setOnClickListener {
            onAnswerSubmitted(checkNotNull(currentView), false)
        }

        binding.skipButton.setOnClickListener {
            onAnswerSubmitted(checkNotNull(currentView), true)
        }

        // Starts the flow after the first layout. For a fresh fragment the rewind moves the index
        // from 0 to -1, and the advance at the end of the transition brings it back to 0 with the
        // initial animation.
        ViewLayoutUtils.runOnGlobalLayout(binding.questionLayout) {
            rewindWithTransition()
        }

        return binding.root
    }

    /**
     * Builds the view for the question at the given index and adds it to questionContainer. It
     * then restyles the screen from that question: background color and image, bottom bar, CTA
     * text and color, terms line, email checkbox and skip button. An index outside the list does
     * nothing. The previous view is not removed here, so callers remove it first, as
     * onRemovalFinished does.
     */
    private fun showQuestion(nextPosition: Int) {

        if (nextPosition < 0 || nextPosition >= onboardingQuestions.size) {
            return
        }
        val question = onboardingQuestions[nextPosition]

        // Each supported question type gets its own view, prefilled from stored user data where
        // that view takes it. Any other type leaves currentView null.
        if (question is OnboardingQuestionName) {
            currentView = NameInputView(requireContext(), this, question, userStorage.getDisplayNameOr(""), feature.evaluateFlag(
                "auto_fill_username"), networkStatusWatcher)
        } else if (question is OnboardingQuestionEmail) {
            currentView = OnboardingEmailView(requireContext(), this, question, userStorage.userMail)
        } else if (question is OnboardingQuestionHour) {
            currentView = OnboardingHourView(requireContext(), keywordResolver, this, question, timeHelper)
        } else if (question is OnboardingQuestionIcon) {
            currentView = BoldOnboardingViewIcon(requireContext(), keywordResolver, this, this, question, picasso)
        } else if (question is OnboardingQuestionAge) {
            // A stored birth year of 0 means none is known, and the view then gets age 0.
            // Otherwise the age is the current year minus the birth year, with no check on whether
            // the birthday has passed yet this year.
            val birthYear = userStorage.preferences.getInt("birthyear", 0)
            var age = 0
            if (birthYear != 0) {
                age = dateTimeFactory.now().year().get() - birthYear
            }
            currentView = OnboardingAgeView(requireContext(), this, question, age)
        } else if (question is OnboardingQuestionBirthday) {
            currentView = OnboardingBirthdayView(requireContext(), dateTimeFactory, this, question, userStorage.preferences.getString("birthday", ""))
        } else {
            currentView = null
        }

        binding.questionContainer.addView(currentView)

        val backgroundColor = question.backgroundColor
        // water_blue_three is passed to parseColorOrDefault as the default for the question's
        // background color.
        val backgroundColorDrawable = ColorDrawable(
            ColorUtils.parseColorOrDefault(
                requireContext(),
                backgroundColor,
                R.color.water_blue_three
            ))
        ViewCompat.setBackground(binding.questionLayout, backgroundColorDrawable)

        if (!question.backgroundImage.isNullOrBlank())
        {
            binding.backgroundImage.visibility = View.VISIBLE

            binding.darkScrim.visibility = if (question.hasDarkScrim()) View.VISIBLE else View.GONE

            // Loads the image without reading from or writing to Picasso's memory cache.
            // BlurVisibilityCallback receives the result of the load for this question.
            picasso.load(question.backgroundImage)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(binding.backgroundImage, BlurVisibilityCallback(this, question))
        } else {
            binding.backgroundImage.visibility = View.GONE
            binding.darkScrim.visibility = View.GONE
        }

        // check if icon should be displayed, then hide the bottomBar manually
        if (isIconQuestion(question)) {
            binding.bottomBar.visibility = View.GONE
            binding.bottomBar.animate()
                .alpha(0f)
                .setListener(QuestionHideAnimatorListener(this))
                .start()
        } else {
            // A missing or blank button text falls back to the default continue label.
            val cta = if (!question.positiveButtonText.isNullOrBlank()) question.positiveButtonText else getString(R.string.onboarding_button_continue)
            binding.ctaButton.text = cta
            binding.bottomBar.alpha = 1.0f
            binding.bottomBar.visibility = View.VISIBLE
        }
        // The blur and a tinted bar background are alternatives. Blur questions stash the bar's
        // drawable in bottomBarBackground and clear it. Non-blur questions put the stashed
        // drawable back only if the bar has none, then tint it.
        if(question.shouldApplyBottomBarBlur()){
            val overlayColor = question.bottomBarColor
            binding.blur.setOverlayColor(
                ColorUtils.parseColorOrDefault(requireContext(), overlayColor, R.color.dark_grey_two)
            )
            binding.blur.visibility = View.VISIBLE
            // The drawable is stored only when it is non-null, so a second blur question in a row
            // does not overwrite the stash with null.
            binding.bottomBar.background?.let { bottomBarBackground = it }
            binding.bottomBar.background = null

        } else {
            val bottomBarcolor = question.bottomBarColor
            binding.blur.visibility = View.GONE
            if (binding.bottomBar.background == null) binding.bottomBar.background = bottomBarBackground
            ViewCompat.setBackgroundTintList(
                binding.bottomBar,
                ColorStateList.valueOf(
                    ColorUtils.parseColorOrDefault(
                        requireContext(),
                        bottomBarcolor,
                        R.color.onboarding_next_button_text
                    )
                )
            )
        }
        val ctaTextColor = question.ctaTextColor
        binding.ctaButton.setTextColor(ColorUtils.parseColorOrDefault(requireContext(), ctaTextColor, R.color.onboarding_next_button_text))

        // The terms line shows only when the question asks for it and a URL exists, either the
        // question's own or the app's terms resource.
        val showTerms = question.isShowTerms && (!question.termsUrl.isNullOrBlank() || getString(R.string.terms_and_privacy_url).isNotBlank())
        if (showTerms) {
            val line1 = getString(R.string.terms_and_conditions_line1)
            val line2 = getString(R.string.terms_and_conditions_line2)
            // The text is line1, a space and line2. The typeface span starts at line1.length and
            // so covers the space and line2. The color and underline spans start one character
            // later, so only line2 is styled as a link. For example, with a 12-character line1,
            // the link spans begin at index 13.
            val spannableString = SpannableString("$line1 $line2")

            val termsTextColor = question.termsTextColor
            binding.termsText.setTextColor(
                ColorUtils.parseColorOrDefault(
                    requireContext(),
                    termsTextColor,
                    R.color.white
                )
            )
            val textFont = StringUtils.getTypeface()
            spannableString.setSpan(CustomTypefaceSpan(textFont), line1.length, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val termsTextLinkColor = question.termsLinkColor
            spannableString.setSpan(
                ForegroundColorSpan(
                    ColorUtils.parseColorOrDefault(
                        requireContext(),
                        termsTextLinkColor,
                        R.color.onboarding_terms_link
                    )
                ),
                line1.length + 1, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(UnderlineSpan(), line1.length + 1, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.termsText.text = spannableString
            binding.termsText.setOnClickListener(TermsClickListener(this, question))
            binding.termsText.alpha = 0f
            // Fades the terms line in from the alpha of 0 set just above.
            // BoldQuestionStartListener receives the animation's events.
            binding.termsText.animate()
                .alpha(1f)
                .setListener(BoldQuestionStartListener(this))
                .start()
        } else {
            binding.termsText.visibility = View.GONE
        }
        if (question is OnboardingQuestionEmail && question.shouldShowEmailCheckmark()) {
            // The checkbox label is chosen in this order: the question's own text, then the
            // reverse opt-in string, then the default text.
            when {
                !question.emailCheckmarkText.isNullOrBlank() -> binding.emailCheckbox.text = question.emailCheckmarkText
                question.isEmailReverseOptIn -> binding.emailCheckbox.text = getString(R.string.email_checkmark_text_reverse_opt_in)
                else -> binding.emailCheckbox.text = getString(R.string.email_checkmark_text)
            }
            // With reverse opt-in, an unchecked box stores shouldSendEmails as false as soon as
            // the question is shown, before any change event fires.
            if (question.isEmailReverseOptIn && !binding.emailCheckbox.isChecked) {
                userStorage.preferences.putBoolean("shouldSendEmails", false)
            }
            binding.emailCheckbox.setOnCheckedChangeListener(CheckedChangeListener(1, this, question))
            binding.emailCheckbox.alpha = 0f
            binding.emailCheckbox.animate()
                .alpha(1f)
                .setListener(BoldQuestionShownListener(this))
                .start()
        } else {
            binding.emailCheckbox.visibility = View.GONE
            // Clearing the listener ensures no handler from an earlier email question stays
            // attached to the hidden checkbox.
            binding.emailCheckbox.setOnCheckedChangeListener(null)
        }
        // Email questions can be skipped unless the email is required. Age and birthday questions
        // follow their own isSkippable flag, and every other type hides the skip button.
        if (question is OnboardingQuestionEmail) {
            setSkipVisible(!question.isEmailRequired)
        }
        else if (question is OnboardingQuestionAge) {
            setSkipVisible(question.isSkippable)
        }
        else if (question is OnboardingQuestionBirthday) {
            setSkipVisible(question.isSkippable)
        }
        else {
            setSkipVisible(false)
        }
    }

    fun setSkipVisible(skipVisible: Boolean) {
        binding.skipButton.visibility = if (skipVisible) View.VISIBLE else View.GONE
    }

    /**
     * Hands the answer of a non-icon view to the presenter, choosing the call by view type, and
     * records the question as filled. It then calls host.onBack and advances. Icon views skip both
     * steps, because their button handlers record the choice. Calls made while the fragment is
     * detached or during a pending swap are dropped.
     */
    override fun onAnswerSubmitted(onboardingView: BoldOnboardingQuestionView<*>, hideKeyboard: Boolean) {
        if (!isAdded || questionSwapPending) return

        if(onboardingView !is BoldOnboardingViewIcon){
            if (onboardingView is NameInputView) {
                presenter.setAnswer(onboardingView.getDisplayName())
            }
            if (onboardingView is OnboardingEmailView) {
                presenter.setTitle(onboardingView.email)
            }
            if (onboardingView is OnboardingAgeView) {
                presenter.setProgress(onboardingView.getAge())
            }
            if (onboardingView is OnboardingBirthdayView) {
                // A skipped birthday sends no date to the presenter, but the question is still
                // tracked as filled.
                if(!onboardingView.isSkipped) {
                    presenter.setDate(onboardingView.birthday)
                }
            }
            if (onboardingView is OnboardingHourView) {
                val hourQuestion = onboardingView.question
                presenter.setGoal(onboardingView.hourOfDay, onboardingView.minute, hourQuestion.ritualType, hourQuestion.weekendOffset)
            }
            presenter.trackQuestionFilled(onboardingView.question)
        }

        host?.onBack()
        advanceToNextQuestion(hideKeyboard)
    }

    /**
     * Disabling the CTA also dims it. The question's ctaColor, with white as the default, is used
     * as is when the answer is valid, and is passed through ColorUtils.withAlpha with 0.2 when it
     * is not.
     */
    override fun onValidationChanged(question: OnboardingQuestion, isValid: Boolean) {
        if(!isAdded) {
            return
        }
        binding.ctaButton.isEnabled = isValid
        val colorString = question.ctaColor
        val parsedColor  = ColorUtils.parseColorOrDefault(requireContext(), colorString, R.color.white)
        if(isValid) {
            ViewCompat.setBackgroundTintList(binding.ctaButton, ColorStateList.valueOf(parsedColor))
        } else {
            val alphaChannel = 0.2f
            ViewCompat.setBackgroundTintList(binding.ctaButton,
                ColorStateList.valueOf(
                    ColorUtils.withAlpha(alphaChannel, parsedColor)
                )
            )
        }
    }

    /**
     * True only when both the question and the view on screen are of the icon type, so a stale
     * view left on screen cannot satisfy it.
     */
    private fun isIconQuestion(question: OnboardingQuestion?): Boolean =
            question is OnboardingQuestionIcon && currentView is BoldOnboardingViewIcon

    /**
     * Moves to the next index. Past the end, the host is asked to show the next fragment; if any
     * question in the list was an email question, a completion view first replaces the question
     * container. Otherwise the old view animates out and onRemovalFinished swaps in the new one
     * 110 ms later. With no old view, the new one is shown at once.
     */
    private fun advanceToNextQuestion(hideKeyboard: Boolean) {
        if (hideKeyboard) {
            KeyboardHelper.hideKeyboard(requireActivity())
        }
        nextPosition++
        if (nextPosition >= onboardingQuestions.size) {
            val hasEmailQuestion = onboardingQuestions.any { it is OnboardingQuestionEmail }
            if (hasEmailQuestion) {
                binding.completionView.visibility = View.VISIBLE
                currentView?.animateOut()
                binding.questionContainer.visibility = View.GONE
            }
            host?.showFragment(this)
            return
        }

        currentView?.animateOut()
        val hadView = currentView != null
        // Computed after the increment, so it is true only when advancing from -1 to 0, which is
        // the start-up path through rewindWithTransition.
        val initialAnimation = nextPosition == 0

        if (hadView) {
            // Blocks further submissions until onRemovalFinished clears the flag.
            questionSwapPending = true
            postDelayedOnView(binding.questionContainer, 110L) {
                onRemovalFinished(initialAnimation)
            }
        } else {
            showQuestion(nextPosition)
            animateQuestionIn(initialAnimation)
        }
    }

    /**
     * The question view on screen. HintRevealAnimatorListener swaps it for the previous question
     * when stepping back.
     */
    val answersView: BoldOnboardingQuestionView<*>?
        get() = currentView

    /**
     * Replaces the tracked view without touching the container, so the caller must add or remove
     * the view itself.
     */
    fun setAnswersView(view: BoldOnboardingQuestionView<*>?) {
        currentView = view
    }

    /**
     * Builds the view of the question at [nextPosition], adds it to the question container and
     * returns it.
     */
    fun createAnswersView(): BoldOnboardingQuestionView<*>? {
        // If nextPosition is out of range, showQuestion does nothing and the previous currentView
        // is returned.
        showQuestion(nextPosition)
        return currentView
    }

    /**
     * Replaces the current question view with the one at [nextPosition] and animates it in
     */
    fun onRemovalFinished(animateIn: Boolean) {
        // The pending flag is cleared first, so submissions are accepted again once the new view
        // is in place.
        questionSwapPending = false
        binding.questionContainer.removeView(currentView)
        showQuestion(nextPosition)
        animateQuestionIn(animateIn)
    }

    override fun isEnabled(): Boolean {
        // Reports false only at index 0, which matches setCallback doing nothing there.
        return nextPosition != 0
    }

    /**
     * Handles the positive button of an icon question. Both presenter calls record the POSITIVE
     * choice. The congratulations panel is then shown when the question enables it and has text;
     * otherwise the flow advances.
     */
    override fun onPositiveButtonClick() {
        if (!isIconQuestion(currentView?.question)) {
            RuntimeAssert.crashInDebug("onPositiveButtonClick()::should only be called in case of icon question")
            return
        }
        val question = checkNotNull(currentView).question as OnboardingQuestionIcon

        presenter.setQuestionIcon(question, OnboardingQuestion.ButtonKind.POSITIVE)
        presenter.setIconForQuestion(question, OnboardingQuestion.ButtonKind.POSITIVE)

        if(question.isShowCongrat && !question.congratText.isNullOrBlank()){
            val customCongrats = currentView as BoldOnboardingViewIcon
            // sunflower_yellow_two tints the container unless the question supplies its own
            // background color. The title falls back to a default string, and the button text and
            // tint change only when the question supplies them.
            with(customCongrats.binding) {
                ViewCompat.setBackgroundTintList(
                    congratsContainer,
                    ColorStateList.valueOf(ContextCompat.getColor(customCongrats.context, R.color.sunflower_yellow_two))
                )
                congratsButton.setOnClickListener {
                    customCongrats.onButtonClicked()
                }
                val congratsTitle = (customCongrats.question.congratTitle.isNullOrBlank()).let {
                    if (it) customCongrats.context.getString(R.string.onboarding_great_choice)
                    else customCongrats.question.congratTitle
                }

                customCongrats.binding.positiveCongratsTitle.text = congratsTitle
                customCongrats.binding.positiveCongratsTitle.setThemedTextColor(customCongrats.question.congratTitleColor, R.color.green_brown)

                val congratsText = customCongrats.question.congratText
                customCongrats.binding.positiveCongratsText.setHtmlFromString(congratsText)
                customCongrats.binding.positiveCongratsText.setThemedTextColor(customCongrats.question.congratTextColor, R.color.green_brown)

                val congratsButtonText = customCongrats.question.congratButtonText
                if (!congratsButtonText.isNullOrBlank()) {
                    customCongrats.binding.congratsButton.text =
                        customCongrats.question.congratButtonText
                }

                val buttonBackgroundColor = customCongrats.question.congratButtonBackgroundColor
                if (!buttonBackgroundColor.isNullOrBlank()) {
                    ViewUtils.setBackgroundTint(
                        ColorUtils.parseColor(0, customCongrats.question.congratButtonBackgroundColor),
                        customCongrats.binding.congratsButton
                    )
                }
                val congratsBackgroundColor = customCongrats.question.congratBackgroundColor
                if (!congratsBackgroundColor.isNullOrBlank()) {
                    ViewCompat.setBackgroundTintList(
                        congratsContainer,
                        ColorStateList.valueOf(ColorUtils.parseColor(0, customCongrats.question.congratBackgroundColor))
                    )
                }
            }
            val congratsView = currentView as BoldOnboardingViewIcon
            // The overlay fade runs over 100 ms on the container's next pre-draw, which follows
            // the visibility change made just below.
            ViewLayoutUtils.runOnPreDraw(congratsView.binding.congratsContainer, true) {
                congratsView.binding.congratsOverlay.fadeTo(1f, 100L, AnimationInterpolators.decelerate)
            }
            congratsView.binding.congratsContainer.visibility = View.VISIBLE
        } else {
            host?.onBack()
            advanceToNextQuestion(false)
        }
    }

    /**
     * Staggers each child of the new view in over 300 ms, with child i starting after i*100+100
     * ms, so the third child starts at 300 ms. The first question rises from 10 dp below its
     * place, while later ones slide in from 20 dp to the right.
     */
    private fun animateQuestionIn(initialAnimation: Boolean) {
        if (initialAnimation) {
            val stackedAnimation = currentView ?: return

            val counter = stackedAnimation.childCount

            for (i in 0 until counter) {
                val child = stackedAnimation.getChildAt(i)
                child.translationY = DimensionUtils.dp(10).toFloat()
                child.alpha = 0f

                val viewPropertyAnimator = child.animate()
                viewPropertyAnimator
                    .startDelay = (i * 100 + 100).toLong()

                viewPropertyAnimator.duration = 300
                    .toLong()
                    .toLong()

                viewPropertyAnimator.alpha(1f).translationY(0f).setInterpolator(AnimationInterpolators.decelerate)
                    .setListener(ViewFadeInAnimatorListener(child, viewPropertyAnimator)).start()
            }
        }
        else {
            val stackedAnimation = currentView ?: return

            val counter = stackedAnimation.childCount

            for (i in 0 until counter) {
                val child = stackedAnimation.getChildAt(i)
                child.translationX = DimensionUtils.dp(20).toFloat()
                child.alpha = 0f

                val viewPropertyAnimator = child.animate()
                viewPropertyAnimator
                    .startDelay = (i * 100 + 100).toLong()

                viewPropertyAnimator.duration = 300
                    .toLong()
                    .toLong()

                viewPropertyAnimator.alpha(1f).translationX(0f).setInterpolator(AnimationInterpolators.decelerate)
                    .setListener(ViewFadeInListener(child, viewPropertyAnimator)).start()
            }
        }
    }

    /**
     * Records the NEGATIVE choice for an icon question and always advances; no panel is shown.
     */
    override fun onNegativeButtonClick() {
        if (!isIconQuestion(currentView?.question)) {
            RuntimeAssert.crashInDebug("onNegativeButtonClick()::should only be called in case of icon question")
            return
        }
        val question = checkNotNull(currentView).question as OnboardingQuestionIcon
        presenter.setQuestionIcon(question, OnboardingQuestion.ButtonKind.NEGATIVE)
        presenter.setIconForQuestion(question, OnboardingQuestion.ButtonKind.NEGATIVE)

        host?.onBack()
        advanceToNextQuestion(false)
    }

    /**
     * Handles a back step. An open congratulations panel is closed first and uses up the step.
     * Otherwise, past the first question, nextPosition drops by one and each child of the current
     * view fades out and slides 20 dp right, staggered by 100 ms. HintRevealAnimatorListener hears
     * the start of the first child and the end of the last child. At index 0 nothing happens and
     * setLoading is not called.
     */
    override fun setCallback(callback: OnBoardingStepCallback) {
        if (isIconQuestion(currentView?.question)) {
            val customCongrats = currentView as BoldOnboardingViewIcon
            if (customCongrats.binding.congratsContainer.visibility == View.VISIBLE) {
                with(customCongrats.binding) {
                    congratsOverlay.fadeTo(0f, 100L, AnimationInterpolators.accelerate)
                    congratsContainer.visibility = View.GONE
                    callback.setLoading(false)
                }
                return
            }
        }
        if (nextPosition > 0) {
            nextPosition--
            if (nextPosition >= 0) {
                currentView?.animate()?.cancel()

                val v = currentView
                if (v != null) {
                    val animationListener = HintRevealAnimatorListener(this)
                    val counter = v.childCount

                    for (i in 0 until counter) {

                        val child = v.getChildAt(i)
                        val reveal = child.animate()
                        var listener: AnimatorListenerAdapter? = null
                        // With a single child, index 0 is also the last index, so that child gets
                        // only the end listener. Middle children get no listener.
                        if (i == counter - 1) {
                            listener = ForwardingAnimationEndListener(animationListener)
                        } else if (i == 0) {
                            listener = ForwardingAnimationStartListener(animationListener)
                        }

                        reveal
                            .setStartDelay(i * 100L + 0)
                            .setDuration(300)
                            .alpha(0f)
                            .translationX(DimensionUtils.dp(20).toFloat())
                            .setInterpolator(AnimationInterpolators.accelerate)
                            .setListener(listener)
                            .start()
                    }
                }
            }

            callback.setLoading(false)
        }
    }

    /**
     * Steps back by one, so the advance fired at the end of the transition returns to the same
     * index. QuestionTransitionListener is attached to hear that end, and beginDelayedTransition
     * animates layout changes inside questionLayout.
     */
    private fun rewindWithTransition() {
        nextPosition--

        val transition = AutoTransition().apply { this.addListener(QuestionTransitionListener(this@BoldOnboardingFragmentQuestion)) }
        TransitionManager.beginDelayedTransition(binding.questionLayout, transition)
    }

    /**
     * QuestionTransitionListener reports the end of the rewind's transition with false. The
     * advance then lands back on the saved position and shows its question.
     */
    fun setTransitionInProgress(inProgress: Boolean) {
        if (!inProgress) {
            advanceToNextQuestion(false)
        }
    }

    companion object {
        private const val KEY_QUESTIONS = "onboardingQuestions"
    }

}
