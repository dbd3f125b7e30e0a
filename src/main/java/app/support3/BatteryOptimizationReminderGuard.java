/*
 * Reschedules all reminders once the app, earlier found restricted by battery optimization,
 * becomes exempt. markBatteryRestricted sets a pending flag, and each resume of the watched
 * activity checks the exemption again, calling rescheduleAll and clearing the flag once it holds.
 * The flag is carried across activity recreation through the saved-state bundle. The guard
 * registers for application-wide lifecycle callbacks on construction and unregisters when its
 * activity is destroyed.
 */
package app.support3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import app.dailycheck.ReminderManager;
import app.ui.util.ActivityLifecycleAdapter;

import java.util.Optional;

public final class BatteryOptimizationReminderGuard implements ActivityLifecycleAdapter {
    public final Activity activity;
    /**
     * Set only by markBatteryRestricted or restored state, and cleared only after rescheduleAll
     * runs.
     */
    public boolean pendingReschedule;
    public final ReminderManager scheduler;

    public BatteryOptimizationReminderGuard(androidx.appcompat.app.AppCompatActivity hostActivity, ReminderManager reminderManager) {
        this.activity = hostActivity;
        this.scheduler = reminderManager;
        // Callbacks arrive for every activity of the application, which is why each handler
        // compares against this.activity.
        hostActivity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public final void markBatteryRestricted() {
        Context context = this.activity;
        Optional ignoringOptimizations = Optional.of(Boolean.valueOf(((PowerManager) context.getSystemService("power")).isIgnoringBatteryOptimizations(context.getPackageName())));
        // An app already exempt leaves the flag unchanged rather than clearing it.
        if (ignoringOptimizations.isPresent() && !((Boolean) ignoringOptimizations.get()).booleanValue()) {
            this.pendingReschedule = true;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Without the key the flag keeps its current value.
        if (this.activity == activity && bundle != null && bundle.containsKey("rescheduleAllRemindersStateKey")) {
            this.pendingReschedule = bundle.getBoolean("rescheduleAllRemindersStateKey");
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (this.activity != activity || activity == null) {
            return;
        }
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (this.activity == activity && this.pendingReschedule) {
            Context context = this.activity;
            Optional ignoringOptimizations = Optional.of(Boolean.valueOf(((PowerManager) context.getSystemService("power")).isIgnoringBatteryOptimizations(context.getPackageName())));
            // While still restricted the flag stays set, so the check repeats on the next resume.
            if (ignoringOptimizations.isPresent() && ((Boolean) ignoringOptimizations.get()).booleanValue()) {
                this.scheduler.rescheduleAll();
                this.pendingReschedule = false;
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (this.activity == activity && this.pendingReschedule) {
            // Only a true flag is written, and a missing key restores nothing.
            bundle.putBoolean("rescheduleAllRemindersStateKey", this.pendingReschedule);
        }
    }
}
