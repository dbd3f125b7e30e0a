/*
 * Entry activity that turns either a parcelled Screen or a script name into a Screen, then closes
 * itself and opens CongratReinforceActivity with it. A Screen extra is forwarded at once. A script
 * name is resolved through the injected content manager inside a Task, and the result goes to a
 * TaskDispatcher. Injection is lazy through componentLazy, which both setupActivityComponent and
 * provideComponent read.
 */
package co.sylavik.app.ui.screen.congrat

import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import app.scene.SceneParcels
import app.scene.ScreenParcelable
import app.datetime.NowSource
import app.ui.dialogs.TaskDispatcher
import content2.AnyScriptContentManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.ruleengine.data.congrat.Screen
import javax.inject.Inject
import tasks.Continuation
import tasks.Task

/**
 * This is the landing screen for playing Screen Scripts
 */
class ScreenFromScriptActivity : BaseActivity(), ComponentProvider<Any> {

    @Inject
    lateinit var eventTracker: NowSource

    @Inject
    lateinit var presenter: AnyScriptContentManager

    object DeeplinkIntents {

        /**
         * The path placeholder has the same name as the extra key that scriptNameLazy reads.
         */
        @AppDeepLink("script/{EXTRA_SCRIPT_NAME}")
        @JvmStatic
        fun createDeepLinkIntent(context: Context): Intent {
            return Intent(context, ScreenFromScriptActivity::class.java)
        }

    }

    object IntentBuilder {

        @JvmStatic
        fun createIntent(context: Context, screen: Screen): Intent {
            val intent = Intent(context, ScreenFromScriptActivity::class.java)
            intent.putExtra(EXTRA_SCREEN, SceneParcels.toParcelable(screen))
            return intent
        }
    }

    companion object {
        private const val TAG = "ScreenFromScriptActivity"
        private const val EXTRA_SCREEN = "EXTRA_SCREEN"
        private const val EXTRA_SCRIPT_NAME = "EXTRA_SCRIPT_NAME"
        const val DEFAULT_VALUE = 0
    }

    /**
     * The injector lookup and the injection of this activity run once, on first access. Later
     * reads return the same injector.
     */
    private val componentLazy: Lazy<ScreenInjector> = lazy {
        val gc = ComponentLookup.getScreenInjector(this)
        gc.injectScreenFromScriptActivity(this)
        gc
    }

    /**
     * Both extras are read from the launching intent only once. A missing extra yields null.
     */
    private val scriptNameLazy: Lazy<String?> = lazy { intent.getStringExtra(EXTRA_SCRIPT_NAME) }
    private val screenLazy: Lazy<Screen?> = lazy {
        val screenParcelable = intent.getParcelableExtra<ScreenParcelable>(EXTRA_SCREEN)
        if (screenParcelable != null) SceneParcels.toScreen(screenParcelable) else null
    }

    override fun getScreenName(): String {
        return TAG
    }

    override fun setupActivityComponent() {
        componentLazy.value
    }

    override fun provideComponent(): Any {
        return componentLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (screenLazy.value != null) {
            Ln.i(TAG, "onCreate called with screen")
        }
        scriptNameLazy.value?.let { scriptName ->
            Ln.i(TAG, "onCreate called with script name: %s", scriptName)
        }

        when {
            // A Screen extra wins over a script name. When neither is present, no branch runs and
            // nothing is started.
            screenLazy.value != null -> {
                Ln.i(TAG, "Handling screen")
                startReinforceActivity(screenLazy.value!!)
            }
            scriptNameLazy.value != null -> Task.call {
                val scriptName = scriptNameLazy.value!!
                // The script is loaded with an empty parameter map and the current time from
                // eventTracker. An empty result becomes null through orElse(null).
                val screen = presenter.loadScriptScreen(scriptName, HashMap(), eventTracker.now()).orElse(null)
                if (screen != null) {
                    startReinforceActivity(screen)
                } else {
                    // Throwing makes the task fail, so the error reaches the TaskDispatcher
                    // continuation, which runs on the immediate executor.
                    throw RuntimeException("Failed trying to play screen from script name: $scriptName")
                }
            }.continueWith(TaskDispatcher(this, 4) as Continuation<Unit, Any?>, Task.IMMEDIATE_EXECUTOR, null)
        }

    }

    fun startReinforceActivity(scriptScreen: Screen) {

        // finish() only marks this activity to close, so the startActivity call below still runs
        // and this screen leaves the back stack.
        finish()

        val intent = Intent(this, CongratReinforceActivity::class.java)
        intent.putExtra(EXTRA_SCREEN, SceneParcels.toParcelable(scriptScreen))
        intent.putExtra(CongratReinforceActivity.EXTRA_IS_FROM_SCRIPT, true)

        startActivity(intent)
    }
}
