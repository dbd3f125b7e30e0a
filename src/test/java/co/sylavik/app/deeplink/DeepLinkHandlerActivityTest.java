/*
 * Runs DeepLinkHandlerActivity on links and checks which screen it forwards to. Each test first
 * marks onboarding as completed in the application's component graph. It then builds the link, in
 * most tests with the app's deeplink intent builder, sets up the handler activity with it and pops
 * the next started intent from a shadow. The share tests put a LocalConfig at the front of the
 * composite remote config's source list. They also poll the main looper, because the share intent
 * is started only after asynchronous work against the stub server.
 */
package co.sylavik.app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.share.GenericShareActivity;
import co.sylavik.app.ui.screen.webview.WebviewActivity;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import android.widget.LinearLayout;

import org.joda.time.DateTime;

import org.junit.Rule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.FunctionsRoutes;
import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerActivityTest {

    /**
     * A JUnit rule, so the stub server is set up around each test; the share tests later read its
     * recorded short links, its URL and its circle and post endpoints.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void appBuiltWebviewLinkOpensTheWebviewScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        // Set before the handler is built, so every link here is handled for a user past
        // onboarding.
        appComponent.onboardingCompleted.setValue(true);
        // The link goes through the app's own intent builder, so the intent has the form the
        // builder gives it; the url query parameter is expected back as the "url" extra of the
        // forwarded intent.
        Intent link = appComponent.deeplinkIntentBuilderProvider.get()
                .buildDeeplinkIntent(context, "co.sylavik.app://webview/internal?url=https://example.com/page");

        // setup() runs create, start and resume synchronously, so any dispatch done in those
        // callbacks has happened before get() returns.
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();

        // Pops the first intent this activity started; it is null when none was started, and the
        // next line would then throw instead of failing an assertion.
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/page", next.getStringExtra("url"));
        // The handler finishes itself after forwarding, keeping no screen of its own.
        assertTrue(handler.isFinishing());
    }

    @Test
    public void theTermsLinkOpensTheTermsPage() {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        Intent link = appComponent.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(context, "co.sylavik.app://terms");

        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();

        // The terms builder's intent: the web view on the terms page, which it loads.
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        // Building the web view activity from the forwarded intent lets the test check the URL
        // actually loaded, not only the extras.
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        String terms = context.getString(co.sylavik.app.R.string.terms_and_privacy_url);
        // The web view shadow records the last URL passed to loadUrl, which must equal the
        // terms_and_privacy_url string resource.
        assertEquals(terms, shadowOf(page.binding.webview).getLastLoadedUrl());
    }

    @Test
    public void aShareLinkIsSharedWithTheServersShortLink() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        // The fetched remote config's share configs: a link to shorten and a text naming it.
        ((CompositeConfig) appComponent.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                // Answers only config_share and returns null for every other key. shareText
                // carries the {{GOAL_NAME}} and {{LINK}} placeholders that the final assertion
                // expects to be filled with the goal title and the short link.
                return "config_share".equals(key) ? "{\"shareId\":\"share-1\",\"defaultConfig\":{\"shareLink\":\"https://links.example/streak\","
                        + "\"shareText\":\"{{GOAL_NAME}}: {{LINK}}\"}}" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                // No keys are enumerated; the source only answers direct lookups.
                return Collections.emptySet();
            }
        }));
        // The habit streak: a goal and its skill level.
        LordeRen goal = new LordeRen();
        // The uid "goal-1" links this goal to the skill level's GOAL_ID and to lordeRenId in the
        // link.
        goal.set(LordeRen.uidColumn, "goal-1");
        goal.set(LordeRen.titleColumn, "A glass of water every morning");
        appComponent.repositoryProvider.getSyncRepository().save(goal);
        SkillLevel level = new SkillLevel();
        level.set(SkillLevel.ID, "level-1");
        level.set(SkillLevel.GOAL_ID, "goal-1");
        // A GOAL-typed level pointing at goal-1, saved through the review repository while the
        // goal goes through the sync repository.
        level.set(SkillLevel.TYPE, SkillLevelType.GOAL);
        appComponent.repositoryProvider.getReviewRepository().save(level);
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registers the target package with the shadow package manager; the share intent is
        // expected to target it, as getPackage is asserted below.
        shadowOf(context.getPackageManager()).installPackage(whatsApp);
        Intent link = appComponent.deeplinkIntentBuilderProvider.get()
                .buildDeeplinkIntent(context, "co.sylavik.app://share/whatsapp?configKey=streak&lordeRenId=goal-1");

        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        Intent share = null;
        // Polls up to 500 rounds of 50 ms (about 25 s), because the short link comes from a server
        // call. Each round idles the main looper so posted results run, then checks for a started
        // activity. If none arrives, share stays null and the asserts below throw.
        for (int i = 0; i < 500 && share == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(handler).getNextStartedActivity();
        }

        // The configured link went to the server's shortener, and the text shares its short link.
        Map<String, String> shortLinks = server.server.routes(FunctionsRoutes.class).links;
        // Exactly one link was shortened, and it is the configured shareLink.
        assertEquals(Collections.singletonList("https://links.example/streak"), new ArrayList<>(shortLinks.values()));
        assertEquals("com.whatsapp", share.getPackage());
        // The short link is the server URL plus "s/" plus the only key in the map. The text is
        // shareText with both placeholders filled, e.g. "A glass of water every morning: <server
        // url>s/<id>".
        assertEquals("A glass of water every morning: " + server.server.url() + "s/" + shortLinks.keySet().iterator().next(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPledgePostsShareLinkOpensTheShareScreenWithItsOptions() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        ((CompositeConfig) appComponent.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                if ("config_share_options".equals(key)) {
                    // One option, COPY, so exactly one option view is expected on the share
                    // screen.
                    return "{\"options\":[{\"id\":\"COPY\",\"ctaText\":\"Copy the link\"}]}";
                }
                // Here config_share has a shareLink but no shareText.
                return "config_share".equals(key) ? "{\"shareId\":\"share-1\",\"defaultConfig\":{\"shareLink\":\"https://links.example/pledge\"}}" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        // The day's pledge post in the user's circle, posted the day before by another member.
        String circleId = ServerRule.await(appComponent.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        // server.as sends raw requests as another user id, in order: a profile, enrollment in the
        // circle's feed, then the post.
        server.as("user-2", "POST", "users/profile", "{\"id\":\"user-2\",\"fullName\":\"Ben\"}");
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");
        // createdAt is noon of yesterday's date; the id in the returned JSON is put in the link as
        // postId.
        String postId = server.as("user-2", "POST", "posts", "{\"feedId\":\"" + circleId + "\",\"text\":\"Today's pledge\",\"createdAt\":\""
                + DateTime.now().minusDays(1).withTimeAtStartOfDay().withHourOfDay(12) + "\",\"dailyPledge\":{\"title\":\"Daily pledge\","
                + "\"pledge\":\"I pledge to walk\",\"content\":\"Walk ten minutes today\"}}").getAsJsonObject().get("id").getAsString();
        // The post's share link, as the post details build it.
        Intent link = appComponent.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(context,
                "co.sylavik.app:/share/generic?configKey=daily_pledge&postId=" + postId + "&circleId=" + circleId);

        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        Intent shareScreen = null;
        // Up to 500 rounds of 20 ms, idling the main looper each time, since the share screen is
        // started only after asynchronous work.
        for (int i = 0; i < 500 && shareScreen == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shareScreen = shadowOf(handler).getNextStartedActivity();
        }

        // The share screen opens on the link and offers the configured option.
        assertEquals(GenericShareActivity.class.getName(), shareScreen.getComponent().getClassName());
        // The share activity is built from the forwarded intent so its own loading of options can
        // be watched.
        GenericShareActivity share = Robolectric.buildActivity(GenericShareActivity.class, shareScreen).setup().get();
        // The binding's root is cast to a LinearLayout whose child count is polled; it starts
        // empty and gains children once the options load.
        LinearLayout options = (LinearLayout) share.binding.getRoot();
        for (int i = 0; i < 500 && options.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One child for the single COPY option in config_share_options.
        assertEquals(1, options.getChildCount());
    }

    @Test
    public void aLinkNoScreenAnswersFallsBackToHome() {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        // a link of the app's scheme that no screen answers
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("co.sylavik.app://nowhere"));

        // The controller is dropped, because the result is read from the application, not from the
        // handler.
        Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup();
        // Idling delivers what the handler posted or broadcast, so the receiver has run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        // the dispatcher's broadcast reaches the receiver the application registered (DeepLinkReceiver): it opens home
        Intent home = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal exactly these three, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }
}
