package app.circles5;

import qc0.d_2;

public final class TimestampHolderFactory implements d_2 {

    public static final class InstanceHolder {
        public static final TimestampHolderFactory INSTANCE = new TimestampHolderFactory();
    }

    /**
     * Each call returns a new holder, so instances are never shared.
     */
    @Override
    public final Object get() {
        return new TimestampHolder();
    }
}
