/*
 * Takes the Boolean result of the goal load and reads the values that load put into the goal
 * holders. It shares readyToDraw, contentLoaded and animationStarted with the dialog's show
 * listener. Both this binder and GoalDialogShowListener call startAnimationIfReady after setting
 * their flag, so the load and the show can finish in either order.
 */
package app.inappmessage;

import java.lang.ref.WeakReference;

import co.sylavik.app.ui.views.AnimatedGoalView;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

/**
 * On the UI thread, after CurrentGoalLoader: fills the goal view (if it still exists), marks the
 * content loaded and starts the animation if the dialog is already drawn.
 */
public final class GoalViewBinder implements Continuation<Boolean, Void> {
    public final InAppMessageBuilder.MessageDialog dialog;
    /**
     * Held weakly so a pending load does not keep the view alive; get() returns null once the view
     * is collected.
     */
    public final WeakReference<AnimatedGoalView> viewReference;
    public final ValueHolder goalData;
    public final ValueHolder habitTitle;
    public final ValueHolder calendarData;
    public final ValueHolder<Boolean> contentLoaded;
    public final ValueHolder<Boolean> readyToDraw;
    public final ValueHolder<Boolean> animationStarted;

    public GoalViewBinder(InAppMessageBuilder.MessageDialog dialog, WeakReference<AnimatedGoalView> viewReference,
                          ValueHolder goalData, ValueHolder habitTitle, ValueHolder calendarData,
                          ValueHolder<Boolean> contentLoaded, ValueHolder<Boolean> readyToDraw, ValueHolder<Boolean> animationStarted) {
        this.dialog = dialog;
        this.viewReference = viewReference;
        this.goalData = goalData;
        this.habitTitle = habitTitle;
        this.calendarData = calendarData;
        this.contentLoaded = contentLoaded;
        this.readyToDraw = readyToDraw;
        this.animationStarted = animationStarted;
    }

    @Override
    public Void then(Task<Boolean> task) {
        AnimatedGoalView goalView = viewReference.get();
        // The view and holders are left untouched when the view is gone, the load threw, or
        // CurrentGoalLoader found no current goal. contentLoaded then stays unset.
        if (goalView == null || task.isFaulted() || !Boolean.TRUE.equals(task.getResult())) {
            return null;
        }
        // goalData holds a SkillLevel here, because CurrentGoalLoader returns TRUE only after
        // setting it.
        SkillLevel level = (SkillLevel) goalData.get();
        Skill skill = level.getSkill();
        Integer position = level.getPosition();
        goalView.picasso = dialog.builder.picasso;
        // A level without a position is drawn at 0, and a level without a skill gets a null icon
        // and colour.
        goalView.setGoal(position == null ? 0 : position, skill != null ? skill.getIcon() : null, skill != null ? skill.getColor() : null);
        // Set only after setGoal has run, so the animation never starts on an unfilled view.
        contentLoaded.set(Boolean.TRUE);
        InAppMessageBuilder.MessageDialog.startAnimationIfReady(goalView, readyToDraw, contentLoaded, animationStarted);
        return null;
    }
}
