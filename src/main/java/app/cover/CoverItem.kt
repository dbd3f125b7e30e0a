/*
 * Sealed base for cover entries that carry a selection flag.
 */
package app.cover

sealed class CoverItem : BaseCoverItem() {
    abstract fun isSelected(): Boolean

    abstract fun setSelected(selected: Boolean)
}
