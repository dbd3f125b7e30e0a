package circles

import circle2.CircleTileState

/**
 * One row of the pick/discover circle list. The list binder picks the row layout from the subtype.
 */
sealed class CircleSection

/** The top bar row shown above the sections. */
object SectionHeader : CircleSection()

/** The heading row of one discover section. */
data class DiscoverHeader(val title: String?, val subtitle: String?) : CircleSection()

/** A row of circle tiles belonging to one section. */
data class CircleSectionItems(val sectionItems: List<CircleTileState>) : CircleSection()
