/*
 * Shows the daily pledge screen for a post passed in the launching intent, with fingerprint and
 * circle views that react to touch and animation. onCreate reads the post, inflates the layout,
 * wires the touch listener, the animator and the close button, and attaches the activity to the
 * injected presenter. It then hands the post and its media to the presenter, subscribes to the
 * details of the circle named by the post image, and starts a background task. The overridden
 * InterstitialView methods fill in text, colours, avatars and counts, close the screen, or open
 * the congratulation or post details screens. onDestroy detaches the view and stops the animation.
 */
package co.sylavik.app.ui.screen.circles.dailypledge

import app.capture.TaskDispatcher
import app.ui.dialogs.ViewClickHandler
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import co.sylavik.app.R
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.congrat.CongratReinforceActivity
import co.sylavik.app.ui.screen.feed.postdetails.PostDetailsActivity
import co.sylavik.shared.ruleengine.data.congrat.Screen
import co.sylavik.shared.util.RuntimeAssert
import com.squareup.picasso.Picasso
import javax.inject.Inject
import app.discussion.model.PostModel
import app.scene.SceneParcels
import app.alnotra.FingerprintAnimator
import interstitial.InterstitialScreenPresenter
import interstitial.InterstitialListener
import interstitial.InterstitialView
import app.ui.util.ColorUtils
import app.support3.BackgroundTask
import androidx.core.view.ViewCompat
import databinding.ActivityDailyPledgeBinding
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import tasks.Task
import toolbar.ToolbarUtils
import pledge2.DailyPledgeConfirmListener
import pledge2.PledgeTouchListener

class DailyPledgeActivity : BaseActivity(), ComponentProvider<Any>, InterstitialView {

    /**
     * Lazily reads the PostModel stored under EXTRA_POST by IntentFactory.createIntent. It is null
     * when the extra is absent, and onCreate ends early in that case.
     */
    private val postProvider = lazy {
        intent.getSerializableExtra(EXTRA_POST) as PostModel?
    }
    var hasPendingAction: Boolean = false
    private val componentProvider = lazy {
        ComponentLookup.getScreenInjector(this).apply {
            injectDailyPledgeActivity(this@DailyPledgeActivity)
        }
    }
    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var presenter: InterstitialScreenPresenter
    lateinit var fingerprintAnimator: FingerprintAnimator

    lateinit var binding: ActivityDailyPledgeBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (postProvider.`value` == null) {
            //something is terribly wrong here, we can't show anything
            RuntimeAssert.crashInDebug("DailyPledgeActivity called without a parameter");
            // Finishing and returning here skips all setup below, so binding and
            // fingerprintAnimator are never assigned.
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.`activity_daily_pledge`)

        val pledgeTouchListener = PledgeTouchListener(this, 0)
        binding.innerCircle.setOnTouchListener(pledgeTouchListener)

        // The animator drives the outer circle, inner circle and fingerprint views.
        // DailyPledgeConfirmListener, bound to this activity, is its last argument.
        fingerprintAnimator = FingerprintAnimator(binding.outerCircle, binding.innerCircle, binding.fingerprint, null, null, null, DailyPledgeConfirmListener(this))
        fingerprintAnimator.startAnimation()

        ToolbarUtils.applyWindowInsets(binding.root, binding.closeButton)

        binding.closeButton.setOnClickListener(ViewClickHandler(this, 7))

        // The view is attached before the post is handed over and circle details are requested;
        // detachView in onDestroy undoes this.
        presenter.attachView(this)

        // The null case returned above, so the non-null assertion holds here.
        val post = postProvider.`value`!!

        RuntimeAssert.assertTrue(
            post.hasDailyPledge(),
            "DailyPledgeConfirmPresenter loaded with a non daily pledge post"
        )

        presenter.pendingScreen = post
        presenter.interactor = post.media

        // The circle id from the post image is used for the details request and is also passed to
        // the TaskDispatcher subscriber.
        val imageKey = post.image.circleId
        presenter.eventTracker
            .getCircleDetails(imageKey)
            .subscribe(
                InterstitialListener(presenter),
                TaskDispatcher(19, presenter, imageKey)
            )
        // Runs BackgroundTask for the presenter on the background executor, off the main thread.
        Task.call(BackgroundTask(presenter, 10), Task.BACKGROUND_EXECUTOR, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView(this)
        // onCreate may have finished early, before the animator was created
        if (::fingerprintAnimator.isInitialized) {
            fingerprintAnimator.cancelAnimations()
        }
    }

    override fun provideComponent(): Any {
        return componentProvider.`value`
    }

    /**
     * Reading the lazy value is what performs injection; the local itself is not used further.
     */
    override fun setupActivityComponent() {
        val injector: ScreenInjector = componentProvider.`value`
    }

    override fun getScreenName(): String {
        return "DailyPledgeActivity"
    }

    /**
     * Called when the pledge cannot be shown (no pledge info, or no such circle).
     */
    override fun close() {
        finish()
    }

