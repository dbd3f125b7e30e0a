package cards;

/**
 * The presenter of a screen's circle cards, one per screen component. It holds no state of its
 * own yet: the component makes it with no collaborators.
 */
public final class CardsPresenter {
}
