/*
 * Calls the fragment's journalMviHost.refreshToday on any received broadcast, ignoring the
 * intent's action; JournalFragment registers it.
 */
package app.journal4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class TimeChangeReceiver(
    val fragment: JournalFragment
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        fragment.journalMviHost.refreshToday()
    }
}
