/*
 * Adapts a Picasso Target to a task source: a loaded bitmap completes the task with its layer
 * paired to the bitmap, and a failed load completes it with an error.
 */
package app.congrat.layerscene

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import tasks.TaskCompletionSource as ResultSource
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerSceneLayer
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class BitmapLoadCallback(
    private val emitter: ResultSource<Pair<LayerSceneLayer, Bitmap>>,
    private val layer: LayerSceneLayer) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
        emitter.setResult(layer to bitmap)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        // Picasso may pass a null exception, so a generic one is used to still fail the task.
        emitter.setError(e ?: RuntimeException("Loading bitmap failed"))
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }
}
