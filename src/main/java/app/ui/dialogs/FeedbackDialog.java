/*
 * Collects free-text feedback, and an email address only when none was supplied, then submits both
 * through the listener. The Submit button is enabled only while the feedback field holds text.
 * FeedbackDialogShowListener sets that initial state once the button exists, and onTextChanged
 * keeps it current on every edit.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import co.thefab.mind.R;
import text.StringUtils;
import app.dispatch5.GoalActions;
import app.today2.TodayFragment;
import home.items.RateItem;

public final class FeedbackDialog extends AlertDialog implements DialogInterface.OnClickListener, TextWatcher {
    public final EditText emailEditText;
    public final EditText feedbackEditText;
    /**
     * Must be a GoalActions that pairs a TodayFragment with a RateItem, because onClick casts it
     * that way.
     */
    public FeedbackListener feedbackListener;
    public final String initialEmail;
    public Button positiveButton;

    public interface FeedbackListener {
    }

    public FeedbackDialog(FragmentActivity context, String str) {
        super(context, 0);
        this.initialEmail = str;
        View inflate = View.inflate(context, R.layout.dialog_feedback, null);
        this.feedbackEditText = (EditText) inflate.findViewById(R.id.feedbackEditText);
        this.feedbackEditText.addTextChangedListener(this);
        this.emailEditText = (EditText) inflate.findViewById(R.id.emailAddress);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.EmailHintTextContainer);
        // Visibility 0 is View.VISIBLE; the email field and its hint are shown only when no email
        // was passed in.
        if (StringUtils.isEmpty(str)) {
            this.emailEditText.setVisibility(0);
            linearLayout.setVisibility(0);
        }
        setView(inflate);
        setButton(-1, getContext().getString(R.string.submit), this);
        setOnShowListener(new FeedbackDialogShowListener(this, context));
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the positive (-1) button is registered. Without a listener the typed text is
        // dropped, but the dialog still closes.
        if (i == -1) {
            if (this.feedbackListener != null) {
                String feedback = this.feedbackEditText.getText().toString();
                String email = this.initialEmail;
                // The email passed to the constructor wins; the typed address is read only when
                // that email was empty.
                if (StringUtils.isEmpty(email)) {
                    email = this.emailEditText.getText().toString();
                }
                GoalActions goalActions = (GoalActions) this.feedbackListener;
                TodayFragment fragment = (TodayFragment) goalActions.first;
                RateItem item = (RateItem) goalActions.second;
                fragment.presenter.showMessage(item, email, feedback);
            }
            dismiss();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // positiveButton stays null until the dialog has been shown, so edits made before then
        // change nothing.
        if (this.positiveButton != null) {
            this.positiveButton.setEnabled(!StringUtils.isEmpty(this.feedbackEditText.getText().toString()));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
