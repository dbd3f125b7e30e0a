/*
 * Holds the display data for one circle tile, plus an observable selection flag. The init block
 * copies the constructor values into read-only properties. It also seeds selected with
 * initialSelection, so observers can follow later changes. equals, hashCode and toString are
 * hand-written over the eight constructor values. selected is left out of all three, so two tiles
 * with different current selections still compare equal.
 */
package circle2

import androidx.lifecycle.MutableLiveData

class CircleTileViewModel(
        val circleId: String,
        val circleName: String,
        photoUri: String,
        hasOfficialOverlay: Boolean,
        hasJoinedLabel: Boolean,
        initialSelection: Boolean,
        useMaxTextHeight: Boolean,
        showTip: Boolean) {
    val photoUri: String
    val hasOfficialOverlay: Boolean
    val hasJoinedLabel: Boolean
    val initialSelection: Boolean
    val useMaxTextHeight: Boolean
    val showTip: Boolean
    /**
     * This is the only state that can change after construction. Its value plays no part in equals
     * or hashCode, so changing the selection never changes equality or the hash.
     */
    val selected: MutableLiveData<Boolean>

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CircleTileViewModel) return false
        if (circleId != o.circleId) return false
        if (circleName != o.circleName) return false
        if (photoUri != o.photoUri) return false
        if (hasOfficialOverlay != o.hasOfficialOverlay) return false
        if (hasJoinedLabel != o.hasJoinedLabel) return false
        if (initialSelection != o.initialSelection) return false
        // The last two checks are folded into one expression. A useMaxTextHeight mismatch gives
        // false; otherwise the showTip comparison decides.
        return if (useMaxTextHeight != o.useMaxTextHeight) false else showTip == o.showTip
    }

    /**
     * Combines fields with the usual multiplier of 31, with booleans contributing 1 or 0. It
     * hashes exactly the fields that equals compares, which keeps equal objects at equal hashes.
     */
    override fun hashCode(): Int {
        var result = circleId.hashCode()
        result = 31 * result + circleName.hashCode()
        result = 31 * result + photoUri.hashCode()
        result = 31 * result + if (hasOfficialOverlay) 1 else 0
        result = 31 * result + if (hasJoinedLabel) 1 else 0
        result = 31 * result + if (initialSelection) 1 else 0
        result = 31 * result + if (useMaxTextHeight) 1 else 0
        result = 31 * result + if (showTip) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CircleTileViewModel(" +
                "circleId=" + circleId +
                ", circleName=" + circleName +
                ", photoUri=" + photoUri +
                ", hasOfficialOverlay=" + hasOfficialOverlay +
                ", hasJoinedLabel=" + hasJoinedLabel +
                ", initialSelection=" + initialSelection +
                ", useMaxTextHeight=" + useMaxTextHeight +
                ", showTip=" + showTip + ")"
    }

    init {
        this.photoUri = photoUri
        this.hasOfficialOverlay = hasOfficialOverlay
        this.hasJoinedLabel = hasJoinedLabel
        this.initialSelection = initialSelection
        this.useMaxTextHeight = useMaxTextHeight
        this.showTip = showTip
        this.selected = MutableLiveData<Boolean>(initialSelection)
    }
}
