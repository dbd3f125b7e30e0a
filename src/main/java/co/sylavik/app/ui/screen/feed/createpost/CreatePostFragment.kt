/*
 * Runs a post-composing screen and acts as the view for an injected presenter. The presenter is
 * assigned in onCreate, attached in onCreateView and detached in onDestroyView, so every callback
 * assumes both the presenter and the binding already exist. Typed text goes two ways: each change
 * updates the post action's enabled state, and a debounced copy goes to the presenter. Photo,
 * attachment and broadcast state combine in updateAddPhotoButton and updateBroadcastButton to
 * decide which buttons show. Submitting, whether from the menu action, showSuccess or the retry
 * dialog, builds a CreatePostInputModel from the current fields and passes it with the source
 * argument to the presenter.
 */
package co.sylavik.app.ui.screen.feed.createpost

import app.remote.DownloadApi
import app.remote.DownloadApiImpl
import analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.feed.createpost.CreatePostActionsListener
import co.sylavik.app.R
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.circles.feed.TortaNoActivity
import co.sylavik.app.ui.screen.login.LoginActivity
import co.sylavik.app.ui.screen.main.MainActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.data.inappmessage.InAppMessage
import co.sylavik.shared.mvp.tabs.domain.model.Tab
import co.sylavik.shared.util.RuntimeAssert
import com.evernote.android.state.State
import com.google.common.collect.ImmutableMap
import com.squareup.picasso.Picasso
import databinding.FragmentCreatePostBinding
import android.content.DialogInterface
import files.FilePathResolver
import com.squareup.picasso.Callback
import app.inappmessage.FragmentNavigator
import app.inappmessage.InAppMessageBuilder
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import camera.MultiTypeHandler
import java.io.File
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.bottomsheet.BottomSheetMenuFragment
import app.picker.PickerItem
import app.feed.createpost.MediaPickerSelectionHandler
import app.callbacks3.PresenterAction
import app.callbacks3.CreatePostPresenter
import app.callbacks3.PostView
import app.post2.CreatePostInputModel
import androidx.core.content.ContextCompat
import scenes.SceneImageFileNameProvider
import tasks.Task
import text.StringUtils
import app.ui.util.MessageDialogBuilder
import app.ui.util.ColorUtils
import app.ui.util.KeyboardHelper
import app.ui.util.DimensionUtils
import app.circles.viewmodel.PostAttachmentViewModel
import app.ui.viewutil.setVisibleOrGone

/**
 * Serves as the presenter's PostView, as the TextWatcher on its own description field, and as the
 * listener handed to MediaPickerSelectionHandler.
 */
class CreatePostFragment : BaseFragment(), PostView, TextWatcher, CreatePostActionsListener {

    /**
     * Although annotated for injection, this is assigned by hand in onCreate from the screen
     * component.
     */
    @Inject
    lateinit var presenter: CreatePostPresenter

    @Inject
    lateinit var picasso: Picasso

    /**
     * The current photo, where null means none. Its path goes into the post request and its
     * presence hides the add-photo button. A value that is still set when the view is rebuilt is
     * reloaded in onCreateView.
     */
    @State
    var lastPostPhotoUri: Uri? = null

    @Inject
    lateinit var sceneImageFileNameProvider: SceneImageFileNameProvider

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /** Downloads a photo given by url into a temp file. */
    @Inject
    lateinit var downloadApi: DownloadApi

    /**
     * Set only by setLoading. It is one of three conditions that updateBroadcastButton checks.
     */
    @State
    var broadcastVisible = false
    /**
     * Assigned in onCreateView. Any earlier access throws because the property is lateinit.
     */
    lateinit var binding: FragmentCreatePostBinding

