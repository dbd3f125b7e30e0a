/*
 * View action with two behaviours chosen by mode. Mode 0 shows the ritual prompt with the holder's
 * string and the task result as an Optional DravoVio, which is empty when the result is null. Any
 * other mode reads the task result as a remote-config mode string and picks a view change from it.
 */
package app.ritual6;

import tasks.ValueHolder;

import tasks.Task;

import mvp.BasePresenter;
import mvp.View2;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;

import java.util.Optional;

public final class RitualModeConsumer implements BasePresenter.ViewAction {
    public final int mode;
    public final Task result;
    public final ValueHolder holder;

    public RitualModeConsumer(Task result, ValueHolder holder, int i) {
        this.mode = i;
        this.result = result;
        this.holder = holder;
    }

    @Override
    public final void run(View2 view2) {
        switch (this.mode) {
            case 0:
                ValueHolder holder = this.holder;
                Task result = this.result;
                ((RitualView) view2).showRitualPrompt((String) holder.get(), Optional.ofNullable((DravoVio) result.getResult()));
                return;
            default:
                RitualView view = (RitualView) view2;
                String str = (String) this.result.getResult();
                // equalsIgnoreCase lets "ritual_defined" match too; the result must be a non-null
                // String.
                if (str.equalsIgnoreCase("RITUAL_DEFINED")) {
                    // A null or false holder shows loading; only Boolean true closes the drawer.
                    if ((this.holder.get() != null) && ((Boolean) this.holder.get()).booleanValue()) {
                        view.closeDrawer();
                        return;
                    } else {
                        view.showLoading();
                        return;
                    }
                } else if (str.equalsIgnoreCase("RITUAL_UNDEFINED")) {
                    view.showRitualUndefined();
                    return;
                } else {
                    // Any other value is only logged, and the view stays unchanged.
                    Ln.e("MainPresenter", "Unknown config_habit_add_mode fetched from Remote Config: [ " + str + " ]");
                    return;
                }
        }
    }
}
