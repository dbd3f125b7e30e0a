package mvp;

/**
 * Marker of a screen's view, the type presenters hold and hand to view actions.
 */
public interface BaseView {
}
