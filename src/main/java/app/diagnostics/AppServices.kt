/*
 * Groups the application context with the operation queue, the logging tree and the device info
 * provider. The context is exposed as a plain Context.
 */
package app.diagnostics

import android.app.Application
import android.content.Context
import app.support3.AndroidDeviceInfoProvider
import co.sylavik.app.log.CrashlyticsTree
import co.sylavik.shared.operation.OperationQueue

class AppServices(
    context: Application,
    val operationScheduler: OperationQueue,
    val crashlyticsTree: CrashlyticsTree,
    val deviceInfoProvider: AndroidDeviceInfoProvider
) {
    val context:Context = context
}
