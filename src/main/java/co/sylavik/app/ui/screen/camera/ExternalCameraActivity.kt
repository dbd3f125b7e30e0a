/*
 * Captures one photo with an external camera app into a file given by the caller, after first
 * obtaining camera permission. createIntent turns the file into a FileProvider content Uri extra.
 * The activity shows a Compose permission screen driven by permissionState, which onResume, the
 * permission result and launchCamera move between Checking, NotGranted, Denied and Granted. Once
 * permission is granted, launchCamera sends the capture intent through permissionLauncher, and the
 * camera's result code is returned to the caller before the activity finishes.
 */
package co.sylavik.app.ui.screen.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import co.sylavik.app.ui.screen.BaseActivity
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import permission.PermissionAware
import permission.PermissionState
import utils.FileProviderUtils
import java.io.File

class ExternalCameraActivity : BaseActivity(), ComponentProvider<Any> {
    lateinit var component: ScreenInjector
    /**
     * Read on first use, which is in launchCamera. A missing or non-Uri extra throws
     * IllegalStateException at that point.
     */
    private val targetFileUri: Uri by lazy {
        intent.getParcelableExtra<Parcelable>(TARGET_FILE_URI) as? Uri ?: throw IllegalStateException("target file uri should be provided")
    }
    /**
     * Registered as a property because launchers must be registered before the activity starts.
     * The camera's result code is passed on to the caller.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setResult(it.resultCode)
        finish()
    }
    /**
     * Starts at Checking so the first onResume can tell a fresh start from a state the user has
     * already reached.
     */
    private val permissionState = mutableStateOf(PermissionState.Checking)

    override fun getScreenName(): String = "CameraExternalActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PermissionAware(permissionState = permissionState, onAskPermission = ::requestPermission, onGoBack = {
                setResult(Activity.RESULT_CANCELED)
                finish()
            })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is cancelled, counts as denied.
        if (requestCode == REQUEST_CAMERA && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            launchCamera()
        } else {
            permissionState.value = PermissionState.Denied
        }
    }

    override fun onResume() {
        super.onResume()
        // launchCamera sets Granted, so returning from the camera app does not launch it again.
        if (permissionState.value == PermissionState.Granted) return
        when (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
            PackageManager.PERMISSION_DENIED -> {
                // Only the first check moves to NotGranted. A Denied state survives resumes, so
                // requestPermission keeps sending the user to settings.
                if (permissionState.value == PermissionState.Checking) {
                    permissionState.value = PermissionState.NotGranted
                }
            }
            PackageManager.PERMISSION_GRANTED -> {
                launchCamera()
            }
        }
    }

    private fun requestPermission() {
        // After a denial, the button opens the app details settings screen instead of asking
        // again. onResume then launches the camera if the permission was granted there.
        if (permissionState.value == PermissionState.Denied) {
            // the permission can only be granted from the app settings now
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", "co.thefab.mind", null)
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    fun launchCamera() {
        permissionState.value = PermissionState.Granted
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // resolveActivity returns null when no app handles image capture. Otherwise the camera app
        // is given read and write access to the target Uri.
        val cameraIntent = takePictureIntent.resolveActivity(packageManager)?.let {
            FileProviderUtils.grantUriPermissions(this, takePictureIntent, targetFileUri)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, targetFileUri)
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            takePictureIntent
        }
        cameraIntent?.let {
            permissionLauncher.launch(it)
        } ?: run {
            // no camera app can handle the capture
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun provideComponent(): Any {
        setupActivityComponent()
        return component
    }


    /**
     * Each call looks up the injector and injects again; provideComponent calls it every time.
     */
    override fun setupActivityComponent() {
        component = ComponentLookup.getScreenInjector(this).also {
            it.injectExternalCameraActivity(this@ExternalCameraActivity)
        }
    }

    companion object {
        private const val REQUEST_CAMERA = 42912
        private const val TARGET_FILE_URI = "TARGET_FILE_URI"

        /**
         * The Uri comes from FileProvider with the app's authority. The file must therefore lie in
         * a path the provider is configured to share, or getUriForFile throws.
         */
        fun createIntent(context: Context, targetFile: File): Intent {
            val targetFileUri = FileProvider.getUriForFile(context, FileProviderUtils.getAuthority(context), targetFile)
            return Intent(context, ExternalCameraActivity::class.java).apply {
                putExtra(TARGET_FILE_URI, targetFileUri)
            }
        }
    }
}
