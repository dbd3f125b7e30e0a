package co.sylavik.app.ui.screen.circles.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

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
        graph.onboardingCompleted.setValue(true);
        // The fetched remote config: the share options and the share configs.
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                if ("config_share_options".equals(key)) {
                    return "{\"options\":[{\"id\":\"GENERIC\"},{\"id\":\"COPY\"}]}";
                }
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
        Intent intent = new Intent(context, CircleInviteActivity.class).putExtra(CircleInviteActivity.EXTRA_CIRCLE_ID, "circle-1");

        CircleInviteActivity activity = Robolectric.buildActivity(CircleInviteActivity.class, intent).setup().get();
        CircleInviteFragment invite = (CircleInviteFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        InviteItemViewModel item = (InviteItemViewModel) invite.circlesInviteViewModel.getItems().get(0);
        for (int i = 0; i < 500 && item.getShareMedias().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The invite entry offers the generic share sheet (the copy option stands apart).
        assertEquals(1, item.getShareMedias().size());
        ShareMedia generic = item.getShareMedias().get(0);
        assertEquals(ShareOption.GENERIC, generic.getShareOption());
        assertEquals("https://links.example/circles", item.getShareLink());
        // The screen draws its title, the share target and the link to copy with its button.
        View root = invite.requireView();
        for (String text : List.of("Invite friends to your circle", "generic", "https://links.example/circles", "Copy link")) {
            assertEquals(text, 1, drawn(root, text).size());
        }
        drawn(root, "generic").get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The circle's invite link, under the app's own scheme, goes to the share sheet, for a result: the app's
        // deep link handler takes it.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("co.sylavik.app://share/generic?circleId=circle-1", share.getDataString());
        ResolveInfo handler = context.getPackageManager().resolveActivity(share, 0);
        assertEquals(DeepLinkHandlerActivity.class.getName(), handler.activityInfo.name);
        assertEquals(context.getPackageName(), handler.activityInfo.packageName);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void copyLinkPutsTheCirclesLinkOnTheClipboard() throws InterruptedException {
        // After the first start (which signs the user in) the user makes a circle; the share options and
        // link are the server's remote config, fetched as the app started.
        FirstStart.answerOnboarding();
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        String circleId = ServerRule.await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        Intent intent = new Intent(context, CircleInviteActivity.class).putExtra(CircleInviteActivity.EXTRA_CIRCLE_ID, circleId);

        CircleInviteActivity activity = Robolectric.buildActivity(CircleInviteActivity.class, intent).setup().get();
        View root = ((CircleInviteFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).requireView();
        for (int i = 0; i < 500 && drawn(root, "https://app.example/circles").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        drawn(root, "Copy link").get(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < 500 && !clipboard.hasPrimaryClip(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The clipboard holds the invite link.
        assertEquals("https://app.example/circles", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The views of the screen, laid out first, that show the text. */
    private static List<View> drawn(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        ArrayList<View> shown = new ArrayList<>();
        root.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        return shown;
    }
}
