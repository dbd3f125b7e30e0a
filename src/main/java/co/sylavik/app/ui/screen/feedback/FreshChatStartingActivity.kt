/*
 * A pass-through screen for the "chat" deep link. It prepares the chat user through the injected
 * initializer, opens the Freshchat conversations screen and finishes at once, so it does not
 * remain behind the chat.
 */
package co.sylavik.app.ui.screen.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import com.freshchat.consumer.sdk.Freshchat
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import javax.inject.Inject
import support.FreshchatSetup as FreshchatInitializer

class FreshChatStartingActivity : BaseActivity() {
    @Inject
    lateinit var freshChatInitializer: FreshchatInitializer

    lateinit var activityComponent: ScreenInjector

    object Intents {
        @JvmStatic
        @AppDeepLink("chat")
        fun getChatIntent(context: Context): Intent {
            return Intent(context, FreshChatStartingActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        freshChatInitializer.initUser()
        Freshchat.showConversations(this)
        finish()
    }

    override fun getScreenName(): String = ANALYTICS_SCREEN_NAME

    /**
     * Injects freshChatInitializer, which onCreate reads on its first line, so this must run
     * before onCreate's body.
     */
    override fun setupActivityComponent() {
        activityComponent = ComponentLookup.getScreenInjector(this).also { it.injectFreshChatStartingActivity(this) }
    }

    companion object {
        private const val ANALYTICS_SCREEN_NAME = "FreshChatStartingActivity"
    }
}
