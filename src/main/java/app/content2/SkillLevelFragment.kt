package app.content2

import androidx.fragment.app.Fragment

/**
 * Written from its callers (ContentFragment): the parent fragment that hosts content pages. The
 * pages register themselves in contentFragments while attached, and a nested page refreshes the
 * parent's options menu when the reader reaches the end of the content.
 */
abstract class SkillLevelFragment : Fragment() {

    val contentFragments: MutableList<ContentFragment> = ArrayList()

    abstract val optionsMenu: ContentOptionsMenu
}
