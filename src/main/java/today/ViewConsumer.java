package today;

import java.util.function.Consumer;

import app.coaching.DailyCoachingPresenter;
import co.sylavik.shared.data.CoachingConfig;
import coaching.CoachingView;

/**
 * Kind-dispatched Consumer of a value found for a view. Kind 5: the coaching config found for the
 * shown daily coaching's type is shown on the coaching view.
 */
public final class ViewConsumer implements Consumer<Object> {
    public final int kind;
    public final DailyCoachingPresenter presenter;
    public final CoachingView view;

    public ViewConsumer(int kind, DailyCoachingPresenter presenter, CoachingView view) {
        this.kind = kind;
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 5:
                this.view.showNonPremiumContent((CoachingConfig) value);
                return;
            default:
                throw new IllegalStateException("Unknown kind: " + this.kind);
        }
    }
}
