package coachingactions;

import coaching.CoachingView;
import mvp.BasePresenter;
import mvp.View2;

/**
 * A coaching view action chosen by kind. Kind 7 follows a disabling of the coaching notifications
 * (or finds them already disabled) and shows them as muted.
 */
public final class CoachingViewAction implements BasePresenter.ViewAction {
    public final int kind;

    public CoachingViewAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run(View2 view) {
        switch (this.kind) {
            case 7:
                ((CoachingView) view).showNotificationsMuted();
                return;
            default:
                throw new IllegalArgumentException("Unknown coaching view action " + this.kind);
        }
    }
}
