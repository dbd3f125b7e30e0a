package coaching;

import app.home.HomeView;
import home.items.ChallengeCardItem;
import mvp.BasePresenter;
import mvp.View2;

/** Kind 0: a challenge card tapped while the deferred sync is off is handled by the home view. */
public final class CoachingAction implements BasePresenter.ViewAction {
    public final ChallengeCardItem item;
    public final int kind;

    public CoachingAction(ChallengeCardItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run(View2 view) {
        ((HomeView) view).showPlaceholder();
    }
}
