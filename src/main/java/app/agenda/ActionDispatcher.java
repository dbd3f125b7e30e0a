/*
 * Packs an index, a type tag and an untyped payload so one object can be handed to several
 * callback interfaces: a view action, a state observer and a listener event. Each callback casts
 * payload, and sometimes its argument, to the class it expects. A caller must therefore create the
 * instance with a payload that matches the callback that will actually run, or a
 * ClassCastException follows.
 */
package app.agenda;

import app.congrat.layers.LayerSceneView;

import app.coaching4.DailyCoachingFunction;

import app.dispatch3.EventListener;

import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerSceneLayer;

import com.applovin.exoplayer2.l.p_2;

import com.google.android.exoplayer2.util.ListenerSet;

import mvi.MviContainer;

import mvi.StateObserver;

import mvp.BasePresenter;

import mvp.View2;

public final class ActionDispatcher implements StateObserver, BasePresenter.ViewAction, p_2.a_2, ListenerSet.Event {
    // Selects which wrapped callback invoke() performs.
    public final int type;
    /**
     * Its runtime class must match the running callback: LayerSceneLayer for run,
     * JournalDayViewModel for onChange, the b_2.a_2 class for invoke with type 2.
     */
    public final Object payload;
    public final int index;

    /**
     * Parameters come in the order index, type, payload, which differs from the field order.
     */
    public ActionDispatcher(int index, int type, Object payload) {
        this.type = type;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void run(View2 view) {
        LayerSceneLayer layer = (LayerSceneLayer) payload;
        ((LayerSceneView) view).showLayerAt(layer, index);
    }

    @Override
    public final void onChange(MviContainer mviContainer) {
        JournalDayViewModel viewModel = (JournalDayViewModel) payload;
        mviContainer.updateState(new DailyCoachingFunction(index, 1, viewModel));
    }

    @Override
    public final void invoke(Object o) {
        // Only type 2 forwards anything, passing payload, index and the listener o to the static w
        // method.
        switch (type) {
            case 2: {
                com.applovin.exoplayer2.a.b_2.a_2 eventTime = (com.applovin.exoplayer2.a.b_2.a_2) payload;
                com.applovin.exoplayer2.a.b_2 listener = (com.applovin.exoplayer2.a.b_2) o;
                com.applovin.exoplayer2.a.a_2.w(eventTime, index, listener);
                return;
            }
            default: {
                ((EventListener) o).getClass();
                return;
            }
        }
    }
}
