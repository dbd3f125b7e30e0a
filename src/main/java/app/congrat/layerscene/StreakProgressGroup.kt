/*
 * Applies one translationY or visibility value to each of its views, so they move and show as a
 * unit.
 */
package app.congrat.layerscene

import android.view.View

internal class StreakProgressGroup(vararg val views: View) {
    fun translateViews(yOffset: Float) {
        views.forEach { it.translationY = yOffset }
    }

    fun setViewsVisibility(visibility: Int) {
        views.forEach { it.visibility = visibility }
    }
}
