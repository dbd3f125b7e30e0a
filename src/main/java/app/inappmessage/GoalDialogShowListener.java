package app.inappmessage;

import android.content.DialogInterface;

import co.sylavik.app.ui.views.AnimatedGoalView;
import tasks.ValueHolder;

/**
 * A dialog with the current goal was shown: tracked as InAppMessageShowListener does, then the
 * view may draw, and the animation starts if the goal is loaded.
 */
public final class GoalDialogShowListener implements DialogInterface.OnShowListener {
    public final InAppMessageBuilder.MessageDialog dialog;
    public final ValueHolder<Boolean> readyToDraw;
    public final AnimatedGoalView goalView;
    public final ValueHolder<Boolean> contentLoaded;
    public final ValueHolder<Boolean> animationStarted;

    public GoalDialogShowListener(InAppMessageBuilder.MessageDialog dialog, ValueHolder<Boolean> readyToDraw, AnimatedGoalView goalView,
                                  ValueHolder<Boolean> contentLoaded, ValueHolder<Boolean> animationStarted) {
        this.dialog = dialog;
        this.readyToDraw = readyToDraw;
        this.goalView = goalView;
        this.contentLoaded = contentLoaded;
        this.animationStarted = animationStarted;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        new InAppMessageShowListener(dialog).onShow(dialogInterface);
        readyToDraw.set(Boolean.TRUE);
        InAppMessageBuilder.MessageDialog.startAnimationIfReady(goalView, readyToDraw, contentLoaded, animationStarted);
    }
}
