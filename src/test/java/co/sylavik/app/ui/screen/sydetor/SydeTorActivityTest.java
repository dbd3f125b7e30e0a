/*
 * Puts the challenge info and a hosting group into the remote config and waits for the remote
 * config fetch. It then syncs all content and opens the screen through its deep link. The screen
 * is drawn with Compose, so the texts are found by walking the views to each Compose root and
 * searching its semantics tree. The challenge's nearest clickable ancestor has its click action
 * invoked directly. The test then checks that the started intro is set up to host that challenge.
 */
package co.sylavik.app.ui.screen.sydetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SydeTorActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsTheConfiguredGroupOfTheSyncedFreeChallengeAndATapOpensItToHost() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // The remote config names the challenge "challengeWalk" and groups the hostable ones.
        Map<String, String> config = Map.of(
                "config_challenges", "{\"info\":{\"challengeWalk\":{\"defaultTimes\":[\"08:00\"],\"defaultLocations\":[],"
                        + "\"timeInfo\":\"When?\",\"whyInfo\":\"Why?\",\"ritualResourceName\":\"walk\",\"commitToChallengeScreenEnabled\":false}}}",
                "config_host_live_challenge", "{\"groups\":[{\"name\":\"Host with friends\",\"entries\":[{\"challengeId\":\"challengeWalk\"}]}]}");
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
        // The server's content (the track "Focus" and the free challenge "Ten-minute walk") is synced.
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        await(graph.newSyncAllContentUseCase().syncAll());

        ActivityController<SydeTorActivity> controller = Robolectric.buildActivity(SydeTorActivity.class,
                SydeTorActivity.Intents.getDeepLinkIntent(ApplicationProvider.getApplicationContext())).setup();
        SydeTorActivity activity = controller.get();
        // Polls for up to 500 passes of 20 ms sleep and a main-looper run until the challenge's
        // text is in the semantics tree.
        for (int i = 0; i < 500 && find(activity.getWindow().getDecorView(), "Ten-minute walk") == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // the group, then its challenge
        assertNotNull(find(activity.getWindow().getDecorView(), "Host with friends"));
        SemanticsNode challenge = find(activity.getWindow().getDecorView(), "Ten-minute walk");
        assertNotNull(challenge);

        // a tap opens the challenge's intro to host it
        while (SemanticsConfigurationKt.getOrNull(challenge.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            challenge = challenge.getParent();
        }
        ((Function0<?>) SemanticsConfigurationKt.getOrNull(challenge.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeIntroActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("challengeWalk", opened.getStringExtra("EXTRA_CHALLENGE_DRAVOVIO_ID"));
        assertTrue(opened.getBooleanExtra("EXTRA_IS_HOSTING", false));
        controller.pause().stop().destroy();
    }

    /**
     * Searches depth first and returns the first match. A view that is a Compose root has its
     * semantics searched; any other ViewGroup has its children searched in order. Null means no
     * view holds the label.
     */
    private static SemanticsNode find(View view, String label) {
        if (view instanceof RootForTest) {
            // The unmerged tree keeps each Text node separate instead of merged into its clickable
            // parent. That is why the caller has to climb to find the click.
            return find(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), label);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SemanticsNode found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A node matches only if its Text property has exactly one entry equal to the label, with case
     * counted. Otherwise its children are searched in order and the first match wins.
     */
    private static SemanticsNode find(SemanticsNode node, String label) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null && texts.size() == 1 && texts.get(0).getText().equals(label)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
