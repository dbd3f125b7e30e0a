/*
 * Loads remote images into ImageViews through the Picasso instance of the application component,
 * found from the view's context. A null or empty url returns at once, leaving the view and its
 * placeholder untouched. The circle transformation is built once and shared by every avatar load.
 */
package ui

import android.widget.ImageView
import app.di3.ApplicationComponent
import app.di3.ComponentLookup
import co.thefab.mind.R
import circle.CircleTransformation
import circle.CircleTransformationBuilder
import text.StringUtils

object ImageLoader {
    @JvmField
    val circleTransformation = CircleTransformation(CircleTransformationBuilder().apply { circle = true })

    @JvmStatic
    fun ImageView.loadCircleAvatar(url: String?) {
        if (!StringUtils.isNotEmpty(url)) {
            return
        }
        val component: ApplicationComponent = ComponentLookup.componentFromContext<ApplicationComponent>(context) as ApplicationComponent
        val request = component.picasso.load(url)
        // fit() waits until the view is measured and sizes the image to it; centerCrop then fills
        // those bounds, and the circle crop works on that result.
        request.fit()
        request.centerCrop()
        request.transform(circleTransformation)
        request.placeholder(R.drawable.circle_photo_placeholder)
        request.into(this, null)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        if (!StringUtils.isNotEmpty(url)) {
            return
        }
        val component: ApplicationComponent = ComponentLookup.componentFromContext<ApplicationComponent>(imageView.context) as ApplicationComponent
        component.picasso.load(url)
            .into(imageView, null)
    }
}
