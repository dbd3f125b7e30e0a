/*
 * Shows a three-choice dialog to restart, change or keep a journey. The constructor inflates the
 * layout, binds the views with ButterKnife, fills the explanatory text and routes all three
 * buttons to this class's onClick. onClick dismisses the dialog and then calls the matching public
 * listener, passing the button's view id as the which argument. When the dialog leaves the window,
 * the binding is released and the view fields go back to null.
 */
package co.sylavik.app.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.sylavik.app.R;

import app.ui.util.HtmlFormatter;

public class FreshStartDialog extends androidx.appcompat.app.AlertDialog implements View.OnClickListener {
    @BindView(R.id.changeJourneyButton)
    Button changeJourneyButton;
    /**
     * Listeners are set by callers after construction; any left null makes that button only
     * dismiss.
     */
    public DialogInterface.OnClickListener changeJourneyListener;
    @BindView(R.id.keepJourneyButton)
    Button keepJourneyButton;
    public DialogInterface.OnClickListener keepJourneyListener;
    @BindView(R.id.restartJourneyButton)
    Button restartJourneyButton;
    public DialogInterface.OnClickListener restartJourneyListener;
    @BindView(R.id.restartJourneyText)
    TextView restartJourneyText;
    public final Unbinder unbinder;

    public FreshStartDialog(Context context) {
        super(context, 0);
        View view = View.inflate(context, R.layout.dialog_fresh_start, null);
        // Binding must run before the next lines, which use the bound fields and would fail on
        // null otherwise.
        this.unbinder = ButterKnife.bind(this, view);
        // The string resource is passed through HtmlFormatter so its markup is rendered, not shown
        // as raw text.
        this.restartJourneyText.setText(HtmlFormatter.format(context.getResources().getString(R.string.restart_journey_text)));
        this.restartJourneyButton.setOnClickListener(this);
        this.changeJourneyButton.setOnClickListener(this);
        this.keepJourneyButton.setOnClickListener(this);
        // The inflated view becomes the dialog's content; the buttons live in it, not in
        // AlertDialog's own button bar.
        setView(view);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.restartJourneyButton) {
            // Dismiss runs before the listener, so the listener sees an already dismissed dialog.
            dismiss();
            DialogInterface.OnClickListener listener = this.restartJourneyListener;
            if (listener != null) {
                // which is the view id, such as R.id.restartJourneyButton, not one of
                // DialogInterface's button constants.
                listener.onClick(this, R.id.restartJourneyButton);
            }
        } else if (view.getId() == R.id.changeJourneyButton) {
            dismiss();
            DialogInterface.OnClickListener listener = this.changeJourneyListener;
            if (listener != null) {
                listener.onClick(this, R.id.changeJourneyButton);
            }
        } else if (view.getId() == R.id.keepJourneyButton) {
            dismiss();
            DialogInterface.OnClickListener listener = this.keepJourneyListener;
            if (listener != null) {
                listener.onClick(this, R.id.keepJourneyButton);
            }
        }
    }

    @Override // android.app.Dialog
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulls the four bound view fields; calling unbind a second time on the same binder throws
        // IllegalStateException.
        this.unbinder.unbind();
    }
}
