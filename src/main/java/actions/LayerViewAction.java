package actions;

import app.congrat.layers.LayerSceneView;
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerSceneLayer;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Shows one layer of a layer scene, animated over the given duration in milliseconds.
 */
public final class LayerViewAction implements BasePresenter.ViewAction {
    public final int duration;
    public final int kind;
    public final LayerSceneLayer layer;

    public LayerViewAction(int duration, int kind, LayerSceneLayer layer) {
        this.duration = duration;
        this.kind = kind;
        this.layer = layer;
    }

    @Override
    public void run(View2 view) {
        ((LayerSceneView) view).showLayerAt(this.layer, this.duration);
    }
}
