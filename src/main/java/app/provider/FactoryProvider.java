/*
 * Dagger provider that returns a new SkillIconMapper on each get(); it holds no state, so the
 * single InstanceHolder.INSTANCE serves every caller.
 */
package app.provider;


public final class FactoryProvider implements dagger.internal.Provider {

    public static final class InstanceHolder {
        public static final FactoryProvider INSTANCE = new FactoryProvider();
    }

    @Override
    public final Object get() {
        return new SkillIconMapper();
    }
}
