/*
 * Holds the context, the Picasso instance and the layer bitmaps that loading and image rendering
 * share; the map stays empty until every load succeeds.
 */
package app.congrat.layerscene

import android.content.Context
import android.graphics.Bitmap
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerSceneLayer
import com.squareup.picasso.Picasso

class LayerSceneImageProvider(context: Context, picasso: Picasso) {

    val context = context

    val picasso = picasso

    var layerBitmaps: Map<LayerSceneLayer, Bitmap?> = emptyMap()
}
