/*
 * Saves nextPosition of BoldOnboardingFragmentQuestion into a Bundle under the key NextPosition
 * and reads it back on restore. This lets the flow resume on the same question after recreation.
 * No custom bundlers are registered, because the only value saved is an int.
 */
package co.sylavik.app.ui.screen.onboarding

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `BoldOnboardingFragmentQuestion$$StateSaver`<T : BoldOnboardingFragmentQuestion>
      : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "NextPosition", target.nextPosition)
    }

    override fun restore(target: T, state: Bundle) {
        target.nextPosition = HELPER.getInt(state, "NextPosition")
    }

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()

        private val HELPER = InjectionHelper(
              "co.sylavik.app.ui.screen.onboarding.BoldOnboardingFragmentQuestion\$\$StateSaver", BUNDLERS)
    }
}
