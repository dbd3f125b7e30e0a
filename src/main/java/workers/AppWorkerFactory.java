package workers;

import androidx.work.DelegatingWorkerFactory;
import androidx.work.WorkerFactory;

import java.util.Set;

/**
 * WorkManager's factory: asks each of the app's worker factories in turn; a worker none of them
 * builds is made by WorkManager's default.
 */
public final class AppWorkerFactory extends DelegatingWorkerFactory {
    public AppWorkerFactory(Set<? extends WorkerFactory> factories) {
        for (WorkerFactory factory : factories) {
            addFactory(factory);
        }
    }
}
