/*
 * Provider whose get() returns a new Debouncer on each call; InstanceHolder keeps one shared
 * factory.
 */
package co.sylavik.shared.util;

import javax.inject.Provider;

public final class InstanceFactory<T> implements Provider {

    @Override
    public final Object get() {
        return new Debouncer<>();
    }

    public static final class InstanceHolder {
        public static final InstanceFactory INSTANCE = new InstanceFactory<>();
    }

}
