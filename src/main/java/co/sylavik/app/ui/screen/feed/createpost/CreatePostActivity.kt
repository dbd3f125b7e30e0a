/*
 * Hosts the new-post screen. It reads the launch extras, gives the toolbar a tinted close icon and
 * a title, and on first creation adds a CreatePostFragment whose arguments carry those extras.
 * setupActivityComponent reaches the dependency component through provideComponent.
 */
package co.sylavik.app.ui.screen.feed.createpost

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import co.sylavik.app.R
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.views.ViewUtils
import databinding.ActivityCreatePostBinding
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import dialogs.ContinueClickListener
import app.feed.createpost.PostCountListener
import logging.LazyUtils
import toolbar.ToolbarUtils

class CreatePostActivity : BaseActivity(),
    ComponentProvider<ScreenInjector> {

    lateinit var binding: ActivityCreatePostBinding

    private val isFromDeepLink by LazyUtils.lazy {
        intent.getBooleanExtra(
            "IS_FROM_DEEP_LINK",
            false
        )
    }
    private val circleId by LazyUtils.lazy {
        intent.getStringExtra("CIRCLE_ID")
    }
    private val source by LazyUtils.lazy {
        intent.getStringExtra("source")
    }
    private val postBody by LazyUtils.lazy {
        intent.getStringExtra(
            "postBody"
        )
    }
    private val postImage by LazyUtils.lazy {
        intent.getStringExtra(
            "postImage"
        )
    }
    /**
     * Only a string extra equal to "true", ignoring case, yields true. So "TRUE" gives true, while
     * "yes", a missing extra or a boolean-typed extra give false.
     */
    private val shouldAttachUserPhoto by LazyUtils.lazy {
        intent.getStringExtra(
            "userPicture"
        )?.toBoolean() ?: false
    }

    /**
     * Reading component builds the screen injector and injects this activity into it in the same
     * step.
     */
    private val component by LazyUtils.lazy {
        ComponentLookup.getScreenInjector(this).also {
            it.injectCreatePostActivity(this)
        }
    }

    /**
     * The returned intent sets only IS_FROM_DEEP_LINK. CIRCLE_ID, source and the other fields stay
     * null or false unless the incoming intent carries them.
     */
    object DeeplinkIntents {
        @AppDeepLink("circles/feed/{CIRCLE_ID}/createPost")
        @JvmStatic
        fun createPostDeepLink(context: Context): Intent {
            return Intent(context, CreatePostActivity::class.java).apply {
                putExtra("IS_FROM_DEEP_LINK", true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_create_post
        )

        val rootLayout = binding.root
        ToolbarUtils.onTopInset(
            rootLayout,
            PostCountListener(
                this
            )
        )
        val closeIcon = ViewUtils.getTintedDrawable(
            this,
            R.drawable.ic_cross,
            R.color.black
        )
        binding.toolbar.navigationIcon = closeIcon
        binding.toolbar.title = getString(R.string.live_challenge_create_new_post)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(ContinueClickListener(this, 11))

        // Skipped on recreation because the fragment manager restores the fragment already added.
        // Adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            val fragment = CreatePostFragment().apply {
                // Argument keys differ from the intent keys: source becomes SOURCE, postBody
                // becomes BODY, postImage becomes IMAGE and userPicture becomes
                // SHOULD_ATTACH_USER_PHOTO.
                arguments = Bundle().apply {
                    putBoolean("IS_FROM_DEEP_LINK", isFromDeepLink)
                    putString("CIRCLE_ID", this@CreatePostActivity.circleId)
                    putString("SOURCE", source)
                    putString("BODY", postBody)
                    putString("IMAGE", postImage)
                    putBoolean("SHOULD_ATTACH_USER_PHOTO", shouldAttachUserPhoto)
                }
            }
            // Added with no tag, so the fragment can only be found through the container id.
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.container,
                    fragment,
                    null
                ).commit()
        }
    }


    override fun getScreenName(): String {
        return ("CreatePostActivity")
    }

    override fun provideComponent(): ScreenInjector {
        return component
    }

    override fun setupActivityComponent() {
        provideComponent()
    }
}
