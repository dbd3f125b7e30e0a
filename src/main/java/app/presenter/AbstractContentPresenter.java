package app.presenter;

/**
 * Base for presenters that drive a ScreenView, covering content loading and queries.
 */
public abstract class AbstractContentPresenter extends mvp.BasePresenter<ScreenView> {

    public abstract void load();

    public abstract void submitQuery(String query);
}
