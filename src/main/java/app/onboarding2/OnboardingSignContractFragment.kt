/*
 * Builds the sign-contract onboarding step, a screen with a fingerprint-style press target whose
 * texts, colours and background come from an OnboardingStepSignContract in the arguments. onCreate
 * injects dependencies and reads the step. onCreateView resolves each text through KeywordResolver
 * and each colour through ColorUtils with a fallback resource, stores the result as a
 * SignContractState on the binding, and applies it to the views. The subtitle animation runs in a
 * ComposeView; when it reports completion, the hint and CTA reveal is scheduled after
 * ctaAppearDelay on a main-looper Handler, guarded by pending. onDestroyView clears that handler
 * and cancels the fingerprint animations.
 */
package app.onboarding2

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.alnotra.FingerprintAnimator
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.keyword.KeywordResolver
import app.ui.touch.TouchHandler
import app.ui.util.ColorUtils
import camera.MultiTypeHandler
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.shared.data.OnboardingStepSignContract
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import databinding.FragmentOnboardingSignContractBinding
import javax.inject.Inject
import onboarding4.OnboardingPresenter
import onboardingui.BackgroundSpec
import onboardingui.ScreenBackground
import onboardingui.SignContractState
import signcontract.SubtitleAnimation
import signcontract.SubtitleAnimationState

class OnboardingSignContractFragment : BaseFragment(), StepListener {

    @set:Inject
    lateinit var viewModelFactory: OnboardingPresenter
    @Inject
    lateinit var keywordResolver: KeywordResolver
    @Inject
    lateinit var picasso: Picasso

    /**
     * Set from the moment a reveal is posted until it runs, so repeated completion calls don't
     * stack extra reveals; onDestroyView resets it along with the handler.
     */
    var pending: Boolean = false
    /**
     * Bound to the main looper, so the reveal runs on the UI thread, and
     * removeCallbacksAndMessages(null) can drop a reveal that is still waiting.
     */
    private val revealHandler = Handler(Looper.getMainLooper())
    lateinit var binding: FragmentOnboardingSignContractBinding
    lateinit var onboardingStepSignContract: OnboardingStepSignContract
    lateinit var fingerprintAnimator: FingerprintAnimator

    override fun isEnabled(): Boolean {
        return false
    }

