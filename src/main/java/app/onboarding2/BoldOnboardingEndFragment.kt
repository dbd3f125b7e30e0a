/*
 * Fragment for an OnboardingStepEnd read from its arguments: it inflates a layout bound to that
 * step, sends action-button clicks to a ClickDispatcher, and on every start replays a staggered
 * fade-and-slide entrance over the container's children. An attached OnboardingFlowHost activity
 * becomes its listener.
 */
package app.onboarding2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.shared.data.OnboardingStepEnd
import databinding.FragmentBoldOnboardingEndBinding
import app.ui.dialogs.ClickDispatcher
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.ui.util.DimensionUtils
import animation.AnimationInterpolators
import camera.MultiTypeHandler
import com.squareup.picasso.Picasso

class BoldOnboardingEndFragment : BaseFragment(), StepListener {

    /**
     * Assigned in onCreateView and read by onStart, so the view must be created before the
     * fragment starts.
     */
    private lateinit var binding: FragmentBoldOnboardingEndBinding
    var listener: OnboardingFlowHost? = null
    /**
     * Resolved on first use; a missing "onboarding" argument fails the !! and an entry of another
     * type fails the cast.
     */
    private val onboardingStepEnd by lazy {
        requireArguments().getSerializable("onboarding")!! as OnboardingStepEnd
    }

    override fun getLogTag(): String {
        return "BoldOnboardingEndFragment"
    }

    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * The callback is switched to loading, and nothing in this fragment switches it back.
     */
    override fun setCallback(w: OnBoardingStepCallback) {
        w.setLoading(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnboardingFlowHost) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val videoComponent = (ComponentLookup.providedComponent(activity) as ScreenInjector)
            .createVideoComponent(MultiTypeHandler(this))

        val picasso: Picasso = videoComponent.appComponent.picassoProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bold_onboarding_end, container, false, null)
        binding.setOnboardingStepEnd(onboardingStepEnd)

        binding.actionButton.setOnClickListener(ClickDispatcher(this, 25))

        return binding.root
    }

    override fun onStart() {

        val animationDuration = 300
        val animationStartDelay = 100
        // Every child is first reset to 10 dp below its place and fully transparent, so each start
        // replays the whole entrance.
        for (i in 0 until binding.container.childCount) {
            val child = binding.container.getChildAt(i)
            child.translationY = DimensionUtils.dpToPx(10).toFloat()
            child.alpha = 0f
        }

        // Child i waits 100 × i ms and then animates for 300 ms; with four children the last
        // starts at 300 ms and settles at 600 ms.
        for (i in 0 until binding.container.childCount) {
            binding.container.getChildAt(i)
                .animate()
                .setDuration(animationDuration.toLong())
                .setStartDelay((animationStartDelay * i).toLong())
                .alpha(1f)
                .translationY(0f)
                .setInterpolator(AnimationInterpolators.STANDARD)
                .start()
        }
        super.onStart()
    }

    companion object {
        @JvmField
        val DEFAULT_ARG = 0
    }


}
