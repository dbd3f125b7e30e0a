package snapper

/**
 * One laid-out item: its index, its offset from the viewport start and its size, in pixels.
 */
abstract class SnapperLayoutItemInfo {
    abstract fun index(): Int

    abstract fun offset(): Int

    abstract fun size(): Int
}
