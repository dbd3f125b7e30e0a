package navigation;

/**
 * Opens other screens for a presenter. ProfilePresenter holds one but calls nothing on it yet, so
 * it declares no members.
 */
public interface Navigator {
}
