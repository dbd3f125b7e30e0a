/*
 * Shows a profile's photo, name, bio and public switch, and saves the edits through
 * ProfilePresenter. The presenter attaches in onCreateView and loads in onViewCreated. It answers
 * through showProfileUpdate, which fills the fields and only then wires the save button and switch
 * listeners. Saving can start from the menu item, the button listener or the failure dialog, and
 * each path goes through saveProfile. Success finishes the activity, failure opens a dialog, and
 * loading state is forwarded to the host activity through LoadingListener.
 */
package co.sylavik.app.ui.screen.profile.edit

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import app.bottomsheet.BottomSheetMenuFragment
import app.bottomsheet.MenuItemSelectionObserver
import app.callback.CallbackDispatcher
import clicks.FragmentClickListener
import co.sylavik.app.R
import databinding.FragmentEditProfileBinding
import co.sylavik.app.ui.screen.BaseFragment
import com.squareup.picasso.Picasso
import com.yalantis.ucrop.UCrop
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import camera.MultiTypeHandler
import app.ui.util.ColorUtils
import app.ui.util.KeyboardHelper
import app.ui.util.MessageDialogBuilder
import profilephoto.CropResultCallback
import photo.PhotoMenuHandler
import app.profile.edit.ProfilePresenter
import app.profile.edit.ProfileView
import switches.SwitchCheckedListener
import image.ImageUrls
import java.io.File

class EditProfileFragment : BaseFragment(), ProfileView {
    lateinit var picasso: Picasso
    lateinit var presenter: ProfilePresenter
    lateinit var cropOptions: UCrop.Options
    lateinit var binding: FragmentEditProfileBinding

    /**
     * Set in onAttach and cleared in onDetach. The safe calls below drop loading requests made
     * while the fragment is detached.
     */
    var listener: LoadingListener? = null
    /**
     * Holds the URL from the last showProfileUpdate and is passed unchanged to saveProfile. It
     * stays null when the profile has none.
     */
    var photoUrl: String? = null

