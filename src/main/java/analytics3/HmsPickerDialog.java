/*
 * Wraps an inflated HmsPicker view in a dialog with OK and Cancel buttons. On OK it hands the
 * picker's hours and minutes, plus the caller-set tag, to the listener. Either button then
 * dismisses the dialog.
 */
package analytics3;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import co.thefab.mind.R;
import co.sylavik.app.ui.views.pickers.hmspicker.HmsPicker;

import onboarding3.DialogShowListener;

public final class HmsPickerDialog extends AlertDialog
implements DialogInterface.OnClickListener {

	public interface OnPickListener{
		void onPicked(int hours, int minutes, Object tag);
	}
	public OnPickListener listener;
	/**
	 * Boxed to an Integer and passed back unchanged in onPicked, so callers can tell apart several
	 * pickers sharing one listener.
	 */
	public Object tag = -1;
	public final HmsPicker picker;
	public final int color;

	public static final int DEFAULT_ZERO = 0;
	public CharSequence title;
	public CharSequence subtitle;

	public HmsPickerDialog(Context context){
		super(context, 0);
		this.picker = (HmsPicker) View.inflate(context, R.layout.hms_picker_dialog, null);
		if (title != null) picker.setTitle(title);
		if (subtitle != null) picker.setSubtitle(subtitle);
		setView(picker);
		setButton(BUTTON_POSITIVE, context.getString(R.string.ok), this);
		setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), this);
		color = ContextCompat.getColor(context, R.color.theme_color_accent);
		setOnShowListener(new DialogShowListener(this, 1));
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		switch(which){
			// There is no break here, so after the listener is told, control falls through and
			// dismisses the dialog.
			case BUTTON_POSITIVE:
				if (listener != null){
					listener.onPicked(picker.getHours(), picker.getMinutes(), tag);
				}
			case BUTTON_NEGATIVE:
			default:
				dismiss();
		}
	}

	@Override
	public void setTitle(CharSequence text) {
        title = text;
        if (picker != null) picker.setTitle(title);
    }
}
