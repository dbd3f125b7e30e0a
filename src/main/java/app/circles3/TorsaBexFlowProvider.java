/*
 * Returns a new HabitLoader on each get call, via one shared provider instance kept in the nested
 * holder.
 */
package app.circles3;


public final class TorsaBexFlowProvider implements dagger.internal.Provider {
    public static final class TorsaBexFlowProviderHolder {
        public static final TorsaBexFlowProvider instance = new TorsaBexFlowProvider();
    }

    @Override
    public Object get() {
        return new HabitLoader();
    }
}