    /**
     * Launchers are registered as property initializers because registerForActivityResult must be
     * called before the fragment reaches the created state.
     */
    val pickImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CropResultCallback(this) as ActivityResultCallback<ActivityResult>
    )

    val cropLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 5) as ActivityResultCallback<ActivityResult>
    )

    interface LoadingListener {
        fun hideLoading()
        fun showLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement LoadingListener.
        listener = context as LoadingListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // The cast holds because EditProfileActivity.provideComponent returns its ScreenInjector.
        val screenInjector = ComponentLookup.providedComponent(activity) as ScreenInjector
        val component = screenInjector.createVideoComponent(MultiTypeHandler(this))
        picasso = component.appComponent.picassoProvider.get() as Picasso
        presenter = component.appComponentImpl.editProfilePresenterProvider.get()

        // The crop toolbar uses the brand color, and the status bar uses the same color at 0.9
        // alpha.
        cropOptions = UCrop.Options().apply {
            val darkPinkFive = ContextCompat.getColor(requireActivity(), R.color.dark_pink_five)
            setToolbarColor(darkPinkFive)
            setStatusBarColor(ColorUtils.withAlpha(0.9f, darkPinkFive))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_profile, menu)
        // The !! throws if the edit_profile menu lacks action_done.
        val item = menu.findItem(R.id.action_done)!!
        item.icon?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(requireContext(), R.color.dark_pink_five))
            item.icon = it
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is attached here and detached in onDestroyView, so it holds this view only
        // while a view hierarchy exists. hideLoading starts the host's progress view hidden.
        presenter.attachView(this)
        binding = FragmentEditProfileBinding.inflate(inflater)
        binding.lifecycleOwner = this
        hideLoading()
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the click listener set in showProfileUpdate so the button holds no reference to
        // this fragment past its view.
        binding.saveButton.setOnClickListener(null)
        presenter.detachView(this)
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_done) {
            saveProfile()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only once the view exists, and the result arrives in showProfileUpdate.
        presenter.loadProfile()
    }

    override fun showProfileUpdate(
        photoUrl: String?,
        name: String?,
        about: String?,
        isPublic: Boolean,
        isNameLocked: Boolean
    ) {
        this.photoUrl = photoUrl

        // A locked name is shown read-only
        if (isNameLocked) {
            binding.nameEditText.run {
                isFocusable = false
                isEnabled = false
                isCursorVisible = false
                keyListener = null
                setBackgroundColor(Color.TRANSPARENT)
            }
        }
        // The filters are set before setText, and TextView applies them to set text too. A loaded
        // 60-character name therefore shows, and later saves, as its first 50 characters. A bio is
        // capped at 200 the same way.
        binding.nameEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        binding.bioEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))

        loadProfilePicture(photoUrl)
        binding.nameEditText.setText(name)
        binding.bioEditText.setText(about)
        binding.publicSwitch.run {
            isChecked = isPublic
            // Skips the toggle animation so the switch shows the loaded state at once.
            jumpDrawablesToCurrentState()
        }

        val menuHandler = PhotoMenuHandler(this)

        // The ViewModel is scoped to the activity under a fixed key, so anything asking this
        // activity for that key gets the same instance. The observer is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        val viewModel = ViewModelProvider(requireActivity())
            .get("EditProfileFragment", BottomSheetMenuFragment.BottomSheetMenuViewModel::class.java)
        viewModel.itemSelected.observe(
            viewLifecycleOwner,
            MenuItemSelectionObserver(
                menuHandler,
                viewModel
            )
        )

        // The listeners are attached only here, after the profile has loaded, so before that the
        // save button and switch have none.
        binding.saveButton.setOnClickListener(FragmentClickListener(this, 25))

        binding.publicSwitch.setOnCheckedChangeListener(SwitchCheckedListener(this, 1))
    }

    override fun showSaveSuccess() {
        activity?.finish()
    }

    /**
     * The dialog's onButtonClick retries by calling saveProfile, which re-reads the fields as they
     * stand when tapped.
     */
    override fun showFailure() {
        val builder = MessageDialogBuilder(requireContext())
        builder.setNeutralText(R.string.retry)
        builder.setNeutralTextColor(R.color.dark_pink_five)
        builder.setPositiveText(R.string.cancel)
        builder.setNegativeTextColor(R.color.code_gray_2)
        builder.headerSection = object :
            MessageDialogBuilder.DialogCallbacks() {
            override fun onButtonClick(dialog: DialogInterface) {
                saveProfile()
            }
        }
        val textSection = builder.TextSectionBuilder(builder)
        textSection.setText(R.string.circles_generic_error_title)
        val textMessage = textSection.toTextMessage()
        textMessage.setText(R.string.circles_generic_error_text)
        val confirmationDialog = textMessage.buildDialog()

        confirmationDialog.show()
    }

    override fun showLoading() {
        listener?.showLoading()
    }

    override fun hideLoading() {
        listener?.hideLoading()
    }

    override fun getScreenName() = "EditProfileFragment"
    override fun getLogTag() = "EditProfileFragment"

    /**
     * Reads the fields at call time, so a retry sends the user's latest edits together with the
     * stored photoUrl.
     */
    fun saveProfile() {
        hideKeyboard()
        presenter.saveProfile(
            photoUrl,
            binding.nameEditText.text.toString(),
            binding.bioEditText.text.toString(),
            binding.publicSwitch.isChecked
        )
    }

    /**
     * Clears focus on both fields and hides the keyboard for each, whichever one held it.
     */
    fun hideKeyboard() {
        with(binding.nameEditText) {
            clearFocus()
            KeyboardHelper.hideKeyboardFrom(this@EditProfileFragment.context, this)
        }
        with(binding.bioEditText) {
            clearFocus()
            KeyboardHelper.hideKeyboardFrom(this@EditProfileFragment.context, this)
        }
    }

    /**
     * Uses internal cache when externalCacheDir is null, as when external storage is unavailable.
     * The file name is fixed, so every call returns the same Uri and a new image overwrites the
     * previous one.
     */
    fun createTempImageUri(): Uri = with(requireActivity()) {
        Uri.fromFile(
            File(externalCacheDir ?: cacheDir, "temp_profilePicture.jpg")
        )
    }

    /**
     * A null URL leaves the avatar as it is. invalidate drops Picasso's cached copy so that a
     * changed photo at the same URL is fetched again instead of shown stale.
     */
    fun loadProfilePicture(photoUrl: String?) {
        photoUrl?.apply {
            val resolvedUrl = ImageUrls.toUrl(this)
            picasso.apply {
                invalidate(resolvedUrl)
                load(resolvedUrl).into(binding.avatarImage, null)
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
