/*
 * Marks a declaration that can report whether it is highlighted.
 */
package app.descriptors

import annotations.Declaration

interface FlaggedClassMarker : Declaration {

    fun isHighlighted(): Boolean
}