    /**
     * Stays null until onCreateOptionsMenu runs, and updatePostButtonState does nothing while it
     * is null.
     */
    private var postActionView: TextView? = null
    /**
     * A default color that show(accentColor) replaces.
     */
    var enabledTextColor: Int = ColorUtils.parseColor(0, "#b2002b")
    /**
     * Always 25% alpha of enabledTextColor. show() recomputes it so the two colors stay paired.
     */
    private var disabledTextColor = ColorUtils.withAlpha(0.25f, enabledTextColor)
    /**
     * Null when there are no arguments or no key. onResume also treats a blank id like null, but
     * showCircleName and setSubmitEnabled test only for null.
     */
    val circleId: String? by lazy { arguments?.getString("CIRCLE_ID") }
    /**
     * Passed along with every createPost call.
     */
    private val source by lazy { arguments?.getString("SOURCE") }

    /**
     * Text used to prefill the description field.
     */
    private val body by lazy { arguments?.getString("BODY") }
    /**
     * Handed to presenter.setAnonymous and resolved to a photo in showMessage.
     */
    private val image by lazy { arguments?.getString("IMAGE") }
    /**
     * True only when the argument is present and true.
     */
    private val shouldAttachUserPhoto by lazy {
        arguments?.getBoolean(
            "SHOULD_ATTACH_USER_PHOTO", false
        ) == true
    }
    private val isFromDeepLink by lazy {
        arguments?.getBoolean("IS_FROM_DEEP_LINK", false) ?: false
    }

    /**
     * Builds a video component from the activity's component with a MultiTypeHandler for this
     * fragment, then pulls each dependency from it. The cast throws if the lookup returns a
     * component that is not a ScreenInjector.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (ComponentLookup.getComponent(activity) as ScreenInjector).createVideoComponent(MultiTypeHandler(this))
        presenter = component.appComponentImpl.createPostPresenterProvider.get()
        picasso = component.appComponent.picassoProvider.get()
        sceneImageFileNameProvider = SceneImageFileNameProvider(component.appComponent.fileStorage)
        analyticsTracker = component.appComponent.analyticsTrackerProvider.get()
        downloadApi = DownloadApiImpl(component.appComponent.fileStorage, component.appComponent.okHttpClient)
    }

    /**
     * Attaches the presenter, inflates the layout, prefills the body, hands the image arguments to
     * the presenter, registers the text and picker listeners, reloads a restored photo and opens
     * the keyboard.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        presenter.attachView(this)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_create_post, container, false
        )
        // Without this call onCreateOptionsMenu never runs and postActionView stays null.
        setHasOptionsMenu(true)
        body?.let {
            binding.editTextDescription.setText(it)
        }
        presenter.setAnonymous(image, shouldAttachUserPhoto)
        binding.lifecycleOwner = this
        // This fragment's own watcher updates the post button on every keystroke. The flow below
        // is a separate, delayed path.
        binding.editTextDescription.addTextChangedListener(this)

        // Text changes are debounced before they reach the presenter.
        callbackFlow {
            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    trySend(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            // afterTextChanged sends the whole text each time. With debounce(300), only text that
            // stays unchanged for 300 ms reaches onCategorySelected, so typing "abc" quickly gives
            // one call with "abc".
            binding.editTextDescription.addTextChangedListener(textWatcher)
            // The flow runs in the view lifecycle scope, so destroying the view cancels it and
            // this block removes the watcher.
            awaitClose { binding.editTextDescription.removeTextChangedListener(textWatcher) }
        }
            .debounce(300L)
            .onEach { text -> presenter.onCategorySelected(text) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        val onListMenuItemSelected = MediaPickerSelectionHandler(this)
        // The ViewModel lives at activity scope under the key TAG, and showDialog passes that same
        // TAG to the sheet as EXTRA_MODEL_TAG. Null items are ignored. Because this is LiveData, a
        // value it still holds is delivered again to the observer of a recreated view.
        val listMenuViewModel = ViewModelProvider(requireActivity())
            .get(TAG, BottomSheetMenuFragment.BottomSheetMenuViewModel::class.java)
        listMenuViewModel.itemSelected.observe(viewLifecycleOwner) { item ->
            if (item != null) onListMenuItemSelected(item, listMenuViewModel.extra)
        }
        // A restored URI is reloaded without calling presenter.onCancel, unlike a photo that comes
        // through showPostPhoto.
        if (lastPostPhotoUri != null) {
            loadPostPhoto()
        }

        KeyboardHelper.showKeyboard(requireContext(), binding.editTextDescription)
        return binding.root
    }

    /**
     * Runs on every resume. A null or blank id such as "  " calls onCreatePostClicked, and any
     * other id calls setDraftLink with the deep-link flag.
     */
    override fun onResume() {
        super.onResume()

        val circleId = circleId
        if (circleId == null || circleId.isBlank()) {
            presenter.onCreatePostClicked()
        } else {
            presenter.setDraftLink(this.circleId!!, isFromDeepLink)
        }
    }

