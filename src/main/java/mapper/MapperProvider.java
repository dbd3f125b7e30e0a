/*
 * Dagger factory that returns a new EntityMapper on each get; InstanceHolder keeps one shared
 * provider.
 */
package mapper;

import dagger.internal.Factory;

public final class MapperProvider implements Factory {
    @Override
    public final Object get() {
        return new EntityMapper();
    }

    public static final class InstanceHolder {
        public static final MapperProvider INSTANCE = new MapperProvider();
    }
}
