package app.tasks2

/** No-op [Callback].
 *
 */
class EmptyCallback : Callback {
    /**
     * Does nothing on purpose, for callers that must pass a Callback but have nothing to run.
     */
    override fun onFinished() {}
}
