package generator

import app.circles4.DiscoverSection
import circle2.CircleTileState
import circles.CircleSection
import circles.CircleSectionItems
import circles.DiscoverHeader

/**
 * Builds the rows of the pick-circles list from the discover sections.
 */
object CircleItemGenerator {

    /**
     * Each section gives its heading row, then one row of its circle tiles. A tile starts ticked
     * when its circle id is among selectedCircleIds.
     */
    @JvmStatic
    fun arrangeCircleSectionForPick(selectedCircleIds: Set<String>, sections: List<DiscoverSection>): List<CircleSection> {
        val rows = ArrayList<CircleSection>()
        for (section in sections) {
            rows.add(DiscoverHeader(section.title.orElse(null), section.subtitle.orElse(null)))
            val tiles = section.circles.map { discoverCircle ->
                val circle = discoverCircle.circle
                CircleTileState(circle.id, circle.name, circle.image, circle.isOfficial, isFocused = false, isAnimated = false, isEnabled = true, showTip = false).apply {
                    selectionState.value = selectedCircleIds.contains(circle.id)
                }
            }
            rows.add(CircleSectionItems(tiles))
        }
        return rows
    }
}
