package app.content2

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

/**
 * Written from its callers (ContentFragment): the parent fragment that hosts content pages. The
 * pages register themselves in contentFragments while attached, and a nested page refreshes the
 * parent's options menu when the reader reaches the end of the content.
 */
open class SkillLevelFragment : Fragment() {

    val contentFragments: MutableList<ContentFragment> = ArrayList()

    open val optionsMenu: ContentOptionsMenu by lazy { ContentOptionsMenu(true) }

    /** The pager of the content pages; page 0 is the root page. */
    @JvmField var pager: ViewPager? = null

    /** True while the pager shows its first (root) page. */
    fun isRootFragment(): Boolean = (pager?.currentItem ?: 0) == 0

    /** Posts the delayed hiding of the header while the system bars show. */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /** The header and the toolbar that slide away with the system bars. */
    @JvmField var headerView: View? = null
    @JvmField var toolbarView: View? = null

    /** Whether the shown bars hide again by themselves after a while. */
    @JvmField var autoHide = false

    fun isAutoHideEnabled(): Boolean = autoHide

    /** Slides the header up by its own and the toolbar's height and fades it out. */
    fun onSystemUiHidden() {
        val header = headerView ?: return
        header.animate().alpha(0.0f).translationY((-header.height - (toolbarView?.height ?: 0)).toFloat())
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
