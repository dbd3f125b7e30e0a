/*
 * Applies the outcome of a backup restore to the restore screen once the work has finished. On
 * failure it records the pending restore request on the activity, logs it, sets the failure state
 * and fades the progress views out while a retry message and button fade in. On success it sets
 * the success state, shrinks the progress indicator away and fades in a completion message and
 * button. Every view change goes through the activity's presenter, a RestoreAnimationController,
 * and that controller's binding.
 */
package animation;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.util.AnimationHelper;
import co.sylavik.shared.feature.backup.domain.model.BackupData;
import co.thefab.mind.R;
import co.sylavik.app.ui.screen.backup.BackupRestoreActivity;
import co.sylavik.shared.Ln;
import databinding.ActivityBackupRestoreBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BackupResultUpdater implements Runnable {
    public final Exception error;

    public final BackupRestoreActivity owner;

    public final boolean success;

    public BackupResultUpdater(BackupRestoreActivity owner, boolean success, Exception e) {
        this.owner = owner;
        this.success = success;
        this.error = e;
    }

    @Override
    public final void run() {
        BackupRestoreActivity backupRestoreActivity = this.owner;
        RestoreAnimationController restoreAnimationController;
        // The failure branch returns early, so everything after it runs only when success is true.
        if (!this.success) {
            BackupData backupData = backupRestoreActivity.backupManager.restoreRequest;
            backupRestoreActivity.backupData = backupData;
            // With no restore request, the log line uses the placeholder text instead of a name,
            // so logging does not need a request to be present.
            Object[] objArr = {backupData != null ? backupData.getName() : "unknown backup name"};
            Ln.e("BackupRestoreActivity", this.error, "Backup Restore Failed: %s", objArr);
            // 2 is the state this class records for failure; the success path records 1.
            backupRestoreActivity.currentState = 2;
            restoreAnimationController = backupRestoreActivity.presenter;
            ActivityBackupRestoreBinding activityBinding = restoreAnimationController.binding;
            ProgressBar progressBar = activityBinding.indicatorProgress;
            Intrinsics.checkNotNullExpressionValue(progressBar, "indicatorProgress");
            restoreAnimationController.fadeOut(progressBar, 100L, 0L, false, null);
            TextView textView = activityBinding.textProgress;
            Intrinsics.checkNotNullExpressionValue(textView, "textProgress");
            restoreAnimationController.fadeOut(textView, 500L, 500L, true, null);
            TextView percentView = activityBinding.textPercent;
            // The percent text is cleared before it fades, so a value such as "87%" written during
            // progress does not linger on the view.
            percentView.setText("");
            restoreAnimationController.fadeOut(percentView, 500L, 500L, true, null);
            Context context = restoreAnimationController.context;
            String string = context.getString(R.string.backup_restore_journey_failed);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String tapHere = context.getString(R.string.backup_restore_tap_here);
            Intrinsics.checkNotNullExpressionValue(tapHere, "getString(...)");
            // Only the tap-here phrase inside the failure message is coloured. Example: if the
            // phrase starts at index 20 and is 8 characters long, the span covers 20 to 28. If the
            // phrase is absent, start is -1, the check below fails and the message is shown
            // uncoloured.
            int start = string.indexOf(tapHere);
            int end = tapHere.length() + start;
            SpannableString spannableString = new SpannableString(string);
            if (start >= 0) {
                int color = ContextCompat.getColor(context, R.color.light_gold);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
                // range does not take the colour.
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, 33);
            }
            TextView textView2 = activityBinding.textMessage;
            textView2.setText(spannableString);
            RestoreAnimationController.Companion.fadeIn(textView2, 500L, 1000L, true, new ShowControlsListener(restoreAnimationController));
            TextView resultButton = activityBinding.backupResultButton;
            resultButton.setText(R.string.retry);
            restoreAnimationController.fadeInDefault(resultButton, 500L, 1000L, false, new ActionBarToggleListener(restoreAnimationController));
            return;
        }
        backupRestoreActivity.currentState = 1;
        restoreAnimationController = backupRestoreActivity.presenter;
        ActivityBackupRestoreBinding activityBinding2 = restoreAnimationController.binding;
        activityBinding2.backupResultButton.setText(R.string.backup_restore_journey_success);
        Button button = activityBinding2.backupResultButton;
        Intrinsics.checkNotNullExpressionValue(button, "backupResultButton");
        restoreAnimationController.fadeInDefault(button, 500L, 0L, false, null);
        ProgressBar progressBar2 = activityBinding2.indicatorProgress;
        Intrinsics.checkNotNullExpressionValue(progressBar2, "indicatorProgress");
        ViewPropertyAnimator animator = progressBar2.animate();
        String tag = AnimationHelper.TAG;
        // The indicator is animated directly rather than through fadeOut: it scales to zero on
        // both axes and fades to transparent over 300 ms with no start delay. HideViewListener
        // receives this animator's callbacks.
        animator.setInterpolator(AnimationInterpolators.standard).setStartDelay(0L).setDuration(300L).scaleY(0.0f).scaleX(0.0f).alpha(0.0f).setListener(new HideViewListener(progressBar2)).start();
        TextView textView3 = activityBinding2.textProgress;
        Intrinsics.checkNotNullExpressionValue(textView3, "textProgress");
        restoreAnimationController.fadeOut(textView3, 500L, 300L, true, null);
        TextView percentView2 = activityBinding2.textPercent;
        percentView2.setText("");
        restoreAnimationController.fadeOut(percentView2, 500L, 300L, true, null);
        TextView textView4 = activityBinding2.textMessage;
        textView4.setClickable(false);
        textView4.setEnabled(false);
        textView4.setText(R.string.backup_restore_journey_completed);
        restoreAnimationController.fadeInDefault(textView4, 500L, 1000L, true, null);
    }
}
