/*
 * Runs a screen for creating a circle or editing an existing one, chosen by an integer mode
 * argument. The screen has name and description fields, a privacy radio group and an optional
 * cover image picked in a separate activity. Every text change and cover change rebuilds a
 * CircleData from the current views and sends it to the presenter's loadCover, and the done action
 * sends the same model to saveDescription. The presenter replies through the CoverDescriptionView
 * callbacks implemented here, which enable or disable the done action, show loading through the
 * host activity, open confirm or error dialogs, or leave the screen. The done action view is
 * handed over through a CompletableDeferred, so enable-state updates that arrive before the menu
 * exists are applied once it is inflated.
 */
package co.sylavik.app.ui.screen.circles.create

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import co.sylavik.app.R
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.circles.feed.TortaNoActivity
import co.sylavik.app.ui.screen.circles.invite.CircleInviteActivity
import co.sylavik.app.ui.screen.feedback.SupportNavigator
import co.sylavik.app.ui.screen.main.MainActivity
import co.sylavik.shared.Ln
import com.squareup.picasso.Picasso
import databinding.FragmentCreateCircleBinding
import app.di3.AppComponent
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import camera.MultiTypeHandler
import circle.CircleConfig
import circlemodel.CircleData
import text.StringUtils
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import model.CirclePrivacy
import app.circle.setup.AbstractCoverDescriptionPresenter
import app.circle.setup.CoverDescriptionView
import app.circle.setup.SetupMode
import app.ui.util.MessageDialogBuilder as AlertDialogBuilder
import app.ui.util.KeyboardHelper as KeyboardUtils
import app.ui.viewutil.UriUtils
import java.util.Optional

/**
 * Acts as the presenter's view between attachView in onCreateView and detachView in onDestroyView,
 * so presenter callbacks reach the bindings only while the view hierarchy exists.
 */
class CreateOrEditCircleFragment : BaseFragment(), CoverDescriptionView {
    /**
     * Implemented by the host activity. The reference is set in onAttach and cleared in onDetach,
     * and every use goes through a safe call, so callbacks arriving after detach do nothing.
     */
    interface CircleCreateCallbacks {
        fun showLoading(message: String)
        fun hideLoading()
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * and that includes buildCircleModel and setCoverImage.
     */
    lateinit var binding: FragmentCreateCircleBinding
    var listener: CircleCreateCallbacks? = null
    lateinit var presenter: AbstractCoverDescriptionPresenter
    lateinit var supportNavigator: SupportNavigator

    /**
     * Read only on first use. Only the EDIT path in onViewCreated and the retry in showInvitation
     * read it, so a missing id fails there with IllegalArgumentException rather than when the
     * fragment is created.
     */
    val circleIdLazy: Lazy<String> = lazy {
        requireArguments().getString(KEY_CIRCLE_ID)
                ?: throw IllegalArgumentException("KEY_CIRCLE_ID argument is null!")
    }

    /**
     * The mode is stored as an enum ordinal. getInt returns 0 for a missing key, which selects the
     * first SetupMode constant, and an out-of-range ordinal throws ArrayIndexOutOfBoundsException.
     */
    val modeLazy: Lazy<SetupMode> = lazy {
        SetupMode.values()[requireArguments().getInt(KEY_MODE)]
    }

