/*
 * Notification-permission onboarding step drawn with Compose. onCreate builds a
 * NotificationStepViewModel from a NotificationAlertMapper and the app's analytics tracker;
 * onCreateView hosts PermissionAlertPopupScreen over that view model, logs a shown event and
 * dispatches a MultiActionHandler carrying the step from the arguments. Button presses go to
 * NotificationPermissionListener, which may launch the permission request registered here, and the
 * result of that request goes to a CallbackDispatcher.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.agenda.MultiActionHandler
import app.callback.CallbackDispatcher
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import camera.MultiTypeHandler
import app.ui.util.TextFormatter
import localization.AndroidLocalizationProvider
import notificationstep.NotificationAlertMapper
import notificationstep.NotificationStepState
import notificationstep.NotificationStepViewModel
import mvi.StateObserver
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.shared.data.OnboardingStepNotificationAlert
import notificationalert.PermissionAlertPopupScreen

class NotificationAlertFragment : BaseFragment(), StepListener {


    override fun getLogTag(): String {
        return "OnboardingStepNotificationAlertFragment"
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun setCallback(w: OnBoardingStepCallback) {
        // Do nothing
    }

    lateinit var notificationAlertMviHost: NotificationStepViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (ComponentLookup.providedComponent(activity) as ScreenInjector)
            .createVideoComponent(MultiTypeHandler(this)).appComponent
        val reducer = NotificationAlertMapper(
            AndroidLocalizationProvider(appComponent.application),
            TextFormatter.INSTANCE
        )
        notificationAlertMviHost = NotificationStepViewModel(reducer, appComponent.analyticsTrackerProvider.get())
    }

    companion object {
        @JvmField
        val DEFAULT_ARG = 0
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * which the Activity Result API requires for registration.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), CallbackDispatcher(this, 4) as ActivityResultCallback<Boolean>)

    private val onboardingStep by lazy {
        // Resolved on first use; if the arguments or this entry are absent, casting null to the
        // non-null step type throws.
        arguments?.getSerializable("onboardingStepNotificationAlertKey") as OnboardingStepNotificationAlert
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PermissionAlertPopupScreen(
                    notificationAlertMviHost,
                    NotificationPermissionListener(this@NotificationAlertFragment)
                )
            }
            val host = notificationAlertMviHost
            val step = onboardingStep
            // Runs on every view creation, so a view recreated from the back stack logs the shown
            // event and dispatches again.
            host.analytics.track("Notifications Alert Shown Onboarding")
            host.dispatch(MultiActionHandler(4, host, step) as StateObserver<NotificationStepState, Any>)
        }
    }
}
