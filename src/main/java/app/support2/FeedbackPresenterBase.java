/*
 * Presenter for FeedbackEmailView that prepares reports and sends them by id.
 */
package app.support2;

public abstract class FeedbackPresenterBase extends mvp.BasePresenter<FeedbackEmailView> {
    public abstract void prepareReport();

    public abstract void sendReport(String str);
}
