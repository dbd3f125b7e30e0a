package app.presenter;

/**
 * Base for presenters that drive a ScreenView, covering content loading and queries.
 */
public abstract class AbstractContentPresenter extends mvp.BasePresenter<ScreenView> {

    public abstract void load();

    public abstract void submitQuery(String query);

    /** The continue button: the view moves on to the next screen (its hideLoading). */
    public void onContinueClicked() {
        runOnView(view -> ((ScreenView) view).hideLoading());
    }
}
