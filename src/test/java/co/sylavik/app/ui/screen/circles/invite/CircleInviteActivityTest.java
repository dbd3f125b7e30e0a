package co.sylavik.app.ui.screen.circles.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.circles.invite.CircleInviteFragment;
import app.circles.viewmodel.InviteItemViewModel;
import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import app.sharemedia.ShareMedia;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.config.share.model.ShareOption;

import com.google.gson.JsonArray;

import java.util.Collections;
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
    public void handsTheCirclesInviteLinkToTheShareSheet() throws InterruptedException {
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
        item.getListener().onShareMediaClicked(generic);
        shadowOf(Looper.getMainLooper()).idle();

        // The circle's invite link goes to the share sheet, for a result.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("com.example.app://share/generic?circleId=circle-1", share.getDataString());
        assertFalse(activity.isFinishing());
    }
}
