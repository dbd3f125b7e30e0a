/*
 * Base for login screens: onCreate builds the binding, installs the toolbar as action bar, finds
 * the toolbar's title view and nav button, then calls setupScreen. Fragments are swapped into the
 * container with a fade or slide. animateHeaderChange fades out the title or nav button when their
 * value would change. TitleListener and ToolbarIconListener then apply the new value, store it in
 * currentTitle or lastIconRes, and fade the view back in through showView. Those cached fields let
 * later header changes skip the animation when nothing differs.
 */
package loginscreen

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import databinding.ActivityLoginBinding
import callbacks.CommitAction
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.login.LoginBaseFragment

/**
 * navInsetStart reads actionBarInsetStart from the theme and falls back to -1 when it is unset.
 * Being lazy, it resolves on first .value.
 */
abstract class LoginBaseActivity : BaseActivity() { internal val navInsetStart = lazy { obtainStyledAttributes(intArrayOf(R.attr.actionBarInsetStart)).getDimensionPixelOffset(0, -1) }

    internal val navInsetEnd = lazy { resources.getDimensionPixelOffset(R.dimen.keyline_1) }

    /**
     * Set by the child scan in onCreate. It stays null if the toolbar has no ImageButton, and then
     * animateHeaderChange skips the icon animation.
     */
    internal var navButton: View? = null

    internal var currentTitle: String? = null

    /**
     * Null until the first icon fade ends, so the first header change always animates an existing
     * nav button.
     */
    internal var lastIconRes: Int? = null

    internal var titleView: View? = null

    lateinit var binding: ActivityLoginBinding

    /**
     * Looked up again on every access. The cast throws if no view has the toolbar ID.
     */
    internal val toolbar: Toolbar get() = findViewById<View>(R.id.toolbar) as Toolbar

    fun replaceWithFade(newFragment: LoginBaseFragment) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val enterAnim = R.anim.login_fade_in
        val exitAnim = R.anim.login_fade_out
        transaction.setCustomAnimations(enterAnim, exitAnim)
        transaction.replace(R.id.container, newFragment, null)
        transaction.runOnCommit(CommitAction(20, this, newFragment))
        transaction.commit()
    }

    fun replaceFragment(newFragment: LoginBaseFragment, backwards: Boolean) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // With backwards true, the new fragment enters from the right and the old one exits to the
        // left; with false, the directions are reversed.
        val enterAnim = if (backwards) R.anim.slide_in_from_right else R.anim.slide_in_from_left
        val exitAnim = if (backwards) R.anim.slide_out_to_left else R.anim.slide_out_to_right
        transaction.setCustomAnimations(enterAnim, exitAnim)
        transaction.replace(R.id.container, newFragment, null)
        transaction.runOnCommit(CommitAction(22, this, newFragment))
        transaction.commit()
    }

    fun animateHeaderChange(newFragment: LoginBaseFragment) {
        // An absent subtitle becomes "" and a null currentTitle also counts as "", so going from
        // no title to no subtitle does not animate.
        val subtitle = newFragment.getSubtitle(this).orElse("")
        if (titleView != null && subtitle != (currentTitle ?: "")) {
            val view = titleView!!
            val listener = TitleListener(this, subtitle)
            view.animate().alpha(0.0f).setDuration(200).setListener(listener).start()
        }
        val shadowResId = newFragment.getShadowResId()
        // Fades the button out only when the icon would change; ToolbarIconListener swaps the icon
        // when the fade ends.
        if (navButton != null && (lastIconRes == null || lastIconRes!! != shadowResId)) {
            val view = navButton!!
            val listener = ToolbarIconListener(this, shadowResId)
            view.animate().alpha(0.0f).setDuration(200).setListener(listener).start()
        }
    }

    /**
     * Final, so subclasses hook in only through createBinding and setupScreen. The binding is
     * assigned before setupScreen runs.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = createBinding()

        toolbar.let { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowCustomEnabled(true)
            supportActionBar!!.setTitle(" ")
            // If the toolbar has several TextView or ImageButton children, the last of each type
            // is kept.
            for (i in 0 until toolbar.childCount) {
                val current = toolbar.getChildAt(i)
                if (current is TextView) titleView = current
                else if (current is ImageButton) navButton = current
            }
        }

        setupScreen(savedInstanceState)
    }

    internal fun showView(v: View) {
        // The null listener clears the fade-out listener left on the view's animator, so
        // TitleListener or ToolbarIconListener does not fire again when this fade-in ends.
        v.animate().alpha(1.0f).setDuration(250).setListener(null).start()
    }

    abstract fun setupScreen(savedInstanceState: Bundle?)

    abstract fun createBinding(): ActivityLoginBinding

    companion object {
        const val DEFAULT_STATE = 0
    }
}
