package app.takepicture

/**
 * Function that always returns null.
 */
object NullInvoker : ()-> Any? {
    /**
     * Returns null on every call, so callers must handle a null result.
     */
    override fun invoke(): Any? {
        return null
    }
}
