package co.sylavik.app.ui.screen.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageChangeActivityTest {

    @Test
    public void switchesTheAppToTheChosenLanguage() {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LanguageChangeActivity.class)
                .putExtra("language", "fr");

        // create() only: the screen's indeterminate progress indicator never lets the looper idle once shown.
        Robolectric.buildActivity(LanguageChangeActivity.class, intent).create();

        assertEquals("fr", graph.storageDependencies.storage.getString("user_appLanguage", null));
    }

    @Test
    public void anUnsupportedLanguageClosesTheScreen() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LanguageChangeActivity.class)
                .putExtra("language", "xx");

        LanguageChangeActivity activity = Robolectric.buildActivity(LanguageChangeActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }
}
