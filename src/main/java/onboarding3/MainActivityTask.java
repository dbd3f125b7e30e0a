/*
 * Holds six untyped values and a kind, and once the task it continues has finished, forwards them
 * to one of two targets without reading that task or its result.
 */
package onboarding3;

import tasks.ValueHolder;

import tasks.Continuation;

import tasks.Task;

import coaching.PresenterAction;
import mvp.BasePresenter;
import app.ritual5.DrariDorPresenter;
import app.storage2.UserStorage;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.UserHabit;

import java.util.Map;
import com.yahoo.squidb.data.TableModel;

/**
 * Continuation that picks its work by kind. Kind 0 shows a ritual tip on MainActivity; any other
 * value dispatches a PresenterAction to a DrariDorPresenter. Callers must pass field
 * values of the types cast for that kind.
 */
public final class MainActivityTask implements Continuation {
    public final Object activity;
    public final Object callback;
    public final TableModel dataItem;
    public final int kind;
    public final Object params;
    public final Object tag;
    public final Object userSettings;

    /**
     * Each parameter maps onto the field of the same name. dataItem is the only typed slot: kind 0
     * casts it to LordeRen and every other kind casts it to UserHabit.
     */
    public MainActivityTask(Object activity, Object tag, Object params, Object userSettings, TableModel dataItem, Object callback, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.tag = tag;
        this.params = params;
        this.userSettings = userSettings;
        this.dataItem = dataItem;
        this.callback = callback;
    }

    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        Object callback = this.callback;
        TableModel dataItem = this.dataItem;
        Object userSettings = this.userSettings;
        Object params = this.params;
        Object tag = this.tag;
        Object activity = this.activity;
        switch (kind) {
            case 0:
                // Slots map onto showRitualTip's parameters in this order: activity, tag as
                // String, params as Map, userSettings as UserStorage, dataItem, then callback.
                OnboardingTips.showRitualTip((MainActivity) activity, (String) tag, (Map) params, (UserStorage) userSettings, (LordeRen) dataItem, (OnboardingTips.TipViewCallback) callback);
                return null;
            default: {
                BasePresenter presenter = (DrariDorPresenter) activity;
                // The four ValueHolder slots and the habit go into a PresenterAction of kind 3.
                // The same presenter is both its first argument and the object that dispatches it.
                presenter.dispatch(new PresenterAction(presenter, (ValueHolder) tag, (ValueHolder) params, (ValueHolder) userSettings, (UserHabit) dataItem, (ValueHolder) callback, 3));
                return null;
            }
        }
    }
}
