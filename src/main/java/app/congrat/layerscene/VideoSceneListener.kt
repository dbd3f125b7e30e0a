package app.congrat.layerscene

import co.sylavik.shared.ruleengine.data.congrat.VideoScene

/**
 * Implemented by the hosting activity. VideoSceneFragment binds it in onActivityCreated and drops
 * it in onDetach.
 */
interface VideoSceneListener {
    /**
     * Called when video scene finished it's work and reached [PlayerStateListener.onEnded] state
     *
     * @param scene [Scene] that was just completed
     */
    fun onVideoSceneCompleted(scene: VideoScene, isLastScene: Boolean)

    /**
     * Called when video scene skipped it's work.
     */
    fun onVideoSceneSkipped()

    /**
     * Called when video scene is attached to its parent.
     */
    fun onVideoSceneAttached()
}
