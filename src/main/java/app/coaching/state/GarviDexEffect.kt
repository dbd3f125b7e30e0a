/*
 * Lists the one-off effects of the series screen; each carries only the id, link or text its
 * handler needs, while OpenPaywall and Close need nothing and so are single objects.
 */
package app.coaching.state

/** One-off things the series screen does once, outside its state. */
sealed class GarviDexEffect {
    data class PlayEntry(val entryId: String) : GarviDexEffect()
    data class OpenEntry(val entryId: String) : GarviDexEffect()
    data class ConfirmDeleteDownload(val entryId: String) : GarviDexEffect()
    data class ShowEntryActions(val entryId: String) : GarviDexEffect()
    data class OpenDeepLink(val deepLink: String) : GarviDexEffect()
    data class ShowError(val message: String) : GarviDexEffect()
    object OpenPaywall : GarviDexEffect()
    data class ReportIssue(val issue: String, val details: String) : GarviDexEffect()
    object Close : GarviDexEffect()
}
