/*
 * List entry for a user-chosen cover, whose image URI may be null and whose selection can change.
 */
package app.cover

import android.net.Uri

class PersonalCoverItem(
    private var isSelected: Boolean = false,
    var coverUri: Uri? = null
) : CoverItem() {

    override fun isSelected() = isSelected

    override fun getViewType() = BaseCoverItem.ViewType.PERSONAL_COVER.ordinal

    override fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    /**
     * Equality and hash both include the mutable selection flag, so calling setSelected changes
     * them; for example, a selected item with a null URI hashes to 31*0+1 = 1.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalCoverItem) return false
        if (coverUri != other.coverUri) return false
        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = coverUri?.hashCode() ?: 0
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PersonalCoverItem(coverUri=$coverUri, isSelected=$isSelected)"
    }


}
