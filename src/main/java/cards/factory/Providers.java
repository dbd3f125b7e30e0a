package cards.factory;

import cards.CardsPresenter;
import util.supplier.Supplier2;

/** Makes the screen's CardsPresenter, which needs no collaborators. */
public final class Providers implements Supplier2<CardsPresenter> {

    /**
     * Holder idiom: INSTANCE is created when Holder is first accessed, not when the provider class
     * loads.
     */
    public static final class Holder {
        public static final Providers INSTANCE = new Providers();
    }

    /** A new CardsPresenter on every call; the component's memoized supplier keeps the first. */
    @Override
    public CardsPresenter get() {
        return new CardsPresenter();
    }
}
