/*
 * A function object that forwards each invocation to the editor callbacks' onCallback.
 */
package app.meltevex

class EditorCallbackLambda(val editorCallbacks: EditorCallbacks) : () -> Unit {

    override fun invoke() {
        editorCallbacks.onCallback()
    }
}
