/*
 * Tests of the circle invite screen, CircleInviteActivity with its CircleInviteFragment, against
 * the stub server. The first test supplies the share options and share config through a local
 * source at the head of the remote config, seeds a circle into the server's circles map, and
 * follows the generic share target to an ACTION_VIEW intent under the app's own scheme. The second
 * relies on the server's own remote config and checks that the copy-link button fills the
 * clipboard. The third runs from the create form through the new circle's invite screen to the
 * circle's feed, with the StartedAsOne shadow recording the screens the done action starts as a
 * task stack.
 */
package co.sylavik.app.ui.screen.circles.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.circles.invite.CircleInviteFragment;
import app.circles.viewmodel.InviteItemViewModel;
import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import app.sharemedia.ShareMedia;

import co.sylavik.app.FirstStart;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleActivity;
import co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleFragment;
import co.sylavik.app.ui.screen.circles.feed.TortaNoActivity;
import co.sylavik.app.ui.screen.circles.feed.TortaNoFragment;
import co.sylavik.app.ui.screen.circles.welcome.pick.PickInitialCirclesActivityTest;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.config.share.model.ShareOption;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

import stubserver.CirclesRoutes;
import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class CircleInviteActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsItsOptionsAndHandsTheCirclesLinkUnderTheAppsSchemeToTheShareSheet() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        // Marks onboarding as done, so the invite screen opens as it would past the app's first
        // start.
        graph.onboardingCompleted.setValue(true);
        // The fetched remote config: the share options and the share configs.
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                // Two share options are offered: GENERIC and COPY.
                if ("config_share_options".equals(key)) {
                    return "{\"options\":[{\"id\":\"GENERIC\"},{\"id\":\"COPY\"}]}";
                }
                // Any key other than the two share keys gives null. The share text is a template
                // with the circle's name and the link to be filled in.
                return "config_share".equals(key) ? "{\"shareId\":\"share-1\",\"defaultConfig\":"
                        + "{\"shareLink\":\"https://links.example/circles\",\"shareText\":\"Join {{CIRCLE_NAME}}: {{LINK}}\"}}" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        // The circle on the server.
        server.server.routes(CirclesRoutes.class).circles.put("circle-1", server.server.json("id", "circle-1", "type", "USER_CIRCLE",
                "displayName", "Morning runners", "description", "We run at six", "coverPhotoUrl", "https://images.example/run.png",
                "startDate", "2026-12-01T00:00:00.000Z", "adminUsers", new JsonArray()));
        // EXTRA_CIRCLE_ID names the circle that the screen loads from the server.
        Intent intent = new Intent(context, CircleInviteActivity.class).putExtra(CircleInviteActivity.EXTRA_CIRCLE_ID, "circle-1");

        CircleInviteActivity activity = Robolectric.buildActivity(CircleInviteActivity.class, intent).setup().get();
        // The invite fragment sits in the window's content container, not in a layout of its own.
        CircleInviteFragment invite = (CircleInviteFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The first item of the view model's list is the invite entry that holds the share targets
        // and the link.
        InviteItemViewModel item = (InviteItemViewModel) invite.circlesInviteViewModel.getItems().get(0);
        // Share targets are filled in asynchronously after config and circle load, so the test
        // polls until the list is non-empty.
        for (int i = 0; i < 500 && item.getShareMedias().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The invite entry offers the generic share sheet (the copy option stands apart).
        assertEquals(1, item.getShareMedias().size());
        ShareMedia generic = item.getShareMedias().get(0);
        assertEquals(ShareOption.GENERIC, generic.getShareOption());
        // The link comes from shareLink in config_share.
        assertEquals("https://links.example/circles", item.getShareLink());
        // The screen draws its title, the share target and the link to copy with its button.
        View root = invite.requireView();
        // Each text must be drawn exactly once. The text is passed as the failure message.
        for (String text : List.of("Invite friends to your circle", "generic", "https://links.example/circles", "Copy link")) {
            assertEquals(text, 1, drawn(root, text).size());
        }
        drawn(root, "generic").get(0).performClick();
        // Runs the main looper, so the click's start of the share intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The circle's invite link, under the app's own scheme, goes to the share sheet, for a result: the app's
        // deep link handler takes it.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        // The link goes out under the app's own scheme, with the circle's id as a query parameter.
        assertEquals("co.sylavik.app://share/generic?circleId=circle-1", share.getDataString());
        // Resolving through the package manager checks the manifest's intent filters, so the deep
        // link handler must claim this scheme and path.
        ResolveInfo handler = context.getPackageManager().resolveActivity(share, 0);
        assertEquals(DeepLinkHandlerActivity.class.getName(), handler.activityInfo.name);
        assertEquals(context.getPackageName(), handler.activityInfo.packageName);
        // The invite screen stays open while the share runs.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void copyLinkPutsTheCirclesLinkOnTheClipboard() throws InterruptedException {
        // After the first start (which signs the user in) the user makes a circle; the share options and
        // link are the server's remote config, fetched as the app started.
        FirstStart.answerOnboarding();
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        // The circle is created by the user whom the first start signed in, so the invite screen
        // may load it.
        String circleId = ServerRule.await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        Intent intent = new Intent(context, CircleInviteActivity.class).putExtra(CircleInviteActivity.EXTRA_CIRCLE_ID, circleId);

        CircleInviteActivity activity = Robolectric.buildActivity(CircleInviteActivity.class, intent).setup().get();
        View root = ((CircleInviteFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).requireView();
        // The link text shows only once the server's remote config and the circle have loaded.
        for (int i = 0; i < 500 && drawn(root, "https://app.example/circles").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        drawn(root, "Copy link").get(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clipboard writes may arrive after the click, so the test polls until there is a primary
        // clip.
        for (int i = 0; i < 500 && !clipboard.hasPrimaryClip(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The clipboard holds the invite link.
        assertEquals("https://app.example/circles", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    @Config(shadows = StartedAsOne.class)
    public void aCreatedCirclesInviteOpensAndItsDoneLeadsToTheCirclesFeed() throws Exception {
        // After the first start the user, signed up, fills the create form (as its link opens it): a name, a description, done.
        FirstStart.answerOnboarding();
        Context context = ApplicationProvider.getApplicationContext();
        // Signs the user up with the helper from the pick-initial-circles test, so the create form
        // may create a circle.
        PickInitialCirclesActivityTest.signUp(SylaVikApplication.getAppComponent(context));
        ActivityController<CreateOrEditCircleActivity> create = Robolectric.buildActivity(CreateOrEditCircleActivity.class,
                CreateOrEditCircleActivity.DeepLinkIntents.getCreateDeepLinkIntent(context)).setup();
        CreateOrEditCircleFragment form = FirstStart.waitFor(() -> (CreateOrEditCircleFragment) create.get().getSupportFragmentManager()
                .findFragmentByTag("CreateOrEditCircleFragment"));
        // Entering a name and a description is what lets the form's done enable, which the next
        // wait checks.
        form.binding.circleNameEditText.setText("Evening walkers");
        form.binding.circleDescriptionEditText.setText("A walk after dinner");
        // The supplier answers null until the scope has completed and its done view is enabled,
        // and TRUE after that.
        FirstStart.waitFor(() -> form.getScope().isCompleted() && form.getScope().getCompleted().isEnabled() ? Boolean.TRUE : null);
        // the bar's done shows its word
        TextView done = form.getScope().getCompleted();
        // The done view's label is the app's "create" string resource.
        assertEquals(context.getString(co.sylavik.app.R.string.create), done.getText().toString());
        // Done must be visible and laid out with a width, not merely present in the view tree.
        assertTrue(done.isShown() && done.getWidth() > 0);
        done.performClick();

        // The new circle's invite screen opens, as the circle's onboarding, in place of the form.
        Intent inviteIntent = FirstStart.waitFor(() -> shadowOf(create.get()).getNextStartedActivity());
        assertEquals(CircleInviteActivity.class.getName(), inviteIntent.getComponent().getClassName());
        String circleId = inviteIntent.getStringExtra(CircleInviteActivity.EXTRA_CIRCLE_ID);
        // The server stored the circle under the id the intent carries, with the name from the
        // form.
        assertEquals("Evening walkers", server.server.routes(CirclesRoutes.class).circles.get(circleId).get("displayName").getAsString());
        // The invite screen is marked as the circle's onboarding.
        assertTrue(inviteIntent.getBooleanExtra(CircleInviteActivity.EXTRA_IS_ONBOARDING, false));
        // The form closes, so the invite screen takes its place.
        assertTrue(create.get().isFinishing());

        // Its done: home, then the circle's feed, whose header shows the circle's name and description.
        CircleInviteActivity invite = Robolectric.buildActivity(CircleInviteActivity.class, inviteIntent).setup().get();
        assertTrue(invite.getSupportActionBar().isShowing());
        assertTrue(shadowOf(invite).getOptionsMenu().findItem(co.sylavik.app.R.id.action_done).isVisible());
        // Clicking the done menu item starts the home screen and the feed together as a task
        // stack, which StartedAsOne records.
        shadowOf(invite).clickMenuItem(co.sylavik.app.R.id.action_done);
        // The shadow hands back the most recent start first. The feed, last in the stack,
        // therefore comes out before the main screen.
        Intent feedIntent = shadowOf(invite).getNextStartedActivity();
        assertEquals(TortaNoActivity.class.getName(), feedIntent.getComponent().getClassName());
        // The feed screen receives the circle under the KEY_CIRCLE_ID extra.
        assertEquals(circleId, feedIntent.getStringExtra("KEY_CIRCLE_ID"));
        assertEquals(MainActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        ActivityController<TortaNoActivity> feed = Robolectric.buildActivity(TortaNoActivity.class, feedIntent).setup();
        View list = ((TortaNoFragment) feed.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_CIRCLE_FEED")).getRecyclerView();
        // The search runs from the list's root view, so the header's description is found wherever
        // it is drawn in the window.
        View description = FirstStart.waitFor(() -> drawn(list.getRootView(), "A walk after dinner").stream().findFirst().orElse(null));
        // The name is checked in the description's parent, so both are in the header row.
        assertEquals(1, drawn((View) description.getParent(), "Evening walkers").size());
        feed.pause().stop().destroy();
    }

    /**
     * Robolectric records the activities an activity starts, but not a task stack's (TaskStackBuilder
     * starts them for the user): those are started as the activity starts them.
     */
    @Implements(Instrumentation.class)
    public static class StartedAsOne extends ShadowInstrumentation {
        @Implementation
        protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target, Intent[] intents,
                Bundle options, int userId) {
            execStartActivities(who, contextThread, token, target, intents, options);
            // 0 is the framework's success code for an activity start.
            return 0;
        }
    }

    /** The views of the screen, laid out first, that show the text. */
    private static List<View> drawn(View root, String text) {
        // The screen is measured and laid out at exactly 480×1600 so its views have sizes and
        // bound text before the search. The search is case-insensitive containment.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        ArrayList<View> shown = new ArrayList<>();
        root.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        return shown;
    }
}
