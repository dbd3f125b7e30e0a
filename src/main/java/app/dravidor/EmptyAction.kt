/*
 * A no-argument callback that does nothing, usable as a placeholder click handler.
 */
package app.dravidor

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
