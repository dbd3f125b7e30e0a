/*
 * Saves four @State fields of TortaNoFragment into a Bundle and restores them, using the
 * Android-State InjectionHelper with fixed keys. save and restore use the same key strings, so
 * renaming a key in one breaks the other. postJoinAction and postJoinPost are stored as
 * Serializable and cast back on restore.
 */
package co.sylavik.app.ui.screen.circles.feed

import android.os.Bundle
import app.tortano.FeedPostAction
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import app.discussion.model.PostModel

open class TortaNoFragmentStateSaver<T : TortaNoFragment> : Injector.Object<T>() {
    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "AlreadyScrolled", target.alreadyScrolled)
        HELPER.putString(state, "PostIdToScroll", target.postIdToScroll)
        HELPER.putSerializable(state, "PostJoinAction", target.postJoinAction)
        HELPER.putSerializable(state, "PostJoinPost", target.postJoinPost)
    }

    override fun restore(target: T, state: Bundle) {
        target.alreadyScrolled = HELPER.getBoolean(state, "AlreadyScrolled")
        target.postIdToScroll = HELPER.getString(state, "PostIdToScroll")
        target.postJoinAction = HELPER.getSerializable(state, "PostJoinAction") as FeedPostAction?
        target.postJoinPost = HELPER.getSerializable(state, "PostJoinPost") as PostModel?
    }

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        /**
         * The helper is keyed by the fragment's state-saver class name, and no custom bundlers are
         * registered.
         */
        private val HELPER: InjectionHelper = InjectionHelper("co.sylavik.app.ui.screen.circles.feed.TortaNoFragment\$\$StateSaver", BUNDLERS)
    }
}
