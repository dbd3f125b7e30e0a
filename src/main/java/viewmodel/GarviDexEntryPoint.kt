/*
 * Turns the presenter's view calls into store changes. Most calls copy the current GarviDexState
 * with a few fields changed. One-off events such as errors, playback, opening an entry, reporting
 * and delete confirmation are posted as GarviDexEffect values. Entries are held in a map keyed by
 * entry id, so adding, updating and download progress each replace a single slot.
 */
package viewmodel

import app.coaching.series.GarviDexEntry
import app.coaching.state.GarviDexEffect
import app.coaching.state.GarviDexEntryItem
import app.coaching.state.GarviDexState
import app.coaching.state.GarviDexStore
import app.coaching4.GarviDexEntryKey
import app.coaching4.GarviDexView
import co.sylavik.shared.data.GarviDex

/** The GarviDexView the series presenter drives: each call becomes a state change or an effect. */
class GarviDexEntryPoint(private val store: GarviDexStore) : GarviDexView {

    /**
     * Each change is a function of the state as the store holds it when applied, so a copy only
     * alters the fields it names.
     */
    private fun update(reducer: (GarviDexState) -> GarviDexState) {
        store.updateState { reducer(it) }
    }

    /**
     * Every item is keyed with PLAY_ENTRY and the entry's id.
     */
    private fun item(entry: GarviDexEntry) =
        GarviDexEntryItem(GarviDexEntryKey(GarviDexEntryKey.ActionType.PLAY_ENTRY, entry.id), entry)

    /**
     * Adding the pair replaces any item with the same id. For example, entries {a, b} plus a new a
     * gives {a, b} holding a's new data. Any added entry clears empty.
     */
    private fun putEntry(entry: GarviDexEntry) = update {
        it.copy(entries = it.entries + (entry.id to item(entry)), empty = false)
    }

    override fun showSeriesHeader(seriesUids: java.util.ArrayList<*>?) = update { it.copy(headerVisible = true) }

    override fun hideSeriesHeader() = update { it.copy(headerVisible = false) }

    override fun showCompletedBanner() = update { it.copy(completed = true) }

    override fun showTitle(text: String?) = update { it.copy(title = text) }

    override fun showSeriesInfo(garviDex: GarviDex?) = update { it.copy(series = garviDex) }

    override fun showSeriesLoaded() = update { it.copy(loading = false, failed = false) }

    override fun showEntryDownloading(garviDexEntry: GarviDexEntry) = putEntry(garviDexEntry)

    override fun showEntryDownloaded(garviDexEntry: GarviDexEntry) = putEntry(garviDexEntry)

    /**
     * Replaces the whole map; when ids repeat, the later entry is kept. An empty list sets empty
     * to true but leaves loading as it was.
     */
    override fun showEntries(seriesEntries: List<GarviDexEntry>) = update {
        it.copy(entries = seriesEntries.associate { entry -> entry.id to item(entry) }, empty = seriesEntries.isEmpty())
    }

    override fun showEntry(entry: GarviDexEntry) = putEntry(entry)

    /** The list opens at its first entry, so there is nothing to move. */
    override fun showFirstEntry() {
    }

    /** The list shows every entry at once, so there is nothing to move. */
    override fun scrollToEntry(entryId: String?) {
    }

    override fun addEntry(entry: GarviDexEntry) = putEntry(entry)

    override fun updateEntry(oldSerie: GarviDexEntry) = putEntry(oldSerie)

    /**
     * Leaves empty unchanged, even when the last entry is removed.
     */
    override fun removeEntry(entry: GarviDexEntry) = update { it.copy(entries = it.entries - entry.id) }

    override fun showEmptyMessage() = update { it.copy(empty = true, loading = false) }

    override fun hideProgress() = update { it.copy(loading = false) }

    override fun setDownloadEnabled(isEnabled: Boolean) = update { it.copy(downloadEnabled = isEnabled) }

    override fun showActions() = update { it.copy(actionsVisible = true) }

    override fun hideActions() = update { it.copy(actionsVisible = false) }

    override fun showLoading() = update { it.copy(loading = true) }

    override fun hideLoading() = update { it.copy(loading = false) }

    override fun showContentLoaded() = update { it.copy(loading = false, failed = false) }

    /**
     * The failed flag stays in the state, while the message is posted once as an effect; a null
     * message becomes an empty string.
     */
    override fun showError(message: String?) {
        update { it.copy(loading = false, failed = true) }
        store.postEffect(GarviDexEffect.ShowError(message.orEmpty()))
    }

    /**
     * Makes the same state change as showError but posts no effect.
     */
    override fun showRetry() = update { it.copy(loading = false, failed = true) }

    override fun showEmptyState() = update { it.copy(empty = true, loading = false) }

    override fun showLockedState() = update { it.copy(locked = true) }

    override fun showDisabled() = update { it.copy(downloadEnabled = false) }

    override fun showCircleBanner() = update { it.copy(circleBanner = true) }

    override fun showEntryAction(garviDexEntryAction: GarviDexEntryKey) = update { it.copy(entryAction = garviDexEntryAction) }

    override fun showDownloadError(uid: String) = store.postEffect(GarviDexEffect.ShowError(uid))

    /** Asks to confirm deleting the download of the entry that is downloading, if one is. */
    override fun showDeleteConfirmation() {
        // Only the first entry with a non-null download progress counts, in the map's order. When
        // no entry is downloading, nothing is posted.
        val downloading = store.state.value.entries.values.firstOrNull { it.entry.downloadProgress != null }
        if (downloading != null) {
            store.postEffect(GarviDexEffect.ConfirmDeleteDownload(downloading.entry.id))
        }
    }

    override fun showCoverUrl(coverUrl: String?) = update { it.copy(coverUrl = coverUrl) }

    override fun showOfflineError(entryId: String) = store.postEffect(GarviDexEffect.ShowEntryActions(entryId))

    override fun playVideo(entryId: String) = store.postEffect(GarviDexEffect.PlayEntry(entryId))

    override fun openEntry(entryId: String) = store.postEffect(GarviDexEffect.OpenEntry(entryId))

    override fun reportIssue(issue: String, details: String) = store.postEffect(GarviDexEffect.ReportIssue(issue, details))
}
