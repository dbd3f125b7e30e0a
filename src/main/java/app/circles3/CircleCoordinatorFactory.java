/*
 * Supplies a new CircleCoordinator on each get call, through one shared provider instance kept in
 * the nested holder class.
 */
package app.circles3;


public final class CircleCoordinatorFactory implements dagger.internal.Provider {
    public static final class CircleCoordinatorFactoryHolder {
        public static final CircleCoordinatorFactory instance = new CircleCoordinatorFactory();
    }

    @Override
    public Object get() {
        return new CircleCoordinator();
    }
}
