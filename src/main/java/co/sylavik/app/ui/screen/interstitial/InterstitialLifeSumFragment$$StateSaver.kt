/*
 * Saves the fragment's wasAdShown flag into a state Bundle under the key "WasAdShown" and reads it
 * back on restore, using an InjectionHelper built from this class's name and an empty bundler map.
 */
package co.sylavik.app.ui.screen.interstitial

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `InterstitialLifeSumFragment$$StateSaver`<T : InterstitialLifeSumFragment> : Injector.Object<T>() {
    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "WasAdShown", target.wasAdShown)
    }

    override fun restore(target: T, state: Bundle) {
        // On restore, the saved value replaces whatever the field held before.
        target.wasAdShown = HELPER.getBoolean(state, "WasAdShown")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment\$\$StateSaver", BUNDLERS)
    }
}