    /**
     * Removes the checked-change listeners that setLoading adds, so they do not pile up across
     * view recreations.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.broadcast.clearOnCheckedChangeListeners()
        presenter.detachView(this)
    }

    /**
     * Returns without doing anything if the fragment is detached. When opened from a deep link
     * with no circle, the host gets REDIRECT_TO_TAB set to DISCUSSION; otherwise it gets
     * POST_ID_KEY. Either way the host activity then finishes.
     */
    override fun showCircleName(postId: String) {
        val activity = activity ?: return
        if (isFromDeepLink && circleId == null) {
            val tab = Tab.DISCUSSION
            val intent = Intent().apply {
                putExtra("REDIRECT_TO_TAB", tab)
            }
            activity.setResult(Activity.RESULT_OK, intent)
        } else {
            val intent = Intent().apply {
                putExtra("POST_ID_KEY", postId)
            }
            activity.setResult(Activity.RESULT_OK, intent)
        }
        activity.finish()
    }

    /**
     * With no circle it falls back to showCircleName. Otherwise it starts MainActivity with
     * TortaNoActivity on top of it, so Back from TortaNoActivity returns to MainActivity. This
     * activity is not finished here.
     */
    override fun setSubmitEnabled(postIdToScroll: String, goToChallenges: Boolean) {

        if (circleId == null) {
            Ln.e(TAG, "closeAndRedirectToTortaNo, but no circleId set")
            showCircleName(postIdToScroll)
            return
        }

        val mainActivityIntent = Intent(requireContext(), MainActivity::class.java)
        if (goToChallenges) mainActivityIntent.putExtra("openCircleTab", true)
        val tortaNoActivityIntent = TortaNoActivity.createIntent(
            requireContext(),
            circleId!!,
            postIdToScroll
        )
        TaskStackBuilder.create(requireContext())
            .addNextIntent(mainActivityIntent)
            .addNextIntent(tortaNoActivityIntent)
            .startActivities()
    }

    /**
     * The accent color becomes the enabled color, and the disabled color is that accent at 25%
     * alpha. updatePostButtonState then reapplies whichever color matches the current text.
     */
    override fun show(accentColor: String) {
        enabledTextColor = ColorUtils.parseColor(0, accentColor)
        disabledTextColor = ColorUtils.withAlpha(0.25f, enabledTextColor)
        updatePostButtonState()
        binding.addPhoto.setTextColor(enabledTextColor)
        binding.addPhoto.iconTint = ColorStateList.valueOf(enabledTextColor)
    }

    override fun getScreenName(): String = TAG

    override fun getLogTag(): String = TAG

