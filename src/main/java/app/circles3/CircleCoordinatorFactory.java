package app.circles3;

import inject.Provider2;

public final class CircleCoordinatorFactory implements Provider2 {
    /**
     * Holder class creates the shared factory lazily; get() returns a new coordinator.
     */
    public static final class CircleCoordinatorFactoryHolder {
        public static final CircleCoordinatorFactory instance = new CircleCoordinatorFactory();
    }

    @Override
    public Object get() {
        return new CircleCoordinator();
    }
}
