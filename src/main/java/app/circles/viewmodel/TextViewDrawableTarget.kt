/*
 * Picasso target that puts the loaded image, the placeholder or the error drawable on the left
 * side of a TextView as a compound drawable. Picasso calls onPrepareLoad when the request starts
 * and then one of the loaded or failed callbacks. Each call replaces whatever left drawable was
 * there before.
 */
package app.circles.viewmodel

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

internal class TextViewDrawableTarget(private val textView: TextView, private val drawableSize: Int) : Target {
        override fun onBitmapLoaded(
                bitmap: Bitmap,
                from: Picasso.LoadedFrom
        ) {
            val drawable = BitmapDrawable(textView.resources, bitmap)
            // setCompoundDrawables draws using the drawable's bounds, so the bitmap is sized here
            // to a square of drawableSize pixels.
            drawable.setBounds(0, 0, drawableSize, drawableSize)
            textView.setCompoundDrawables(drawable, null, null, null)
        }

        override fun onBitmapFailed(
                e: Exception?,
                errorDrawable: Drawable?
        ) {
            // A null errorDrawable clears the left drawable.
            textView.setCompoundDrawables(errorDrawable, null, null, null)
        }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        textView.setCompoundDrawables(placeHolderDrawable, null, null, null)
    }

    }
