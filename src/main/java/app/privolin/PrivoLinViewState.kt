/*
 * Holds what the avatar view shows: avatar resource path, bubble text, placement and optional
 * sound id, with value equality over all four. Nullable fields count as equal when both are null.
 * Position equality defers to PositionImpl's Dp-based comparison.
 */
package app.privolin

import app.privolin.PrivoLinPosition.PositionImpl

class PrivoLinViewState(
    val avatarResourcePath: String?,
    val text: String?,
    val position: PositionImpl,
    val audioResId: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivoLinViewState) return false

        if (avatarResourcePath != other.avatarResourcePath) return false
        if (text != other.text) return false
        if (position != other.position) return false
        if (audioResId != other.audioResId) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, matching how equals treats two nulls as equal.
        var result = avatarResourcePath?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + position.hashCode()
        result = 31 * result + (audioResId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrivoLinViewState(avatarResourcePath=$avatarResourcePath, text=$text, position=$position, audioResId=$audioResId)"
    }


}
