/*
 * Holds a key, label, source and count captured at construction and, given a MainView, passes all
 * four to scheduleReminder in that order; any other accepted type fails the cast.
 */
package app.today2;

import app.ui.callbacks2.MainView;

import java.util.function.Consumer;

public final class BoundCallConsumer
implements Consumer {
    public final Long key;
    public final String label;
    public final String source;
    public final int count;

    public BoundCallConsumer(Long l11, String string, String string2, int n11) {
        this.key = l11;
        this.label = string;
        this.source = string2;
        this.count = n11;
    }

    @Override
    public final void accept(Object object) {
        String string = this.label;
        String string2 = this.source;
        int n11 = this.count;
        MainView mainView = (MainView)object;
        int n12 = TodayFragment.DEFAULT_VALUE;
        mainView.scheduleReminder(this.key, string, string2, n11);
    }
}
