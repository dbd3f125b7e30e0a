/*
 * Holds one shared PlatformCompat instance, created when this object is first accessed.
 */
package app.util.throwable

import platform.compat.PlatformCompat

object SuppressedAdderHolder {
    @JvmField
    val instance: PlatformCompat = PlatformCompat()
}
