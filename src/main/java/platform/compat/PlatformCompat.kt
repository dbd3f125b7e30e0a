/*
 * Reads the Android SDK level once by reflection, when SdkVersionHolder is first used, and keeps
 * it in a static field.
 */
package platform.compat

import app.compat.SuppressingExceptionMerger

class PlatformCompat : SuppressingExceptionMerger() {
    internal object SdkVersionHolder {
        // Read reflectively; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? = runCatching {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = versionClass.getField("SDK_INT")
            // get(null) reads the static field, a value that is not an Int becomes null, and
            // runCatching turns any reflection failure into null.
            sdkIntField.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
