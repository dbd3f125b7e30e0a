/*
 * Drives the create-or-edit circle screen against the stub server held by the rule. An untouched
 * form closes on its toolbar cross. A created circle's name and description reach the server, and
 * an edit of the description replaces the stored one. A delete the server fails leaves both the
 * circle and the screen in place. The helpers share one pattern of running main-looper work
 * between checks: form finds the fragment by its tag, done waits for the toolbar action to become
 * usable, circle reads the server's stored circles and settle polls a condition.
 */
package co.sylavik.app.ui.screen.circles.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.FirstStart;
import co.sylavik.app.SylaVikApplication;
import com.google.gson.JsonObject;
import stubserver.CirclesRoutes;
import stubserver.ServerRule;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CreateOrEditCircleActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Marks onboarding completed before every test, so each one starts from that state.
     */
    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void closingAnUntouchedFormLeaves() {
        Intent intent = CreateOrEditCircleActivity.DeepLinkIntents.getCreateDeepLinkIntent(ApplicationProvider.getApplicationContext());
        CreateOrEditCircleActivity activity = Robolectric.buildActivity(CreateOrEditCircleActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The form is a fragment the activity adds under this tag; finding it shows setup finished
        // before the cross is pressed.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CreateOrEditCircleFragment"));
        // The toolbar's cross on a form with nothing typed: nothing to keep, the screen closes.
        activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCircleIsCreatedWithItsGoalAndItsEditedDescriptionReachesTheServer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        // await blocks until the anonymous sign-in completes, so the create below runs with a user
        // in place.
        await(graph.userAuthManager.get().signInAnonymously());
        // The create form, as its deep link opens it: a name and a description (the circle's goal) typed, then done.
        ActivityController<CreateOrEditCircleActivity> create = Robolectric.buildActivity(CreateOrEditCircleActivity.class,
                CreateOrEditCircleActivity.DeepLinkIntents.getCreateDeepLinkIntent(context)).setup();
        CreateOrEditCircleFragment form = form(create);
        // The create form, laid out, offers no "Delete circle".
        FirstStart.waitFor(() -> FirstStart.shown(form.binding.circleNameEditText) ? true : null);
        assertFalse(FirstStart.shown(form.binding.deleteCircleButton));
        form.binding.circleNameEditText.setText("Evening walkers");
        form.binding.circleDescriptionEditText.setText("A walk after dinner");
        TextView done = done(form);
        done.performClick();
        // The create is done once the server holds a circle with that display name and the screen
        // is finishing; the assertions after it fail if this never happens within settle's limit.
        settle(() -> circle("Evening walkers") != null && create.get().isFinishing());
        JsonObject circle = circle("Evening walkers");
        assertEquals("A walk after dinner", circle.get("description").getAsString());
        // The create screen is torn down before an edit screen is built for the same circle.
        create.pause().stop().destroy();

        // Its settings, as the circle feed's menu opens them: the description shown is changed, then done.
        String circleId = circle.get("id").getAsString();
        ActivityController<CreateOrEditCircleActivity> edit = Robolectric.buildActivity(CreateOrEditCircleActivity.class,
                new Intent(context, CreateOrEditCircleActivity.class).putExtra("KEY_MODE", 1).putExtra("KEY_CIRCLE_ID", circleId)).setup();
        CreateOrEditCircleFragment settings = form(edit);
        // Waits until the edit form has loaded the stored description into its field, so the new
        // text is typed into a loaded form.
        settle(() -> "A walk after dinner".equals(settings.binding.circleDescriptionEditText.getText().toString()));
        // The edit form offers it.
        FirstStart.waitFor(() -> FirstStart.shown(settings.binding.deleteCircleButton) ? true : null);
        settings.binding.circleDescriptionEditText.setText("A walk after lunch");
        done(settings).performClick();
        // The circle is looked up by name on each round because the edit changes the description
        // on the stored entry.
        settle(() -> "A walk after lunch".equals(circle("Evening walkers").get("description").getAsString()));
        assertEquals("A walk after lunch", circle("Evening walkers").get("description").getAsString());
        edit.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aDeleteTheServerRefusesKeepsTheScreenOpen() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        await(graph.userAuthManager.get().signInAnonymously());
        String uid = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The circle is created on the stub server directly as the signed-in user, so only the
        // delete goes through the screen. Its id comes from the response's "circle" object.
        String circleId = server.as(uid, "POST", "circles", "{\"name\":\"Evening walkers\"}")
                .getAsJsonObject().getAsJsonObject("circle").get("id").getAsString();
        java.util.concurrent.atomic.AtomicBoolean refused = new java.util.concurrent.atomic.AtomicBoolean();
        // Replaces the DELETE route with one that records the call and answers 500.
        server.server.route("DELETE", "circles/{feedId}", call -> {
            refused.set(true);
            throw new stubserver.StubServer.Status(500, "Server error");
        });
        ActivityController<CreateOrEditCircleActivity> edit = Robolectric.buildActivity(CreateOrEditCircleActivity.class,
                new Intent(context, CreateOrEditCircleActivity.class).putExtra("KEY_MODE", 1).putExtra("KEY_CIRCLE_ID", circleId)).setup();
        CreateOrEditCircleFragment settings = form(edit);
        FirstStart.waitFor(() -> FirstStart.shown(settings.binding.deleteCircleButton) ? true : null);
        // "Delete circle", confirmed; the server fails the delete.
        settings.binding.deleteCircleButton.performClick();
        // Idling shows the confirmation dialog before its positive button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // With the delete refused, the screen is expected not to finish. This settle therefore
        // runs all 200 rounds, about ten seconds, giving a late finish time to show before the
        // checks.
        settle(() -> edit.get().isFinishing());
        assertTrue(refused.get());
        // The refused delete leaves the circle stored on the server.
        assertNotNull(circle("Evening walkers"));
        assertFalse(edit.get().isFinishing());
    }

    private static CreateOrEditCircleFragment form(ActivityController<CreateOrEditCircleActivity> controller) {
        // Idles first so a fragment committed during setup is attached and can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (CreateOrEditCircleFragment) controller.get().getSupportFragmentManager().findFragmentByTag("CreateOrEditCircleFragment");
    }

    /** The toolbar's done action, once the menu is made and the form valid. */
    private static TextView done(CreateOrEditCircleFragment form) throws InterruptedException {
        // Polls until the form's scope has completed and its completed view is enabled. The
        // assertion after it fails if the form never became valid within settle's limit.
        settle(() -> form.getScope().isCompleted() && form.getScope().getCompleted().isEnabled());
        assertTrue(form.getScope().getCompleted().isEnabled());
        return form.getScope().getCompleted();
    }

    private JsonObject circle(String name) {
        // Returns the first stored circle whose displayName equals the name, or null when none
        // does; the name typed in the form is stored under displayName.
        return server.server.routes(CirclesRoutes.class).circles.values().stream()
                .filter(circle -> name.equals(circle.get("displayName").getAsString())).findFirst().orElse(null);
    }

    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 200 times, each time sleeping 50 ms and then running pending main-looper
        // work, so about ten seconds at most. It returns quietly on a timeout and leaves the
        // asserting to callers.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
