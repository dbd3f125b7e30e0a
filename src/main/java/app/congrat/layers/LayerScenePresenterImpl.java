/*
 * Drives a layer scene on its LayerSceneView. startScene picks an opening view action from the
 * ready flag, and animateLayers schedules one delayed callback per layer it keeps. finishScene
 * picks the closing action from the scene's save and share flags. saveSceneImage renders the scene
 * in the background and passes the result on with the sharing mode. All view work goes through
 * runOnView.
 */
package app.congrat.layers;

import app.cyvonia.CallbackDispatcher;
import tasks.Task;
import tasks.Continuation;
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerScene;
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerSceneLayer;
import app.callbacks4.ActionHandler;
import app.tortano.FeedDispatcher;
import images.ImageStore;
import onboarding3.BackgroundTask;
import onboarding3.TaskDispatcher2;
import scenes.SceneImageFileNameProvider;
import sharing.SharingMode;

import java.util.ArrayList;
import java.util.List;

public final class LayerScenePresenterImpl extends LayerScenePresenter {

    public final SceneImageFileNameProvider saver;
    public final ImageStore renderer;
    /**
     * Starts false and alone decides which view action startScene runs.
     */
    public boolean ready = false;

    public LayerScenePresenterImpl(final ImageStore renderer, final SceneImageFileNameProvider saver) {
        this.renderer = renderer;
        this.saver = saver;
    }

    @Override
    public void startScene(final LayerScene layerScene) {
        if (this.ready) {
            this.runOnView(new CallbackDispatcher(5, this, layerScene));
        } else {
            this.runOnView(new FeedDispatcher(28));
        }
    }

    @Override
    public void animateLayers(final LayerScene layerScene) {
        // Copied so the trimming below leaves the scene's own list untouched.
        final List<LayerSceneLayer> layers = new ArrayList<>(layerScene.getLayers());
        if (!layers.isEmpty()) {
            // The first layer is skipped here; only later layers can be scheduled.
            layers.remove(0);
        }
        // Keeps at most getVisibleLayersCount layers. With layers A, B, C, D and a count of 2,
        // removing A leaves B, C, D, and the subList clear leaves B, C. A count of 0 empties the
        // list, so the method returns below.
        if (!layers.isEmpty() && layers.size() > layerScene.getVisibleLayersCount()) {
            layers.subList(layerScene.getVisibleLayersCount(), layers.size()).clear();
        }
        if (layers.isEmpty()) {
            return;
        }
        // Running total, so each delay counts from the previous layer rather than from the scene
        // start: delays 100 and 200 schedule the layers at 100 and 300.
        int layerDelay = 0;

        for (LayerSceneLayer layer : layers) {
            final int currentLayerDelay;
            // A negative layer delay means unset: fall back to the scene-wide delay, then to 0.
            if (layer.getDelay() >= 0) {
                currentLayerDelay = layer.getDelay();
            } else if (layerScene.getLayerDelay() != null) {
                currentLayerDelay = layerScene.getLayerDelay();
            } else {
                currentLayerDelay = 0;
            }
            layerDelay += currentLayerDelay;

            final int duration;
            // Same fallback for duration, ending at 300 when neither the layer nor the scene gives
            // one.
            if (layer.getDuration() >= 0) {
                duration = layer.getDuration();
            } else if (layerScene.getLayerDuration() != null) {
                duration = layerScene.getLayerDuration();
            } else {
                duration = 300;
            }

            Task.delay(layerDelay).onSuccess((Continuation) completed -> { new LayerSceneCallback(this, layer, duration).accept(completed.getResult()); return null; });
        }
    }

    @Override
    public void finishScene(LayerScene layerScene) {
        // Saving takes precedence over the share button; with neither flag set, no view action
        // runs.
        if (layerScene.shouldSaveGeneratedImage()) {
            this.runOnView(new ActionHandler(5));
        } else if (layerScene.shouldShowShareButton()) {
            this.runOnView(new FeedDispatcher(27));
        }
    }

    @Override
    public void saveSceneImage(final LayerScene layerScene, final byte[] background, final SharingMode sharingMode) {
        ImageStore sceneRenderer = this.renderer;
        // Throws NullPointerException here, before any background work, if no renderer was
        // supplied.
        sceneRenderer.getClass();
        Task.callInBackground(new BackgroundTask(5, sceneRenderer, layerScene, background))
                .doOnSuccess(new TaskDispatcher2(16, this, sharingMode, layerScene));
    }

}
