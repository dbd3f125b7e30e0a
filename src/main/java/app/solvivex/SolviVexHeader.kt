/*
 * Plain data for a header row, which the adapter stretches across the full grid width.
 */
package app.solvivex

class SolviVexHeader(
        val title: String,
        val subtitle: String,
        val count: Int
)
