/*
 * Routes users to one of two support screens and opens web links. showSupport picks the chatbot
 * when isPremium is true; otherwise it opens the feedback form, optionally with a capture of the
 * calling window. A capture is copied with PixelCopy on the main looper and saved to disk on a
 * background task. ScreenshotContinuation then continues on the UI thread. The deep-link intent
 * chooses between the same two screens from the same flag, and openUrl opens a Custom Tab in the
 * app colour.
 */
package co.sylavik.app.ui.screen.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import co.sylavik.app.R
import co.sylavik.app.SylaVikApplication
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.bug.SendFeedbackActivity
import co.sylavik.shared.config.Feature
import fallback.WebViewFallback
import java.util.concurrent.Callable
import support.FreshchatSetup as FreshchatInitializer
import support.ScreenshotContinuation
import app.animation2.WebViewBridge
import tasks.Task as Task2
import viewutil.PixelCopyCallback

class SupportNavigator(
        val feature: Feature,
        val freshchatInitializer: FreshchatInitializer,
        val customTabsLauncher: WebViewBridge
) {

    object Intents {
        @JvmStatic
        @AppDeepLink("sendfeedback?isPremium={isPremium}")
        fun getDeepLinkIntent(context: Context): Intent {
            // When the "chat_bot_disabled" flag evaluates true, the form screen opens; otherwise
            // the chatbot screen opens.
            val showChat = SylaVikApplication.getAppComponent(context).featureProvider.get().evaluateFlag("chat_bot_disabled")
            return if (showChat) {
                Intent(context, SendFeedbackActivity::class.java)
            } else {
                Intent(context, FreshBotActivity::class.java)
            }
        }
    }

    companion object {
        /**
         * Extra keys under which startSendFeedback stores the saved screenshot path and the skill
         * level id.
         */
        const val SCREEN_SHOT_EXTRA = "Screenshot"
        const val SKILL_LEVEL_EXTRA = "skillLevelId"

        /**
         * Start the SendFeedbackActivity from an activity
         *
         * @param requestCode The requestCode to use, if any otherwise -1
         */
        @JvmStatic
        fun startSendFeedback(
            activity: Activity,
            requestCode: Int,
            skillLevelId: String?,
            imagePath: String?,
        ) {
            val sendFeedbackIntent = Intent(activity, SendFeedbackActivity::class.java)

            // Null or blank values are left out, so the extra is absent rather than empty.
            if (!imagePath.isNullOrBlank()) {
                sendFeedbackIntent.putExtra(SCREEN_SHOT_EXTRA, imagePath)
            }
            if (!skillLevelId.isNullOrBlank()) {
                sendFeedbackIntent.putExtra(SKILL_LEVEL_EXTRA, skillLevelId)
            }

            // -1 is the sentinel for no result, so any other value makes the caller's
            // onActivityResult receive the form's result.
            if (requestCode != -1) {
                activity.startActivityForResult(sendFeedbackIntent, requestCode)
            } else {
                activity.startActivity(sendFeedbackIntent)
            }
        }
    }
    /**
     * The isPremium default is evaluated on every call, so it follows the current flag value.
     * JvmOverloads gives Java callers overloads for the trailing defaults.
     */
    @JvmOverloads
    fun showSupport(
        activity: Activity,
        withScreenshot: Boolean = true,
        caller: String? = null,
        isPremium: Boolean = !feature.evaluateFlag("chat_bot_disabled"),
        requestCode: Int = -1
    ) {
        if (isPremium) {
            activity.startActivity(Intent(activity, FreshBotActivity::class.java))
        } else if (withScreenshot) {
            // caller is passed as the skillLevelId argument, so a non-blank caller ends up in
            // SKILL_LEVEL_EXTRA.
            val captureContinuation = { bitmap: Bitmap? -> sendFeedbackWithScreenshot(activity, requestCode, caller, bitmap) }
            // Copy the window content into a bitmap; without a usable root view or copy, continue without a screenshot
            val window = activity.window
            val rootView = window.decorView.rootView
            // Bitmap.createBitmap throws for a zero width or height, so an unlaid-out window skips
            // the capture instead.
            if (rootView.width > 0 && rootView.height > 0) {
                // RGB_565 uses two bytes per pixel. A 1080 by 2340 window takes about 5 MB instead
                // of about 10 MB in ARGB_8888.
                val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.RGB_565)
                val location = IntArray(2)
                // The copy rectangle is the root view's bounds offset by its window position. A
                // root at (0, 0) sized 1080 by 2340 gives Rect(0, 0, 1080, 2340).
                rootView.getLocationInWindow(location)
                try {
                    PixelCopy.request(
                        window,
                        Rect(location[0], location[1], rootView.width + location[0], location[1] + rootView.height),
                        bitmap,
                        PixelCopyCallback(captureContinuation, bitmap),
                        Handler(Looper.getMainLooper())
                    )
                } catch (e: IllegalArgumentException) {
                    // If PixelCopy rejects the request, feedback still opens, just without a
                    // screenshot.
                    captureContinuation(null)
                }
            } else {
                captureContinuation(null)
            }
        } else {
            sendFeedbackWithScreenshot(activity, requestCode, caller, null)
        }
    }
    fun openUrl(activity: FragmentActivity, url: String) {
        // Toolbar color with full alpha
        val colorRgb = ContextCompat.getColor(activity, R.color.amaranth) or 0xff000000.toInt()
        val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(colorRgb).build())
            .build()
        customTabsLauncher.openCustomTab(activity, customTabsIntent, Uri.parse(url), WebViewFallback())
    }
    /**
     * With a bitmap, the if expression yields the background save task, whose
     * ScreenshotContinuation runs on the UI thread, so the elvis branch is skipped. Only a null
     * bitmap makes the expression null and opens the form at once with no image.
     */
    fun sendFeedbackWithScreenshot(activity: Activity, requestCode: Int, skillLevelId: String?, bitmap: Bitmap?) {
        (if (bitmap != null) {
            Task2.callInBackground(Callable {
                val imagePath = app.droidkit.media.MediaUtils.storeScreenshotOnDisk(activity, bitmap)
                imagePath
            })
                .continueWith(ScreenshotContinuation(this, activity, requestCode, skillLevelId), Task2.UI_THREAD_EXECUTOR)
        } else null)
            ?: startSendFeedback(activity, requestCode, skillLevelId, imagePath = null)
    }
}
