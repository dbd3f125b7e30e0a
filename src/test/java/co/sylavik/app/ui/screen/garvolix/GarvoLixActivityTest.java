/*
 * Checks that the letter screen loads a letter into its web view from a local copy. The copy is
 * written into the app's file store or the content store's cache before the screen starts, then
 * read back as the page. The first two tests share openStoredLetter. It writes the file, starts
 * the screen with url and module extras, and polls the looper until the web view records a
 * loadDataWithBaseURL call. The other tests reach the screen through DeepLinkHandlerActivity and
 * build it from the intent the handler starts. Each test first marks onboarding as completed,
 * either directly or through FirstStart.
 */
package co.sylavik.app.ui.screen.garvolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.store.AndroidStore;
import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import databinding.FragmentSphereLetterBinding;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class GarvoLixActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsTheStoredLetter() throws Exception {
        // The letter was downloaded before: it is in the app's file store under its url.
        ShadowWebView webView = openStoredLetter("https://letters.example/ceo/letter.html");

        assertNotNull(webView.getLastLoadDataWithBaseURL());
        assertEquals("https://letters.example/ceo/", webView.getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("<html><body>Dear friend</body></html>", webView.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aStoredLetterAtAServerRootWithAPortIsShownWithThatServerAsBase() throws Exception {
        // The letter's url is a server on its own port, with no path.
        ShadowWebView webView = openStoredLetter("https://letters.example:8443");

        assertNotNull(webView.getLastLoadDataWithBaseURL());
        assertEquals("https://letters.example:8443/", webView.getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("<html><body>Dear friend</body></html>", webView.getLastLoadDataWithBaseURL().data);
    }

    /** A letter stored in the app's file store under its url, opened from a deeplink; its page once loaded. */
    private static ShadowWebView openStoredLetter(String url) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        // resolveDir maps the url to the path where the stored copy is read from; its parent
        // folders may not exist yet, hence mkdirs before the write.
        File stored = new File(appComponent.fileStorage.resolveDir(url));
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), "<html><body>Dear friend</body></html>".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(context, GarvoLixActivity.class).putExtra("url", url).putExtra("module", "deeplink");

        GarvoLixActivity activity = Robolectric.buildActivity(GarvoLixActivity.class, intent).setup().get();
        ShadowWebView webView = shadowOf(activity.fragment.binding.webView);
        // Polls up to 500 times, 20 ms apart (about ten seconds), idling the main looper each
        // round so work posted from other threads can deliver the page; the loop ends early once a
        // load is recorded, and the callers' assertNotNull reports a timeout.
        for (int i = 0; i < 500 && webView.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return webView;
    }

    @Test
    public void theCeoLetterOpensFromItsLinkWithTheLetterTheStoreFetched() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        // The CEO's letter was fetched before: it is in the content store's cache under its url.
        String url = context.getString(R.string.letter_ceo_path);
        // The transport backend is cast to AndroidStore to reach cacheFile, which gives the cache
        // path for this url; the url comes from the letter_ceo_path string resource, and the test
        // relies on the letterCeo link opening that same url.
        File cached = ((AndroidStore) appComponent.transportBackendProvider.get()).cacheFile(url);
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "<html><body>Dear reader</body></html>".getBytes(StandardCharsets.UTF_8));

        Intent link = appComponent.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(context, "co.sylavik.app://letterCeo");
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        // The handler does not show the letter itself; it starts another activity, which must be
        // the letter screen, and that screen is then built from the very intent, extras included.
        Intent opened = shadowOf(handler).getNextStartedActivity();
        assertEquals(GarvoLixActivity.class.getName(), opened.getComponent().getClassName());
        GarvoLixActivity activity = Robolectric.buildActivity(GarvoLixActivity.class, opened).setup().get();
        ShadowWebView webView = shadowOf(activity.fragment.binding.webView);
        // Same bounded poll as in openStoredLetter, ending as soon as a page load is recorded.
        for (int i = 0; i < 500 && webView.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(webView.getLastLoadDataWithBaseURL());
        assertEquals("<html><body>Dear reader</body></html>", webView.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aPaywallLetterShowsItsButtonAndThePriceLineOfTheServedPlan() throws Exception {
        FirstStart.answerOnboarding();
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        // A paywall letter's link: its page, its button's text and link (the served yearly plan with a trial), the
        // line under the button with the plan's price.
        String link = "co.sylavik.app://webViewPremium?url=" + Uri.encode(server.server.url().replace("/mobile-api/", "/") + "content/assets/letter-plan.html")
                + "&cta=" + Uri.encode("Start my free week") + "&cta_deeplink=" + Uri.encode("co.sylavik.app://payWeb?plan=mind-subs-annual-trial")
                + "&subprintText=" + Uri.encode("7 days free, then {{PRICE}} a year");
        // Each query value in the link is passed through Uri.encode, since the page url and the
        // cta deeplink carry their own ':', '/', '?' and '=' that would otherwise split the outer
        // query; the page url is the test server's url with its /mobile-api/ segment replaced by
        // the root, plus the content path.
        Intent opened = shadowOf(Robolectric.buildActivity(DeepLinkHandlerActivity.class,
                appComponent.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(context, link)).setup().get()).getNextStartedActivity();
        FragmentSphereLetterBinding binding = Robolectric.buildActivity(GarvoLixActivity.class, opened).setup().get().fragment.binding;
        // FirstStart.waitFor gets a lambda that yields null until the subprint has any text and
        // the binding after that, so both texts are checked only once the line has been filled in.
        FirstStart.waitFor(() -> binding.subprint.getText().length() > 0 ? binding : null);

        assertEquals("Start my free week", binding.actionButton.getText().toString());
        // The expected line is subprintText with {{PRICE}} replaced by 59.99, the price of the
        // plan named in cta_deeplink.
        assertEquals("7 days free, then 59.99 a year", binding.subprint.getText().toString());
    }
}
