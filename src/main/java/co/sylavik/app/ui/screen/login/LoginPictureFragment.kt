/*
 * Lets a user pick a profile picture during login and hands its file path to the presenter through
 * saveName. A picture can come from the camera or the gallery, reached through a bottom sheet, and
 * is then cropped square by UCrop. The skip button uses a random bundled avatar instead. The
 * bottom-sheet choice returns through an activity-scoped ViewModel that both sides find by the tag
 * "LoginPictureFragment". Results come back in onActivityResult, keyed by request code, and
 * createTempImageUri is the one temp file that camera, crop and the next-button fallback all
 * share. A successful crop goes to handlePicturePath, which records shownPicturePath, loads the
 * preview in the background and enables the next button.
 */
package co.sylavik.app.ui.screen.login

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.bottomsheet.BottomSheetMenuFragment
import app.bottomsheet.MenuItemSelectionObserver
import loginscreen.AvatarResources
import loginscreen.ImagePickerHandler
import app.picker.PickerItem
import co.sylavik.app.R
import co.sylavik.app.ui.views.ViewUtils
import co.sylavik.shared.data.source.remote.AccountBackupApi
import com.yalantis.ucrop.UCrop
import loaders.CircleLoader
import terms.RuleEngineHelper
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream
import app.ui.util.ColorUtils
import app.ui.util.SnackbarUtils
import androidx.core.view.ViewCompat
import app.ui.viewutil.setVisibleOrInvisible
import databinding.FragmentLoginPictureBinding
import app.util.support.ConnectivityUtils
import filestore.FileStore
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import tasks.Task
import app.profile.ProfilePictureStore
import app.keyword.KeywordResolver
import camera.MultiTypeHandler
import app.tasks2.SwitchTask
import login.LoginPresenterBase

/**
 * Dependencies come from the screen injector in onCreate rather than through field injection, so
 * they are only usable after onCreate.
 */
