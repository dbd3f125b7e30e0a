/*
 * Checks how the camera screen hands off to an outside camera app. Each test grants the camera
 * permission and registers a fake activity that answers the image-capture intent. It builds the
 * screen and feeds back the camera app's result. The first test checks that the capture intent
 * carries the target uri as its output and that a RESULT_OK result finishes the screen with
 * RESULT_OK. The second checks that a cancelled capture finishes the screen with RESULT_CANCELED.
 */
package co.sylavik.app.ui.screen.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExternalCameraActivityTest {

    @Test
    public void handsTheTargetFileToTheCameraAppAndReturnsItsPhoto() {
        Application context = ApplicationProvider.getApplicationContext();
        SylaVikApplication.getAppComponent(context).onboardingCompleted.setValue(true);
        // The user allowed the camera, and a camera app is installed.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(cameraApp);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(cameraApp, capturing);
        File target = new File(context.getCacheDir(), "photo.jpg");
        // The intent stores the target's uri under the "TARGET_FILE_URI" extra, and the assertion
        // below compares that extra with the capture intent's output.
        Intent intent = ExternalCameraActivity.Companion.createIntent(context, target);

        ExternalCameraActivity activity = Robolectric.buildActivity(ExternalCameraActivity.class, intent).setup().get();

        // Setting up the screen already started the capture, so its started intent is waiting to
        // be taken.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertNotNull(capture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals(intent.getParcelableExtra("TARGET_FILE_URI"), (Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The camera app took the photo: the screen hands it back to its caller.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aCameraAppLeftWithoutAPhotoCancels() {
        Application context = ApplicationProvider.getApplicationContext();
        SylaVikApplication.getAppComponent(context).onboardingCompleted.setValue(true);
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(cameraApp);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(cameraApp, capturing);
        // FileProvider keeps the roots of the first test's data folder, so the target uri is given as is.
        Intent intent = new Intent(context, ExternalCameraActivity.class)
                .putExtra("TARGET_FILE_URI", Uri.parse("content://co.sylavik.app.fileprovider/cache/photo.jpg"));
        ExternalCameraActivity activity = Robolectric.buildActivity(ExternalCameraActivity.class, intent).setup().get();

        // The user backs out of the camera app: the caller learns that no photo was taken.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
