/*
 * Produces a CompositeActionRepository that pairs a fresh NoOpDataListener, passed as its first
 * argument, with the injected EventStateRepository.
 */
package app.backend;

import app.repository.CompositeActionRepository;
import app.repository.EventStateRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class PendingNotificationFactory implements Factory {
    public PendingNotificationFactory(Provider<EventStateRepository> supplier) {
        this.remotePendingNotificationRepositoryProvider = supplier;
    }

    public final Provider<EventStateRepository> remotePendingNotificationRepositoryProvider;

    @Override
    public final Object get() {
        EventStateRepository remotePnrep = this.remotePendingNotificationRepositoryProvider.get();
        Intrinsics.checkNotNullParameter(remotePnrep, "remotePendingNotificationRepository");
        // A new instance per get(), so two composites never share this first collaborator.
        NoOpDataListener localStore = new NoOpDataListener();
        return new CompositeActionRepository(localStore, remotePnrep);
    }
}
