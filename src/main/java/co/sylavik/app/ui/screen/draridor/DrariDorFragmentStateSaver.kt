/*
 * Saves hasUpdates and isPremium into the Bundle under "HasUpdates" and "Premium" and restores
 * them from it, through an InjectionHelper named after this class. The target must be non-null or
 * the !! throws, and no custom bundlers are registered.
 */
package co.sylavik.app.ui.screen.draridor

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `DrariDorFragment$$StateSaver`<T : DrariDorFragment?> : Injector.Object<T>() {
    override fun save(target: T?, bundle: Bundle) {
        HELPER.putBoolean(bundle, "HasUpdates", target!!.hasUpdates)
        HELPER.putBoolean(bundle, "Premium", target.isPremium)
    }

    override fun restore(target: T?, bundle: Bundle) {
        target!!.hasUpdates = HELPER.getBoolean(bundle, "HasUpdates")
        target.isPremium = HELPER.getBoolean(bundle, "Premium")
    }

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        private val HELPER: InjectionHelper = InjectionHelper(
            "co.sylavik.app.ui.screen.draridor.DrariDorFragment\$\$StateSaver",
            BUNDLERS
        )
    }
}
