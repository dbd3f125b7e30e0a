package alarm;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import co.sylavik.app.R;

/**
 * Explains the alarm styles (simple, half screen, full screen) a ritual's alarm can take.
 */
public final class AlarmStyleDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.alarm_style_info_title)
                .setMessage(R.string.alarm_style_info_text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
