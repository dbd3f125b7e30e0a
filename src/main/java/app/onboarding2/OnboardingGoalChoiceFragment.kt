/*
 * Onboarding step where the user picks a goal. onCreate reads an OnboardingStepGoalChoice from the
 * arguments; onCreateView binds its title, subtitle and choices, turning each choice into a
 * GoalChoiceItem with position-based artwork, and onViewCreated fades the views in. Item clicks
 * reach GoalChoiceClickListener through the item binding, revealCircular plays a circular reveal
 * that RevealCircleAction triggers, and ChoiceFinishedAction asks the attached OnboardingFlowHost
 * to show this fragment.
 */
package app.onboarding2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import databinding.FragmentOnboardingGoalChoiceBinding
import app.di3.ComponentLookup
import camera.MultiTypeHandler
import app.di3.ScreenInjector
import io.reactivex.disposables.Disposable
import me.tatarka.bindingcollectionadapter2.ItemBinding
import androidx.appcompat.content.res.AppCompatResources as DrawableResources
import app.ui.util.RevealAnimations
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.shared.data.OnboardingStepGoalChoice

class OnboardingGoalChoiceFragment : BaseFragment(), StepListener {

    /**
     * Set in onCreate and read in onCreateView, which therefore relies on onCreate having run.
     */
    lateinit var onboardingStepGoalChoice: OnboardingStepGoalChoice

    /**
     * Holds the binding made in onCreateView; onViewCreated reads it, so it is assigned before the
     * view is returned.
     */
    lateinit var binding: FragmentOnboardingGoalChoiceBinding

    /**
     * Each GoalChoiceItem goes into the item layout, and the click listener for this fragment is
     * bound as an extra variable of every row.
     */
    private val adapter = ItemBinding.of<GoalChoiceItem>(35, R.layout.fragment_onboarding_goal_choice_item)
        .bindExtra(46, GoalChoiceClickListener(this@OnboardingGoalChoiceFragment))

    /**
     * Every disposable in this list when onDestroy runs is disposed there.
     */
    @JvmField
    val items: MutableList<Disposable> = mutableListOf()

    @JvmField
    var listener: OnboardingFlowHost? = null

    /**
     * Does nothing if the fragment is detached, since the listener is then null.
     */
    class ChoiceFinishedAction(private val fragment: OnboardingGoalChoiceFragment) : () -> Unit {
        override fun invoke() {
            fragment.listener?.showFragment(fragment)
        }

    }

    /**
     * Runs revealCircular with isReveal true, which shrinks the circle and hides the mask at the
     * end.
     */
    class RevealCircleAction(
        private val fragment: OnboardingGoalChoiceFragment,
        private val revealMask: View,
        private val revealText: TextView
    ) : () -> Unit {
        override fun invoke() {
            fragment.revealCircular(revealMask, revealText, true)
        }
    }

    /**
     * The returned animator has a 200 ms delay and default duration, and starts on its own at the
     * next frame.
     */
    fun fadeOut(view: View): ViewPropertyAnimator {
        return view
            .animate()
            .setStartDelay(200L)
            .alpha(0f)
    }