    override fun setCallback(event: OnBoardingStepCallback) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentLookup.providedComponent<ScreenInjector>(activity).createVideoComponent(MultiTypeHandler(this))
            .inject(this)
        // Unlike the download step, there is no tolerance for missing input here: requireNotNull
        // throws when arguments are null, and the cast fails if the key is absent or holds another
        // type.
        onboardingStepSignContract =
            requireNotNull(arguments).getSerializable("onboardingStepSignContractChoiceArgumentKey") as OnboardingStepSignContract
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingSignContractBinding.inflate(inflater)
        val background = onboardingStepSignContract.backgroundColor
        val color = ColorUtils.resolveColor(
            requireContext(),
            background,
            R.color.water_blue_three
        )
        // A null or blank backgroundImage gives a Solid background; otherwise an Image background
        // carries the URL together with the dark-scrim flag.
        val screenBackground = onboardingStepSignContract.backgroundImage.let {
            if (it.isNullOrBlank()) {
                ScreenBackground.Solid(0)
            } else {
                ScreenBackground.Image(onboardingStepSignContract.hasDarkScrim(), it)
            }
        }
        // The default image shows only when neither a colour nor an image is configured. For
        // example, backgroundColor null and backgroundImage "" give true, but any non-blank colour
        // gives false, even though color itself still falls back to water_blue_three.
        val backgroundSpec = BackgroundSpec(
            color = color,
            screenBackground = screenBackground,
            showDefaultBackground = background.isNullOrBlank() && onboardingStepSignContract.backgroundImage.isNullOrBlank()
        )
        // Each colour passes its resource to ColorUtils.resolveColor as a fallback; the three
        // congrat texts fall back to string resources when null, then go through keyword
        // resolution like the other texts.
        binding.viewModel =
            SignContractState(
                keywordResolver.resolve(onboardingStepSignContract.title),
                keywordResolver.resolve(onboardingStepSignContract.subtitle),
                keywordResolver.resolve(onboardingStepSignContract.hint),
                backgroundSpec,
                ColorUtils.resolveColor(
                    requireContext(),
                    onboardingStepSignContract.ctaColor,
                    R.color.sunflower_yellow_two
                ),
                ColorUtils.resolveColor(
                    requireContext(),
                    onboardingStepSignContract.congratTextColor,
                    R.color.white
                ),
                ColorUtils.resolveColor(
                    requireContext(),
                    onboardingStepSignContract.titleColor,
                    R.color.white
                ),
                ColorUtils.resolveColor(
                    requireContext(),
                    onboardingStepSignContract.subtitleColor,
                    R.color.white
                ),
                ColorUtils.resolveColor(
                    requireContext(),
                    onboardingStepSignContract.hintColor,
                    R.color.white
                ),
                keywordResolver.resolve(onboardingStepSignContract.congratText1 ?: getString(R.string.hold_it)),
                keywordResolver.resolve(onboardingStepSignContract.congratText2 ?: getString(R.string.almost_there)),
                keywordResolver.resolve(onboardingStepSignContract.congratText3 ?: getString(R.string.nice_good_luck))
            )
        // Read back from the binding so that the lambdas below capture a non-null state; error()
        // throws IllegalStateException otherwise.
        val viewModel = binding.viewModel ?: error("view model should be presented")
        fingerprintAnimator = FingerprintAnimator(
            binding.outerCircle, binding.innerCircle, binding.fingerprint,
            binding.phaseTwoText, binding.phaseThreeText, binding.phaseFourText, FingerprintCallbacks(this)
        )
        // Starts as soon as the view is built, before the subtitle animation finishes; phase two
        // (the hint and CTA reveal, HintAndCtaRevealLambda) is triggered separately below.
        fingerprintAnimator.startAnimation()
        binding.innerCircle.setOnTouchListener(TouchHandler(this, 4))
        inflater.run {
            // Both circles get an oval drawable painted in the CTA colour, and the outer one
            // starts at the first entry of FingerprintAnimator.outerAlphas.
            ViewCompat.setBackground(
                binding.innerCircle,
                ShapeDrawable(OvalShape()).apply {
                    paint.color = viewModel.ctaColor
                }
            )
            ViewCompat.setBackground(
                binding.outerCircle,
                ShapeDrawable(OvalShape()).apply {
                    paint.color = viewModel.ctaColor
                }
            )
            binding.outerCircle.alpha = FingerprintAnimator.outerAlphas[0]
            binding.backgroundContainer.background = ColorDrawable(viewModel.background.color)
            binding.defaultBackgroundImage.visibility = if (viewModel.background.showDefaultBackground) View.VISIBLE else View.GONE
            binding.backgroundImage.visibility =
                if (viewModel.background.screenBackground.isImageVisible) View.VISIBLE else View.GONE
            binding.darkScrim.visibility =
                if (viewModel.background.screenBackground.isDarkScrimVisible) View.VISIBLE else View.GONE
            val screenBackground = viewModel.background.screenBackground
            // Picasso loads only an Image background. It skips the memory cache for both lookup
            // and storage, so the bitmap is not reused from memory across view creations.
            if (screenBackground is ScreenBackground.Image) {
                picasso.load(screenBackground.url)
                    .apply { memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE) }
                    .into(binding.backgroundImage, null)
            }
            binding.phaseTwoText.setTextColor(viewModel.congratTextColor)
            binding.phaseThreeText.setTextColor(viewModel.congratTextColor)
            binding.phaseFourText.setTextColor(viewModel.congratTextColor)
            val subtitleState = SubtitleAnimationState(
                viewModel.title,
                viewModel.subtitle,
                viewModel.titleColor,
                viewModel.subtitleColor,
                onboardingStepSignContract.isAnimated,
                onboardingStepSignContract.subtitleAppearDuration,
                onboardingStepSignContract.subtitleAppearDelay
            )
            // With ctaAppearDelay 500, a second completion at 200 ms sees pending true and posts
            // nothing. At 500 ms the reveal runs and pending returns to false, so a later
            // completion can post a new reveal.
            val onAnimationComplete = {
                if (!pending) {
                    revealHandler.postDelayed(
                        {
                            HintAndCtaRevealLambda(this@OnboardingSignContractFragment, viewModel).invoke()
                            pending = false
                        },
                        onboardingStepSignContract.ctaAppearDelay.toLong()
                    )
                    // The posted reveal runs on a later pass of the looper, so when this is called
                    // on the main thread, setting pending after postDelayed still happens before
                    // the reveal clears it.
                    pending = true
                }
            }
            binding.composeView.setContent {
                SubtitleAnimation(
                    state = subtitleState,
                    onAnimationComplete = onAnimationComplete
                )
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a reveal still waiting on ctaAppearDelay so it can't act on the destroyed view,
        // and resetting pending lets the next view schedule its own reveal.
        revealHandler.removeCallbacksAndMessages(null)
        pending = false
        // Stops the fingerprint animations started in onCreateView so they don't keep running
        // after the view is destroyed.
        fingerprintAnimator.cancelAnimations()
    }

    override fun getLogTag() = "OnboardingStepSignContractFragment"
}
