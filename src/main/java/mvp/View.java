package mvp;

/** A screen's view as the presenters' view actions see it; one of the app's {@link View2} views. */
public interface View extends View2 {
}
