/*
 * Copies five LoginActivity fields into a Bundle and back through a shared InjectionHelper. save
 * and restore must use the same keys ("Email", "FullName", "SetupBackup", "ShowProfileSetup",
 * "Steps") and matching types, or a restored field comes back at the helper's default.
 */
package co.sylavik.app.ui.screen.login

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.ArrayList
import java.util.HashMap

open class `LoginActivity$$StateSaver`<T : LoginActivity> : Injector.Object<T>() {

    companion object {
        /**
         * An empty map is handed to HELPER, and nothing in this class adds to it.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("co.sylavik.app.ui.screen.login.LoginActivity\$\$StateSaver", BUNDLERS)
    }

    /**
     * "Steps" comes back as a Serializable and is cast unchecked to ArrayList<Step>; the nullable
     * cast lets a null value through.
     */
    @Suppress("UNCHECKED_CAST")
    override fun restore(target: T, state: Bundle) {
        target.email = HELPER.getString(state, "Email")
        target.fullName = HELPER.getString(state, "FullName")
        target.isSetupBackup = HELPER.getBoolean(state, "SetupBackup")
        target.isShowProfileSetup = HELPER.getBoolean(state, "ShowProfileSetup")
        target.steps = HELPER.getSerializable(state, "Steps") as ArrayList<LoginActivity.Step>?
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "Email", target.email)
        HELPER.putString(state, "FullName", target.fullName)
        HELPER.putBoolean(state, "SetupBackup", target.isSetupBackup)
        HELPER.putBoolean(state, "ShowProfileSetup", target.isShowProfileSetup)
        HELPER.putSerializable(state, "Steps", target.steps)
    }

}
