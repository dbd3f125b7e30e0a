/*
 * Lets code that demands an AnimationCallback pass one that ignores the finish event.
 */
package app.tasks2

import app.congrat.layerscene.AnimationCallback

/** No-op [AnimationCallback].
 *
 */
class EmptyCallback : AnimationCallback {
    override fun onFinished() {}
}
