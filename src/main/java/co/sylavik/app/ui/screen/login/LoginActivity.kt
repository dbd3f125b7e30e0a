package co.sylavik.app.ui.screen.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import callbacks.LoginActivityCallback
import co.sylavik.app.ui.screen.backup.BackupRestoreActivity
import backupitems.BackupItem
import co.thefab.mind.R
import com.google.android.gms.auth.api.Auth
import databinding.ActivityLoginBinding
import login.LoginPresenter
import login.LoginView
import loginscreen.LoginBaseActivity
import javax.inject.Inject

/**
 * Hosts the sign-in flow: the login screens, then the profile details asked for after signing
 * in, one fragment at a time in R.id.container. Its fields are kept across recreation by
 * LoginActivity$$StateSaver.
 */
class LoginActivity : LoginBaseActivity(), LoginView, ComponentProvider<ScreenInjector> {

    /** Profile details and the password reset, asked for as steps of the flow. */
    enum class Step {
        DETAIL_FULL_NAME,
        DETAIL_PICTURE,
        PASSWORD_RESET
    }

    enum class Screen {
        LOGIN,
        LOGIN_WITH_EMAIL,
        WELCOME_BACK,
        PASSWORD_RESET_SUCCESS
    }

    @Inject
    lateinit var presenter: LoginPresenter

    lateinit var googleClientHelper: GoogleClientHelper

    var email: String? = null
    var fullName: String? = null
    var isSetupBackup = false
    var isShowProfileSetup = false
    /** The steps shown so far, the current one last. */
    var steps: ArrayList<Step>? = null

    private var loadingDialog: Dialog? = null

    /** The fragment now shown in the container, if any. */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.container)

    /** This screen's injector, which its login fragments read; made and injected once. */
    private var component: ScreenInjector? = null

    override fun setupActivityComponent() {
        if (component == null) {
            component = ComponentLookup.getScreenInjector(this).also { it.injectLoginActivity(this) }
        }
    }

    override fun provideComponent(): ScreenInjector {
        setupActivityComponent()
        return component!!
    }

    override fun getScreenName(): String = "LoginActivity"

    override fun createBinding(): ActivityLoginBinding {
        val binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding
    }

    override fun setupScreen(savedInstanceState: android.os.Bundle?) {
        googleClientHelper = GoogleClientHelper(this, LoginActivityCallback(this))
        presenter.attachView(this)
        // On recreation the fragment manager brings back the fragment that was shown.
        if (savedInstanceState != null) {
            return
        }
        isSetupBackup = intent.getBooleanExtra("isSetupBackup", false)
        val startEmail = intent.getStringExtra("email")
        if (startEmail != null) {
            email = startEmail
        }
        if (startEmail != null || intent.getBooleanExtra("shouldDisplayEmailStep", false)) {
            showScreen(Screen.LOGIN_WITH_EMAIL, false)
        } else {
            showScreen(Screen.LOGIN, false)
        }
    }

    /** Whether the launch asked to keep the sign-in on this device (extra "rememberPassword"). */
    fun shouldRememberPassword(): Boolean = intent.getBooleanExtra("rememberPassword", false)

    /** Shows a login screen; backwards slides it in from the other side. */
    fun showScreen(screen: Screen, backwards: Boolean) {
        val fragment: LoginBaseFragment = when (screen) {
            // The login screen reads the launch extras, e.g. triggerGoogleSignIn.
            Screen.LOGIN -> LoginFragment().apply { arguments = intent.extras }
            Screen.LOGIN_WITH_EMAIL -> LoginWithEmailFragment()
            Screen.WELCOME_BACK -> LoginWelcomeBackFragment()
            Screen.PASSWORD_RESET_SUCCESS -> LoginPasswordResetSuccessFragment()
        }
        show(fragment, backwards)
    }

    /** Shows a step of the flow and records it in steps. */
    fun showStep(step: Step, backwards: Boolean) {
        val fragment: LoginBaseFragment = when (step) {
            Step.DETAIL_FULL_NAME -> LoginFullNameFragment()
            // The picture step reads the launch extras, e.g. isPictureSkipAllowed.
            Step.DETAIL_PICTURE -> LoginPictureFragment().apply { arguments = intent.extras }
            Step.PASSWORD_RESET -> LoginPasswordResetFragment()
        }
        val shown = steps ?: ArrayList<Step>().also { steps = it }
        shown.add(step)
        show(fragment, backwards)
    }

    private fun show(fragment: LoginBaseFragment, backwards: Boolean) {
        animateHeaderChange(fragment)
        replaceFragment(fragment, backwards)
    }

    /** Starts Google's account picker; the result reaches the shown fragment. */
    fun signInWithGoogle() {
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleClientHelper.apiClient)
        startActivityForResult(signInIntent, REQUEST_GOOGLE_SIGN_IN)
    }

    /** The shown screen says whether back may leave it (not the login screen while isRequired). */
    override fun onBackPressed() {
        if ((currentFragment as? LoginBaseFragment)?.isBackEnabled() != false) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun showLoginScreen() {
        showScreen(Screen.LOGIN, true)
    }

    override fun showError(exception: Exception) {
        Toast.makeText(this, exception.localizedMessage ?: exception.toString(), Toast.LENGTH_LONG).show()
    }

    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = AlertDialog.Builder(this)
                .setView(ProgressBar(this))
                .setCancelable(false)
                .show()
        }
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun showMainScreen() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showPictureStep() {
        showStep(Step.DETAIL_PICTURE, false)
    }

    override fun showNameStep() {
        showStep(Step.DETAIL_FULL_NAME, false)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Offers the user's backups for restore, unless the launch asked to skip it or there are none;
     * the restore screen takes over and this flow ends signed in.
     */
    override fun showBackups(backups: List<*>, editableName: Boolean) {
        if (backups.isEmpty() || intent.getBooleanExtra("skipBackupRestore", false)) {
            showMainScreen()
            return
        }
        val restoreIntent = Intent(this, BackupRestoreActivity::class.java)
        restoreIntent.putExtra("backupsList", ArrayList(backups.map { (it as BackupItem).toBackupData() }))
        startActivityForResult(restoreIntent, 4)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 1
        private const val REQUEST_GOOGLE_SIGN_IN = 1004

        /** isRequired: the user cannot close the login screen without signing in. */
        @JvmOverloads
        fun createIntent(context: Context, isRequired: Boolean = false): Intent =
            Intent(context, LoginActivity::class.java).putExtra("isRequired", isRequired)
    }
}
