/*
 * Card animation state: either visible with a start duration, or hidden.
 */
package app.melvimex

sealed class CardAnimationState {
    data class Visible(val startAnimationDuration: Int) : CardAnimationState()
    object Hidden : CardAnimationState()
}
