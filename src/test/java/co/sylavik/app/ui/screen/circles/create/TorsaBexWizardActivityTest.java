package co.sylavik.app.ui.screen.circles.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;
import model.Countable;
import stubserver.CirclesRoutes;
import stubserver.FeedRoutes;
import stubserver.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TorsaBexWizardActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void descriptionStepOpensItsDialog() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TorsaBexWizardActivity.class)
                .putExtra("EXTRA_KEY_FOCUS_STEP", Countable.Step.DESCRIPTION)
                .putExtra("EXTRA_KEY_CIRCLE_ID", "circle-1");
        TorsaBexWizardActivity activity = Robolectric.buildActivity(TorsaBexWizardActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TorsaBexWizardStepDialogFragment"));
    }

    @Test
    public void theDescriptionStepSetsTheCirclesDescriptionAndPostsNothing() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        await(graph.userAuthManager.get().signInAnonymously());
        String uid = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
        String circleId = server.as(uid, "POST", "circles", "{\"name\":\"Evening walkers\"}")
                .getAsJsonObject().getAsJsonObject("circle").get("id").getAsString();
        // The circle feed's setup card asks for the description step.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TorsaBexWizardActivity.class)
                .putExtra("EXTRA_KEY_FOCUS_STEP", Countable.Step.DESCRIPTION)
                .putExtra("EXTRA_KEY_CIRCLE_ID", circleId);
        TorsaBexWizardActivity activity = Robolectric.buildActivity(TorsaBexWizardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TorsaBexWizardStepDialogFragment step = (TorsaBexWizardStepDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TorsaBexWizardStepDialogFragment");
        assertEquals(Countable.Step.DESCRIPTION, step.requireArguments().getSerializable("ARG_CIRCLE_SETUP_WIZARD_STEP"));

        // The description typed and confirmed: the circle has it on the server, and no post was made.
        AlertDialog dialog = (AlertDialog) step.getDialog();
        EditText input = editText(dialog.getWindow().getDecorView());
        input.setText("A walk after dinner");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200 && !description(circleId).equals("A walk after dinner"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("A walk after dinner", description(circleId));
        assertTrue(server.server.routes(FeedRoutes.class).posts.values().stream()
                .noneMatch(post -> circleId.equals(post.get("feedId").getAsString())));
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String description(String circleId) {
        com.google.gson.JsonElement description = server.server.routes(CirclesRoutes.class).circles.get(circleId).get("description");
        return description == null || description.isJsonNull() ? "" : description.getAsString();
    }
}
