/*
 * Turns each image Picasso loads into a circular bitmap sized to the feed avatar dimension, and
 * recycles the input when a new bitmap replaces it.
 */
package app.circles.viewmodel

import android.content.res.Resources
import android.graphics.Bitmap
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import com.squareup.picasso.Transformation
import co.thefab.mind.R

class AvatarTransform(private val resources: Resources) : Transformation {

    /**
     * Every instance returns the same key, so Picasso treats all outputs of this transform as
     * interchangeable for caching.
     */
    override fun key(): String = AvatarTransform::class.java.name

    override fun transform(source: Bitmap): Bitmap {
        val drawable: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, source)
        drawable.run {
            isCircular = true
            val size = resources.getDimensionPixelSize(R.dimen.feed_avatar_size)
            val avatar = toBitmap(size, size)
            // Picasso expects a transformation that returns a different bitmap to recycle its
            // input first.
            if (avatar != source) {
                source.recycle()
            }
            return avatar
        }
    }
}
