/*
 * Shows a feedback form and passes the typed email and message, along with the fragment arguments,
 * to a presenter that does the sending. onCreate builds the screen component and pulls the
 * presenter and helpers from it. onCreateView attaches the presenter, inflates the binding and
 * sets up the optional screenshot preview, FAQ link and internal build info. The presenter then
 * drives the form through the view callbacks, which fill the email or show and clear field errors.
 * The presenter is detached in onDestroyView, so the attach and detach calls come in pairs for
 * each created view.
 */
package app.feedback

import account.AccountUtils
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.animation2.WebViewBridge
import app.di3.ComponentLookup
import app.dailycheck.SkillManager
import app.di3.ScreenInjector
import app.repository.GoalRepository
import app.storage2.UserStorage
import app.ui.util.ViewLayoutUtils
import camera.MultiTypeHandler
import co.thefab.mind.R
import databinding.FragmentSendFeedbackBinding
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.shared.Ln
import com.squareup.picasso.Picasso
import app.deeplink3.DeeplinkLauncher
import feedback.SendFeedbackPresenter
import feedback.SendFeedbackView
import java.io.File
import report.Reporter
import java.util.Optional
import javax.inject.Inject
import text.StringUtils
import util.SignatureUtils

class SendFeedbackFragment : BaseFragment(), SendFeedbackView {

    @Inject
    lateinit var presenter: SendFeedbackPresenter
    @Inject
    lateinit var userRepository: UserStorage
    @Inject
    lateinit var preferences: GoalRepository
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var analytics: DeeplinkLauncher<*>
    @Inject
    lateinit var navigator: WebViewBridge
    lateinit var skillLevelRepository: SkillManager
    /** Sends the bug report's parts. */
    val reporter = Reporter()

    /**
     * requireArguments throws if the fragment was created without an arguments bundle, whereas the
     * lazies below fall back to false or empty when arguments are null.
     */
    val isPremium = lazy {
        requireArguments().getBoolean("isPremium", false)
    }

    private val isInternal = lazy {
        arguments?.getBoolean("isInternal", false) ?: false
    }

    val skillLevelOptional = lazy {
        Optional.ofNullable(arguments?.getString("skillLevelId"))
    }
    val screenshotOptional = lazy {
        Optional.ofNullable(arguments?.getString("screenshot"))
    }

    lateinit var binding: FragmentSendFeedbackBinding
    var hasShownError: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Everything the fragment uses is taken from this component here, so onCreate has to run
        // before any of these fields are read.
        val component = ComponentLookup.providedComponent<ScreenInjector>(activity)
            .createVideoComponent(MultiTypeHandler(this))

        presenter = component.sendFeedbackPresenter()

        val appComponent = component.appComponent
        userRepository = appComponent.userStorage
        preferences = appComponent.goalRepositoryProvider.get()
        appComponent.repositoryProvider.logger
        picasso = appComponent.picasso
        skillLevelRepository = appComponent.skillManager()
        analytics = component.appComponentImpl.deeplinkLauncherProvider.get()
        navigator = WebViewBridge()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first time the screen is shown.
        presenter.openDeepLink()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.bug_report, menu)
        val actionSend = menu.findItem(R.id.action_send)
        val actionView = actionSend.actionView as TextView
        actionView.text = actionSend.title
        // The fields are read when the send button is tapped, so the presenter gets the current
        // text; a missing message EditText is sent as an empty string.
        actionView.setOnClickListener {
            presenter.sendFeedback(
                binding.emailEditText.text.toString(),
                binding.messageLayout.editText?.text?.toString().orEmpty(),
                isPremium.value,
                skillLevelOptional.value,
                screenshotOptional.value
            )
        }
        // setHasOptionsMenu(true) in onCreateView is what makes the fragment receive this
        // callback.
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The presenter is attached before the binding exists and detached again in onDestroyView.
        presenter.attachView(this)

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_send_feedback, container, false)
        setHasOptionsMenu(true)

        if (screenshotOptional.value.isPresent) {
            // The screenshot is loaded once the view has been measured
            ViewLayoutUtils.runOnGlobalLayout(binding.screenshotView) {
                // The screenshot argument is treated as a file path, and resizing to the measured
                // view size with centerInside fits the whole image inside the view.
                picasso.load(File(screenshotOptional.value.get()))
                    .resize(binding.screenshotView.width, binding.screenshotView.height)
                    .centerInside()
                    .into(binding.screenshotView)
            }
        } else {
            // With no screenshot argument, the whole preview container is removed from the layout.
            binding.screenshotContainer.visibility = View.GONE
        }

        val faqUrl = getString(R.string.faq_url)
        // The FAQ section appears only when the faq_url string resource is non-empty; tapping it
        // opens the URL with an ACTION_VIEW intent.
        if (StringUtils.isEmpty(faqUrl)) {
            binding.faqView.visibility = View.GONE
        } else {
            binding.faqView.visibility = View.VISIBLE
            binding.faqButton.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(faqUrl)))
            }
        }

        // Build details are shown only when the isInternal argument is true; otherwise appInfoView
        // keeps its layout text.
        if (isInternal.value) {
            val signatureHash = SignatureUtils.getSignatureHash(requireContext())
            // Known signature hashes map to fixed labels; any other hash is logged as an error and
            // labelled Unknown.
            val signatureName = when (signatureHash) {
                "ZVjCyOXNCizW1ZeL5+OtH9HFJ7Y=" -> "Internal App Sharing"
                "TeYKjuRXA2IgyVVb++L0mgxZFc8=" -> "Prod"
                "oSArlgGU2kQlP4HphorJj2VuM3k=" -> "Debug"
                else -> {
                    Ln.e("AppInfoGenerator", "Unknown App Signature: %s", signatureHash)
                    "Unknown"
                }
            }
            // Everything in this text is fixed apart from the signature label worked out above.
            binding.appInfoView.text = "\n\n" +
                "Commit Hash:\t2c287cea3\nBranch:\thotfix/v3.81-build.2\nBuild Date:\t2024-03-04T16:09Z\n" +
                "Version Code:\t38102\nBuild Type:\trelease\nSignature Type:\t${signatureName}\n" +
                "Build Flavor:\tmindProductionGoogleplay\n"
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView(this)
    }

    /**
     * A non-empty email from the presenter is filled in and locked; failing that, the device
     * account email is used the same way, and if both are empty the field stays editable and
     * unchanged.
     */
    override fun setEmail(email: String?) {
        if (!StringUtils.isEmpty(email)) {
            binding.emailEditText.isEnabled = false
            binding.emailEditText.setText(email)
        } else {
            val emailByGoogle: String? = AccountUtils.getEmail(activity)
            if (!StringUtils.isEmpty(emailByGoogle)) {
                binding.emailEditText.isEnabled = false
                binding.emailEditText.setText(emailByGoogle)
            }
        }
    }

    override fun showWelcome() {
        // Shows the empty-email error, which showError later clears.
        binding.emailLayout.error = getString(R.string.error_feedback_email_empty)
        binding.emailLayout.isErrorEnabled = true
    }

    override fun showProgress() {
        // Shows the empty-message error, which dismiss later clears.
        binding.messageLayout.error = getString(R.string.error_feedback_empty)
        binding.messageLayout.isErrorEnabled = true
    }

    override fun dismiss() {
        binding.messageLayout.isErrorEnabled = false
    }

    override fun showError() {
        binding.emailLayout.isErrorEnabled = false
    }

    override fun getScreenName(): String {
        return "SendFeedbackFragment"
    }

    override fun getLogTag(): String {
        return "SendFeedbackFragment"
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