class LoginPictureFragment : LoginBaseFragment.BindingLoginFragment<FragmentLoginPictureBinding>(), View.OnClickListener {
    lateinit var presenter: LoginPresenterBase
    lateinit var tracker: FileStore
    lateinit var keywordResolver: KeywordResolver
    lateinit var remoteSource: AccountBackupApi
    lateinit var profilePictureProvider: ProfilePictureStore
    lateinit var defaultAvatarProvider: AvatarResources
    lateinit var cropOptions: UCrop.Options
    /**
     * Null until handlePicturePath gets a non-empty path. Dismissing the picture does not clear
     * it; next stays unclickable until a new path arrives.
     */
    private var shownPicturePath: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_picture
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val injector = ComponentLookup.getComponent(activity) as ScreenInjector
        // The presenter and stores are read from a component built with a MultiTypeHandler around
        // this fragment.
        val component = injector.createVideoComponent(MultiTypeHandler(this))
        presenter = component.appComponentImpl.loginPresenterProvider.get()
        val appComponent = component.appComponent
        tracker = appComponent.fileStorage
        keywordResolver = appComponent.keywordResolverProvider.get()
        remoteSource = appComponent.accountBackupApi
        profilePictureProvider = appComponent.profilePictureStoreProvider.get()
        defaultAvatarProvider = AvatarResources()
        cropOptions = UCrop.Options()
        cropOptions.setToolbarColor(ContextCompat.getColor(requireActivity(), R.color.dark_pink_five))
        // The status bar uses the toolbar color passed through ColorUtils.darken with 0.9f.
        cropOptions.setStatusBarColor(ColorUtils.darken(0.9f,
                ContextCompat.getColor(requireActivity(), R.color.dark_pink_five)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val handler = ImagePickerHandler(this)
        // The key must equal the EXTRA_MODEL_TAG given to the bottom sheet in onClick, so the menu
        // and this observer share one ViewModel instance.
        val model = ViewModelProvider(requireActivity())
                .get("LoginPictureFragment", BottomSheetMenuFragment.BottomSheetMenuViewModel::class.java)
        // Observed with the view lifecycle, so a selection is only handled while this view exists.
        model.itemSelected.observe(viewLifecycleOwner, MenuItemSelectionObserver(handler, model))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onBindingReady(viewBinding: FragmentLoginPictureBinding, savedInstanceState: Bundle?) {
        binding.addPicture.setOnClickListener(this)
        binding.dismissPicture.setOnClickListener(this)
        binding.nextStep.setOnClickListener(this)
        binding.skipButton.setOnClickListener(this)

        ViewUtils.setBackgroundTint(ContextCompat.getColor(requireActivity(), R.color.black_0_pc_70),
                binding.dismissPicture)

        // Next starts unclickable and is switched on only by handlePicturePath.
        setNextButtonEnabled(false)

        binding.signUpAgreementTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.signUpAgreementTextView.setText(RuleEngineHelper.buildTermsText(requireActivity(), keywordResolver),
                TextView.BufferType.SPANNABLE)

        // A missing arguments Bundle or flag counts as false; the button is made invisible, not
        // gone, so it keeps its layout space.
        binding.skipButton.setVisibleOrInvisible(arguments?.getBoolean("isPictureSkipAllowed") ?: false)

        // A picture already held by the store is shown again as if it had just been cropped.
        if (profilePictureProvider.hasPicture()) {
            handlePicturePath(profilePictureProvider.picturePath)
        }
    }

    override fun getLogTag(): String {
        return "LoginPictureFragment"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.nextStep -> {
                // When offline, checkInternetConnection shows a snackbar and nothing else happens.
                if (checkInternetConnection()) {
                    showProfilePlaceholder()
                    // The path of the shown picture is sent to the presenter. The crop writes its
                    // output to this same fixed temp file.
                    val destinationUri = createTempImageUri()
                    presenter.saveName(shownPicturePath ?: destinationUri.path!!, false)
                }
            }

            R.id.addPicture -> {
                val activity = requireActivity()
                val items = arrayListOf(PickerItem.Camera, PickerItem.Gallery)
                val menuFragment = BottomSheetMenuFragment()
                val args = Bundle()
                // Wrapped in ArrayList so the items go into the Bundle as a Serializable.
                args.putSerializable("EXTRA_ITEMS", ArrayList(items))
                args.putString("EXTRA_MODEL_TAG", "LoginPictureFragment")
                menuFragment.arguments = args
                menuFragment.show(activity.supportFragmentManager,
                        "BottomSheetListMenuFragment-" + "LoginPictureFragment")
            }

            R.id.dismissPicture -> {
                // Resets the screen to its no-picture state and removes its own click listener;
                // handlePicturePath sets the listener again.
                binding.pictureStatusTextView.text = getString(R.string.login_picture_title)
                binding.addPicture.visibility = View.VISIBLE
                binding.loginFragmentPictureBg.visibility = View.INVISIBLE
                binding.dismissPicture.setOnClickListener(null)
                setNextButtonEnabled(false)
            }

            R.id.skipButton -> {
                if (checkInternetConnection()) {
                    showProfilePlaceholder()
                    with(requireContext()) {
                        // random() throws if unscaledAvatars is empty. The cache file name
                        // includes the resource id, so each avatar is copied only once and reused
                        // afterwards.
                        val avatarId = defaultAvatarProvider.unscaledAvatars.random()
                        val avatarFile = File(cacheDir, "avatar_default_${avatarId}.jpg")
                        // copy the bundled avatar into the cache once
                        if (!avatarFile.exists()) {
                            avatarFile.createNewFile()
                            FileOutputStream(avatarFile).use { fileStream ->
                                resources.openRawResource(avatarId).use { inputStream ->
                                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                                    var bytesRead = inputStream.read(buffer)
                                    // read returns -1 at end of stream, which ends the copy; a
                                    // read of 0 bytes keeps looping.
                                    while (bytesRead >= 0) {
                                        fileStream.write(buffer, 0, bytesRead)
                                        bytesRead = inputStream.read(buffer)
                                    }
                                }
                            }
                        }
                        // Unlike the next button, this call passes true.
                        presenter.saveName(avatarFile.absolutePath, true)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any canceled or failed result is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CAMERA -> {
                val destinationUri = createTempImageUri()
                // The camera result is cropped from the temp file into itself, so the crop reads
                // and writes the same file.
                starCrop(destinationUri, destinationUri)
            }
            REQUEST_GALLERY -> {
                val destinationUri = createTempImageUri()
                // A gallery result without an Intent or a data URI does nothing.
                val sourceUri: Uri = data?.data ?: return
                starCrop(sourceUri, destinationUri)
            }
            REQUEST_CROP -> {
                // The crop has already written its output to the temp path, so only that path is
                // read back here.
                val destinationUri = createTempImageUri()
                handlePicturePath(destinationUri.encodedPath)
            }
        }
    }

    /**
     * Crops to 1:1 with at most 500×500 pixels and delivers the result to this fragment's
     * onActivityResult under REQUEST_CROP.
     */
    fun starCrop(sourceUri: Uri, destinationUri: Uri) {
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(500, 500)
                .withOptions(cropOptions)
                .start(requireContext(), this, REQUEST_CROP)
    }

    /**
     * Locks the screen while the picture is being saved: it removes the dismiss action, hides next
     * and skip, and dims the picture and the terms text. Nothing in this class undoes this.
     */
    fun showProfilePlaceholder() {
        binding.dismissPicture.setOnClickListener(null)
        binding.setPictureButton.setText(R.string.login_picture_setting_profile)
        binding.setPictureButton.visibility = View.VISIBLE
        binding.nextStep.visibility = View.INVISIBLE
        binding.skipButton.visibility = View.INVISIBLE
        binding.loginFragmentPictureBg.alpha = 0.5f
        binding.signUpAgreementTextView.alpha = 0.5f
    }

    /**
     * Returns the connectivity state and shows a snackbar as a side effect when there is no
     * connection.
     */
    fun checkInternetConnection(): Boolean {
        val isConnected = ConnectivityUtils.isConnected(requireActivity())
        if (!isConnected) {
            SnackbarUtils.showLongSnackbar(view, getString(R.string.card_internet_required_title))
        }
        return isConnected
    }

    /**
     * Falls back to the internal cache when external storage is unavailable. The file name is
     * fixed, so every caller gets the same file and each crop overwrites the last one.
     */
    fun createTempImageUri(): Uri {
        val requireActivity = requireActivity()
        return Uri.fromFile(File(requireActivity.externalCacheDir ?: requireActivity.cacheDir,
                "temp_profilePicture.jpg"))
    }

    fun handlePicturePath(path: String?) {
        // A null or empty path changes nothing, so the screen keeps its current state.
        if (!path.isNullOrEmpty()) {
            shownPicturePath = path
            // The preview is loaded off the main thread and handed to SwitchTask on the UI thread.
            // The status text and buttons below update right away, without waiting for the load.
            Task.callInBackground(CircleLoader(path, 2)).continueWith(SwitchTask(this, 6),
                    Task.UI_THREAD_EXECUTOR)
            binding.pictureStatusTextView.text = getString(R.string.login_picture_title_success)
            binding.dismissPicture.setOnClickListener(this)
            binding.loginFragmentPictureBg.visibility = View.VISIBLE
            binding.addPicture.visibility = View.INVISIBLE
            setNextButtonEnabled(true)
        }
    }

    /**
     * Controls clickability and colors only, not the view's enabled state: white with lipstick
     * text when on, brown grey with darker text when off.
     */
    fun setNextButtonEnabled(enabled: Boolean) {
        val colorRes: Int
        val textColorRes: Int
        if (enabled) {
            colorRes = R.color.white
            textColorRes = R.color.lipstick
        } else {
            colorRes = R.color.brown_grey
            textColorRes = R.color.brownish_grey_five
        }
        binding.nextStep.isClickable = enabled
        binding.nextStep.setTextColor(ContextCompat.getColor(requireActivity(), textColorRes))
        val drawables = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), colorRes))
        ViewCompat.setBackgroundTintList(binding.nextStep, drawables)
    }

    companion object {
        const val noResultCode = 0
        /**
         * The request codes must stay distinct so onActivityResult can tell camera, gallery and
         * crop results apart.
         */
        private const val REQUEST_CAMERA = 5
        private const val REQUEST_CROP = 7
        private const val REQUEST_GALLERY = 6
    }
}
