/*
 * Implements ActionRepository without doing anything: isDue always answers false, and insert,
 * update and delete drop the item. observeAll returns a cancelled Task rather than any list.
 */
package app.backend

import app.repository.ActionRepository
import co.sylavik.shared.data.PendingNotification
import org.joda.time.DateTime
import tasks.Task

internal class NoOpDataListener : ActionRepository {
    override fun isDue(pendingNotificationId: String, lastDismiss: DateTime): Boolean = false

    override fun insert(item: PendingNotification) {
    }

    override fun update(item: PendingNotification) {}

    override fun delete(item: PendingNotification) {}

    override fun observeAll(): Task<MutableList<PendingNotification>?> = Task.cancelled()
}
