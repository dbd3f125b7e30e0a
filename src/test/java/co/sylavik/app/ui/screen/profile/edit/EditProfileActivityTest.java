/*
 * Drives the edit profile screen against a stub server that a JUnit rule sets up for each test.
 * After an anonymous sign-in, open launches the screen, waits for the stored name to fill the name
 * field and checks it. save clicks save and waits for the activity to finish. The first test
 * checks the name in local storage and in the profile the server holds for the user's uid; the
 * second feeds the image picker an empty result. The controller field ties the steps together:
 * open destroys the previous activity, save watches the current one, and each test destroys the
 * last one itself.
 */
package co.sylavik.app.ui.screen.profile.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.app.Activity;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ServerRule;
import stubserver.UserRoutes;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aChangedNameIsSavedAndShownAgain() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        graph.userStorage.setFullName("Ada Lovelace");
        // await from the server rule makes sure the sign-in has finished before the next line
        // reads the current user's uid.
        await(graph.userAuthManager.get().signInAnonymously());
        // The uid is the key under which the stub server stores the profile the app sends.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // the stored name shows; changed and saved, it is stored and sent as the user's public info
        EditProfileFragment fragment = open("Ada Lovelace");
        fragment.binding.nameEditText.setText("Ada King");
        save(fragment);
        assertEquals("Ada King", graph.userStorage.getFullName());
        // The server's user routes keep received profiles per uid, and the saved name must arrive
        // under "fullName".
        assertEquals("Ada King", server.server.routes(UserRoutes.class).profiles.get(uid).get("fullName").getAsString());

        // opened again, the profile shows the saved name
        fragment = open("Ada King");
        // an empty name is a change like any other: saved (and sent) as it is
        fragment.binding.nameEditText.setText("");
        save(fragment);
        // Saving "" must store an empty string locally and send it unchanged, not keep the old
        // name.
        assertEquals("", graph.userStorage.getFullName());
        assertEquals("", server.server.routes(UserRoutes.class).profiles.get(uid).get("fullName").getAsString());
        // open creates a new activity each time, so the test must destroy the last one itself.
        controller.pause().stop().destroy();
    }

    @Test
    public void aPickerThatReturnsNoPictureStartsNoCrop() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        graph.userStorage.setFullName("Ada Lovelace");
        await(graph.userAuthManager.get().signInAnonymously());
        EditProfileFragment fragment = open("Ada Lovelace");

        // the gallery comes back OK but without a picture: nothing is cropped, the screen stays
        fragment.getPickImageLauncher().launch(new Intent(Intent.ACTION_GET_CONTENT));
        ShadowActivity activity = shadowOf(controller.get());
        // getNextStartedActivity removes the picker intent from the queue, and the OK result with
        // null data goes back to that request.
        activity.receiveResult(activity.getNextStartedActivity(), Activity.RESULT_OK, null);
        // Because the picker intent was already taken, a non-null value here could only be an
        // activity, such as a crop screen, started after the empty result.
        assertNull(activity.getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    /**
     * Shared by open, save and the tests; it holds the only live activity, or null before the
     * first open.
     */
    private ActivityController<EditProfileActivity> controller;

    /**
     * The name must be non-empty. The wait ends only when the field has text, so an empty expected
     * name would spin all 500 passes, about 10 seconds, before the check.
     */
    private EditProfileFragment open(String name) throws InterruptedException {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Intent intent = EditProfileActivity.DeepLinkIntents.getCreateDeepLinkIntent(ApplicationProvider.getApplicationContext());
        controller = Robolectric.buildActivity(EditProfileActivity.class, intent).setup();
        // The fragment is found by tag, not by container id.
        EditProfileFragment fragment = (EditProfileFragment) controller.get().getSupportFragmentManager().findFragmentByTag("EditProfileFragment");
        for (int i = 0; i < 500 && fragment.binding.nameEditText.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(name, fragment.binding.nameEditText.getText().toString());
        return fragment;
    }

    private void save(EditProfileFragment fragment) throws InterruptedException {
        fragment.binding.saveButton.performClick();
        // Clicking save starts work that ends by finishing the activity; waits up to 500 passes of
        // 20 ms for that, and the assertion below fails if it never happens.
        for (int i = 0; i < 500 && !controller.get().isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(controller.get().isFinishing());
    }
}
