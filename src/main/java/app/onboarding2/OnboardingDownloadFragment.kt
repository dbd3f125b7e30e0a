/*
 * Shows an onboarding download screen with a looping Lottie animation, a background image, a
 * tinted title and a progress bar, all set from a DownloadScreenConfig in the fragment's
 * arguments. onCreate injects dependencies, reads the config and starts the Lottie load early, so
 * onCreateView can bind the request that is already running. With no config, onCreate asks the
 * host to show this fragment and skips the rest, and onCreateView then returns the bare layout.
 * The host is an OnboardingFlowHost, held from onAttach to onDetach and told to continue once the
 * progress animation completes.
 */
package app.onboarding2

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation2.ResourceUtils
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.interstitial4.LottieAnimationListener
import app.keyword.KeywordResolver
import app.transport.TransportBackend
import app.ui.lottie2.LottieErrorLogger
import app.ui.lottie2.LottieRequest
import app.ui.util.ColorUtils
import app.ui.util.HtmlFormatter
import camera.MultiTypeHandler
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.shared.data.DownloadScreenConfig
import co.sylavik.shared.util.InstanceConsumers
import com.airbnb.lottie.LottieDrawable
import com.squareup.picasso.Picasso
import databinding.FragmentOnboardingDownloadBinding
import javax.inject.Inject
import lottie.LottieLoader

class OnboardingDownloadFragment : BaseFragment(), StepListener {

  @Inject
  lateinit var keywordResolver: KeywordResolver
  @Inject
  lateinit var lottieLoader: LottieLoader
  @Inject
  lateinit var tracker: TransportBackend
  @Inject
  lateinit var picasso: Picasso

  private lateinit var downloadScreenConfig: DownloadScreenConfig
  lateinit var binding: FragmentOnboardingDownloadBinding
  private lateinit var lottiePreload: LottieRequest
  private var callback: OnboardingFlowHost? = null

  override fun isEnabled() = false

  /**
   * The step callback is ignored; this fragment reports to the host activity through
   * OnboardingFlowHost instead.
   */
  override fun setCallback(event: OnBoardingStepCallback) = Unit

  override fun getLogTag() = "OnboardingDownloadFragment"

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast throws ClassCastException unless the hosting activity implements
    // OnboardingFlowHost.
    callback = context as OnboardingFlowHost
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ComponentLookup.providedComponent<ScreenInjector>(activity).createVideoComponent(MultiTypeHandler(this))
        .inject(this)
    // Without this argument both downloadScreenConfig and lottiePreload stay uninitialised, so any
    // code that reads them must check first, as onCreateView does.
    arguments?.getSerializable("onboardingStepDownloadArgumentKey")?.let {
      downloadScreenConfig = it as DownloadScreenConfig
    } ?: run {
      callback?.showFragment(this)
      return
    }
    lottiePreload = lottieLoader.load(downloadScreenConfig.lottieUrl, true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentOnboardingDownloadBinding.inflate(inflater)
    // binding is assigned before this return because onResume reads binding.downloadProgress even
    // when no config arrived.
    if (!::downloadScreenConfig.isInitialized) return binding.root
    binding.lottie.apply {
      this.repeatCount = LottieDrawable.INFINITE
      // The white-tinted spinner and a LottieProgressListener are added only when the preload
      // doesn't report isValidUrl.
      val hasSucceededOrCompleted = lottiePreload.isValidUrl
      if (!hasSucceededOrCompleted) {
        binding.progressBar.apply {
          indeterminateDrawable.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
          visibility = View.VISIBLE
        }
        addAnimatorListener(LottieProgressListener(binding))
      }
      addLottieOnCompositionLoadedListener(LottieAnimationListener(this, 1))
      lottiePreload.intoView(this, LottieErrorLogger(lottiePreload))
    }
    binding.background.apply {
      // A non-zero id means backgroundImage names a bundled resource. A result of 0 sends the same
      // string to Picasso instead, fitted to the view, with img_interstitial_bg shown on error.
      val imageRes = ResourceUtils.getResourceId(context, downloadScreenConfig.backgroundImage, false)
      if (imageRes != 0) {
        setImageResource(imageRes)
      } else {
        val request = picasso.load(downloadScreenConfig.backgroundImage)
        request.fit()
        request.error(R.drawable.img_interstitial_bg)
        request.into(this, DownloadImageSuccessListener(this@OnboardingDownloadFragment, downloadScreenConfig, this))
      }
    }
    binding.darkScrim.visibility = if (downloadScreenConfig.hasDarkScrim()) View.VISIBLE else View.GONE
    binding.title.setTextColor(ColorUtils.resolveColor(
        requireContext(),
        downloadScreenConfig.titleColor,
        R.color.white_90pc
    ))
    // Keywords in the title are resolved first, and the result is then parsed as HTML.
    binding.title.text = HtmlFormatter.fromHtml(keywordResolver.resolve(downloadScreenConfig.title))
    binding.downloadProgress.setAnimateProgressListener(FragmentActivityNotifier(this))
    return binding.root
  }

  override fun onDetach() {
    super.onDetach()
    // Cleared so no activity reference outlives the attachment; after this, callback?.showFragment
    // does nothing.
    callback = null
  }

  override fun onResume() {
    super.onResume()
    binding.downloadProgress.apply {
      // The progress animation can finish while the fragment isn't resumed; on return the host is
      // told here instead, as FragmentActivityNotifier tells it (onContinue).
      if (isAnimationCompleted(progress)) {
        InstanceConsumers.ifInstance(
            activity,
            OnboardingFlowHost::class.java,
            InstanceConsumers.Consumer<OnboardingFlowHost> { it.onContinue() }
        )
      }
    }
  }
}
