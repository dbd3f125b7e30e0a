package app.viewactions;

import app.callbacks3.PostView;
import app.coaching4.GarviDexView;
import mvp.BasePresenter;
import mvp.View2;

/**
 * A view action with no data; kind picks the view call. 8 hides the series progress after a
 * failed progress update, 10 closes the post view when no link was produced.
 */
public final class SimpleViewAction implements BasePresenter.ViewAction {
    public final int kind;

    public SimpleViewAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run(View2 view) {
        switch (this.kind) {
            case 8:
                ((GarviDexView) view).hideProgress();
                return;
            default:
                ((PostView) view).closeView();
                return;
        }
    }
}
