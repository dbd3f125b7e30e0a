/*
 * View action that either renders how a ritual ended or publishes a LorviTroItem, depending on
 * which constructor built it. Kind 0 finishes the habitReminder screen, tracks the ritual outcome,
 * and then chooses the view call from the runtime type of the task's result. Kind 1 hands the
 * result and the completion type to publishResult.
 */
package app.dispatch2;

import analytics.AnalyticsTracker;

import app.lorvitro.LorviTroItem;
import app.lorvitro.LorviTroSnapshot;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import java.util.List;

import mvp.BasePresenter;

import ritualitems.RitualEndState;
import ritualitems.RitualItem;

import ritualmapper.RitualItemsMapper;

import app.language.LanguageSettingsScreen;

import tasks.Task;

public final class ShowResultAction implements BasePresenter.ViewAction<LorviTroView> {
    /**
     * Fixed by the constructor: 0 for the (presenter, type, task) order, 1 for the (presenter,
     * task, type) order.
     */
    public final int kind;

    public final Task result;

    public final LorviTroPresenter presenter;

    public final ActionType completionType;

    /**
     * Argument order alone selects the kind, so swapping the ActionType and Task arguments changes
     * the behaviour.
     */
    public ShowResultAction(LorviTroPresenter presenter, ActionType completionType, Task result) {
        this.kind = 0;

        this.presenter = presenter;

        this.completionType = completionType;

        this.result = result;
    }

    public ShowResultAction(LorviTroPresenter presenter, Task result, ActionType completionType) {
        this.kind = 1;

        this.presenter = presenter;

        this.result = result;

        this.completionType = completionType;
    }

    @Override
    public final void run(LorviTroView lorviTroView) {
        switch (this.kind) {
            case (0): {
                ActionType completionType = this.completionType;
                
                Task result = this.result;
                
                final LorviTroView lorviTroView2 = lorviTroView;
                LorviTroPresenter lorviTroPresenter = this.presenter;
                AnalyticsTracker lorviTroManager = lorviTroPresenter.lorviTroManager;
                String ritualId = lorviTroPresenter.getScreenName();
                
                LanguageSettingsScreen screen = lorviTroPresenter.habitReminder;
                
                screen.finishScreen();
                Boolean directComplete = Boolean.FALSE;
                
                Ritual user = lorviTroPresenter.user;
                lorviTroManager.trackContentAction(ritualId, directComplete, user, completionType);
                
                // A LorviTroSnapshot result shows the ritual's end-state items, built from the
                // user and the habit count, and then the next ritual with the same completion
                // type.
                if (result.getResult() instanceof LorviTroSnapshot) {
                    
                    RitualEndState lorviTroItem = new RitualEndState(lorviTroPresenter.user, lorviTroPresenter.habits.size());
                    
                    RitualItemsMapper mapper = lorviTroPresenter.habitProgress;
                    
                    List<RitualItem> item = mapper.map(lorviTroItem);
                    boolean direct = true;
                    
                    lorviTroView2.showRitualItems(item, direct);
                    lorviTroView2.showNextRitual((LorviTroSnapshot) result.getResult(), completionType);
                } else {
                    // A congrat Screen gets the same end-state items, followed by the congrat
                    // screen.
                    if (result.getResult() instanceof Screen) {
                        
                    RitualEndState lorviTroItem = new RitualEndState(lorviTroPresenter.user, lorviTroPresenter.habits.size());
                    
                    RitualItemsMapper mapper = lorviTroPresenter.habitProgress;
                    
                    List<RitualItem> item = mapper.map(lorviTroItem);
                    boolean direct = true;
                    
                    lorviTroView2.showRitualItems(item, direct);
                    lorviTroView2.showCongratScreen((Screen) result.getResult());
                    } else if (result.getResult() == null) {
                        
                        // Reached only for null; a result of any other type leaves the view
                        // unchanged after the analytics call.
                        lorviTroView2.showEmptyState();
                    }
                }
                
                return;
            }

            default: {
                Task task = this.result;
                
                LorviTroPresenter presenter = this.presenter;
                
                presenter.getClass();
                ActionType completionType = this.completionType;
                
                // The result must be a LorviTroItem or null, or the cast throws
                // ClassCastException.
                presenter.publishResult((LorviTroItem) task.getResult(), completionType);
                return;
            }
        }
    }
}
