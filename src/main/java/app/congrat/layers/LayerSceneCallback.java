package app.congrat.layers;

import actions.LayerViewAction;
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerSceneLayer;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.x_2;
import core.Consumer2;
import core.NotificationEvent;
import listeners.ListenerRegistry;

/**
 * Serves two callers: the constructor used decides whether accept or invoke is valid, because each
 * casts first and second to different types.
 */
public final class LayerSceneCallback implements Consumer2, ListenerRegistry.Invocation {
    public final int intArgument;
    public final Object first;
    public final Object second;

    /**
     * Constructor for invoke: both arguments must be x_2.d_2 values.
     */
    public LayerSceneCallback(int intArgument, x_2.d_2 first, x_2.d_2 second) {
        this.intArgument = intArgument;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object o) {
        LayerScenePresenterImpl presenter = (LayerScenePresenterImpl) this.first;
        LayerSceneLayer layer = (LayerSceneLayer) this.second;
        NotificationEvent event = (NotificationEvent) o;
        // getClass() throws NullPointerException for a null presenter before anything is
        // dispatched.
        presenter.getClass();
        presenter.dispatch2(new LayerViewAction(intArgument, 1, layer));
    }

    @Override
    public void invoke(Object o) {
        x_2.d_2 firstInfo = (x_2.d_2) this.first;
        x_2.d_2 secondInfo = (x_2.d_2) this.second;
        x_2.c_2 listener = (x_2.c_2) o;
        int unused = k_2.m0;
        int value = intArgument;
        listener.F(value);
        listener.b1(value, firstInfo, secondInfo);
    }

    /**
     * Constructor for accept: intArgument carries the layer duration into LayerViewAction.
     */
    public LayerSceneCallback(LayerScenePresenterImpl first, LayerSceneLayer second, int intArgument) {
        this.first = first;
        this.second = second;
        this.intArgument = intArgument;
    }
}
