/*
 * Runs the settings screen as a Compose view that a presenter drives through the
 * SettingsScreenView callbacks. onCreate pulls the presenter and its helpers from a DI component.
 * onCreateView attaches the fragment to the presenter, and onDestroyView detaches it. onStart asks
 * the presenter for sections, and the presenter pushes them back through renderSections into
 * sectionsState. Taps go through itemClickHandler, which picks a presenter call, a dialog or an
 * activity launch by item subtype. The presenter's callbacks then open screens or links, and the
 * launched screens report back to onActivityResult under the request code used to start them.
 */
package app.settings2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import about.AboutAppDialogFragment
import app.support3.BatteryOptimizationReminderGuard
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.login.LoginActivity
import co.sylavik.app.ui.screen.setting.AdvancedSettingsActivity
import co.sylavik.app.ui.screen.setting.RitualAlarmsActivity
import co.sylavik.app.ui.screen.setting.SettingsActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.util.RuntimeAssert
import com.squareup.picasso.Picasso
import app.language.LanguageSettingsScreen
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import kotlinx.coroutines.flow.MutableStateFlow
import camera.MultiTypeHandler
import permissions.showGoToSettingsDialog
import app.settings4.SettingsScreenPresenter
import app.settings4.SettingsScreenView
import app.settings.items.AlarmHeadsItem
import app.settings.items.AlarmSoundItem
import app.settings.items.BackgroundMusicItem
import app.settings.items.DisplayName
import app.settings.items.PermissionStatus
import app.settings.items.SettingsItem
import app.settings.items.SettingsSections
import app.settings.items.SettingsSectionsModel
import app.settings.items.SoundEffect
import app.settings.items.VibrateItem
import app.settings.items.VoiceCoachItem
import app.theme.AppTheme
import app.ui.util.ActivityUtils
import app.ui.util.MessageDialogBuilder

class SettingsFragment : BaseFragment(), SettingsScreenView {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Set only in onAttach, and only when the context implements SimpleCallback; otherwise it
     * stays null and dismissLoader's host?.run() does nothing.
     */
    private var host: SimpleCallback? = null
    /**
     * Assigned in onCreate; onCreateView, the click handler and onStart all read it, so touching
     * it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SettingsScreenPresenter
    private lateinit var picasso: Picasso
    private lateinit var batteryOptimization: BatteryOptimizationReminderGuard
    private lateinit var device: LanguageSettingsScreen
    /**
     * Starts as an empty model so the UI has a value before the first renderSections; as a
     * StateFlow it keeps only the latest value and skips assigning an equal one.
     */
    val sectionsState = MutableStateFlow<SettingsSections>(SettingsSectionsModel(emptyList()))

