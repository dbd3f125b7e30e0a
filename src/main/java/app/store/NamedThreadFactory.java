/*
 * Thread factory that either numbers plain threads under a prefix or gives threads from the
 * default factory the prefix alone as their name.
 */
package app.store;


import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final String prefix;
    /**
     * Holds an AtomicInteger counter or a ThreadFactory depending on kind, and newThread casts it
     * to match.
     */
    public final Object factory;
    public final int kind;

    // kind 1 delegates to the default factory and uses the name as is, any other kind numbers its threads
    public NamedThreadFactory(String name, int kind) {
        this.kind = kind;
        if (kind != 1) {
            factory = new AtomicInteger(1);
        } else {
            factory = Executors.defaultThreadFactory();
        }
        prefix = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (kind == 1 ? 1 : 0) {
            case 0: {
                AtomicInteger n = (AtomicInteger) this.factory;
                // The counter starts at 1 and increments atomically, so with prefix AndroidStore
                // the first thread is AndroidStore-thread-1 and the next AndroidStore-thread-2.
                return new Thread(runnable, prefix + "-thread-" + n.getAndIncrement());
            } default: {
                ThreadFactory f = (ThreadFactory) this.factory;
                Thread result = f.newThread(runnable);
                result.setName(prefix);
                return result;
            }
        }
    }
}
