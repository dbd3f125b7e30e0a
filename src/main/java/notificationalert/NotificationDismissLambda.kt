/*
 * Function object whose invoke calls the wrapped callback once and returns nothing.
 */
package notificationalert

import kotlin.Function0
import kotlin.jvm.internal.Lambda

class NotificationDismissLambda(
    private val callback: Function0<Unit>
) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        callback.invoke()
    }
}
