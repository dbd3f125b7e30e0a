package co.sylavik.app.ui.screen.coaching.audio

import android.app.Activity
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Whether the coaching header is on screen. The options menu shows the audio and share items only
 * while it is not, so a change rebuilds the menu.
 */
class HeaderViewVisibleProperty(initialValue: Boolean, private val activity: Activity) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            activity.invalidateOptionsMenu()
        }
    }
}
