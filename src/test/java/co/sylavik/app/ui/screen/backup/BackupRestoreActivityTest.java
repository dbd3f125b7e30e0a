package co.sylavik.app.ui.screen.backup;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.feature.backup.domain.model.BackupData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreActivityTest {

    @Test
    public void offersTheBackupToTheUser() {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        graph.userStorage.setDisplayName("Ada");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BackupRestoreActivity.class)
                .putExtra("backup", new BackupData("backup-1", "user-1", "device-1", "Pixel"));

        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class, intent).setup().get();

        assertTrue(activity.binding.textJourney.getText().toString().contains("Ada"));
        assertTrue(activity.backupManager.progressListeners.size() == 1);
    }
}
