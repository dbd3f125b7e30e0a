/*
 * Shows a community card as a CoachingView. onCreate takes the presenter, Picasso and analytics
 * tracker from the activity's injector. onCreateView attaches this view to the presenter and
 * inflates the data-bound layout, and the presenter then pushes text, colors, images and the
 * call-to-action through the show methods. Every show method writes to binding, which is set only
 * in onCreateView, so none may run before it. The presenter is detached in onDestroyView and
 * reloaded on each onResume.
 */
package app.support

import analytics.AnalyticsTracker
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.draronor.CoachingPresenter
import app.draronor.CoachingView
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.ui.dialogs.ViewClickHandler
import app.ui.util.ActivityUtils
import app.ui.util.ColorUtils
import camera.MultiTypeHandler
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.shared.data.LordeRen
import com.squareup.picasso.Picasso
import databinding.FragmentCommunityBinding
import java.util.Optional

class CommunityFragment : BaseFragment(), CoachingView {
    lateinit var presenter: CoachingPresenter
    lateinit var picasso: Picasso
    lateinit var tracker: AnalyticsTracker

    lateinit var binding: FragmentCommunityBinding

    override fun getScreenName(): String = "CommunityFragment"

    override fun getLogTag(): String = "CommunityFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (ComponentLookup.getComponent(activity) as ScreenInjector).createVideoComponent(MultiTypeHandler(this))
        presenter = component.appComponentImpl.coachingPresenter.get()
        val appComponent = component.appComponent
        picasso = appComponent.picassoProvider.get() as Picasso
        tracker = appComponent.analyticsTrackerProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        presenter.attach(this)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_community,
            container,
            false,
            null,
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This pairs with the attach in onCreateView, so a recreated view attaches again.
        presenter.detach(this)
    }

    override fun onResume() {
        super.onResume()
        // The presenter reloads on every resume, so data is fetched again after returning from
        // another screen.
        presenter.reload()
    }

    override fun showTitle(title: String) {
        binding.setTitle(title)
    }

    override fun showMessage(ctaColor: String) {
        // The string is parsed to a color int, which is bound as the call-to-action color.
        val textColor = ColorUtils.parseColor(0, ctaColor)
        binding.setCtaColor(textColor)
    }

    override fun showLordeRen(lordeRen: LordeRen) {
        // A null description falls back to the default string resource.
        binding.setLordeRen(Optional.ofNullable(lordeRen.description).orElseGet { resources.getString(R.string.skill_goal_intro_default_description) })
    }

    override fun showHabitName(backgroundColor: String) {
        val color = ColorUtils.parseColor(0, backgroundColor)
        val transparentColor = ColorUtils.withAlpha(0.0f, color)
        // The three stops are evenly spaced. The card fades from the solid color at the top to
        // transparent at mid-height and stays transparent below that.
        val gradientColors =
            intArrayOf(color, transparentColor, transparentColor)

        // The text color is black or white, whichever getContrastColor picks for the background
        // color.
        val dimColor = ColorUtils.getContrastColor(color, Color.BLACK, Color.WHITE)
        binding.setTextColor(dimColor)
        binding.setBackgroundColor(color)

        // Card background gradient
        val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
        binding.backgroundView.background = gradient
    }

    override fun showCategory(imageUrl: String) {
        // The image is decoded as ARGB_8888 with no completion callback, so a failed load is not
        // reported here.
        picasso.load(imageUrl).config(Bitmap.Config.ARGB_8888).into(binding.imageView, null)
    }

    override fun showImage(title: String, communityDeeplink: Optional<String>) {
        // Each call replaces the button's click listener, so only the latest branch applies. With
        // a deeplink the click tags the event and opens the link; without one it triggers the
        // unlock flow.
        if (communityDeeplink.isPresent) {
            binding.setCtaText(getString(R.string.live_challenge_join_fb_group, title))
            binding.ctaButton.setOnClickListener { view: View? ->
                tracker.trackNamedEvent("joined_habit_challenge_fb")
                ActivityUtils.openDeeplinkByString(requireActivity(), communityDeeplink.get())
            }
        } else {
            binding.setCtaText(getString(R.string.live_challenge_sign_in_for_discussion))
            binding.ctaButton.setOnClickListener(ViewClickHandler(this, 15))
        }
    }

    override fun showLoading(description: String) {
        // Only the description text is set; nothing else on the card changes.
        binding.setDescription(description)
    }
}
