/*
 * Receives the tap and close actions of the scene layout; the fragment binds its own
 * implementation.
 */
package app.congrat.layerscene

interface LayerSceneListener {

    fun onTap()

    fun onClose()
}
