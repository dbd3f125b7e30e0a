package app.home;

import mvp.BasePresenter;
import mvp.View2;

/**
 * Passes a timestamp and a flag to the home view's updateTimestamp.
 */
public final class FlagUpdate implements BasePresenter.ViewAction {
    public final long timestamp;
    public final Boolean flag;

    public FlagUpdate(long timestamp, Boolean flag) {
        this.timestamp = timestamp;
        this.flag = flag;
    }

    @Override
    public final void run(View2 view) {
        // The flag is unboxed, so a null flag throws NullPointerException.
        ((HomeView) view).updateTimestamp(this.timestamp, this.flag);
    }
}