    /**
     * The when takes the first branch whose type check matches, so an item that implements more
     * than one base type goes to the earliest listed branch; types with no branch reach
     * RuntimeAssert.crashInDebugAndLogWtf.
     */
    val itemClickHandler: (SettingsItem) -> Unit = { settingsItem: SettingsItem ->
        when (settingsItem) {
            is SettingsItem.HeaderItemBase -> {
                // Request code 3 shares a branch with 1 and 5 in onActivityResult: RESULT_OK is
                // passed on to the host activity and nothing else happens.
                val intent = Intent(requireActivity(), QaSettingsActivity::class.java)
                startActivityForResult(intent, 3)
            }
            is SettingsItem.RowItemBase -> {
                presenter.onRateClicked()
            }
            is SettingsItem.PlainItemBase -> {
                // This branch assumes every PlainItemBase is a DisplayName; any other subtype
                // throws ClassCastException here.
                val settingsItem = settingsItem as DisplayName
                val display_name = settingsItem.footer
                // The fragment's root is passed only for layout params (attachToRoot is false); if
                // the view is not yet created, the parent is null.
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text,
                    (this@SettingsFragment.view as ViewGroup?), false)
                (view.findViewById<View>(R.id.dialogTitle) as TextView)
                    .setText(R.string.pref_title_display_name)

                // The field is prefilled with the item's footer, and the listener receives the
                // field, that original value and this fragment.
                val nameChangeDialog = (view.findViewById<View>(R.id.nameEditText) as EditText)
                nameChangeDialog.setText(display_name)

                MessageDialogBuilder(requireContext()).apply {
                    contentView = view
                    setNeutralText(R.string.ok)
                    setPositiveText(R.string.cancel)
                    setNegativeTextColor(R.color.theme_primary)
                    headerSection = NameChangeDialogListener(nameChangeDialog, display_name, this@SettingsFragment)
                    buildDialog().show()
                }
            }
            is SettingsItem.ChoiceItemBase -> {
                presenter.onRitualAlarmsClicked()

            }
            is SettingsItem.AlarmSoundItemBase -> {
                val settingsItem = settingsItem as AlarmSoundItem
                // Each toggle sends the negation of the item's current state, e.g. isEnabled true
                // gives setVibrationEnabled(false).
                presenter.setVibrationEnabled(!settingsItem.isEnabled)
            }
            is SettingsItem.AlarmNotWorkingItemBase -> {
                presenter.onAlarmSavingModeClicked()
            }
            is SettingsItem.VibrateItemBase -> {
                val settingsItem = settingsItem as VibrateItem
                presenter.setLedEnabled(!settingsItem.isEnabled)
            }
            is SettingsItem.VoiceCoachItemBase -> {
                val settingsItem = settingsItem as VoiceCoachItem
                presenter.setDailySummaryEnabled(!settingsItem.isEnabled)
            }
            is SettingsItem.ListItemBase -> {
                val settingsItem = settingsItem as SoundEffect
                presenter.setRemindersEnabled(!settingsItem.enabled)
            }
            is SettingsItem.BackgroundMusicItemBase -> {
                val settingsItem = settingsItem as BackgroundMusicItem
                presenter.setHapticEnabled(!settingsItem.isEnabled)
            }
            is SettingsItem.AlarmHeadsItemBase -> {
                val settingsItem = settingsItem as AlarmHeadsItem
                // Turning this off needs no check, while turning it on requires device.isEnabled.
                // Otherwise a go-to-settings dialog opens with request code 7, and on return
                // onActivityResult sets sound to whatever device.isEnabled is by then.
                if (settingsItem.isEnabled) {
                    presenter.setSoundEnabled(false)
                } else {
                    if (device.isEnabled) {
                        presenter.setSoundEnabled(true)
                    } else {
                        showGoToSettingsDialog(this@SettingsFragment, 7, null)
                    }
                }
            }
            is SettingsItem.AdvancedSettingsItemBase -> {
                presenter.onAdvancedSettingsClicked()
            }
            is SettingsItem.NavItemBase -> {
                presenter.onJoinCommunityClicked()
            }
            is SettingsItem.ActionItemBase -> {
                presenter.onInstagramClicked()
            }
            is SettingsItem.SettingsSectionsBase -> {
                presenter.onYoutubeClicked()
            }
            is SettingsItem.LinkItemBase -> {
                presenter.onFacebookClicked()
            }
            is SettingsItem.ButtonItemBase -> {
                presenter.onTwitterClicked()
            }
            is SettingsItem.AboutItemBase -> {
                // Shown on the child fragment manager, so the dialog follows this fragment's
                // lifecycle rather than the activity's.
                AboutAppDialogFragment().show(childFragmentManager, "AboutAppDialogFragment")
            }
            is SettingsItem.SwitchableItemBase -> {
                presenter.onFeedbackClicked()
            }
            is SettingsItem.SectionListItemBase -> {
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(R.string.language)
                    setNegativeButton(R.string.cancel, NoOpClickListener())
                    // The same index is both the checked item and the listener's starting index.
                    // If section() is not in items, indexOf returns -1 and no item
                    // starts checked.
                    setSingleChoiceItems(settingsItem.items.map { it.languageName }.toTypedArray(), settingsItem.items.indexOf(settingsItem.section), LanguageSelectListener(
                        settingsItem.items.indexOf(settingsItem.section),settingsItem,this@SettingsFragment ))
                    create().show()
                }
            }
            is SettingsItem.TitledItemBase -> {
                MessageDialogBuilder(requireContext()).apply {
                    // The fragment's injected Picasso is handed to the builder so it can load the
                    // header image.
                    picasso = this@SettingsFragment.picasso
                    setNeutralText(R.string.pref_account_sign_out)
                    setPositiveTextColor(R.color.theme_primary)
                    setPositiveText(R.string.cancel)
                    setNegativeTextColor(R.color.theme_primary)
                    headerSection = SettingsDialogConfirmListener(this@SettingsFragment)
                    // buildDialog().show() runs inside the innermost apply, after the image, title
                    // and message text have been set on the header.
                    HeaderSectionBuilder(this).apply {
                        imageRes = R.drawable.img_dialog_sign_out
                        setTitle(R.string.pref_account_sign_out_dialog_title)
                        toTextMessage().apply {
                            setText(R.string.pref_account_sign_out_dialog_text)
                            buildDialog().show()
                        }
                    }
                }
            }
            is SettingsItem.SettingsRowBase -> {
                val loginActivityIntent = LoginActivity.createIntent(requireActivity())
                // Request code 8: on RESULT_OK, onActivityResult calls refreshSettings.
                startActivityForResult(loginActivityIntent, 8)
            }
            else -> {
                RuntimeAssert.crashInDebugAndLogWtf("Clicked on unsupported setting" + ": $settingsItem")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (ComponentLookup.providedComponent(activity) as ScreenInjector).createVideoComponent(
            MultiTypeHandler(this)).run {
            // Inside run the receiver is the created component, so appComponentImpl and
            // appComponent are its properties.
            val presenterComponentImpl = appComponentImpl
            val appComponent = appComponent
            // Must complete before onCreateView, which calls presenter.attachView.
            presenter = presenterComponentImpl.provideSettingsScreenPresenterProvider.get()
            picasso = appComponent.picassoProvider.get() as Picasso
            batteryOptimization = presenterComponentImpl.provideBatteryOptimizationProvider.get()
            // Stored as the provider property itself, with no get() call as the other fields use.
            device = appComponent.deviceInfoProvider
            presenterComponentImpl.appComponent.deviceInfoProvider
            presenterComponentImpl.appComponent.featureProvider.get()
            appComponent.languageManager
            presenterComponentImpl.deeplinkLauncherProvider.get()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposing the composition when the view tree's lifecycle is destroyed ties it to the
            // fragment's view, which can be recreated while the fragment lives on.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    SettingsPageContent(this@SettingsFragment)()
                }
            }
            // Runs on every view creation and pairs with detachView in onDestroyView, so the
            // presenter is attached only while a view exists.
            presenter.attachView(this@SettingsFragment)
        }
    }

    override fun showLanguageName(url: String) {
        // Opens the URL with any handler, using the same fixed flag value as every link method
        // here; if none exists, it only logs.
        requireActivity().run {
            try {
                val idealIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                idealIntent.flags = 1946714112
                this.startActivity(idealIntent)
            } catch (ignore: ActivityNotFoundException) {
                Ln.e("ActivityUtils", "Cannot dispatch Youtube intent")
            }
        }
    }

    override fun showProgress() {
        val intent = Intent(activity, RitualAlarmsActivity::class.java)
        // Request code 2: on RESULT_OK the settings are refreshed and OK is passed to the host
        // activity.
        startActivityForResult(intent, 2)
    }

    override fun hideProgress() {
        requireActivity().apply {
            // Opens this app's notification settings by package name. It is started from the
            // activity, not the fragment, so the result for code 9 goes to the activity's
            // onActivityResult.
            val settingsIntent = Intent()
            settingsIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, this.packageName)
            this.startActivityForResult(settingsIntent, 9)
        }
    }

    override fun renderSections(sections: SettingsSections) {
        sectionsState.value = sections
    }

    override fun showSaveSuccess() {
        // The restriction is recorded before the system battery settings are opened.
        batteryOptimization.markBatteryRestricted()
        ActivityUtils.openBatteryOptimizationSettings(activity)
    }

    override fun dismissLoader() {
        requireActivity().apply {
            (this as SettingsActivity).progressView.visibility = View.GONE
            host?.run()
        }
    }

    override fun showOfflineMessage() {
        val intent = Intent(activity, AdvancedSettingsActivity::class.java)
        // Request code 1: RESULT_OK is passed on to the host activity.
        startActivityForResult(intent, 1)
    }

    override fun getLogTag(): String? {
        return "SettingsFragment"
    }

    override fun getScreenName(): String {
        return "SettingsFragment"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SimpleCallback) {
            this.host = context
        }
    }

    override fun showFacebookPage(url: String) {
        requireActivity().run {
            try {
                // First tries a handler limited to one fixed package. The fallback drops the
                // package and is not wrapped, so an ActivityNotFoundException from it reaches the
                // caller.
                val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)).setPackage("com.instagram.android")
                intent.flags = 1946714112
                this.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fallbackIntent.flags = 1946714112
                this.startActivity(fallbackIntent)
            }
        }
    }

    override fun openUrl(url: String, appUrl: String) {
        requireActivity().run {
            try {
                // Tries appUrl with any handler first and falls back to url, so two different
                // addresses are involved, not one address with and without a package.
                val idealIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))
                idealIntent.flags = 1946714112
                this.startActivity(idealIntent)
            } catch (ignored: ActivityNotFoundException) {
                val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fallbackIntent.flags = 1946714112
                this.startActivity(fallbackIntent)
            }
        }
    }

    override fun openExternalLink(url: String, appUrl: String) {
        requireActivity().run {
            try {
                // Like openUrl, but the first attempt opens appUrl limited to a fixed package; the
                // fallback opens url without one.
                val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(appUrl)).setPackage("com.facebook.katana")
                intent.flags = 1946714112
                this.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val fallbackIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
                fallbackIntent.flags = 1946714112
                this.startActivity(fallbackIntent)
            }
        }
    }

    override fun showTimeZone(url: String) {
        requireActivity().run {
            try {
                // Same package-then-any-handler pattern as showFacebookPage, using a single URL
                // for both attempts.
                val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)).setPackage("com.twitter.android")
                intent.flags = 1946714112
                this.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fallbackIntent.flags = 1946714112
                this.startActivity(fallbackIntent)
            }
        }
    }

    override fun showRateDialog() {
        ActivityUtils.openPlayStoreListing(requireActivity())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each code matches the launch that used it. The early returns in the 1, 3, 5 branch
        // change nothing, since nothing follows the when.
        when (requestCode) {
            1, 3, 5 -> {
                if (resultCode == Activity.RESULT_OK) {
                    requireActivity().setResult(Activity.RESULT_OK)
                    return
                }
                return
            }
            2 -> if (resultCode == Activity.RESULT_OK) {
                presenter.refreshSettings()
                requireActivity().setResult(Activity.RESULT_OK)
            }
            // Ignores resultCode and re-reads device.isEnabled, so leaving system settings without
            // changes just reapplies the current state.
            7 -> presenter.setSoundEnabled(device.isEnabled)
            8 -> if (resultCode == Activity.RESULT_OK) {
                presenter.refreshSettings()
            }
            4 -> if (resultCode == Activity.RESULT_OK) {
                // Code 4 is only logged on RESULT_OK.
                Ln.i("SettingsFragment", "App invite request successful")
            }
            else -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so sections are rebuilt after returning from any launched screen:
        // AUTHORIZED when device.isBusy is true, DENIED otherwise.
        presenter.showSections(if (device.isBusy) PermissionStatus.AUTHORIZED else PermissionStatus.DENIED)
    }
}
