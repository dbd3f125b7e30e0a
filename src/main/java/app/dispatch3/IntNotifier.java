package app.dispatch3;

import counter.CounterView;
import mvp.BasePresenter;
import mvp.View2;
import util.Broadcaster;

/**
 * count is both the number shown on a CounterView and the switch key in invoke.
 */
public final class IntNotifier implements BasePresenter.ViewAction,
        Broadcaster.Action {
    public final int count;

    public IntNotifier(int count) {
        this.count = count;
    }

    public IntNotifier(EventListener.EventTime eventTime, int count) {
        this.count = count;
    }

    @Override
    public void run(View2 view) {
        ((CounterView) view).showCount(this.count);
    }

    @Override
    public void invoke(Object arg0){
        // Both branches behave the same: they cast to EventListener, and getClass() throws for
        // null.
        switch (this.count) {
            case 0: {
                EventListener instance = ( EventListener) arg0;
                instance.getClass();
                return;
            }
            default: {
                EventListener instance = ( EventListener) arg0;
                instance.getClass();
                return;
            }
        }
    }
}
