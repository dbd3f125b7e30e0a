/*
 * Serves two buttons of the ritual edit screen with one click listener class, chosen by the kind
 * given at construction. For kind 0 it reads the ritual, the default time resolver and the current
 * alarms from the fragment, works out a starting hour and minute, and opens a time picker. The
 * picked time goes to an AlarmTimeListener bound to the same fragment. Every value it reads comes
 * from the fragment's fields, so those must be set before a click.
 */
package ritual.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import kotlin.collections.CollectionsKt;
import app.ui.util.MessageDialogBuilder;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.editritual.EditRitualFragment;
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerLayout;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;

import ritualtime.RitualTimeUtils;

import java.util.ArrayList;

import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog;

import ritual.defaults.DefaultRitualTimeResolver;

public final class RitualPickerClickListener implements View.OnClickListener {
    // 0 opens the time picker, any other value shows the disabled-delete dialog
    public final int kind;
    /**
     * Supplies the context, settings and ritual data, and receives the chosen time.
     */
    public final EditRitualFragment fragment;

    public RitualPickerClickListener(EditRitualFragment editRitualFragment, int kind) {
        this.kind = kind;
        this.fragment = editRitualFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        EditRitualFragment editRitualFragment = this.fragment;
        switch (kind) {
            case 0:
                int defaultValue = EditRitualFragment.defaultValue;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                Context context = editRitualFragment.requireContext();
                boolean is24Hour = editRitualFragment.ringtoneManager.is24Hour();
                Ritual ritual = editRitualFragment.ritual;
                DefaultRitualTimeResolver defaultRitualTimeResolver = editRitualFragment.featureFlags;
                ArrayList<Reminder> alarms = editRitualFragment.alarms;
                // These checks throw if the ritual or the resolver is null, before any time is
                // computed.
                Intrinsics.checkNotNullParameter(ritual, "<this>");
                Intrinsics.checkNotNullParameter(defaultRitualTimeResolver, "ritualDefaultConfigsProvider");
                // The default hour comes from the ritual, the resolver and the first current alarm;
                // without one, the default for the ritual type is used.
                int hour = RitualTimeUtils.getHourSafely(ritual, defaultRitualTimeResolver, alarms != null && !alarms.isEmpty() ? alarms.get(0) : null);
                // The minute is resolved the same way as the hour: the same fields are re-read,
                // and the first alarm is used when one exists.
                Ritual ritual2 = editRitualFragment.ritual;
                DefaultRitualTimeResolver defaultRitualTimeResolver2 = editRitualFragment.featureFlags;
                ArrayList<Reminder> alarms2 = editRitualFragment.alarms;
                Intrinsics.checkNotNullParameter(ritual2, "<this>");
                Intrinsics.checkNotNullParameter(defaultRitualTimeResolver2, "ritualDefaultConfigsProvider");
                int minute = RitualTimeUtils.getMinuteSafely(ritual2, defaultRitualTimeResolver2, alarms2 != null && !alarms2.isEmpty() ? alarms2.get(0) : null);
                // Receives the time picked in the dialog.
                EditRitualFragment.AlarmTimeListener alarmTimeListener = new EditRitualFragment.AlarmTimeListener(editRitualFragment);
                TimePickerDialog timePickerDialog = new TimePickerDialog(context);
                // Each setting is stored on the dialog and is also pushed to the layout when the
                // layout exists, so the value is kept either way.
                timePickerDialog.is24Hour = is24Hour;
                TimePickerLayout timePickerLayout = timePickerDialog.timePickerLayout;
                if (timePickerLayout != null) {
                    timePickerLayout.set24Hour(is24Hour);
                }
                timePickerDialog.minute = minute;
                if (timePickerLayout != null) {
                    timePickerLayout.setMinute(minute);
                }
                timePickerDialog.hour = hour;
                if (timePickerLayout != null) {
                    timePickerLayout.setHour(hour);
                }
                timePickerDialog.cancelListener = null;
                timePickerDialog.timeSetListener = alarmTimeListener;
                timePickerDialog.show();
                return;
            default:
                int defaultValue2 = EditRitualFragment.defaultValue;
                // getClass throws NullPointerException if the fragment is null, before any dialog
                // is built.
                editRitualFragment.getClass();
                MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(editRitualFragment.requireContext());
                // The neutral button reads as the ok string in upper case, and the positive color
                // is teal blue, like the title.
                messageDialogBuilder.neutralText = editRitualFragment.getString(R.string.ok_got_it).toUpperCase();
                messageDialogBuilder.setPositiveTextColor(R.color.teal_blue);
                // The title section is built first and then converted into a message builder whose
                // text becomes the dialog body.
                MessageDialogBuilder.TextSectionBuilder textSectionBuilder = messageDialogBuilder.new TextSectionBuilder(messageDialogBuilder);
                textSectionBuilder.setText(R.string.dialog_disabled_ritual_delete_title);
                textSectionBuilder.setTextColor(R.color.teal_blue);
                MessageDialogBuilder.TextMessageBuilder textMessage = textSectionBuilder.toTextMessage();
                textMessage.setText(R.string.dialog_disabled_ritual_delete_content);
                textMessage.buildDialog().show();
                return;
        }
    }
}
