/*
 * Adds one throwable to another as suppressed, choosing the route by the Android API level read at
 * class load through reflection.
 */
package app.compat

import app.util.throwable.SuppressedAdder

open class SuppressingExceptionMerger : SuppressedAdder() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Only a known level below 19 goes to the superclass. A null level, such as off Android,
        // gives false here and uses Throwable.addSuppressed.
        if (SdkIntHolder.SDK_INT?.let { it < 19 } == true) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkIntHolder {
        // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive.
        @JvmField
        val SDK_INT: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null)
                .let { it as? Int }
        }
            .let {
                when {
                    it.isSuccess -> it.getOrNull()
                    else -> null
                }
            }?.takeIf { 0 < it }
    }

}
