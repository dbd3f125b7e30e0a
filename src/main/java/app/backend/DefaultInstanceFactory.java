/*
 * A factory without fields that returns a new FeedPatternHolder on every get(); SingletonHolder
 * keeps one shared instance of the factory.
 */
package app.backend;

import app.feed.FeedPatternHolder;
import dagger.internal.Factory;

public final class DefaultInstanceFactory implements Factory {
    public static final class SingletonHolder {
        public static final DefaultInstanceFactory INSTANCE = new DefaultInstanceFactory();
    }

    @Override
    public final Object get() {
        return new FeedPatternHolder();
    }
}
