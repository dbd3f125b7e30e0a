/*
 * View action passing its timestamp, boxed to Long, and its flag to HomeView.updateTimestamp; the
 * flag is unboxed there, so a null showTime throws.
 */
package app.home;

import mvp.BasePresenter;
import mvp.View2;

public final class TimestampUpdate implements BasePresenter.ViewAction {
    public final long event;
    public final Boolean showTime;

    public TimestampUpdate(long j4, Boolean bool) {
        this.event = j4;
        this.showTime = bool;
    }

    @Override
    public final void run(View2 view2) {
        ((HomeView) view2).updateTimestamp(this.event, this.showTime);
    }
}