    /**
     * Both branches make the broadcast button eligible to show. With loading true it becomes
     * checkable and unchecked, and its checked state goes into buildPostRequest. With loading
     * false it is restyled, and a click reports onPostFailed to the presenter.
     */
    override fun setLoading(loading: Boolean) {
        broadcastVisible = true
        updateBroadcastButton()
        if (loading) {
            binding.broadcast.apply {
                setText(R.string.circles_post_broadcast_off)
                setBackgroundColor(context.resources.getColor(R.color.brown_grey_four))
            }
            binding.broadcast.apply {
                isCheckable = true
                isChecked = false
                addOnCheckedChangeListener { _, _ -> }
            }
        } else {
            binding.broadcast.apply {
                setText(R.string.circles_post_broadcast_off)
                setTextColor(ContextCompat.getColor(context, R.color.brown_grey_five))
                setIconTintResource(R.color.brown_grey_five)
                setBackgroundColor(context.resources.getColor(R.color.white_six))
            }
            binding.broadcast.setOnClickListener { presenter.onPostFailed() }
        }
    }

    /**
     * Shows a failure dialog whose retry action resubmits the post.
     */
    override fun showSpinner() {
        val builder = MessageDialogBuilder(requireActivity())
        builder.headerSection = object : MessageDialogBuilder.DialogCallbacks() {
            // The positive (retry) button reports through onCancel.
            override fun onCancel(dialog: DialogInterface) {
                // The request is rebuilt from the current fields, so edits made after the failure
                // are included.
                presenter.createPost(buildPostRequest(), source)
            }
        }
        builder.setPositiveText(R.string.retry)
        builder.setPositiveTextColor(R.color.lipstick)
        builder.setNegativeText(R.string.cancel)
        builder.setNegativeTextColor(R.color.lipstick)
        builder.cancelable = true
        val titleBuilder = builder.TextSectionBuilder(builder)
        titleBuilder.setText(R.string.live_challenge_dialog_create_new_post_failed_title)
        titleBuilder.setTextColor(R.color.black_87pc)
        titleBuilder.textSize = 20
        titleBuilder.textSizeUnit = 2
        titleBuilder.typeface = StringUtils.getTypeface()
        val messageBuilder = titleBuilder.toTextMessage()
        messageBuilder.setText(R.string.live_challenge_dialog_create_new_post_failed_content)
        messageBuilder.setTextColor(R.color.black_60pc)
        messageBuilder.textSize = 16
        messageBuilder.textSizeUnit = 2
        messageBuilder.typeface = Typeface.SANS_SERIF
        messageBuilder.buildDialog().show()
    }

    /**
     * Undoes the dimming that showRetry applies.
     */
    override fun closeView() {
        setDimmed(false)
    }

    /**
     * With no activity, or an activity of another type, the casts below throw. Inside with,
     * binding and window refer to the activity's members, not to this fragment's binding.
     */
    fun setDimmed(dimmed: Boolean) {
        RuntimeAssert.assertTrue(
            activity is CreatePostActivity,
            "Either the enclosing Activity is null (lifecycle bug) or it's of a different kind."
        )

        // Dimming hides the keyboard, shows the loading overlay and darkens the status bar.
        // Undimming hides the overlay and sets the status bar to white.
        if (dimmed) {
            with(activity as CreatePostActivity) {
                RuntimeAssert.assertNonNull(binding, "Binding should not be null")
                KeyboardHelper.hideKeyboard(this)
                binding.loadingLayout.overlay.visibility = View.VISIBLE
                window.statusBarColor = ContextCompat.getColor(this, R.color.black_60pc)
            }
        } else {
            with(activity as CreatePostActivity) {
                RuntimeAssert.assertNonNull(binding, "Binding should not be null")
                binding.loadingLayout.overlay.visibility = View.GONE
                window.statusBarColor = ContextCompat.getColor(this, R.color.white)
            }
        }
    }

    override fun showMembers(postTypes: List<*>) {
    }

    override fun showTitle(filePath: String) =
        showPostPhoto(Uri.parse("file://$filePath"))

    /**
     * Sets the layout's illustration to a file URI string. hideKeyboard resets it to an empty
     * string.
     */
    override fun showUrl(filePath: String) {
        binding.illustration = Uri.fromFile(File(filePath)).toString()
    }

