package co.sylavik.app.ui.screen.circles.welcome.pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import app.auth.EmailSignInProvider;
import app.circles.pick.PickInitialCirclesFragment;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.config4.ValueSource;
import app.di3.AppComponent;
import circles.CircleSectionItems;
import circle2.CircleTileState;
import co.sylavik.app.SylaVikApplication;
import stubserver.FeedRoutes;
import stubserver.ServerRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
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
public class PickInitialCirclesActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aTickedTileOfTheListIsJoinedOnTheServerAndStored() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // The user has a name and a photo and is signed up with an email (joining needs a complete profile).
        graph.accountBackupApi.clearSession();
        graph.userStorage.setFullName("Ann");
        java.io.File picture = new java.io.File(graph.profilePictureStoreProvider.get().getPicturePath());
        picture.getParentFile().mkdirs();
        java.nio.file.Files.write(picture.toPath(), new byte[] {1, 2, 3});
        await(graph.userAuthManager.get().signInAnonymously());
        await(graph.userAuthManager.get().signInWithProvider(new EmailSignInProvider("ann@example.com", "walking1")));
        // Another user's circle on the server, which the remote config offers in a section.
        String circleId = server.as("user-2", "POST", "circles", "{\"name\":\"Morning runners\",\"description\":\"We run at six\"}")
                .getAsJsonObject().getAsJsonObject("circle").get("id").getAsString();
        Map<String, String> config = Map.of(
                "config_circles", "{\"version\":\"1\",\"circles\":[{\"id\":\"" + circleId + "\",\"name\":\"Morning runners\",\"image\":\"cover.png\",\"canPost\":true,\"canQuit\":true,\"priority\":1}]}",
                "config_circles_discover", "{\"version\":\"1\",\"sections\":[{\"title\":\"Popular\",\"circleIds\":[\"" + circleId + "\"]}]}");
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                return config.get(key);
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PickInitialCirclesActivity.class);
        ActivityController<PickInitialCirclesActivity> controller = Robolectric.buildActivity(PickInitialCirclesActivity.class, intent).setup();
        PickInitialCirclesFragment pick = (PickInitialCirclesFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(co.sylavik.app.R.id.container);
        for (int i = 0; i < 500 && tiles(pick).isEmpty(); i++) {
            idle();
        }
        assertEquals(Collections.singletonList("Morning runners"), tiles(pick).stream().map(CircleTileState::getName).collect(Collectors.toList()));

        // The drawn list shows the offered circle's tile; its box ticked picks it, then "continue": it is joined on
        // the server and stored as joined.
        ((CheckBox) tile(pick, "Morning runners").findViewById(co.sylavik.app.R.id.selectCheckBox)).performClick();
        for (int i = 0; i < 200 && !Boolean.TRUE.equals(tiles(pick).get(0).getSelectionState().getValue()); i++) {
            idle();
        }
        assertTrue(Boolean.TRUE.equals(tiles(pick).get(0).getSelectionState().getValue()));
        pick.binding.continueButton.performClick();
        for (int i = 0; i < 500 && !controller.get().isFinishing(); i++) {
            idle();
        }
        assertTrue(server.server.routes(FeedRoutes.class).members.get(circleId).containsKey(
                com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid()));
        assertEquals(Collections.singletonList(circleId), graph.joinedCirclesStorage.getJoinedCircleIds());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    private static List<CircleTileState> tiles(PickInitialCirclesFragment pick) {
        return pick.viewModel.getItems().stream().filter(CircleSectionItems.class::isInstance)
                .flatMap(row -> ((CircleSectionItems) row).getSectionItems().stream()).collect(Collectors.toList());
    }

    /** The drawn tile that shows the circle's name, the list laid out first. */
    private static View tile(PickInitialCirclesFragment pick, String name) {
        View root = pick.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        ArrayList<View> shown = new ArrayList<>();
        root.findViewsWithText(shown, name, View.FIND_VIEWS_WITH_TEXT);
        return (View) shown.get(0).getParent();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
