package lottie

import android.content.Context

/** The id of the resource with this name and type in the app's package; 0 when there is none. */
fun Context.getResourceId(name: String, type: String): Int =
    resources.getIdentifier(name, type, packageName)
