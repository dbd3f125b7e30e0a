/*
 * Exposes a ScrollScope's scrollBy as a plain (Float) -> Float function.
 */
package snapper

import androidx.compose.foundation.gestures.ScrollScope

class ScrollByReference(val scrollScope: ScrollScope) : (Float) -> Float by scrollScope::scrollBy
