/*
 * Abstract presenter bound to LayerSceneView through BasePresenter. It declares starting a layer
 * scene, scheduling its layer animations, finishing it, and saving its image from background bytes
 * with a sharing mode.
 */
package app.congrat.layers;

import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerScene;
import mvp.BasePresenter;
import sharing.SharingMode;

public abstract class LayerScenePresenter extends BasePresenter<LayerSceneView> {

    public abstract void startScene(LayerScene layerScene);

    public abstract void animateLayers(LayerScene layerScene);

    public abstract void finishScene(LayerScene layerScene);

    public abstract void saveSceneImage(LayerScene layerScene, byte[] background, SharingMode sharingMode);
}
