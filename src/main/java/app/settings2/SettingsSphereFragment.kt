/*
 * Shows the sphere backup and subscription settings as a Compose screen that a presenter drives.
 * onCreate takes its dependencies from the screen component. onCreateView attaches the fragment as
 * the presenter's view, onStart asks the presenter to reload, and onDestroyView detaches it. The
 * presenter sends section lists through showSections into sectionsState, which SettingsContent
 * collects and draws. Item clicks return through itemClickListener, which chooses restore,
 * subscribe, login, toggle or refresh actions by the item's type. Started activities report back
 * to onActivityResult under request codes 6 and 9.
 */
package app.settings2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import camera.MultiTypeHandler
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.language.BooleanObservable
import app.language.LanguageSettingsScreen
import permissions.showGoToSettingsDialog
import app.settings.items.HabitHeads
import app.settings.items.SettingsItem
import app.settings.items.SettingsSections
import app.settings.items.SettingsSectionsModel
import app.settings4.BasePresenter
import app.settings4.ScreenView
import app.storage2.UserStorage
import app.purchase.restore.PurchaseRestoreManager
import app.tasks2.SubscribeCallback
import app.congrat.layerscene.DelayedAction
import app.dispatch5.FeedTypeUtils
import analytics.AnalyticsTracker
import app.theme.AppTheme
import co.thefab.mind.R
import co.sylavik.app.billing.AndroidPurchaseManager
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.backup.BackupRestoreActivity
import backupitems.BackupItem
import co.sylavik.app.ui.screen.login.LoginActivity
import co.sylavik.shared.util.RuntimeAssert
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every lateinit dependency is set in onCreate, so using one earlier throws
 * UninitializedPropertyAccessException.
 */
class SettingsSphereFragment : BaseFragment(), ScreenView {

    // Dependencies
    lateinit var purchaseRestoreManager: PurchaseRestoreManager<*>
    lateinit var androidPurchaseManager: AndroidPurchaseManager
    lateinit var settingsRepository: UserStorage
    lateinit var device: LanguageSettingsScreen
    lateinit var presenter: BasePresenter
    lateinit var analytics: AnalyticsTracker
    /**
     * The current value is read only when it is needed and passed on as a boolean to presenter
     * calls.
     */
    lateinit var networkStatusWatcher: BooleanObservable

    // State properties
    val sectionsState: MutableStateFlow<SettingsSections> = 
        MutableStateFlow(SettingsSectionsModel(emptyList()))

    // Click listener
    val itemClickListener = object : Function1<SettingsItem, Unit> {
        // Checks the item's runtime type, and the first matching branch wins. A type not listed
        // here goes to crashInDebugAndLogWtf.
        override fun invoke(item: SettingsItem) {
            if (item is SettingsItem.ToggleSectionBase) {
                // Starts a purchase restore tagged with this screen's name and chains a
                // DelayedAction on this fragment onto its result.
                purchaseRestoreManager.restore("SettingsSphereFragment", 1)
                    .continueWith(DelayedAction(this@SettingsSphereFragment, 12))
            } else if (item is SettingsItem.CreateBackupItemBase) {
                // The state's ordinal picks the action. 0 opens login for a result, 1 offers the
                // subscribe dialog, 3 passes connectivity to setEnabled, and any other value, such
                // as 2, does nothing.
                val feedType = FeedTypeUtils.ordinal(item.getState())
                if (feedType != 0) {
                    if (feedType != 1) {
                        if (feedType == 3) {
                            presenter.setEnabled(networkStatusWatcher.currentValue())
                        }
                    } else {
                        analytics.trackSphereSubscribeDialog("SettingsSphereFragment", "onJoinSphereClicked")
                        androidPurchaseManager.showSphereSubscribeDialog(
                            parentFragmentManager, "settings_backup_setup",
                            PurchaseSuccessCallback(this@SettingsSphereFragment)
                        )
                    }
                } else {
                    val ctx = requireContext()
                    val intent = LoginActivity.createIntent(ctx)
                    // Request code 9 routes the login result to onActivityResult, which reloads
                    // state only on RESULT_OK.
                    startActivityForResult(intent, 9)
                }
            } else if (item is SettingsItem.ToggleItemBase) {
                // A ToggleItemBase that is not a HabitHeads throws ClassCastException here.
                val hh = item as HabitHeads
                // Turning the setting off needs no check. Turning it on needs device.isEnabled;
                // otherwise the go-to-settings dialog opens with request code 6, and
                // onActivityResult retries the enable when the user comes back.
                if (hh.isEnabled()) {
                    presenter.updateSetting(false)
                } else {
                    val enabled = device.isEnabled
                    if (!enabled) {
                        showGoToSettingsDialog(this@SettingsSphereFragment, 6, null)
                    } else {
                        presenter.updateSetting(true)
                    }
                }
            } else if (item is SettingsItem.SwitchItemBase) {
                val p = presenter
                p.setProgressVisible(networkStatusWatcher.currentValue())
            } else if (item is SettingsItem.SubtitleItemBase) {
                presenter.fetchInitial()
            } else if (item is SettingsItem.UpgradeSubscriptionItemBase) {
                presenter.requestRefresh()
            } else {
                RuntimeAssert.crashInDebugAndLogWtf("Clicked on unsupported setting: " + item)
            }
        }
    }

