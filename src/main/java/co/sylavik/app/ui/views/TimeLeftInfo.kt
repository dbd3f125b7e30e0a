package co.sylavik.app.ui.views

/**
 * It represents the information of how much time is left for the current
 * Live challenge.
 *
 * Depending on the [SolneZoStatus] this information can be
 * upcoming time (when will a challenge become OPEN) or closing time (when will
 * a challenge become CLOSED)
 */
data class TimeLeftInfo(val days: Int, val hours: Int, val minutes: Int)
