/*
 * Shows a full-view success dialog with a sphere image and a single action button whose label
 * depends on the flag passed to create. create inflates and fills in the layout, then the
 * constructor makes the dialog itself the button's click handler. A tap forwards to
 * unlockClickListener when one is set, and then closes the dialog.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.thefab.mind.R;

public final class FabulousSphereDialog extends AlertDialog implements View.OnClickListener {
    public static final int DEFAULT_THEME = 0;
    public DialogInterface.OnClickListener unlockClickListener;

    public FabulousSphereDialog(Activity activity, View view) {
        super(activity, DEFAULT_THEME);
        ((Button) view.findViewById(R.id.unlockButton)).setOnClickListener(this);
        setView(view);
    }

    /**
     * When z is true the button is labelled for sign-up, and when false for continuing; every
     * other text, image and colour is the same in both cases.
     */
    public static FabulousSphereDialog create(Activity activity, boolean z) {
        View inflate = View.inflate(activity, R.layout.dialog_fabulous_sphere, null);
        Button button = (Button) inflate.findViewById(R.id.unlockButton);
        TextView textView = (TextView) inflate.findViewById(R.id.title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.description);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.sphere);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.backgroundImage);
        textView.setText(activity.getString(R.string.dialog_fabulous_sphere_success_title));
        textView2.setText(activity.getString(R.string.dialog_fabulous_sphere_success_text));
        imageView2.setImageResource(R.drawable.img_fabulous_sphere_starry_night);
        imageView.setImageResource(R.drawable.img_fabulous_sphere_complete_small_solid);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white_90pc));
        textView2.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white_90pc));
        if (z) {
            button.setText(activity.getString(R.string.dialog_fabulous_sphere_success_sign_up));
        } else {
            button.setText(activity.getString(R.string.dialog_fabulous_sphere_success_continue));
        }
        return new FabulousSphereDialog(activity, inflate);
    }

    /**
     * The unlock button's view id is passed as the which argument in place of a DialogInterface
     * button constant. dismiss runs for any clicked view, whether or not a listener is set.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.unlockButton) {
            DialogInterface.OnClickListener onClickListener = this.unlockClickListener;
            if (onClickListener != null) {
                onClickListener.onClick(this, R.id.unlockButton);
            }
        }
        dismiss();
    }
}
