/*
 * Shows a reminder as one of two panels: a "not set" panel the user taps to add a reminder, and a
 * "set" panel with the reminder text and a delete button. Clicks on the not-set panel and on the
 * delete button are routed through onClick. The set listener is reached as a ReminderViewListener
 * to get its fragment, which opens the dialog or deletes the reminder. setReminderText switches to
 * the set panel, and deleting switches back.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.skilllevel.ReminderFragment;
import skilllevel.ReminderViewListener;
import skilllevel.GoalView;

public class SimpleReminderView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.reminderNotSetView)
    RelativeLayout reminderNotSetView;

    @BindView(R.id.reminderSetView)
    RelativeLayout reminderSetView;

    @BindView(R.id.reminderText)
    TextView reminderText;

    @BindView(R.id.reminderDeleteButton)
    ImageButton reminderDeleteButton;

    public ReminderSetListener listener;

    public SimpleReminderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before binding, because binding looks up the child views by
        // id inside this view.
        inflate(getContext(), R.layout.layout_simple_reminder, this);
        // The view is both the target and the source, so the four annotated fields are filled from
        // this view's own children.
        ButterKnife.bind(this, this);

        // Only these two views get this listener, so onClick tells them apart by id.
        reminderNotSetView.setOnClickListener(this);
        reminderDeleteButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.reminderNotSetView) {
            if (listener != null) {
                ((ReminderViewListener) listener).fragment.showReminderDialog();
            }
        } else if (v.getId() == R.id.reminderDeleteButton) {
            if (listener != null) {
                // The listener is cast to ReminderViewListener, so only that implementation
                // works here; any other type fails the cast.
                ReminderFragment fragment = ((ReminderViewListener) listener).fragment;
                // The fragment's change listener may be null; when present it gets showTitle(null)
                // before the fragment's reminder is deleted through its scheduler.
                GoalView changeListener = fragment.reminderListener;
                if (changeListener != null) {
                    changeListener.showTitle(null);
                }
                fragment.reminderScheduler.deleteSkillReminders(fragment.reminder);
            }
            // The panels are swapped even when no listener is set, so the view resets whether or
            // not a reminder is deleted.
            reminderNotSetView.setVisibility(VISIBLE);
            reminderSetView.setVisibility(GONE);
        }
    }

    public void setOnReminderSetListener(ReminderSetListener listener) {
        this.listener = listener;
    }

    /**
     * The set panel is shown and the not-set panel hidden before the text is applied.
     */
    public void setReminderText(String aText) {
        reminderSetView.setVisibility(VISIBLE);
        reminderNotSetView.setVisibility(GONE);
        reminderText.setText(aText);
    }

    public interface ReminderSetListener {
    }

}