    override fun getLogTag(): String {
        return "OnboardingStepGoalChoiceFragment"
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun setCallback(w: OnBoardingStepCallback) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A non-null context that is not an OnboardingFlowHost makes this cast throw
        // ClassCastException, so the host activity must implement it.
        listener = context as OnboardingFlowHost?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment has no injected members; the screen component is only created.
        (ComponentLookup.providedComponent(activity) as ScreenInjector)
            .createVideoComponent(MultiTypeHandler(this))
        // Null arguments throw IllegalArgumentException; a missing key yields null, and the cast
        // to the non-null step type then throws.
        val onBoardingFlow = (arguments
            ?: throw IllegalArgumentException("Required value was null.")).run {
            getSerializable("onboardingStepGoalChoiceArgumentKey") as OnboardingStepGoalChoice
        }

        onboardingStepGoalChoice = onBoardingFlow
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentOnboardingGoalChoiceBinding>(
            inflater, R.layout.fragment_onboarding_goal_choice, null, false
        )

        binding.setTitle(onboardingStepGoalChoice.title)
        binding.setSubtitle(onboardingStepGoalChoice.subtitle)

        binding.setItemBinding(adapter)

        // Artwork follows the choice's position: indexes 1 to 3 get sets 2 to 4 and every other
        // index the first, so five choices get sets 1, 2, 3, 4, 1.
        binding.setItems(onboardingStepGoalChoice.choices.mapIndexed { index, choice ->
            val image = when (index) {
                1 -> DrawableResources.getDrawable(requireActivity(), R.drawable.img_goal_2)
                    ?: throw IllegalArgumentException("Required value was null.")
                2 -> DrawableResources.getDrawable(requireActivity(), R.drawable.img_goal_3)
                    ?: throw IllegalArgumentException("Required value was null.")
                3 -> DrawableResources.getDrawable(requireActivity(), R.drawable.img_goal_4)
                    ?: throw IllegalArgumentException("Required value was null.")

                else -> DrawableResources.getDrawable(requireActivity(), R.drawable.img_goal_1)
                    ?: throw IllegalArgumentException("Required value was null.")
            }
            val revealBackground = when (index) {
                1 -> DrawableResources.getDrawable(requireActivity(), R.drawable.background_reveal_2)
                    ?: throw IllegalArgumentException("Required value was null.")
                2 -> DrawableResources.getDrawable(requireActivity(), R.drawable.background_reveal_3)
                    ?: throw IllegalArgumentException("Required value was null.")
                3 -> DrawableResources.getDrawable(requireActivity(), R.drawable.background_reveal_4)
                    ?: throw IllegalArgumentException("Required value was null.")

                else -> DrawableResources.getDrawable(requireActivity(), R.drawable.background_reveal_1)
                    ?: throw IllegalArgumentException("Required value was null.")
            }
            // With icons hidden no icon drawable is loaded, and the same flag goes to the item.
            val revealIcon = if (onboardingStepGoalChoice.hideIcons()) {
                null
            } else {
                when (index) {
                    1 -> DrawableResources.getDrawable(requireActivity(), R.drawable.ic_lose_weight)
                        ?: throw IllegalArgumentException("Required value was null.")
                    2 -> DrawableResources.getDrawable(requireActivity(), R.drawable.ic_sleep_better)
                        ?: throw IllegalArgumentException("Required value was null.")
                    3 -> DrawableResources.getDrawable(requireActivity(), R.drawable.ic_focus)
                        ?: throw IllegalArgumentException("Required value was null.")

                    else -> DrawableResources.getDrawable(requireActivity(), R.drawable.ic_energized)
                        ?: throw IllegalArgumentException("Required value was null.")
                }
            }
            GoalChoiceItem(choice!!, image, revealBackground, revealIcon, onboardingStepGoalChoice.hideIcons())
        })

        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        items.forEach {
            it.dispose()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each animator goes to full opacity with default duration and starts on the next frame
        // without an explicit start call.
        binding.itemsRecyclerView
            .animate()
            .alpha(1f)
        binding.titleTextView
            .animate()
            .alpha(1f)
        binding.subtitleTextView
            .animate()
            .alpha(1f)
    }

    fun revealCircular(revealMask: View, revealText: View, isReveal: Boolean) {
        // The centre is in the parent's coordinates, with integer halves: a mask at left 0, top 0
        // and 300 by 200 px gives cx 150 and cy 100.
        val cx = (revealMask.left + revealMask.right) / 2
        val cy = (revealMask.top + revealMask.bottom) / 2

        // With isReveal true the radius shrinks from the larger side to zero, hiding the mask;
        // otherwise it grows from zero, uncovering it; 300 by 200 px gives 300.
        val (startRadius, endRadius) =
            if (isReveal) {
                Math.max(revealMask.width, revealMask.height).toFloat() to 0f
            } else {
                0f to Math.max(revealMask.width, revealMask.height).toFloat()
            }

        val revealAnimator = RevealAnimations.startReveal(revealMask, cx, cy, startRadius, endRadius)

        revealAnimator.interpolator = AccelerateDecelerateInterpolator()
        revealAnimator.duration = 900
        revealAnimator.addRevealListener(object : RevealAnimations.NoOpRevealListener() {
            // The mask is made visible as the circle starts; the text fades out when isReveal is
            // true and in otherwise, over 200 ms after 100 ms.
            override fun onRevealStart() {
                revealMask.visibility = View.VISIBLE
                revealText.animate()
                    .alpha(if (isReveal) 0f else 1f)
                    .setDuration(200)
                    .setStartDelay(100)
                    .start()

            }

            override fun onRevealEnd() {
                // Only a shrink leaves the mask invisible at the end; a growing reveal keeps it
                // shown.
                if (isReveal) {
                    revealMask.visibility = View.INVISIBLE
                }
            }
        })
        revealAnimator.start()
    }

    companion object {

        @JvmField
        val DEFAULT_ARG = 0
    }
}
