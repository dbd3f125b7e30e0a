/*
 * Wraps one int that serves two roles. As a view action it shows that count on a SettingsItemView;
 * as a listener event it checks the given EventListener for null.
 */
package app.dispatch3;

import app.settings4.SettingsItemView;
import mvp.BasePresenter;
import mvp.View2;
import com.google.android.exoplayer2.util.ListenerSet;

public final class IntNotifier implements BasePresenter.ViewAction,
        ListenerSet.Event {
    public final int count;

    public IntNotifier(int count) {
        this.count = count;
    }

    public IntNotifier(EventListener.EventTime eventTime, int count) {
        this.count = count;
    }

    /**
     * The view must be a SettingsItemView, or the cast throws ClassCastException.
     */
    @Override
    public void run(View2 view) {
        ((SettingsItemView) view).showCount(this.count);
    }

    @Override
    public void invoke(Object arg0){
        // Both branches cast to EventListener and call getClass, which throws NullPointerException
        // on a null listener.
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
