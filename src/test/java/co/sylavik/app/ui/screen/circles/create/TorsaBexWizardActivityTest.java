/*
 * Tests the circle setup wizard, which shows one step at a time in a dialog fragment, against the
 * stub server. A description step sets the circle's description without making a post. A circle's
 * feed opened with the wizard flag starts the wizard, and the feed's setup card reopens it on the
 * welcome post step. After the wizard returns, the feed header shows the new description. Two
 * tests open the wizard from an intent naming a step and a circle id and mark onboarding done
 * themselves; the two feed tests go through onboarding and sign-up instead.
 */
package co.sylavik.app.ui.screen.circles.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import circleedit.CircleIdResult;
import circlemodel.CircleData;
import co.sylavik.app.FirstStart;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.circles.feed.TortaNoActivity;
import co.sylavik.app.ui.screen.circles.feed.TortaNoFragment;
import co.sylavik.app.ui.screen.circles.welcome.pick.PickInitialCirclesActivityTest;
import model.Countable;
import stubserver.CirclesRoutes;
import stubserver.FeedRoutes;
import stubserver.ServerRule;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TorsaBexWizardActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** Onboarding done, for the tests that open the screen directly. */
    private static void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void descriptionStepOpensItsDialog() {
        onboardingDone();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TorsaBexWizardActivity.class)
                .putExtra("EXTRA_KEY_FOCUS_STEP", Countable.Step.DESCRIPTION)
                .putExtra("EXTRA_KEY_CIRCLE_ID", "circle-1");
        TorsaBexWizardActivity activity = Robolectric.buildActivity(TorsaBexWizardActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TorsaBexWizardStepDialogFragment"));
    }

    @Test
    public void theDescriptionStepSetsTheCirclesDescriptionAndPostsNothing() throws Exception {
        onboardingDone();
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        await(graph.userAuthManager.get().signInAnonymously());
        String uid = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The circle is created on the server directly as the signed-in user; its id comes from
        // the response's "circle" object.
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
        // The shown step is read back from the fragment's arguments, which carry the focus step
        // given in the intent.
        assertEquals(Countable.Step.DESCRIPTION, step.requireArguments().getSerializable("ARG_CIRCLE_SETUP_WIZARD_STEP"));

        // The description typed and confirmed: the circle has it on the server, and no post was made.
        AlertDialog dialog = (AlertDialog) step.getDialog();
        // The text field sits inside the dialog's window and is found by walking down from the
        // decor view.
        EditText input = editText(dialog.getWindow().getDecorView());
        input.setText("A walk after dinner");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls up to 200 times at 50 ms, idling the main looper, until the stored description
        // matches. description gives "" rather than null while none is stored, so the equals can
        // run from the first round.
        for (int i = 0; i < 200 && !description(circleId).equals("A walk after dinner"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("A walk after dinner", description(circleId));
        // Only posts whose feedId is this circle are checked, and none may exist, because the
        // description step saves onto the circle itself.
        assertTrue(server.server.routes(FeedRoutes.class).posts.values().stream()
                .noneMatch(post -> circleId.equals(post.get("feedId").getAsString())));
    }

    @Test
    public void onACreatedCirclesFeedTheWizardAndTheSetupCardsStepChangeThatCircle() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The home intent returned is not used here; the call is needed for the onboarding it
        // completes.
        Intent home = FirstStart.answerOnboarding();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        PickInitialCirclesActivityTest.signUp(graph);
        // The user creates a circle (the served config's wizard has a description and a welcome post step).
        CircleData.Builder form = new CircleData.Builder();
        form.name = Optional.of("Evening walkers");
        form.description = Optional.of("We walk");
        // The circle is created through the app's media repository rather than on the server
        // directly; the result is cast to the id result to read the new id.
        String circleId = ((CircleIdResult) await(graph.repositoryProvider.getMediaRepository().createCircle(form.build()))).getId();
        // A copy of the stored circle ids at this point, compared later to show that the wizard
        // made no new circle.
        Set<String> circles = Set.copyOf(server.server.routes(CirclesRoutes.class).circles.keySet());

        // Its feed, opened with the wizard flag (as the invite's done opens it after a create), opens the wizard on it.
        ActivityController<TortaNoActivity> feed = Robolectric.buildActivity(TortaNoActivity.class,
                TortaNoActivity.Companion.createIntent(context, circleId, null, true)).setup();
        // Polls until the feed has started an activity, which must be the wizard.
        Intent wizardIntent = FirstStart.waitFor(() -> shadowOf(feed.get()).getNextStartedActivity());
        assertEquals(TorsaBexWizardActivity.class.getName(), wizardIntent.getComponent().getClassName());
        TorsaBexWizardActivity wizard = Robolectric.buildActivity(TorsaBexWizardActivity.class, wizardIntent).setup().get();
        // Its description step typed, its welcome post step skipped: the circle has the description, and no other circle was made.
        answer(wizard, Countable.Step.DESCRIPTION, "A walk after dinner", DialogInterface.BUTTON_POSITIVE);
        // An empty text with the negative button skips the welcome post step.
        answer(wizard, Countable.Step.WELCOME_POST, "", DialogInterface.BUTTON_NEGATIVE);
        FirstStart.waitFor(() -> wizard.isFinishing() ? Boolean.TRUE : null);
        assertEquals("A walk after dinner", description(circleId));
        // The same key set before and after shows that the description step changed the existing
        // circle.
        assertEquals(circles, server.server.routes(CirclesRoutes.class).circles.keySet());

        // The feed's setup card offers the welcome post; its tap opens the wizard on that step, whose post reaches the circle.
        View list = ((TortaNoFragment) feed.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_CIRCLE_FEED")).getRecyclerView();
        // Polls until the setup card's text is laid out and visible.
        View welcomePost = FirstStart.waitFor(() -> shown(list, "Write a welcome post"));
        welcomePost.performClick();
        // The card's tap starts the wizard again, with an intent naming the welcome post step.
        Intent stepIntent = shadowOf(feed.get()).getNextStartedActivity();
        assertEquals(Countable.Step.WELCOME_POST, stepIntent.getSerializableExtra("EXTRA_KEY_FOCUS_STEP"));
        TorsaBexWizardActivity step = Robolectric.buildActivity(TorsaBexWizardActivity.class, stepIntent).setup().get();
        answer(step, Countable.Step.WELCOME_POST, "Welcome, walkers!", DialogInterface.BUTTON_POSITIVE);
        // Waits until a post in this circle exists, then collects all of them to show that there
        // is exactly one, carrying the typed text.
        FirstStart.waitFor(() -> server.server.routes(FeedRoutes.class).posts.values().stream()
                .filter(post -> circleId.equals(post.get("feedId").getAsString())).map(post -> post.get("text").getAsString()).findFirst().orElse(null));
        assertEquals(List.of("Welcome, walkers!"), server.server.routes(FeedRoutes.class).posts.values().stream()
                .filter(post -> circleId.equals(post.get("feedId").getAsString())).map(post -> post.get("text").getAsString()).collect(Collectors.toList()));
        feed.pause().stop().destroy();
    }

    @Test
    public void afterTheWizardsDescriptionTheCirclesFeedHeaderShowsIt() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        FirstStart.answerOnboarding();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        PickInitialCirclesActivityTest.signUp(graph);
        CircleData.Builder form = new CircleData.Builder();
        form.name = Optional.of("Evening walkers");
        form.description = Optional.of("We walk");
        String circleId = ((CircleIdResult) await(graph.repositoryProvider.getMediaRepository().createCircle(form.build()))).getId();

        // The circle's feed, opened with the wizard flag: its header shows the description, and the wizard opens.
        ActivityController<TortaNoActivity> feed = Robolectric.buildActivity(TortaNoActivity.class,
                TortaNoActivity.Companion.createIntent(context, circleId, null, true)).setup();
        View list = ((TortaNoFragment) feed.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_CIRCLE_FEED")).getRecyclerView();
        // Before the wizard runs, the header shows the description given at create time.
        FirstStart.waitFor(() -> shown(list, "We walk"));
        Intent wizardIntent = FirstStart.waitFor(() -> shadowOf(feed.get()).getNextStartedActivity());
        // The feed is paused and stopped as if the wizard covered it, so it can be restarted
        // later.
        feed.pause().stop();
        TorsaBexWizardActivity wizard = Robolectric.buildActivity(TorsaBexWizardActivity.class, wizardIntent).setup().get();
        answer(wizard, Countable.Step.DESCRIPTION, "A walk after dinner", DialogInterface.BUTTON_POSITIVE);
        answer(wizard, Countable.Step.WELCOME_POST, "", DialogInterface.BUTTON_NEGATIVE);
        FirstStart.waitFor(() -> wizard.isFinishing() ? Boolean.TRUE : null);

        // Back on the feed, its header shows the new description.
        shadowOf(feed.get()).receiveResult(wizardIntent, shadowOf(wizard).getResultCode(), shadowOf(wizard).getResultIntent());
        // The feed returns through restart, start and resume, the lifecycle path it takes when the
        // wizard over it closes.
        feed.restart().start().resume();
        View description = FirstStart.waitFor(() -> shown(list, "A walk after dinner"));
        // The description's parent also shows the circle's name, so the match is in the header and
        // not elsewhere on the screen.
        assertNotNull(shown((View) description.getParent(), "Evening walkers"));
        feed.pause().stop().destroy();
    }

    /** The wizard's step dialog, once shown: its text typed, then its button. */
    private static void answer(TorsaBexWizardActivity wizard, Countable.Step shown, String text, int button) throws InterruptedException {
        // Polls until the fragment exists, its dialog is showing and its argument names the
        // expected step. The step check keeps answer from acting on the previous step's dialog
        // before the next step replaces it.
        TorsaBexWizardStepDialogFragment step = FirstStart.waitFor(() -> {
            TorsaBexWizardStepDialogFragment dialog = (TorsaBexWizardStepDialogFragment) wizard.getSupportFragmentManager()
                    .findFragmentByTag("TorsaBexWizardStepDialogFragment");
            return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()
                    && shown == dialog.requireArguments().getSerializable("ARG_CIRCLE_SETUP_WIZARD_STEP") ? dialog : null;
        });
        AlertDialog dialog = (AlertDialog) step.getDialog();
        // setText also runs for the empty text of a skip, which clears the field.
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(button).performClick();
        // Idling runs the click's follow-up work, such as showing the next step, before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under the list, laid out first, that shows the text; null while there is none. */
    private static View shown(View list, String text) {
        // Measures and lays out the whole window at a fixed 480 by 1600 px so the list binds and
        // places its rows. Views that were never laid out would not be found as shown.
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Of the views holding the text, returns the first whose view and ancestors are all
        // visible.
        return found.stream().filter(View::isShown).findFirst().orElse(null);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Searches children depth first, in order. The loop condition fails at once for a view
        // that is not a group, so a leaf that is not an edit field gives null.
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
        // A missing or JSON-null description reads as "", so callers can compare it without a null
        // check.
        return description == null || description.isJsonNull() ? "" : description.getAsString();
    }
}