    /**
     * Ignores title and resolves the image argument to a photo. The branches are tried in order:
     * generated names, paths FilePathResolver supports, and then plain existing files. If none
     * matches, nothing is shown.
     */
    override fun showMessage(title: String?) {
        val context = context
        val fileNameProvider = sceneImageFileNameProvider
        val image = image
        val optionalPhotoUri: Optional<Uri> = when {
            image.isNullOrEmpty() -> Optional.empty()
            image.contains("generated://") -> {
                val fileName = image.replace("generated://", "")
                val imagePath =
                    fileNameProvider.getImagePath(Uri.decode(fileName))
                if (File(imagePath).exists()) {
                    Optional.of(Uri.parse("file://$imagePath"))
                } else {
                    Optional.empty()
                }
            }
            // Unlike the other branches, this one does not check that the resolved file exists.
            FilePathResolver.isSupported(image) -> {
                val file = FilePathResolver.resolve(context, image, true)
                Optional.of(Uri.fromFile(file))
            }
            File(image).exists() -> Optional.of(Uri.parse("file://$image"))
            else -> Optional.empty()
        }
        if (optionalPhotoUri.isPresent) showPostPhoto(optionalPhotoUri.get())
    }

    override fun showWarning(editHint: String) {
        binding.editTextDescription.hint = editHint
    }

    override fun showLink(urlToRemove: String) {
        val startIndex = binding.editTextDescription.text.toString().indexOf(urlToRemove)
        if (startIndex >= 0) {
            binding.editTextDescription.text.delete(startIndex, startIndex + urlToRemove.length)
        }
    }

    /**
     * Gallery, camera, showTitle, showCategory and showMessage photos all pass through here. It
     * records the URI, notifies the presenter and loads the preview.
     */
    fun showPostPhoto(postPhotoUri: Uri) {
        Ln.i(TAG, "Setting post photo URI to %s", postPhotoUri)

        lastPostPhotoUri = postPhotoUri
        presenter.onCancel()
        loadPostPhoto()
    }

    /**
     * Parses the id on a background thread and shows the photo on the UI thread.
     */
    override fun showCategory(id: String?) {
        Task.callInBackground { Uri.parse(id) }
            .continueWith({ task -> showPostPhoto(task.result) }, Task.UI_THREAD_EXECUTOR)
    }

    override fun hideKeyboard() {
        binding.illustration = ""
    }

    /**
     * Skipped when no context is attached.
     */
    override fun showEmptyState() {
        val context = context
        context?.let {
            val builder = MessageDialogBuilder(context)
            builder.setPositiveText(R.string.ok)
            builder.setPositiveTextColor(R.color.theme_color_accent)
            val alertBuilder = builder.TextMessageBuilder(24, builder)
            alertBuilder.setText(R.string.circles_post_profanity_detected)
            alertBuilder.buildDialog().show()
        }
    }

    /**
     * The minimum length is passed as a string format argument to the message.
     */
    override fun showStep(minNumberOfCharacter: Int) {
        val context = context
        context?.let {
            val builder = MessageDialogBuilder(context)
            builder.setPositiveText(R.string.ok)
            builder.setPositiveTextColor(R.color.theme_color_accent)
            val alertBuilder = builder.TextMessageBuilder(24, builder)
            alertBuilder.text = getString(
                R.string.circles_post_too_short,
                minNumberOfCharacter.toString()
            )
            alertBuilder.buildDialog().show()
        }
    }

    /**
     * Refreshes the post button on every keystroke.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updatePostButtonState()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Visible only when setLoading has run and there is no attachment, loaded or still loading.
     */
    fun updateBroadcastButton() {
        val isBroadcastVisible = broadcastVisible ==
            true && binding.attachmentView.viewModel == null && !binding.attachmentView.loading

        binding.broadcast.setVisibleOrGone(isBroadcastVisible)
    }

    override fun showSuccess() {
        presenter.createPost(buildPostRequest(), source)
    }

