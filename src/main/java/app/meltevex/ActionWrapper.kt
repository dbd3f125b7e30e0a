/*
 * A function object that runs the wrapped action each time it is invoked.
 */
package app.meltevex

class ActionWrapper(val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action()
    }
}
