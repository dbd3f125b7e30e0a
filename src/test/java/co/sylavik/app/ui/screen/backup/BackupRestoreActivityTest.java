/*
 * Checks backup and restore end to end against the stub server. The test stores a ritual, its
 * habit and a note, signs in, restores a premium purchase and starts a backup from the settings
 * sphere tab. It then opens the uploaded database file to check those rows. Next it deletes the
 * rows and runs a restore from the restore screen. Once the restore worker has succeeded, it
 * checks that each row is back under its old row id. The helpers below poll the main looper,
 * because the upload and the restore finish on other threads.
 */
package co.sylavik.app.ui.screen.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;


import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.di3.AppComponent;
import app.settings.items.CreateBackupItem;
import app.settings.items.RestoreBackup;
import app.settings.items.SettingsItem;
import app.settings2.SettingsSphereFragment;
import auth.UserAuthManager;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.setting.SettingsActivity;
import co.sylavik.shared.data.Note;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import co.thefab.mind.R;

import app.auth.EmailSignInProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ServerRule;
import stubserver.UploadRoutes;
import stubserver.UserRoutes;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreActivityTest {

    /**
     * The rule gives the test a stub server, whose routes record each backup record and uploaded
     * file that the app sends.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aSignedInUsersBackupWritesTheLocalDataToTheServerAndARestoreBringsItBack() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        // The device id set here is the key the server files the backup record under, and it is
        // read back in the lookup below the backup.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Ritual ritual = new Ritual();
        ritual.set(Ritual.nameProperty, "Evening wind-down");
        graph.database.persist(ritual);
        UserHabit habit = new UserHabit();
        // The habit points at the ritual through the ritual's row id, so the ritual has to be
        // persisted first to have one.
        habit.set(UserHabit.ritualIdField, ritual.getRowId());
        habit.set(UserHabit.habitIdField, "stretch");
        graph.database.persist(habit);
        Note note = new Note();
        note.set(Note.descriptionField, "Slept well");
        graph.database.persist(note);

        // A signed-up user with the purchase a test hands to billing restored (premium) backs up from the sphere tab
        UserAuthManager auth = graph.userAuthManager.get();
        // Each sign-in future is awaited before the next one starts, so the two sign-ins run one
        // after the other.
        ServerRule.await(auth.signInWithProvider(auth.createAuthProvider()));
        ServerRule.await(auth.signInWithProvider(new EmailSignInProvider("ada@example.com", "lovelace")));
        ((BillingClient.LocalBillingClient) graph.getAndroidBilling().getBillingClient()).addPurchase(BillingClient.ProductType.SUBS,
                new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"sylavik.premium.monthly\",\"purchaseToken\":\"token-1\","
                        + "\"purchaseTime\":1700000000000,\"autoRenewing\":true}", "signature"));
        // The backup row is only tried once this restore has finished, so the user counts as
        // premium by the time the tab is built.
        ServerRule.await(graph.purchaseRestoreManagerProvider.get().restore("SettingsSphereFragment", 1));
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SettingsActivity.class)).setup();
        SettingsSphereFragment sphere = settings.get().pagerAdapter.getSphereFragment();
        // The tab's sections load asynchronously, so the test polls until the backup row exists
        // before clicking it.
        waitFor(() -> row(sphere, CreateBackupItem.class) != null);
        // The row object is passed straight to the tab's click listener, so no view has to be
        // found or tapped.
        sphere.getItemClickListener().invoke(row(sphere, CreateBackupItem.class));
        UserRoutes users = server.server.routes(UserRoutes.class);
        // The backup is done once the server has a backup record; the record names the uploaded
        // database file.
        waitFor(() -> !users.backups.isEmpty());

        // the backup's database file on the server holds the ritual, its habit and the note
        String fileName = users.backups.values().iterator().next().get("device-1").get(0).get("backupFileName").getAsString();
        File copy = File.createTempFile("backup", ".db");
        // The uploaded bytes are written to a temporary file so that SQLite can open them as a
        // database.
        Files.write(copy.toPath(), server.server.routes(UploadRoutes.class).files.get(fileName));
        SQLiteDatabase backup = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals("Evening wind-down", DatabaseUtils.stringForQuery(backup, "SELECT name FROM ritual", null));
        assertEquals("stretch", DatabaseUtils.stringForQuery(backup, "SELECT habit_id FROM userhabit", null));
        assertEquals("Slept well", DatabaseUtils.stringForQuery(backup, "SELECT description FROM note", null));
        // The handle is closed before the restore, so the copy is no longer held open.
        backup.close();

        // a fresh install's empty data: the sphere tab's restore row opens the restore screen, whose restore brings them back
        graph.database.deleteAll(Ritual.class);
        graph.database.deleteAll(UserHabit.class);
        graph.database.deleteAll(Note.class);
        // from here frames come only as the waits advance the clock: the sphere tab's backup row shows an endless
        // progress indicator while the restore row loads the backup list, and an unpaused frame clock never lets a wait return
        ShadowChoreographer.setPaused(true);
        sphere.getItemClickListener().invoke(row(sphere, RestoreBackup.class));
        // The restore row starts the restore screen asynchronously, so the test polls for a
        // started activity before taking it.
        waitFor(() -> shadowOf(settings.get()).peekNextStartedActivity() != null);
        ActivityController<BackupRestoreActivity> restore = Robolectric.buildActivity(BackupRestoreActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).setup();
        restore.get().findViewById(R.id.restore_now_button).performClick();
        // Idling the looper lets the confirmation dialog show, so the line after it can press the
        // dialog's positive button.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(BackupRestoreActivityTest::restoreSucceeded);
        // The rows are fetched by their row ids from before the delete, so these checks only pass
        // if the restore puts them back under the same ids.
        assertEquals("Evening wind-down", graph.database.fetch(Ritual.class, ritual.getRowId()).get(Ritual.nameProperty));
        assertEquals("stretch", graph.database.fetch(UserHabit.class, habit.getRowId()).get(UserHabit.habitIdField));
        assertEquals("Slept well", graph.database.fetch(Note.class, note.getRowId()).get(Note.descriptionField));
        restore.pause().stop().destroy();
        settings.pause().stop().destroy();
    }

    /**
     * Only the first work item with the restore tag is checked. The call blocks on the work-info
     * future, and any checked exception is rethrown as an AssertionError, because a
     * BooleanSupplier cannot throw one.
     */
    private static boolean restoreSucceeded() {
        try {
            List<WorkInfo> work = WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosByTag("BackupRestoreWorkerTag").get();
            return !work.isEmpty() && work.get(0).getState() == WorkInfo.State.SUCCEEDED;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The sections are searched in order and the first row of the given class is returned; it
     * returns null when no row matches, which lets waitFor keep polling.
     */
    private static SettingsItem row(SettingsSphereFragment sphere, Class<? extends SettingsItem> type) {
        for (List<SettingsItem> section : sphere.getSectionsState().getValue().getSections()) {
            for (SettingsItem item : section) {
                if (type.isInstance(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * It gives up after 500 rounds, each of which sleeps 20 ms and advances the main looper 20 ms.
     * That is about 10 seconds of wall time, after which the final assert fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // time-bounded: the screens' progress animations repeat
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }
}
