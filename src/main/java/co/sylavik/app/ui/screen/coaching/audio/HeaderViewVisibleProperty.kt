package co.sylavik.app.ui.screen.coaching.audio

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Refreshes the options menu on a real change, since item visibility depends on this value.
 */
class HeaderViewVisibleProperty(initialValue: Boolean, val activity: CoachingAudioActivity) :
    ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            activity.invalidateOptionsMenu()
        }
    }
}
