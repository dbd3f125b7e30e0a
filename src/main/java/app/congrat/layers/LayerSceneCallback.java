/*
 * Holds one int and two untyped values, and serves two unrelated uses depending on which
 * constructor built it. Built from a presenter and a layer, accept has that presenter run a
 * LayerViewAction on its view, carrying the int that animateLayers supplies as the layer's
 * duration. Built from two ExoPlayer position infos, invoke reports a position discontinuity to a
 * Player.Listener.
 */
package app.congrat.layers;

import actions.LayerViewAction;
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerSceneLayer;
import com.google.android.exoplayer2.Player;
import callbacks.Consumer2;
import events.NotificationEvent;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LayerSceneCallback implements Consumer2, ListenerSet.Event {
    public final int intArgument;
    /**
     * Holds either a LayerScenePresenterImpl or a Player.PositionInfo, depending on the
     * constructor. Calling the method that doesn't match the constructor throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    /**
     * Constructor for invoke: both arguments must be Player.PositionInfo values.
     */
    public LayerSceneCallback(int intArgument, Player.PositionInfo first, Player.PositionInfo second) {
        this.intArgument = intArgument;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object o) {
        LayerScenePresenterImpl presenter = (LayerScenePresenterImpl) this.first;
        LayerSceneLayer layer = (LayerSceneLayer) this.second;
        NotificationEvent event = (NotificationEvent) o;
        presenter.getClass();
        presenter.runOnView(new LayerViewAction(intArgument, 1, layer));
    }

    @Override
    public void invoke(Object o) {
        Player.PositionInfo firstInfo = (Player.PositionInfo) this.first;
        Player.PositionInfo secondInfo = (Player.PositionInfo) this.second;
        Player.Listener listener = (Player.Listener) o;
        int value = intArgument;
        // Both listener overloads get the same reason value: first the single-argument form, then
        // the form with the old and new positions.
        listener.onPositionDiscontinuity(value);
        listener.onPositionDiscontinuity(firstInfo, secondInfo, value);
    }

    public LayerSceneCallback(LayerScenePresenterImpl first, LayerSceneLayer second, int intArgument) {
        this.first = first;
        this.second = second;
        this.intArgument = intArgument;
    }
}