    /**
     * The selected cover, or null for none. buildCircleModel reads it, and openCoverPicker passes
     * it to the picker as the pre-selection.
     */
    var coverUri: Uri? = null
    /**
     * The pending enable-state update, kept so that the next updateCtaState can cancel it.
     */
    var ctaJob: Job? = null
    // Completed with the done action view once the options menu is inflated.
    var scope = CompletableDeferred<TextView>()
    lateinit var picasso: Picasso
    /**
     * One watcher instance is shared by the name and description fields. Each character change
     * rebuilds the whole form and calls loadCover again.
     */
    val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter.loadCover(buildCircleModel())
        }

        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement CircleCreateCallbacks.
        listener = context as CircleCreateCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Builds the component from the activity and pulls picasso, presenter and supportNavigator
        // from it. This must run before onCreateView, because attachView there needs the lateinit
        // presenter.
        val fragmentComponent = (ComponentLookup.providedComponent(activity) as ScreenInjector).createVideoComponent(MultiTypeHandler(this))
        val applicationComponent = fragmentComponent.appComponent
        picasso = applicationComponent.picassoProvider.get() as Picasso
        presenter = fragmentComponent.appComponentImpl.coverDescriptionPresenterProvider.get()
        supportNavigator = applicationComponent.supportNavigator()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.create_circle, menu)

        val doneMenuItem = menu.findItem(R.id.action_done)
        val doneMenuActionView = doneMenuItem.actionView as TextView
        // On a second inflation the deferred already holds the old view. Its enabled state is
        // copied to the new view and a fresh deferred replaces the old one, so later awaits in
        // updateCtaState target the new view.
        if (scope.isCompleted) {
            doneMenuActionView.isEnabled = scope.getCompleted().isEnabled
            scope = CompletableDeferred()
        }
        // Completing the deferred resumes any updateCtaState coroutine suspended in await. For
        // example, a showWelcomePost received before the menu existed enables this view at this
        // point.
        scope.complete(doneMenuActionView)

        // getCompleted cannot throw here, because the deferred was completed on the line above.
        val ctaView = scope.getCompleted()
        if (modeLazy.value == SetupMode.EDIT) {
            ctaView.setText(getString(R.string.circles_action_done))
        }
        // The custom action view receives the clicks itself, so each click is forwarded to
        // onOptionsItemSelected to reach the same save path as a menu selection.
        ctaView.setOnClickListener{
            onOptionsItemSelected(doneMenuItem)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter.attachView(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_circle, container, false, null)
        binding.setFragment(this)
        // Clears any loading indicator the host shows whenever this view is created.
        listener?.hideLoading()
        return binding.root
    }

    override fun onDestroyView() {
        // The listeners are cleared and the watcher removed before the presenter is detached.
        binding.coverLayout.setOnClickListener(null)
        binding.removeCover.setOnClickListener(null)
        binding.chooseAnotherCover.setOnClickListener(null)
        binding.circleNameEditText.removeTextChangedListener(textWatcher)
        presenter.detachView(this)
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun getLogTag(): String {
        return "CreateOrEditCircleFragment"
    }

    override fun getScreenName(): String {
        return "CreateOrEditCircleFragment"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_done -> {
                // Sends the form exactly as it stands in the views. No validation happens on this
                // side.
                presenter.saveDescription(buildCircleModel())
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In EDIT mode this asks the presenter for the circle by id, and the answer fills the
        // fields through showCircleInfo.
        if (modeLazy.value == SetupMode.EDIT) {
            presenter.setCircleTitle(circleIdLazy.value)
        }
        binding.coverLayout.setOnClickListener{ openCoverPicker() }
        binding.removeCover.setOnClickListener{ setCoverImage(null) }
        binding.chooseAnotherCover.setOnClickListener{ openCoverPicker() }
        binding.circleNameEditText.addTextChangedListener(textWatcher)
        binding.circleDescriptionEditText.addTextChangedListener(textWatcher)

        // Resets coverUri to null on every view creation. In EDIT mode showCircleInfo may later
        // set a cover from the circle's image string.
        setCoverImage(null)
        // Only on a fresh start, so a restored instance keeps its restored radio selection.
        if (savedInstanceState == null) {
            // Uses the first declared CirclePrivacy constant as the default. PRIVATE checks the
            // private button, and any other constant checks the public one.
            when (CirclePrivacy.values()[0]) {
                CirclePrivacy.PRIVATE -> binding.circlePrivacyRadioGroup.check(R.id.circlePrivacyPrivateRadioButton)
                else -> binding.circlePrivacyRadioGroup.check(R.id.circlePrivacyPublicRadioButton)
            }
        }
        // Sends the starting form once the listeners and the privacy default are in place.
        // setCoverImage(null) above has already sent one model before the privacy default was set.
        presenter.loadCover(buildCircleModel())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CIRCLE_COVER_PICKER_REQUEST_CODE -> when (resultCode) {
                // A null Intent or a null data Uri is ignored, which leaves the current cover as
                // it is.
                Activity.RESULT_OK -> data?.data?.let{
                    setCoverImage(it)
                }
                // Any other result code for this request is dropped.
                Activity.RESULT_CANCELED -> Ln.i(getLogTag(), "Pick circle cover canceled")
                else -> {
                }
            }
        }
    }

    /**
     * Clears focus and hides the keyboard before the picker opens. The result comes back in
     * onActivityResult under CIRCLE_COVER_PICKER_REQUEST_CODE.
     */
    fun openCoverPicker() {
        binding.circleNameEditText.clearFocus()
        KeyboardUtils.hideKeyboardFrom(context, binding.circleNameEditText)
        val preSelectUri = coverUri
        val intent = Intent(requireContext(), CircleCoverPickerActivity::class.java)
        intent.putExtra("EXTRA_KEY_SOURCE", CircleCoverPickerActivity.Source.CREATE_OR_EDIT_CIRCLE)
        if (preSelectUri != null) {
            intent.putExtra("EXTRA_KEY_PRE_SELECT_URI", preSelectUri)
        }
        startActivityForResult(intent, CIRCLE_COVER_PICKER_REQUEST_CODE)
    }

    /**
     * The only place where the cover state changes. A null uri clears the image, hides the image,
     * gray layer, remove and choose-another views, and shows addCover. A non-null uri loads it
     * with Picasso and reverses all five visibilities. Either way the cover is then reloaded from
     * the new model.
     */
    fun setCoverImage(uri: Uri?) {
        coverUri = uri
        val showCover = uri != null
        if (showCover) {
            picasso.load(uri)
                    .into(binding.coverImageView)
        } else {
            binding.coverImageView.setImageDrawable(null)
        }
        binding.addCover.visibility = if (showCover) View.GONE else View.VISIBLE
        binding.coverImageView.visibility = if (showCover) View.VISIBLE else View.GONE
        binding.grayLayer.visibility = if (showCover) View.VISIBLE else View.GONE
        binding.removeCover.visibility = if (showCover) View.VISIBLE else View.GONE
        binding.chooseAnotherCover.visibility = if (showCover) View.VISIBLE else View.GONE

        presenter.loadCover(buildCircleModel())
    }

    fun buildCircleModel(): CircleData {
        val name= binding.circleNameEditText.text.toString()
        var coverUrl: String? = null
        // A cover Uri becomes a path or URL string through UriUtils.toPathOrUrl, and no cover
        // leaves coverUrl null.
        coverUri?.let{
            coverUrl = UriUtils.toPathOrUrl(it)
        }
        // With no checked button (checkedRadioButtonId is -1) or an unknown id, the privacy falls
        // back to PUBLIC.
        val privacy = when (binding.circlePrivacyRadioGroup.checkedRadioButtonId) {
            R.id.circlePrivacyPublicRadioButton -> CirclePrivacy.PUBLIC
            R.id.circlePrivacyPrivateRadioButton -> CirclePrivacy.PRIVATE
            else -> CirclePrivacy.PUBLIC
        }
        val description = binding.circleDescriptionEditText.text.toString()
        // Name and description are always present, possibly as empty strings. The cover is empty
        // when no cover is set. CircleData has no privacy field, so the chosen privacy is not
        // part of the form the presenter gets.
        return CircleData.Builder().apply {
                this.name = Optional.of(name)
                this.cover = Optional.ofNullable(coverUrl)
                this.description = Optional.of(description)
        }.build()
    }

    /**
     * Cancels the previous update so that only the last requested state wins. For example,
     * showCoverScreen followed by showWelcomePost before the menu exists ends with enabled true
     * once the menu inflates. The job runs in lifecycleScope, so it is cancelled when the fragment
     * is destroyed.
     */
    fun updateCtaState(enabled: Boolean) {
        ctaJob?.cancel()
        ctaJob = lifecycleScope.launch {
            scope.await().isEnabled = enabled
        }
    }

    /**
     * Shows the confirm dialog with the delete strings. Only its cancel callback does anything,
     * and it calls loadCircleDetails.
     */
    override fun showWelcomeScreen() {
        showConfirmDialog(
                R.string.circles_delete_dialog_title,
                R.string.circles_delete_dialog_subtitle,
                R.string.circles_delete_dialog_positive_button,
                R.string.circles_delete_dialog_negative_button,
                object : AlertDialogBuilder.DialogCallbacks() {
                    override fun onCancel(dialog: DialogInterface) {
                        presenter.loadCircleDetails()
                    }
                }
        )
    }

    /**
     * Fills the edit form from the loaded config. It disables both privacy buttons, shows the
     * description and delete section, and wires the delete button to presenter.onCreateCircle.
     */
    override fun showCircleInfo(viewModel: CircleConfig) {
        listener?.hideLoading()
        // setText fires the shared text watcher, so each of these two calls triggers a loadCover
        // with a partly filled form.
        binding.circleNameEditText.setText(viewModel.getName())
        binding.circleDescriptionTitle.visibility = View.VISIBLE
        binding.circleDescriptionEditText.visibility = View.VISIBLE
        binding.circleDescriptionEditText.setText(viewModel.getDescription())
        binding.circlePrivacyPublicRadioButton.isEnabled = false
        binding.circlePrivacyPrivateRadioButton.isEnabled = false
        binding.deleteCircleLayout.visibility = View.VISIBLE
        binding.deleteCircleButton.setOnClickListener { presenter.onCreateCircle()
        }
        // A non-null image string goes through setCoverImage, which replaces the null cover set in
        // onViewCreated.
        viewModel.getImage()?.let {
            Uri.parse(it)?.let {
                setCoverImage(it)
            }
        }
    }

    /**
     * The presenter enables the done action here and disables it in showCoverScreen.
     */
    override fun showWelcomePost() {
        updateCtaState(true)
    }

    override fun showCoverScreen() {
        updateCtaState(false)
    }

    /**
     * Shows the host loading indicator with the create message. showError shows it with the update
     * message.
     */
    override fun showDescriptionScreen() {
        listener?.run{showLoading( getString(R.string.circles_create_loading_message))}
    }

    override fun showError() {
        listener?.run{showLoading( getString(R.string.circles_update_loading_message))}
    }

    /**
     * Hides loading first, then shows the create error dialog, whose retry callback saves the
     * current form again.
     */
    override fun showCoverEditor() {
        listener?.hideLoading()
        CreateOrEditCircleFragment. showErrorDialog(this, requireActivity(), {
            presenter.saveDescription(buildCircleModel())
        },
                null,
                null,
                R.string.circles_create_error_dialog_title,
                R.string.circles_create_error_dialog_subtitle
        )
    }

    /**
     * Returns to MainActivity. CLEAR_TOP finishes the activities above an existing instance, and
     * SINGLE_TOP reuses that instance instead of recreating it.
     */
    override fun showLoadingIndicator() {
        val intent = Intent(requireContext(), MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    /**
     * Opens the invite screen in onboarding mode for the given id, then finishes the host. When
     * the fragment has no activity, nothing happens.
     */
    override fun showCircleTitle(circleId: String
    ) {
        activity?.let {
            val intent = Intent(it, CircleInviteActivity::class.java)
            intent.putExtra("EXTRA_CIRCLE_ID", circleId)
            intent.putExtra("EXTRA_IS_ONBOARDING", true)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            it.startActivity(intent)
            it.finish()
        }
    }

    /**
     * Same navigation pattern as showCircleTitle, but the target intent comes from
     * TortaNoActivity.createIntent.
     */
    override fun showCircleDescription(circleId: String) {
        activity?.let {
            val intent =
                TortaNoActivity.createIntent(it, circleId)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            it.startActivity(intent)
            it.finish()
        }
    }

    override fun showCoverFallback() {
        listener?.hideLoading()
        CreateOrEditCircleFragment. showErrorDialog(this, requireActivity(), {

            presenter.saveDescription(buildCircleModel())
        },
                null,
                null,
                R.string.circles_update_error_dialog_title,
                R.string.circles_update_error_dialog_subtitle
        )
    }

    /**
     * The error dialog's retry callback reloads the circle by id. The exit callback opens support
     * with the activity and then finishes, and the dismiss callback finishes.
     */
    override fun showInvitation() {
        listener?.hideLoading()
        CreateOrEditCircleFragment. showErrorDialog(this, requireActivity(), {

            presenter.setCircleTitle(circleIdLazy.value)
        },
                {

                    supportNavigator.showSupport(it)
                    showSuccess()
                },
                {

                    showSuccess()
                },
                R.string.circles_update_error_dialog_title,
                R.string.circles_update_error_dialog_subtitle,
                R.color.code_gray_2
        )
    }

    /**
     * Finishes the host activity. Both exit dialogs and the showInvitation error dialog call it,
     * and exit delegates to it.
     */
    override fun showSuccess() {
        activity?.finish()
    }

    /**
     * Shows the update-exit confirm dialog, and any dismissal finishes the screen.
     */
    override fun showSaveError() {
        showConfirmDialog(
                R.string.circles_update_exit_dialog_title,
                R.string.circles_update_exit_dialog_subtitle,
                R.string.circles_update_exit_dialog_positive_button,
                R.string.circles_create_exit_dialog_negative_button,
                object : AlertDialogBuilder.DialogCallbacks() {
                    override fun onDismiss(dialog: DialogInterface) {
                        showSuccess()
                    }
                }
        )
    }

    /**
     * Same as showSaveError, but with the create-exit strings.
     */
    override fun showSetupDone() {
        showConfirmDialog(
                R.string.circles_create_exit_dialog_title,
                R.string.circles_create_exit_dialog_subtitle,
                R.string.circles_create_exit_dialog_positive_button,
                R.string.circles_create_exit_dialog_negative_button,
                object : AlertDialogBuilder.DialogCallbacks() {
                    override fun onDismiss(dialog: DialogInterface) {
                        showSuccess()
                    }
                }
        )
    }

    /**
     * Sets a red positive button and a gray negative button, adds the title through
     * createDialogBuilder, then adds a subtitle section and shows the dialog. The given callbacks
     * are attached as the builder's headerSection.
     */
    fun showConfirmDialog(
            @StringRes title: Int,
            @StringRes subtitle: Int,
            @StringRes positiveButton: Int,
            @StringRes negativeButton: Int,
            onAlertClickListener: AlertDialogBuilder.DialogCallbacks
    ) {
        val builder = AlertDialogBuilder(requireContext())
        builder.setPositiveText(positiveButton)
        builder.setPositiveTextColor(R.color.lipstick_red)
        builder.setNegativeText(negativeButton)
        builder.setNegativeTextColor(R.color.code_gray_2)
        builder.headerSection = onAlertClickListener

        val contentBuilder = createDialogBuilder(builder, title).toTextMessage()
        contentBuilder.setText(subtitle)
        contentBuilder.setTextColor(R.color.dove_gray)
        // Pixel units are needed because getDimensionPixelSize already returns pixels; an sp unit
        // would scale the size a second time.
        contentBuilder.textSizeUnit = TypedValue.COMPLEX_UNIT_PX
        contentBuilder.textSize = builder.context.resources
                .getDimensionPixelSize(R.dimen.create_circle_dialog_content_text_size)
        contentBuilder.textStyle = 0
        contentBuilder.typeface = Typeface.SANS_SERIF
        contentBuilder.buildDialog().show()
    }

    // CoverDescriptionView also names the create presenter's steps; each runs the matching step
    // of this screen.
    override fun showLoading() {
        // Loading and deleting happen only in EDIT mode, hence the update wording.
        listener?.run{showLoading( getString(R.string.circles_update_loading_message))}
    }

    override fun hideLoading() {
        listener?.hideLoading()
    }

    /**
     * Reuses the edit-form filling from showCircleInfo.
     */
    override fun setForm(circleForm: CircleConfig) {
        showCircleInfo(circleForm)
    }

    override fun exit() {
        showSuccess()
    }

    /**
     * formData is ignored, and the picker pre-selects from coverUri instead.
     */
    override fun openCoverEdition(formData: CircleData) {
        openCoverPicker()
    }

    /**
     * Create and update loading map onto showDescriptionScreen and showError, which differ only in
     * the message.
     */
    override fun showCreateLoading() {
        showDescriptionScreen()
    }

    override fun showUpdateLoading() {
        showError()
    }

    override fun confirmValidation() {
        showWelcomePost()
    }

    override fun loadCoverPage() {
        showCoverScreen()
    }

    override fun goToCreateCircle() {
        showWelcomeScreen()
    }

    companion object {
        private const val ZERO = 0
        /**
         * Matched in onActivityResult to recognise the picker's result.
         */
        private const val CIRCLE_COVER_PICKER_REQUEST_CODE = 42
        private const val KEY_MODE = "KEY_MODE"
        /**
         * Argument keys read by circleIdLazy and modeLazy.
         */
        private const val KEY_CIRCLE_ID = "KEY_CIRCLE_ID"

        /**
         * Builds a Retry/Cancel dialog plus a neutral report-issue button. Its onCancel runs
         * retryAction, onButtonClick runs exitAction with the activity, and onDismiss runs
         * dismissAction, and a null action makes that callback do nothing.
         */
        fun showErrorDialog(
                fragment: CreateOrEditCircleFragment,
                activity: FragmentActivity,
                retryAction: (() -> Unit)? = null,
                exitAction: ((Activity) -> Unit)? = null,
                dismissAction: (() -> Unit)? = null,
                @StringRes title: Int,
                @StringRes subtitle: Int,
                positiveDialogColor: Int = R.color.code_gray_2
        ) {
            val builder = AlertDialogBuilder(activity)
            builder.neutralText = activity.getString(R.string.report_issue)
            // neutralTextColor receives a resolved color value from ContextCompat.getColor, not a
            // resource id.
            builder.neutralTextColor = ContextCompat.getColor(activity, positiveDialogColor)
            builder.headerSection = object : AlertDialogBuilder.DialogCallbacks() {
                override fun onCancel(dialog: DialogInterface) {
                    retryAction?.invoke()
                }

                override fun onButtonClick(dialog: DialogInterface) {
                    exitAction?.invoke(activity)
                }

                override fun onDismiss(dialog: DialogInterface) {
                    dismissAction?.invoke()
                }
            }
            builder.setPositiveText(R.string.retry)
            builder.setPositiveTextColor(R.color.lipstick_red)
            builder.setNegativeText(R.string.cancel)
            builder.setNegativeTextColor(R.color.code_gray_2)

            val contentBuilder = createDialogBuilder(builder, title).toTextMessage()
            contentBuilder.setText(subtitle)
            contentBuilder.setTextColor(R.color.dove_gray)
            contentBuilder.textSizeUnit = TypedValue.COMPLEX_UNIT_PX
            contentBuilder.textSize = builder.context.resources
                    .getDimensionPixelSize(R.dimen.create_circle_dialog_content_text_size)
            contentBuilder.textStyle = 0
            contentBuilder.typeface = Typeface.SANS_SERIF
            contentBuilder.buildDialog().show()
        }

        /**
         * Adds the title section with its pixel size from the title dimen and the typeface from
         * StringUtils.getTypeface. Callers continue from the returned builder with toTextMessage
         * to add the subtitle.
         */
        fun createDialogBuilder(builder: AlertDialogBuilder, @StringRes title: Int): AlertDialogBuilder.TextSectionBuilder {
            val titleBuilder = builder.TextSectionBuilder(builder)
            titleBuilder.setText(title)
            titleBuilder.setTextColor(R.color.dove_gray)
            titleBuilder.textSizeUnit = TypedValue.COMPLEX_UNIT_PX
            titleBuilder.textSize = builder.context.resources
                    .getDimensionPixelSize(R.dimen.create_circle_dialog_title_text_size)
            titleBuilder.textStyle = ZERO
            titleBuilder.typeface = StringUtils.getTypeface()
            return titleBuilder
        }
    }
}
