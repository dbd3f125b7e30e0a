/*
 * Declares what a concrete ritual-player presenter must supply: callbacks for starting, stepping,
 * snoozing and completing a ritual, setters for step index, start time, refresh and state,
 * handlers for LorviTroItem results, and operations that save, sync or restore ritual progress.
 */
package app.dispatch2;

import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;

/**
 * Abstract presenter contract for the ritual player, bound to a LorviTroView.
 */
public abstract class LorviTroPresenterBase
        extends mvp.BasePresenter<LorviTroView> {

    public abstract void loadRitual(
            final String ritualId);

    public abstract void onRitualCompleted();

    public abstract void onRitualSnoozed();

    public abstract void onStepCompleted();

    public abstract void onRitualStarted();

    public abstract void setStepIndex(
            int p0);

    public abstract void updateState(
            LorviTroState p0,
            boolean p1);

    public abstract boolean isRitualActive();

    public abstract void onAnimationEnd();

    public abstract void setStartTime(
            long p0);

    public abstract void setRefreshing(
            boolean p0);

    /**
     * Unlike the void callbacks, saveRitualProgress, syncRitualState and restoreRitual hand back a
     * tasks.Task<Void> that a caller can chain on or wait for.
     */
    public abstract tasks.Task<Void> saveRitualProgress(
            co.sylavik.shared.data.enums.ActionType p0,
            long p1);

    public abstract tasks.Task<Void> syncRitualState(
            co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState p0);

    public abstract void resetPlayedSteps();

    public abstract tasks.Task<Void> restoreRitual();

    public abstract void handleResult(
            app.lorvitro.LorviTroItem p0);

    public abstract void onResultReady(
            app.lorvitro.LorviTroItem p0);

}