    override fun showMessage(pledgeTitle: String) {
        binding.message.setText(pledgeTitle)
    }

    /**
     * Besides setting the title, this makes visible the fingerprint, both circles and the
     * instructions.
     */
    override fun showTitle(pledgeContent: String) {
        binding.title.setText(pledgeContent)
        binding.fingerprint.setVisibility(View.VISIBLE)
        binding.innerCircle.setVisibility(View.VISIBLE)
        binding.outerCircle.setVisibility(View.VISIBLE)
        binding.instructions.setVisibility(View.VISIBLE)
    }

    /**
     * Each circle gets its own oval drawable in the parsed colour, so the two views do not share
     * one background instance.
     */
    override fun showSubtitle(color: String) {
        val innerCircleBackground = ShapeDrawable(OvalShape())
        innerCircleBackground.getPaint().setColor(ColorUtils.parseColor(0, color))
        ViewCompat.setBackground(binding.innerCircle, innerCircleBackground)

        val outerCircleBackground = ShapeDrawable(OvalShape())
        outerCircleBackground.getPaint().setColor(ColorUtils.parseColor(0, color))
        ViewCompat.setBackground(binding.outerCircle, outerCircleBackground)

        // The outer circle starts at the alpha the animator lists for state 0.
        binding.outerCircle.setAlpha(FingerprintAnimator.outerAlphas[DEFAULT_STATE])
    }

    /**
     * Hides both participant views; showPledgedCount and showOptions make them visible again.
     */
    override fun showProgress() {
        binding.participants.setVisibility(View.GONE)
        binding.avatarsProgressCount.setVisibility(View.GONE)
    }

    override fun showPledgedCount(totalParticipants: Int) {
        binding.avatarsProgressCount.setVisibility(View.VISIBLE)
        // The plural form is chosen by the count, and the count is also the format argument. In
        // English, 1 selects the singular text and 5 the plural.
        val localisedCount =
            resources.getQuantityString(R.plurals.`circles_members_pledged_today`, totalParticipants, totalParticipants)
        binding.avatarsProgressCount.setText(localisedCount)
    }

    override fun showOptions(avatars: List<String>) {
        binding.participants.setVisibility(View.VISIBLE)
        // At most eight avatars are shown; a shorter list is passed as is, and an empty one yields
        // no avatars.
        val shownAvatars = avatars.take(8)
        binding.participants.setAvatars(shownAvatars)
    }

    override fun
    showError(color: String,
    pledgeImage: String?
    ) {
        // The background colour is always applied. The image views are revealed and loaded only
        // when an image URL is given.
        binding.pledgeBackground.setBackgroundColor(ColorUtils.parseColor(0, color))
        if (pledgeImage != null) {
            binding.pledgeImage.setVisibility(View.VISIBLE)
            binding.image.setVisibility(View.VISIBLE)
            // fit() waits until the image view has been measured, then centerCrop fills it.
            picasso.load(pledgeImage)
                .fit()
                .centerCrop()
                .into(binding.image, null)
        }
    }

    override fun
    showCongratScreen(screen: Screen) {
        val intent = Intent(this, CongratReinforceActivity::class.java)
        intent.putExtra("EXTRA_SCREEN", SceneParcels.toParcelable(screen))
        intent.putExtra("EXTRA_IS_FROM_SCRIPT", false)
        // The result comes back to onActivityResult under REQUEST_CODE_CONGRATULATION.
        startActivityForResult(intent, REQUEST_CODE_CONGRATULATION)
    }

    override fun
    showRewardScreen(post: PostModel) {
        val intent = Intent(this, PostDetailsActivity::class.java)
        intent.putExtra("EXTRA_POST", post)
        intent.putExtra("EXTRA_OPEN_COMMENT_INPUT", true)
        intent.putExtra("EXTRA_SHOW_CIRCLE_NAME", false)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The pledge screen finishes before post details opens with the comment input shown, so
        // Back does not return to it.
        finish()
        startActivity(intent)
    }

    override fun
    onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result code for this request, including cancel, hands control back to the presenter;
        // the returned data is ignored.
        if (requestCode == REQUEST_CODE_CONGRATULATION) {
            presenter.runOnView(InterstitialListener(presenter))
        }
    }

    object IntentFactory {

        @JvmStatic
        fun
        createIntent(
            context: Context,
            post: PostModel
        ): Intent {

            val intent = Intent(context, DailyPledgeActivity::class.java)
            // The post must be Serializable-compatible, since postProvider reads it back with
            // getSerializableExtra.
            intent.putExtra(EXTRA_POST, post)
            return intent
        }
    }

    companion object {

        private const val EXTRA_POST = "EXTRA_POST"

        private const val REQUEST_CODE_CONGRATULATION = 1

        /**
         * Index into FingerprintAnimator.outerAlphas for the outer circle's starting alpha.
         */
        private val DEFAULT_STATE = 0
    }
}
