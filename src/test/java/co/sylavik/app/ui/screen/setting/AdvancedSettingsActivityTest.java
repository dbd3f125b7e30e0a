package co.sylavik.app.ui.screen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.di3.AppComponent;
import app.settings2.AdvancedSettingsFragment;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import scheduling.DailyCheckWorkManager;

@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsActivityTest {

    @Test
    public void aNewDayEndIsStoredAndTheDayCheckScheduledAgain() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AdvancedSettingsActivity.class);

        AdvancedSettingsActivity activity = Robolectric.buildActivity(AdvancedSettingsActivity.class, intent).setup().get();
        AdvancedSettingsFragment fragment = (AdvancedSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(2, fragment.dayEndPreference.selectedValue);

        // The user picks 4 a.m. in the day end dialog.
        fragment.dayEndPreference.selectedValue = 4;
        fragment.dayEndPreference.getOnPreferenceChangeListener().onPreferenceChange(fragment.dayEndPreference, 4);

        assertEquals(4, graph.userPreferences.getInt("day_end", 2));
        List<WorkInfo> dayChecks = null;
        for (int i = 0; i < 100 && (dayChecks == null || dayChecks.isEmpty()); i++) {
            Thread.sleep(50);
            dayChecks = WorkManager.getInstance(activity).getWorkInfosForUniqueWork(DailyCheckWorkManager.WORK_NAME).get();
        }
        assertEquals(WorkInfo.State.ENQUEUED, dayChecks.get(0).getState());

        // "Sync" reports how the content sync ended, instead of throwing.
        fragment.syncPreference.getOnPreferenceClickListener().onPreferenceClick(fragment.syncPreference);
        String shown = null;
        for (int i = 0; i < 200 && shown == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
            shown = text == null ? null : text.getText().toString();
        }
        assertTrue(activity.getString(R.string.advanced_settings_sync_complete).equals(shown)
                || activity.getString(R.string.sync_failed).equals(shown));
        assertFalse(activity.isFinishing());
    }
}
