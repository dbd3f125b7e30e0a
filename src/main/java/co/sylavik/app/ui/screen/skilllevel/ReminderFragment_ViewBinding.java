/*
 * Binds ReminderFragment's twelve view fields to views of its inflated layout, and clears them
 * again. The constructor looks up each id in source with Utils.findRequiredView, which throws when
 * the id is missing, and Utils.castView checks the view's type before the assignment.
 * ButterKnife.bind returns this object as the fragment's Unbinder, and onDestroyView calls unbind.
 */
package co.sylavik.app.ui.screen.skilllevel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.SimpleReminderView;
import co.sylavik.app.ui.views.html.HtmlTextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.material.button.MaterialButton;

public class ReminderFragment_ViewBinding implements Unbinder {

    /**
     * Fragment whose fields are filled; null after unbind, which marks the binding as cleared.
     */
    public ReminderFragment target;


    public ReminderFragment_ViewBinding(ReminderFragment target, View source) {
        this.target = target;

        // The field-name strings appear only in the error messages; skillLevelReminderView is
        // bound from the id skillLevelReminder.
        target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
        target.skillLevelReminderView = Utils.castView(Utils.findRequiredView(source, R.id.skillLevelReminder, "field 'skillLevelReminderView'"), R.id.skillLevelReminder, "field 'skillLevelReminderView'", SimpleReminderView.class);
        target.reminderContent = Utils.castView(Utils.findRequiredView(source, R.id.reminderContent, "field 'reminderContent'"), R.id.reminderContent, "field 'reminderContent'", HtmlTextView.class);
        target.onTimeRemindMe = Utils.castView(Utils.findRequiredView(source, R.id.onTimeRemindMe, "field 'onTimeRemindMe'"), R.id.onTimeRemindMe, "field 'onTimeRemindMe'", MaterialButton.class);
        target.contentTilte = Utils.castView(Utils.findRequiredView(source, R.id.contentTilte, "field 'contentTilte'"), R.id.contentTilte, "field 'contentTilte'", TextView.class);
        target.headerView = Utils.castView(Utils.findRequiredView(source, R.id.headerView, "field 'headerView'"), R.id.headerView, "field 'headerView'", FrameLayout.class);
        target.reminderButtonContainer = Utils.castView(Utils.findRequiredView(source, R.id.reminderButtonContainer, "field 'reminderButtonContainer'"), R.id.reminderButtonContainer, "field 'reminderButtonContainer'", LinearLayout.class);
        target.reminderCompletedTextView = Utils.castView(Utils.findRequiredView(source, R.id.reminderCompletedTextView, "field 'reminderCompletedTextView'"), R.id.reminderCompletedTextView, "field 'reminderCompletedTextView'", TextView.class);
        target.reminderContentIntroTextView = Utils.castView(Utils.findRequiredView(source, R.id.reminderContentIntroTextView, "field 'reminderContentIntroTextView'"), R.id.reminderContentIntroTextView, "field 'reminderContentIntroTextView'", TextView.class);
        target.contentImageView = Utils.castView(Utils.findRequiredView(source, R.id.contentImageView, "field 'contentImageView'"), R.id.contentImageView, "field 'contentImageView'", ImageView.class);
        target.doneBlock = Utils.castView(Utils.findRequiredView(source, R.id.doneBlock, "field 'doneBlock'"), R.id.doneBlock, "field 'doneBlock'", ComposeView.class);
        target.contentLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.contentLinearLayout, "field 'contentLinearLayout'"), R.id.contentLinearLayout, "field 'contentLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReminderFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first and then each field, so the fragment holds no views once its
        // view is destroyed.
        this.target = null;

        target.scrollView = null;
        target.skillLevelReminderView = null;
        target.reminderContent = null;
        target.onTimeRemindMe = null;
        target.contentTilte = null;
        target.headerView = null;
        target.reminderButtonContainer = null;
        target.reminderCompletedTextView = null;
        target.reminderContentIntroTextView = null;
        target.contentImageView = null;
        target.doneBlock = null;
        target.contentLinearLayout = null;
    }
}