    /**
     * DataAction shows the attachment with a close button that calls onImageCleared. NoOpAction
     * shows an empty, loading card. DismissAction hides the card. Null or other actions change
     * nothing. Each handled case then refreshes the add-photo and broadcast buttons.
     */
    override fun showAction(attachmentState: PresenterAction?) {
        with(binding) {
            when (attachmentState) {
                is PresenterAction.DataAction -> {
                    attachmentView.viewModel = PostAttachmentViewModel(attachmentState.data)
                    attachmentView.loading = false
                    attachmentView.visibility = View.VISIBLE
                    attachmentView.closeListener = Runnable { onImageCleared() }
                    attachmentViewCard.visibility = View.VISIBLE
                    updateAddPhotoButton()
                }
                is PresenterAction.NoOpAction -> {
                    attachmentView.viewModel = null
                    attachmentView.loading = true
                    attachmentView.visibility = View.VISIBLE
                    attachmentViewCard.visibility = View.VISIBLE
                    updateAddPhotoButton()
                }
                is PresenterAction.DismissAction -> {
                    attachmentView.viewModel = null
                    attachmentView.loading = false
                    attachmentView.visibility = View.GONE
                    attachmentViewCard.visibility = View.GONE
                    updateAddPhotoButton()
                }
                else -> {}
            }
        }
    }

    /**
     * Dismissing the message finishes the host activity.
     */
    override fun showInAppMessage(inAppMessage: InAppMessage) {
        val dialog = InAppMessageBuilder(FragmentNavigator(this))
            .MessageDialog(inAppMessage)
        dialog.dismissAction = Runnable {
            activity?.finish()
        }
        dialog.withMappings(ImmutableMap.of())
        dialog.show()
    }

    /**
     * Dims the screen with the loading overlay.
     */
    override fun showRetry() {
        setDimmed(true)
    }

    /**
     * REQ_CODE_SELECT_PHOTO requires both OK and data, and data.data!! throws if the intent has no
     * URI. REQ_CODE_TAKE_PHOTO uses the fixed temp file path. An OK result for REQ_CODE_LOGIN
     * calls presenter.onPostFailed. Cancelled results and unknown codes only log or do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_CODE_SELECT_PHOTO ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val selectedImage = data.data!!
                    val resultStream = Task
                        .callInBackground { selectedImage }
                    resultStream.continueWith(
                        { task -> showPostPhoto(task.result) },
                        Task.UI_THREAD_EXECUTOR
                    )
                } else {
                    Ln.e(TAG, "Failed to load photo from gallery")
                }
            REQ_CODE_TAKE_PHOTO ->
                if (resultCode == Activity.RESULT_OK) {
                    showPostPhoto(Uri.fromFile(createTempPhotoFile()))
                }
            REQ_CODE_LOGIN ->
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onPostFailed()
                }
        }
    }

    /**
     * Opens a bottom sheet offering camera and gallery. The picked item comes back through the
     * shared ViewModel observed in onCreateView.
     */
    override fun showDialog() {
        val activity = requireActivity()
        val items = arrayListOf(PickerItem.Camera, PickerItem.Gallery)
        val listMenuFragment = BottomSheetMenuFragment()
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_ITEMS", ArrayList(items))
        bundle.putString("EXTRA_MODEL_TAG", TAG)
        listMenuFragment.arguments = bundle
        listMenuFragment.show(activity.supportFragmentManager, "BottomSheetListMenuFragment-$TAG")
    }

    override fun onImageRemoved() {
    }

