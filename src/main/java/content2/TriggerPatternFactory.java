/*
 * Dagger provider that builds a new TriggeredEventMatcher on every get(); InstanceHolder keeps one
 * shared factory instance.
 */
package content2;


public final class TriggerPatternFactory implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new TriggeredEventMatcher();
    }

    public static final class InstanceHolder {
        public static final TriggerPatternFactory INSTANCE = new TriggerPatternFactory();
    }
}
