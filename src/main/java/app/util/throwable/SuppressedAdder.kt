/*
 * Adds one throwable to another's suppressed list through reflection.
 * Throwable.addSuppressed(Throwable) is looked up once, when the nested companion is initialized.
 * If that method is not found, addSuppressed does nothing.
 */
package app.util.throwable

import java.lang.reflect.Method
import java.util.Arrays

open class SuppressedAdder {
    /**
     * Open so subclasses can replace the reflective call.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val addSuppressedMethod = AddSuppressedMethod.addSuppressedMethod
            ?: return
        // Reflection wraps anything thrown by addSuppressed itself in an
        // InvocationTargetException.
        addSuppressedMethod.invoke(cause, exception)
    }

    class AddSuppressedMethod {
        companion object {
            @JvmField
            val addSuppressedMethod: Method? = run {
                // Class.methods lists public methods, inherited ones included, so this search
                // reaches Throwable's own addSuppressed.
                val throwableMethods = Throwable::class.java.methods
                var method: Method? = null
                for (m in throwableMethods) {
                    // Both the name and the single Throwable parameter must match, so other
                    // overloads are skipped.
                    if (m.name == "addSuppressed"
                        && Arrays.equals(m.parameterTypes, arrayOf(Throwable::class.java))
                    ) {
                        method = m
                        break
                    }
                }
                var getSuppressedMethod: Method? = null
                for (m in throwableMethods) {
                    if (m.name == "getSuppressed") {
                        getSuppressedMethod = m
                        break
                    }
                }
                return@run method
            }

        }
    }
}
