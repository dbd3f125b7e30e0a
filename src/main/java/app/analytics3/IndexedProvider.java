/*
 * Supplies a value chosen by index from an untyped source. Case 0 expects an Application. It
 * returns the shared TrackingClient, after enabling it, attaching it to the application under the
 * client's lock, and registering lifecycle callbacks if they are not registered and the client is
 * ready. Every other index expects a RitualBubbleContext and wraps it in an IndexedLambda with
 * index 1.
 */
package app.analytics3;

import android.app.Application;

import app.lambdas.IndexedLambda;
import app.today5.RitualBubbleContext;

import tracking.ClientLifecycleCallbacks;
import tracking.TrackingClient;
import tracking.TrackingClients;

import util.supplier.Supplier2;

/**
 * Supplies the value selected by {@link #index} from {@link #source}.
 */
public final class IndexedProvider implements Supplier2 {

    public final int index;
    public final Object source;

    public IndexedProvider(Object object, int i) {
        this.index = i;
        this.source = object;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                Application application = (Application) this.source;
                TrackingClient client = TrackingClients.getInstance(null);
                // The client is enabled before it is attached, so it is already enabled when
                // attach runs.
                client.enabled = true;
                synchronized (client) {
                    client.attach(application);
                }
                // Callbacks are registered only when the client is ready and has none registered
                // yet.
                if (!client.callbacksRegistered && client.isReady()) {
                    application.registerActivityLifecycleCallbacks(new ClientLifecycleCallbacks(client));
                }
                return client;
            }
            default: {
                RitualBubbleContext context = (RitualBubbleContext) this.source;
                return new IndexedLambda(context, 1);
            }
        }
    }
}
