/*
 * Shows one post in a PostDetailsFragment tagged MAIN_FRAGMENT_TAG, built on first creation from
 * either a post id plus a circle or feed id, or from a serialized PostModel. IntentFactory
 * launches it single-top with a PostModel, so a repeat launch lands in onNewIntent, which rewrites
 * the existing fragment's arguments rather than adding a new fragment. The deep-link factories
 * place MainActivity beneath it, and onMenuAction binds a post view model into the layout and
 * toolbar.
 */
package co.sylavik.app.ui.screen.feed.postdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import co.sylavik.app.R
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.main.MainActivity
import co.sylavik.shared.util.RuntimeAssert
import databinding.ActivityPostDetailsBinding
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import app.ui.util.TextFormatter
import logging.LazyUtils
import app.discussion.model.PostModel
import androidx.core.app.TaskStackBuilder
import app.postdetails.PostActionCallback
import app.postdetails.PostDetailsFragment
import app.circles.viewmodel.PostListener
import app.circles.viewmodel.PostViewModel

class PostDetailsActivity : BaseActivity(), ComponentProvider<ScreenInjector>,
    PostActionCallback {

    lateinit var binding: ActivityPostDetailsBinding

    private val shouldOpenCommentInput by LazyUtils.lazy {
        intent.getBooleanExtra("EXTRA_OPEN_COMMENT_INPUT", false)
    }
    /**
     * Picks the id-based branch in onCreate. It tests only key presence, so a caller that puts
     * EXTRA_POST_ID must give a non-null value, since postId!! is applied to it.
     */
    private val hasPostId by LazyUtils.lazy {
        intent.hasExtra("EXTRA_POST_ID")
    }
    private val postId by LazyUtils.lazy {
        intent.getStringExtra("EXTRA_POST_ID")
    }
    /**
     * Read under lowercase keys, unlike the EXTRA_ keys. A non-null circleId selects the circle
     * arguments over the feed ones.
     */
    private val circleId by LazyUtils.lazy {
        intent.getStringExtra("circleId")
    }
    private val feedId by LazyUtils.lazy {
        intent.getStringExtra("feedId")
    }
    private val component by LazyUtils.lazy {
        ComponentLookup.getScreenInjector(this).also {
            it.injectPostDetailsActivity(this)
        }
    }

    override fun getScreenName(): String {
        return "PostDetailsActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_details)
        // A single space is set for both lines. onMenuAction replaces the title and blanks the
        // subtitle only when the post has a pledge view model.
        binding.toolbar.title = " "
        binding.toolbar.subtitle = " "
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        if (savedInstanceState == null) {
            // There are three cases. An id plus circleId gives KEY_POST_ID and KEY_CIRCLE_ID. An
            // id alone gives KEY_POST_ID and KEY_FEED_ID, which may be null. No id gives KEY_POST
            // and KEY_OPEN_COMMENT_INPUT. For example, EXTRA_POST_ID "p1" with feedId "f2" and no
            // circleId takes the second case.
            val fragment = if (hasPostId) {
                if (circleId != null) {
                    PostDetailsFragment().apply {
                        arguments = Bundle().apply {
                            putString("KEY_POST_ID", postId!!)
                            putString("KEY_CIRCLE_ID", circleId!!)
                            putBoolean(
                                "KEY_SHOW_CIRCLE_NAME",
                                intent.getBooleanExtra(
                                    "EXTRA_SHOW_CIRCLE_NAME",
                                    false
                                )
                            )
                        }
                    }
                } else {
                    PostDetailsFragment().apply {
                        arguments = Bundle().apply {
                            putString("KEY_POST_ID", postId!!)
                            putString("KEY_FEED_ID", feedId)
                            putBoolean(
                                "KEY_SHOW_CIRCLE_NAME",
                                intent.getBooleanExtra(
                                    "EXTRA_SHOW_CIRCLE_NAME",
                                    false
                                )
                            )
                        }
                    }
                }
            } else {
                PostDetailsFragment().apply {
                    arguments = Bundle().apply {
                        // Without a post id the intent must carry EXTRA_POST, since the non-null
                        // cast fails on a missing extra.
                        putSerializable(
                            "KEY_POST",
                            intent.getSerializableExtra("EXTRA_POST") as PostModel
                        )
                        // Stored through putSerializable, while onNewIntent writes the same key
                        // with putBoolean; both put a Boolean under it.
                        putSerializable("KEY_OPEN_COMMENT_INPUT", shouldOpenCommentInput)
                        putBoolean(
                            "KEY_SHOW_CIRCLE_NAME",
                            intent.getBooleanExtra("EXTRA_SHOW_CIRCLE_NAME", false)
                        )
                    }
                }
            }
            // onNewIntent uses this tag to find the fragment again.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, "MAIN_FRAGMENT_TAG")
                .commit()
        }
    }

    /**
     * Called instead of creating a new instance when the single-top intent from IntentFactory
     * finds this activity on top. setIntent makes getIntent return the new intent. The fragment
     * stays, and only its arguments bundle changes, with comment input forced on whatever the
     * extra says. This requires EXTRA_POST and an existing MAIN_FRAGMENT_TAG fragment, or the
     * casts fail.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val detailsFragment =
            supportFragmentManager.findFragmentByTag("MAIN_FRAGMENT_TAG") as PostDetailsFragment
        val postModel = getIntent().getSerializableExtra("EXTRA_POST") as PostModel
        val showCircleTitle = getIntent().getBooleanExtra("EXTRA_SHOW_CIRCLE_NAME", false)
        detailsFragment.requireArguments().putSerializable("KEY_POST", postModel)
        detailsFragment.requireArguments().putBoolean("KEY_OPEN_COMMENT_INPUT", true)
        detailsFragment.requireArguments().putBoolean("KEY_SHOW_CIRCLE_NAME", showCircleTitle)
    }

    override fun provideComponent(): ScreenInjector {
        return component
    }

    override fun setupActivityComponent() {
        provideComponent()
    }

    override fun onMenuAction(
        postViewModel: PostViewModel,
        postLikeHelper: app.circles.viewmodel.PostListener?
    ) {
        // Hands the post view model and like helper to the data-binding layout. The toolbar text
        // changes only for posts with a pledge.
        RuntimeAssert.assertNonNull(binding, "Binding should not be null")
        binding.viewModel = postViewModel
        binding.postLikeHelper = postLikeHelper
        val dailyPledgeViewModel = postViewModel.dailyPledgeViewModel
        if (dailyPledgeViewModel != null) {
            val title = TextFormatter.INSTANCE.format(dailyPledgeViewModel.title)
            binding.toolbar.title = title
            binding.toolbar.subtitle = ""
        }
    }

    /**
     * The whole PostModel travels as a serializable extra, so onCreate takes the no-id branch.
     * FLAG_ACTIVITY_SINGLE_TOP routes a launch onto an instance already on top to onNewIntent.
     */
    object IntentFactory {
        @JvmStatic
        fun createIntent(
            context: Activity,
            post: PostModel,
            shouldOpenCommentInput: Boolean,
            shouldShowCircleTitle: Boolean
        ): Intent {
            val postIntent = Intent(
                context,
                PostDetailsActivity::class.java
            )
            postIntent.putExtra("EXTRA_POST", post)
            postIntent.putExtra("EXTRA_OPEN_COMMENT_INPUT", shouldOpenCommentInput)
            postIntent.putExtra("EXTRA_SHOW_CIRCLE_NAME", shouldShowCircleTitle)
            postIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return postIntent
        }
    }

    /**
     * Each factory returns a TaskStackBuilder whose first intent opens MainActivity on a tab and
     * whose second opens this activity, so back from the post lands in MainActivity. Neither
     * intent puts a post id, circleId or feedId itself.
     */
    object DeeplinkIntents {
        @AppDeepLink("openPost/{EXTRA_POST_ID}?feedId=feedId")
        @JvmStatic
        fun getDeepLinkIntent(context: Context): TaskStackBuilder {
            val mainActivityIntent = Intent(
                context,
                MainActivity::class.java
            ).putExtra("openDiscussionTab", true)
            val postDetailsActivity = Intent(
                context,
                PostDetailsActivity::class.java
            )
            val taskStack = TaskStackBuilder.create(context)
            taskStack.addNextIntent(mainActivityIntent)
            taskStack.addNextIntent(postDetailsActivity)
            return taskStack
        }

        @AppDeepLink("circles/post/{EXTRA_POST_ID}?circleId=circleId")
        @JvmStatic
        fun getCirclesDeepLinkIntent(context: Context): TaskStackBuilder {
            val mainActivityIntent = Intent(
                context,
                MainActivity::class.java
            ).putExtra("openCircleTab", true)
            // The circle variant also turns on the circle name in the fragment.
            val postDetailsActivity = Intent(
                context,
                PostDetailsActivity::class.java
            ).putExtra("EXTRA_SHOW_CIRCLE_NAME", true)
            val taskStack = TaskStackBuilder.create(context)
            taskStack.addNextIntent(mainActivityIntent)
            taskStack.addNextIntent(postDetailsActivity)
            return taskStack
        }
    }
}
