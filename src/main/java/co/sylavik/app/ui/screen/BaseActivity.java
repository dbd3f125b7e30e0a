/*
 * Base for app screens. Dependencies are injected inside setupActivityComponent, and
 * checkActivityInjection verifies only activityContext. Each lifecycle step is logged under
 * getScreenName and forwarded to the QA manager and the ad SDK, and the foreground activity is
 * published through CurrentActivityTracker. The class also holds one managed dialog, shows in-app
 * messages returned from results, and reroutes every finish so that a screen left alone in its
 * task rebuilds its parent stack. On each start, a restore in progress sends the user to
 * BackupRestoreActivity.
 */
package co.sylavik.app.ui.screen;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.backup.BackupRestoreActivity;
import co.sylavik.app.ui.screen.feedback.SupportNavigator;
import co.sylavik.shared.Ln;
import co.sylavik.shared.util.RuntimeAssert;

import com.evernote.android.state.StateSaver;
import com.google.common.collect.ImmutableMap;
import com.ironsource.mediationsdk.IronSource;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import app.feed5.QaManager;
import app.inappmessage.ActivityNavigator;
import app.inappmessage.InAppMessageBuilder;
import app.locale.LocaleContextWrapper;
import analytics.AnalyticsTracker;
import backup.restore.RestoreController;
import co.sylavik.shared.feature.backup.domain.model.BackupData;
import ads.AdProvider;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    public static final String EXTRA_PREMIUM = "premium";
    public static final String EXTRA_SHOULD_NAVIGATE_PARENT = "shouldNavigateToParent";
    /**
     * Written by enrichNotificationIntent and read by isOpenedFromNotification.
     */
    private static final String EXTRA_FROM_NOTIFICATION = "EXTRA_FROM_NOTIFICATION";
    private static final String TAG = "BaseActivity";

    protected Context activityContext;
    protected AnalyticsTracker analytics;
    AdProvider adProvider;
    RestoreController backupRestoreUseCase;
    QaManager qaManager;
    SupportNavigator supportNavigator;
    /**
     * Set on each onResume and read in onPause, so an IronSource pause always matches a resume
     * from the same visit.
     */
    private boolean addsEnabledOnScreen;
    /**
     * The one dialog this activity manages. Dismissing it keeps the reference, so later dismiss
     * calls just see it is not showing.
     */
    private Dialog dialog;

    /**
     * Helper to provide a correct intent to start a screen from a notification.
     */
    public static Intent enrichNotificationIntent(Intent intent) {
        return intent.putExtra(EXTRA_FROM_NOTIFICATION, true);
    }

    /**
     * Returns true for every screen that does not override it.
     */
    public boolean shouldTrackAppOpen() {
        return true;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Resource lookups for this activity go through the context returned by
        // LocaleContextWrapper.
        super.attachBaseContext(LocaleContextWrapper.INSTANCE.wrapContext(newBase));
    }

    /*
    Should be overriden to "get and inject" each activity with its correct component.
     */

    public abstract void setupActivityComponent();

    /*
    Should be overriden
     */
    public abstract String getScreenName();

    /**
     * @param savedInstanceState State of the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate so fields such as qaManager are set when
        // restored fragments attach and when the code below runs.
        setupActivityComponent();
        checkActivityInjection();
        super.onCreate(savedInstanceState);
        // Restores StateSaver fields after the framework restore; pairs with saveInstanceState in
        // onSaveInstanceState.
        StateSaver.restoreInstanceState(this, savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("is_deep_link_flag") && intent.getBooleanExtra("is_deep_link_flag", false)) {
            Ln.i(getScreenName(), "onCreate (isDeepLink=true)");
        } else {
            Ln.i(getScreenName(), "onCreate");
        }
        if (this.qaManager != null) {
            this.qaManager.onActivityCreated(this);
        }
    }

    @Override
    public void onPause() {
        Ln.i(getScreenName(), "onPause");
        super.onPause();
        if (this.qaManager != null) {
            this.qaManager.onActivityPaused();
        }

        // Uses the flag captured by the last onResume, not the current ad setting.
        if (addsEnabledOnScreen) {
            IronSource.onPause(this);
        }
    }

    @Override
    public void onStop() {
        Ln.i(getScreenName(), "onStop");
        // When switching screens, the next activity's onStart runs before this onStop, so the
        // tracker is cleared only if it still points at this activity.
        CurrentActivityTracker currentActivityTracker = CurrentActivityTracker.Holder.instance;
        WeakReference<Activity> activityRef = currentActivityTracker.activityRef;
        if (activityRef != null && this == activityRef.get()) {
            currentActivityTracker.activityRef.clear();
            currentActivityTracker.activityRef = null;
        }
        // Refreshes even when the reference was left alone, so the tracker re-reads its state.
        currentActivityTracker.refresh();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Dismisses a still-showing dialog before the window is torn down.
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Ln.i(getScreenName(), "onResume");
        super.onResume();
        if (this.qaManager != null) {
            this.qaManager.onActivityResumed(this);
        }

        // adProvider is dereferenced without a null check, so injection must have set it.
        addsEnabledOnScreen = adProvider.isAdsEnabled();
        if (addsEnabledOnScreen) {
            IronSource.onResume(this);
        }
    }

    @Override
    public void onStart() {
        Ln.i(getScreenName(), "onStart");
        super.onStart();
        CurrentActivityTracker tracker = CurrentActivityTracker.Holder.instance;

        // Clears the previous screen's reference before replacing it with this one.
        final WeakReference<Activity> tmp = tracker.activityRef;
        if (tmp != null) {
            tmp.clear();
        }

        tracker.activityRef = new WeakReference<Activity>(this);
        tracker.refresh();

        // Runs on every start, so a restore started anywhere redirects whichever screen comes to
        // the front.
        checkBackupRestore();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        StateSaver.saveInstanceState(this, outState);
        Ln.i(getScreenName(), "onSaveInstanceState");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Ln.d(getScreenName(), "onActivityResult() called with: " + "requestCode = [" + requestCode + "], " + "resultCode = [" + resultCode + "], " + "data = [" + data + "]");
        // An in-app message is shown only for a successful result with request code 4815 whose
        // data carries EXTRA_INAPPMESSAGE JSON; the mapping table is empty.
        if (requestCode == 4815 && resultCode == RESULT_OK && data != null && data.hasExtra("EXTRA_INAPPMESSAGE")) {
            InAppMessageBuilder.MessageDialog inAppMessageDialog = new InAppMessageBuilder(new ActivityNavigator(this))
                    .fromJson(data.getStringExtra("EXTRA_INAPPMESSAGE"));
            inAppMessageDialog.withMappings(ImmutableMap.of());
            inAppMessageDialog.show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dismiss the given dialog if it is shown
     */
    public void dismissDialog(Dialog currentDialog) {
        // Compares by identity; a different dialog is left untouched and a warning is logged.
        if (dialog == currentDialog) {
            dismissDialog();
        } else {
            Ln.w(getScreenName(), "Trying to dismiss dialog not shown by this activity");
        }
    }

    /**
     * The previous dialog is dismissed first, so at most one managed dialog is showing.
     */
    public void showDialog(Dialog dialog) {
        dismissDialog();
        this.dialog = dialog;
        this.dialog.show();
    }

    public void closeDialog() {
        dismissDialog();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Ln.i(getScreenName(), "onOptionsItemSelected");
        switch (item.getItemId()) {
            case android.R.id.home:
                // The default onHomePressed calls finish, which may rebuild the parent stack.
                return onHomePressed();
            case R.id.action_report_bug:
                supportNavigator.showSupport(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called when clicked on Home Button. Subclasses can override this method
     * to do something else than the default.
     */
    public boolean onHomePressed() {
        finish();
        return true;
    }

    public boolean isOpenedFromNotification() {
        Intent intent = getIntent();
        return intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false);
    }

    @Override
    public void finish() {
        Ln.i(getScreenName(), getScreenName() + " finish");
        // Every finish, including those from onHomePressed and checkBackupRestore, takes this
        // route.
        finishAndNavigateToParentIfNeeded();
    }

    private void finishAndNavigateToParentIfNeeded() {
        Intent upActivity;
        upActivity = NavUtils.getParentActivityIntent(this);
        // If the task holds two or more activities, this is a plain finish. If it holds one and a
        // parent is declared, the activity finishes and the parent chain is started. With no
        // declared parent, it is a plain finish either way.
        if (hasOtherActivitiesOnTheStackOfCurrentTask()) {
            //Activity on the stack, simply finish without navigating to Parent
            upActivity = null;
        }
        // Finishes before starting the parent stack.
        super.finish();
        if (upActivity != null) {
            final TaskStackBuilder backStack = TaskStackBuilder.create(this);
            // addParentStack adds the declared parent chain of this activity.
            backStack.addParentStack(this);
            backStack.startActivities();
        }
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Opens the QA menu when the menu key is released and a QA manager exists; the event is
        // passed on either way.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            if (qaManager != null) {
                qaManager.showQaMenu(this);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void checkActivityInjection() {
        if (activityContext == null) {
            RuntimeAssert.crashInDebug("Activity %s has not been correctly injected", getScreenName());
        }
    }

    private boolean hasOtherActivitiesOnTheStackOfCurrentTask() {
        final ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTasks = mActivityManager.getAppTasks();
        try {
            // Only the first app task is read. Any exception, such as an empty task list, counts
            // as having other activities, so finish stays plain.
            int numActivities = appTasks.get(0).getTaskInfo().numActivities;
            return numActivities > 1;
        } catch (Exception e) {
            Ln.e(TAG, e, "Error while checking if the task contains main activity");
            return true;
        }
    }

    /**
     * This method is used to check and launch the Backup/Restore screen.
     */
    private void checkBackupRestore() {
        if (backupRestoreUseCase == null) {
            Ln.e(getScreenName(),"backupRestoreUseCase is null - activity should have been injected at this stage");
            return;
        }

        // The instanceof check stops the restore screen from redirecting to itself. The redirect
        // passes restoreRequest as the "backup" extra and then calls the overridden finish, which
        // may also start the parent stack.
        if (backupRestoreUseCase.started && !(this instanceof BackupRestoreActivity)) {
            final BackupData backupRestoreRequest = backupRestoreUseCase.restoreRequest;
            Intent intent = new Intent(this, BackupRestoreActivity.class);
            intent.putExtra("backup", backupRestoreRequest);
            startActivity(intent);
            finish();
        }
    }
}
