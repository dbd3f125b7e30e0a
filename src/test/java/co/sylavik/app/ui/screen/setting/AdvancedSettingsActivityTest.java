/*
 * Robolectric tests that drive the advanced settings screen through its fragment's preference
 * listeners, then check effects that land outside the UI: the stored day-end hour, the unique
 * WorkManager job, the snackbar text, the activity's result code and the synced content in the
 * repositories. Each test takes the app's component graph from the application and marks
 * onboarding done before building the activity. Effects arrive asynchronously, so each wait is a
 * bounded loop that sleeps and, where needed, idles the main looper. The sync test needs the stub
 * server's remote config before it opens the screen.
 */
package co.sylavik.app.ui.screen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.di3.AppComponent;
import app.settings2.AdvancedSettingsFragment;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.DravoVioType;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import scheduling.DailyCheckWorkManager;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsActivityTest {

    /**
     * Held as a JUnit rule so it wraps each test method; the sync test also uses its static
     * awaitRemoteConfig helper.
     */
    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void aNewDayEndIsStoredAndTheDayCheckScheduledAgain() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // Set before the activity is built, so the screen is created with onboarding already
        // marked done.
        graph.onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AdvancedSettingsActivity.class);

        // setup() takes the activity through create, start and resume, so the fragment in
        // R.id.content exists on the next line.
        AdvancedSettingsActivity activity = Robolectric.buildActivity(AdvancedSettingsActivity.class, intent).setup().get();
        AdvancedSettingsFragment fragment = (AdvancedSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The fragment starts from 2, the same default the stored-preference read below falls back
        // to.
        assertEquals(2, fragment.dayEndPreference.selectedValue);

        // The user picks 4 a.m. in the day end dialog.
        fragment.dayEndPreference.selectedValue = 4;
        // The listener is called directly, as the dialog would call it; selectedValue is set first
        // so the preference and the value handed to the listener agree.
        fragment.dayEndPreference.getOnPreferenceChangeListener().onPreferenceChange(fragment.dayEndPreference, 4);

        // The fallback is 2, so reading 4 proves the listener wrote the new hour.
        assertEquals(4, graph.userPreferences.getInt("day_end", 2));
        List<WorkInfo> dayChecks = null;
        // Up to 500 rounds of 50 ms, about 25 s, ending as soon as the unique work list is
        // non-empty; if it stays empty, get(0) below fails the test.
        for (int i = 0; i < 500 && (dayChecks == null || dayChecks.isEmpty()); i++) {
            Thread.sleep(50);
            // get() blocks on the future, so each round reads the current WorkManager state.
            dayChecks = WorkManager.getInstance(activity).getWorkInfosForUniqueWork(DailyCheckWorkManager.WORK_NAME).get();
        }
        assertEquals(WorkInfo.State.ENQUEUED, dayChecks.get(0).getState());

        // "Sync" reports how the content sync ended, instead of throwing.
        fragment.syncPreference.getOnPreferenceClickListener().onPreferenceClick(fragment.syncPreference);
        String shown = null;
        // Same bounded wait, but the main looper is idled each round so posted UI work, such as
        // showing the snackbar, runs; it stops once the snackbar's text view exists.
        for (int i = 0; i < 500 && shown == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
            shown = text == null ? null : text.getText().toString();
        }
        // Either message passes: the test only checks that the sync reports an outcome and the
        // screen stays open.
        assertTrue(activity.getString(R.string.advanced_settings_sync_complete).equals(shown)
                || activity.getString(R.string.sync_failed).equals(shown));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void syncBringsTheContentUpToDate() throws InterruptedException {
        // Same graph and onboarding setup as the first test.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        // An older copy of the server's track "Focus", stored before its skills were written.
        DravoVio stored = new DravoVio();
        stored.set(DravoVio.ID, "trackFocus");
        stored.set(DravoVio.TITLE, "Concentration");
        stored.set(DravoVio.TYPE, DravoVioType.JOURNEY);
        // An update time older than the server's copy, so the sync is expected to overwrite this
        // record.
        stored.set(DravoVio.UPDATED_AT, 1600000000000L);
        graph.repositoryProvider.getBookmarkRepository().save(stored);
        AdvancedSettingsActivity activity = Robolectric.buildActivity(AdvancedSettingsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AdvancedSettingsActivity.class)).setup().get();
        AdvancedSettingsFragment fragment = (AdvancedSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);

        fragment.syncPreference.getOnPreferenceClickListener().onPreferenceClick(fragment.syncPreference);
        // Bounded by 60 s of wall-clock time rather than a round count, and ends once the
        // activity's result code is RESULT_OK.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && shadowOf(activity).getResultCode() != Activity.RESULT_OK; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The sync reports success, and the track is the server's, with its two skills and five levels.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stored title was replaced by the server's, so the record was overwritten and not
        // just left in place.
        assertEquals("Focus", graph.repositoryProvider.getBookmarkRepository().findByUid("trackFocus").getTitle());
        assertEquals(2, graph.repositoryProvider.getLogger().findAllByUid("trackFocus").size());
        // Levels are looked up by the skill id; three are expected for skillBreathe.
        assertEquals(3, graph.repositoryProvider.getReviewRepository().findAllByHabitId("skillBreathe").size());
    }
}
