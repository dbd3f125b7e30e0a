/*
 * When a row of the scheduled notifications list is tapped, this finds the job at that position
 * through the adapter and reads the job's stored extras. It puts the notification payload on the
 * fragment's clipboard and then confirms with a snackbar.
 */
package app.ui.completehabit;

import android.content.ClipData;
import android.content.DialogInterface;

import java.util.Map;

import app.jobstore.ScheduledJob;
import app.settings2.DebugSettingsFragment;
import app.settings2.ScheduledNotificationAdapter;
import app.ui.util.SnackbarUtils;

/**
 * Dialog list item listener; kind 2 copies the tapped scheduled notification's payload on the QA
 * screen.
 */
public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogItemClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // first and second are cast without checks, so passing any other types throws
        // ClassCastException on the first tap.
        DebugSettingsFragment fragment = (DebugSettingsFragment) first;
        ScheduledNotificationAdapter adapter = (ScheduledNotificationAdapter) second;
        // which is the position of the tapped row, and the adapter maps that position to its job.
        ScheduledJob job = adapter.getItem(which);
        Map<String, String> extras = adapter.scheduledJobReader.getExtras(job.id);
        // If the job has no extras, or its extras lack NOTIFICATION_KEY, the job id is copied
        // instead.
        String payload = extras == null ? null : extras.get("NOTIFICATION_KEY");
        fragment.clipboardManager.setPrimaryClip(ClipData.newPlainText("notification", payload == null ? job.id : payload));
        SnackbarUtils.showShortSnackbar(fragment.requireActivity(), "Notification copied to clipboard");
    }
}
