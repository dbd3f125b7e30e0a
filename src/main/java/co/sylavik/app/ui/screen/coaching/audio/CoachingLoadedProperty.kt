package co.sylavik.app.ui.screen.coaching.audio

import android.app.Activity
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Whether the coaching screen has loaded its coaching. The options menu shows items by this flag,
 * so a change rebuilds the menu.
 */
class CoachingLoadedProperty(initialValue: Boolean, private val activity: Activity) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            activity.invalidateOptionsMenu()
        }
    }
}
