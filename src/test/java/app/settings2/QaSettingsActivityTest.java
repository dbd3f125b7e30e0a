/*
 * Drives QaSettingsActivity under Robolectric, with onboarding marked done before each activity is
 * built. A click on the premium switch must leave the user not premium when no purchase exists. A
 * local stub server's address, typed into the API URL dialog, must point the app's account backup
 * calls at that server.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.UserProfile;
import stubserver.StubServer;
import tasks.Task;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QaSettingsActivityTest {

    @Test
    public void premiumSwitchIsRefusedWithoutAPurchase() {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), QaSettingsActivity.class);

        QaSettingsActivity activity = Robolectric.buildActivity(QaSettingsActivity.class, intent).setup().get();
        // The settings fragment is found in the activity's content container, and its preferences
        // are looked up by key.
        DebugSettingsFragment fragment = (DebugSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        Preference premiumSwitch = fragment.findPreference("premium_switch");
        premiumSwitch.performClick();
        // Runs the main-thread work the click posted before the premium flag is read.
        ShadowLooper.idleMainLooper();

        assertFalse(graph.userStorage.isPremium());
    }

    @Test
    public void apiUrlDialogPointsTheAppAtTheServer() throws Exception {
        // The server is stopped in the finally block, so a failed assertion does not leave it
        // running for later tests.
        StubServer server = StubServer.start();
        try {
            AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
            graph.onboardingCompleted.setValue(true);
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), QaSettingsActivity.class);
            QaSettingsActivity activity = Robolectric.buildActivity(QaSettingsActivity.class, intent).setup().get();
            DebugSettingsFragment fragment = (DebugSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
            fragment.findPreference("mobile_api_url").performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.nameEditText)).setText(server.url());
            // The typed address is applied through the dialog's neutral button, and the looper is
            // then run so that the change takes effect.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            ShadowLooper.idleMainLooper();

            // The first signed-in call signs in anonymously, pushing the user's profile, then reads it back.
            Task<UserProfile> profile = graph.accountBackupApi.getUserProfile();
            // Polls up to 500 rounds. Each round advances the main looper by 50 ms of Robolectric
            // time and sleeps 20 ms of real time, so other threads can answer; the real sleep adds
            // up to about 10 seconds at most.
            for (int i = 0; i < 500 && !profile.isCompleted(); i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            // Matching ids show that the profile read back belongs to the locally stored user.
            assertEquals(graph.userStorage.getUserId(), profile.getResult().getId());
        } finally {
            server.stop();
        }
    }
}