    /**
     * The URI is cleared first so the add-photo button returns at once, while the preview fades
     * out over 300 ms and its drawable is dropped when the fade ends. The container keeps alpha 0,
     * and loadPostPhoto sets it to 0 again before fading in.
     */
    override fun onImageCleared() {
        lastPostPhotoUri = null
        presenter.onRetry()
        updateAddPhotoButton()

        binding.postPhotoContainer.animate().setDuration(300).alpha(0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.postPhoto.setImageDrawable(null)
                binding.postPhotoContainer.visibility = View.GONE
            }
        })
    }

    /**
     * The login result returns to onActivityResult as REQ_CODE_LOGIN.
     */
    override fun dismiss() {
        startActivityForResult(LoginActivity.createIntent(requireActivity(), true), REQ_CODE_LOGIN)
    }

    fun buildPostRequest(): CreatePostInputModel = CreatePostInputModel(
        binding.editTextDescription.editableText.toString(),
        lastPostPhotoUri?.path,
        binding.attachmentView.viewModel?.attachment,
        binding.broadcast.isChecked
    )

    /**
     * Resizing to screen width with a height of 0 lets Picasso keep the aspect ratio. The
     * container stays at alpha 0 until a load succeeds and then fades in over 300 ms. A failure is
     * only logged.
     */
    fun loadPostPhoto() {
        updateAddPhotoButton()
        binding.postPhotoContainer.alpha = 0f
        val screenWidth = DimensionUtils.getScreenWidth(requireContext())
        val requestCreator = picasso.load(lastPostPhotoUri)
            .priority(Picasso.Priority.LOW)
            .resize(screenWidth, 0)
        requestCreator.into(binding.postPhoto, object : Callback {
            override fun onSuccess() {
                binding.postPhotoContainer.visibility = View.VISIBLE
                binding.postPhotoContainer.animate().setDuration(300).alpha(1f).setListener(null).start()
            }

            override fun onError(e: Exception) {
                Ln.e(TAG, e, "Cannot load photo")
            }
        })
    }

    /**
     * Shown only with no photo path, no attachment and no attachment loading. For example, a photo
     * set and no attachment hides the button.
     */
    fun updateAddPhotoButton() {
        binding.addPhoto.setVisibleOrGone(
            lastPostPhotoUri?.path == null &&
                binding.attachmentView.viewModel == null && !binding.attachmentView.loading
        )
        updateBroadcastButton()
    }

    /**
     * The text is trimmed first, so whitespace such as "   " leaves the action disabled.
     */
    fun updatePostButtonState() {
        if (postActionView != null) {
            if (binding.editTextDescription.text.toString().trim().isNotEmpty()) {
                postActionView?.setTextColor(enabledTextColor)
                postActionView?.isEnabled = true
            } else {
                postActionView?.setTextColor(disabledTextColor)
                postActionView?.isEnabled = false
            }
        }
    }

    /**
     * The item uses a TextView as its action view, and that view does not route clicks to
     * onOptionsItemSelected on its own, so the listener forwards them. The cast throws if the
     * action view is not a TextView.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.create_post, menu)
        val postSolneZoItem = menu.findItem(R.id.action_create_post)
        postActionView = postSolneZoItem.actionView as TextView
        postActionView!!.setText(R.string.live_challenge_post)
        postActionView!!.setOnClickListener { onOptionsItemSelected(postSolneZoItem) }
        updatePostButtonState()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Submits the current fields.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_create_post) {
            presenter.createPost(buildPostRequest(), source)
            true
        } else super.onOptionsItemSelected(item)

    /**
     * Prefers external cache and falls back to internal cache. The file name is always the same,
     * so every call returns the same file.
     */
    fun createTempPhotoFile(): File {
        val externalCacheDir = requireContext().externalCacheDir
        return File(externalCacheDir ?: requireContext().cacheDir, "temp_photo.jpg")
    }

    /**
     * TAG also serves as the screen name, the log tag, the ViewModel key and part of the sheet's
     * fragment tag. The request codes are told apart in onActivityResult.
     */
    companion object {

        const val TAG = "CreatePostFragment"
        const val REQ_CODE_SELECT_PHOTO = 1
        const val REQ_CODE_TAKE_PHOTO = 2
        const val REQ_CODE_LOGIN = 3
    }
}
