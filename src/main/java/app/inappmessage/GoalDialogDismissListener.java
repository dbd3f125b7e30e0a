package app.inappmessage;

import android.content.DialogInterface;

import co.sylavik.app.ui.views.AnimatedGoalView;
import tasks.ValueHolder;

/** The goal dialog closed: the view may no longer draw and its animations stop. */
public final class GoalDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ValueHolder<Boolean> readyToDraw;
    public final AnimatedGoalView goalView;

    public GoalDialogDismissListener(ValueHolder<Boolean> readyToDraw, AnimatedGoalView goalView) {
        this.readyToDraw = readyToDraw;
        this.goalView = goalView;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        readyToDraw.set(Boolean.FALSE);
        goalView.onDialogDismissed();
    }
}
