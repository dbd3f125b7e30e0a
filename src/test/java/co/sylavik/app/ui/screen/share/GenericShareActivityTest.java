/*
 * Robolectric tests of the generic share screen. Each test puts a LocalConfig at the front of the
 * composite remote config's sources, so the share options and share config come from an inline
 * ValueSource. Each then builds a share activity from a deep-link Uri, waits for the options
 * layout to fill with buttons, clicks the first and checks the clipboard or the next started
 * activity. The first two tests store a goal and its level so the link's lordeRenId supplies the
 * title put in place of {{GOAL_NAME}}. The third creates a circle on the stub server and enters
 * through DeepLinkHandlerActivity.
 */
package co.sylavik.app.ui.screen.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;

import java.util.Collections;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class GenericShareActivityTest {

    /**
     * Held as a JUnit rule for every test; the circle test's await helper is its static method.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void sharesAHabitStreakByTheChosenMedium() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        // The fetched remote config: the share options and the share configs.
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                // Only two keys are answered; any other key gets null.
                if ("config_share_options".equals(key)) {
                    return "{\"options\":[{\"id\":\"COPY\",\"ctaText\":\"Copy the link\"}]}";
                }
                return "config_share".equals(key) ? "{\"shareId\":\"share-1\",\"defaultConfig\":"
                        + "{\"shareLink\":\"https://links.example/streak?goal={{GOAL_NAME}}\"}}" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                // No keys are listed for any path.
                return Collections.emptySet();
            }
        }));
        // The habit streak: a goal and its skill level.
        LordeRen goal = new LordeRen();
        goal.set(LordeRen.uidColumn, "goal-1");
        goal.set(LordeRen.titleColumn, "A glass of water every morning");
        // The goal is saved through the sync repository and its level through the review
        // repository; GOAL_ID and type GOAL tie the level to this goal.
        graph.repositoryProvider.getSyncRepository().save(goal);
        SkillLevel level = new SkillLevel();
        level.set(SkillLevel.ID, "level-1");
        level.set(SkillLevel.GOAL_ID, "goal-1");
        level.set(SkillLevel.TYPE, SkillLevelType.GOAL);
        graph.repositoryProvider.getReviewRepository().save(level);
        // As the share deep link's generic channel hands it over.
        Intent intent = new Intent(context, GenericShareActivity.class).putExtra(GenericShareActivity.EXTRA_DEEP_LINK_URI,
                Uri.parse("co.sylavik.app://share/generic?configKey=streak&lordeRenId=goal-1"));

        GenericShareActivity activity = Robolectric.buildActivity(GenericShareActivity.class, intent).setup().get();
        // The binding's root holds one button per configured option, so a single COPY option gives
        // one child.
        LinearLayout options = (LinearLayout) activity.binding.getRoot();
        // The buttons are added asynchronously; this waits up to 500 rounds of 20 ms, about 10 s.
        for (int i = 0; i < 500 && options.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, options.getChildCount());
        ((Button) options.getChildAt(0)).performClick();
        // Idled so the work posted by the click has reached the clipboard before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The copy medium hands the streak's share link on to the clipboard.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The goal's title replaces {{GOAL_NAME}} with each space written as '+', so "A glass of
        // water every morning" becomes "A+glass+of+water+every+morning".
        assertEquals("https://links.example/streak?goal=A+glass+of+water+every+morning",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aShareLinkWithAPresentationTheAppDoesNotKnowStillShares() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                if ("config_share_options".equals(key)) {
                    return "{\"options\":[{\"id\":\"COPY\",\"ctaText\":\"Copy the link\"}]}";
                }
                return "config_share".equals(key) ? "{\"shareId\":\"share-1\",\"defaultConfig\":"
                        + "{\"shareLink\":\"https://links.example/streak?goal={{GOAL_NAME}}\"}}" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        // Same goal and level as in the first test, so only the extra link parameter differs.
        LordeRen goal = new LordeRen();
        goal.set(LordeRen.uidColumn, "goal-1");
        goal.set(LordeRen.titleColumn, "A glass of water every morning");
        graph.repositoryProvider.getSyncRepository().save(goal);
        SkillLevel level = new SkillLevel();
        level.set(SkillLevel.ID, "level-1");
        level.set(SkillLevel.GOAL_ID, "goal-1");
        level.set(SkillLevel.TYPE, SkillLevelType.GOAL);
        graph.repositoryProvider.getReviewRepository().save(level);
        // A link made for a newer app version, with a presentation this one does not have.
        Intent intent = new Intent(context, GenericShareActivity.class).putExtra(GenericShareActivity.EXTRA_DEEP_LINK_URI,
                Uri.parse("co.sylavik.app://share/generic?configKey=streak&lordeRenId=goal-1&presentation=carousel"));

        // Built the same way as in the first test; only the link differs.
        GenericShareActivity activity = Robolectric.buildActivity(GenericShareActivity.class, intent).setup().get();
        LinearLayout options = (LinearLayout) activity.binding.getRoot();
        for (int i = 0; i < 500 && options.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((Button) options.getChildAt(0)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The presentation is left as configured and the link is shared.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The result matches the link without the extra parameter, so the unknown presentation
        // value changes nothing.
        assertEquals("https://links.example/streak?goal=A+glass+of+water+every+morning",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aCirclesShareLinkOpensTheShareScreenWhoseGenericOptionSharesIt() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                if ("config_share_options".equals(key)) {
                    return "{\"options\":[{\"id\":\"GENERIC\",\"ctaText\":\"Share\"}]}";
                }
                return "config_share".equals(key) ? "{\"shareId\":\"share-1\",\"defaultConfig\":"
                        + "{\"shareLink\":\"https://links.example/circle\",\"shareText\":\"Join us: {{LINK}}\"}}" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        // The circle is created through the circle API and awaited, and its id is taken from the
        // response.
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        // The new circle's id goes into the link as the circleId query parameter.
        Uri link = Uri.parse("co.thefab.mind:/share/generic?circleId=" + circleId);

        // The circle's share link opens the share screen through the deep-link entry.
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class,
                graph.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(context, link.toString())).setup().get();
        // The handler starts the share screen asynchronously, so next polls for it.
        Intent shareScreen = next(handler);
        assertEquals(GenericShareActivity.class.getName(), shareScreen.getComponent().getClassName());
        // Built from the handler's own intent, so the share screen gets exactly the extras the
        // deep-link entry set.
        GenericShareActivity activity = Robolectric.buildActivity(GenericShareActivity.class, shareScreen).setup().get();
        LinearLayout options = (LinearLayout) activity.binding.getRoot();
        for (int i = 0; i < 500 && options.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Its generic option shares the circle's link.
        ((Button) options.getChildAt(0)).performClick();
        // The generic option starts a further GenericShareActivity instead of writing to the
        // clipboard.
        Intent shared = next(activity);
        assertEquals(GenericShareActivity.class.getName(), shared.getComponent().getClassName());
        // That new intent carries the original circle link, compared by Uri equality.
        assertEquals(link, shared.getParcelableExtra(GenericShareActivity.EXTRA_DEEP_LINK_URI));
    }

    /** The next activity the given one starts, once it does (up to 10 s). */
    private static Intent next(android.app.Activity activity) throws InterruptedException {
        // Up to 500 rounds of 20 ms; returns null if nothing was started, and the caller's
        // getComponent then fails the test.
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }
}
