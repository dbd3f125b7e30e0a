package app.today5;

import home.items.CardData;

/**
 * The items modifier of a flow that changes nothing: every item stays as it is.
 */
public final class NullPresenter implements ItemsModifier {
    public static final NullPresenter INSTANCE = new NullPresenter();

    private NullPresenter() {
    }

    @Override
    public final boolean accepts(CardData cardData) {
        return true;
    }

    @Override
    public final boolean modify(CardData cardData) {
        return false;
    }
}
