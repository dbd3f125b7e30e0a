/*
 * Handles the alert's two outcomes: accepting requests POST_NOTIFICATIONS through the fragment's
 * launcher on API 33 and above; skipping, or accepting on older versions, continues onboarding
 * directly.
 */
package app.onboarding2

import android.Manifest
import android.os.Build
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity
import notificationalert.PermissionAlertListener

class NotificationPermissionListener(private val host: NotificationAlertFragment) : PermissionAlertListener {
    override fun onPermissionResult() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= 33) {
            host.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            (host.activity as? OnBoardingActivity)?.continueOnboarding()
        }
    }

    override fun onPermissionSkipped() {
        (host.activity as? OnBoardingActivity)?.continueOnboarding()
    }
}
