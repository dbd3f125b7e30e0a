package app.coaching.state

import app.coaching.series.GarviDexEntry
import app.coaching4.GarviDexEntryKey
import co.sylavik.shared.data.GarviDex

/** One row of the series screen: the entry and the key a tap on it hands to the presenter. */
data class GarviDexEntryItem(
    val key: GarviDexEntryKey,
    val entry: GarviDexEntry,
)

/**
 * What the coaching series screen shows. Entries are keyed by entry id and kept in the order the
 * presenter gave them.
 */
data class GarviDexState(
    val series: GarviDex? = null,
    val title: String? = null,
    val coverUrl: String? = null,
    val headerVisible: Boolean = true,
    val entries: Map<String, GarviDexEntryItem> = emptyMap(),
    val loading: Boolean = true,
    val failed: Boolean = false,
    val empty: Boolean = false,
    val completed: Boolean = false,
    val locked: Boolean = false,
    val circleBanner: Boolean = false,
    val downloadEnabled: Boolean = true,
    val actionsVisible: Boolean = false,
    /** The entry action waiting for a subscription; the screen asks to subscribe while it is set. */
    val entryAction: GarviDexEntryKey? = null,
)
