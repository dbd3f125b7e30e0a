/*
 * List entry for a built-in cover with a required image URI and a changeable selection flag, shown
 * under the predefined view type.
 */
package app.cover

import android.net.Uri

class PredefinedCoverItem(
    private var isSelected: Boolean,
    val coverUri: Uri
) : CoverItem() {
    override fun isSelected() = isSelected

    override fun getViewType() = BaseCoverItem.ViewType.PREDEFINED_COVER.ordinal

    override fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    /**
     * Two items match only when both URI and selection agree, so the hash shifts by one whenever
     * setSelected flips the flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredefinedCoverItem) return false
        if (coverUri != other.coverUri) return false
        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = coverUri.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PredefinedCoverItem(coverUri=$coverUri, isSelected=$isSelected)"
    }


}
