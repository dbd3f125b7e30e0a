package snapper

object SnapperOffsets {
    /** Offset that places the item in the centre of the viewport. */
    val CenterOffset: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int = { layout, item ->
        layout.onScrollFinished()
        val viewportSize = layout.viewportSize()
        layout.onScrollFinished()
        (viewportSize - item.size()) / 2
    }
}
