/*
 * Serves as an ExoPlayer ListenerSet event and as a Firebase ComponentFactory, both switching on a
 * mode fixed at construction. As a factory, mode 0 creates a component from ExecutorsRegistrar,
 * and any other mode delegates to FirebaseDynamicLinkRegistrar.
 */
package app.dispatch3;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;

public final class ServiceProvider implements com.google.android.exoplayer2.util.ListenerSet.Event, com.google.firebase.components.ComponentFactory {

    public final int mode;

    public ServiceProvider(int mode) {
        this.mode = mode;
    }

    public ServiceProvider(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventContext, int mode) {
        this.mode = mode;
    }

    @Override
    public final void invoke(Object listener) {
        // Both branches only cast and null-check the listener.
        switch (this.mode) {
            case 0:
                ((PlaybackEventListener)listener).getClass();
                return;
            default:
                ((PlaybackEventListener)listener).getClass();
        }
    }

    @Override
    public final Object create(com.google.firebase.components.ComponentContainer dependencies) {
        switch (this.mode) {
            case 0:
                // The registrar's first component is the background executor (package-private BG_EXECUTOR).
                return new ExecutorsRegistrar().getComponents().get(0).getFactory().create(dependencies);
            default:
                return FirebaseDynamicLinkRegistrar.a(dependencies);
        }
    }
}