    // ScreenView implementations
    override fun showSections(sections: SettingsSections) {
        sectionsState.value = sections
    }

    /**
     * An empty list means no backup was found for the email, so only a snackbar appears. Duration
     * 0 is Snackbar.LENGTH_LONG.
     */
    override fun showOptions(email: String, backupDataList: List<*>) {
        val isEmpty = backupDataList.isEmpty()
        if (isEmpty) {
            val formatted = getString(R.string.pref_sphere_backup_not_found_snackbar, email)
            Snackbar.make(requireView(), formatted, 0).show()
        } else {
            val ctx = requireContext()
            val intent = Intent(ctx, BackupRestoreActivity::class.java)
            // Each element must be a BackupItem or the cast throws. The converted list is copied
            // into an ArrayList so it is stored as a Serializable extra.
            intent.putExtra("backupsList", ArrayList(backupDataList.map { (it as BackupItem).toBackupData() }))
            startActivity(intent)
        }
    }

    override fun getScreenName(): String {
        return "SettingsSphereFragment"
    }

    override fun getLogTag(): String {
        return "SettingsSphereFragment"
    }

    override fun showLoading() {
        val msg = getString(R.string.card_internet_required_title)
        Snackbar.make(requireView(), msg, 0).show()
    }

    /**
     * Opens LoginActivity with the isSetupBackup flag under the same request code 9 as the login
     * item, so a successful login reloads presenter state.
     */
    override fun hideLoading() {
        val ctx = requireContext()
        val intent = Intent(ctx, LoginActivity::class.java)
        intent.putExtra("isSetupBackup", true)
        startActivityForResult(intent, 9)
    }

    override fun showError() {
        val msg = getString(R.string.sync_failed)
        Snackbar.make(requireView(), msg, 0).show()
    }

    override fun showConfirmation() {
        val msg = getString(R.string.pref_sphere_backup_completed)
        Snackbar.make(requireView(), msg, 0).show()
    }

    override fun showRetry() {
        val msg = getString(R.string.pref_sphere_restore_purchase_completed_nothing)
        Snackbar.make(requireView(), msg, 0).show()
    }

    /**
     * Shows the same sync_failed message as showError.
     */
    override fun showEmptyState() {
        val msg = getString(R.string.sync_failed)
        Snackbar.make(requireView(), msg, 0).show()
    }

    /**
     * Unlike PurchaseSuccessCallback, this success handler calls setProgressVisible rather than
     * setEnabled. It also sets isSphere to true on the activity's own intent and returns that
     * intent as the OK result data.
     */
    override fun showContent() {
        analytics.trackSphereSubscribeDialog("SettingsSphereFragment", "showSubscribeScreen")
        androidPurchaseManager.showSphereSubscribeDialog(
            parentFragmentManager, "settings_backup_setup",
            object : SubscribeCallback() {
                override fun onSuccess(productId: String, z: Boolean) {
                    val p = presenter
                    p.setProgressVisible(networkStatusWatcher.currentValue())
                    val intent = requireActivity().intent
                    intent.putExtra("isSphere", true)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                }
            }
        )
    }

    // Lifecycle
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For code 6 the result code is ignored, and the enable is retried only if
        // device.isEnabled now reports true. Code 9 acts only on RESULT_OK.
        if (requestCode == 6) {
            val enabled = device.isEnabled
            if (enabled) {
                presenter.updateSetting(true)
            }
        } else if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            presenter.reloadState()
            requireActivity().setResult(Activity.RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is looked up from the host activity and cast to ScreenInjector; a host
        // whose component is not a ScreenInjector throws here.
        val component = ComponentLookup.providedComponent<ScreenInjector>(activity)
        val screenComponent = (component as ScreenInjector)
            .createVideoComponent(MultiTypeHandler(this))
        
        // Assign dependencies from the app and activity components
        val appComponent = screenComponent.appComponent
        purchaseRestoreManager = screenComponent.appComponentImpl.purchaseRestoreManagerProvider.get()
        androidPurchaseManager = screenComponent.appComponentImpl.androidPurchaseManagerProvider.get()
        settingsRepository = appComponent.userStorageProvider.get() as UserStorage
        device = appComponent.deviceInfoProvider
        presenter = screenComponent.appComponentImpl.sphereSettingsPresenterProvider.get()
        analytics = appComponent.analyticsTrackerProvider.get()
        networkStatusWatcher = appComponent.connectivityMonitor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val composeView = ComposeView(ctx)
        // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
        // composition lives as long as the view rather than the fragment.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme { SettingsContent(this@SettingsSphereFragment)() }
        }
        // Attached here and detached in onDestroyView, so presenter callbacks arrive only while a
        // view exists. The snackbar methods rely on this because they call requireView.
        presenter.attachView(this)
        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView(this)
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, including when the user returns from the login and settings
        // activities.
        presenter.reloadState()
    }
}
