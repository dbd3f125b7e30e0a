/*
 * View contract for a layer scene: show one layer with an animation duration, show the saved
 * image, signal completion, show messages.
 */
package app.congrat.layers;

import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerSceneLayer;
import mvp.View2;
import sharing.SharingMode;

public interface LayerSceneView extends View2 {

    void showLayerAt(final LayerSceneLayer layer, final int animationDuration);

    void showSceneImage(final SharingMode sharingMode);

    void onLayersDone();

    void showMessage(String message);
}
