package app.base;

import app.tasks2.SubscribeCallback;

/**
 * Adds no state or behaviour of its own; everything comes from SubscribeCallback.
 */
public final class DefaultRecord extends SubscribeCallback {
    public DefaultRecord() {
        super();
    }
}
