/*
 * Dagger factory whose get builds a new TimestampHolder on every call.
 */
package app.circles5;

import dagger.internal.Factory;

public final class TimestampHolderFactory implements Factory {

    /**
     * The nested holder class creates INSTANCE only when it is first accessed.
     */
    public static final class InstanceHolder {
        public static final TimestampHolderFactory INSTANCE = new TimestampHolderFactory();
    }

    @Override
    public final Object get() {
        return new TimestampHolder();
    }
}
