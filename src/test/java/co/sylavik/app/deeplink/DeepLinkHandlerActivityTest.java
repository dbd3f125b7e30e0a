package co.sylavik.app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.webview.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerActivityTest {

    @Test
    public void appBuiltWebviewLinkOpensTheWebviewScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        Intent link = appComponent.deeplinkIntentBuilderProvider.get()
                .buildDeeplinkIntent(context, "co.sylavik.app://webview/internal?url=https://example.com/page");

        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();

        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/page", next.getStringExtra("url"));
        assertTrue(handler.isFinishing());
    }
}
