/*
 * Receives keyed selection updates and a refresh request after each card tap.
 */
package app.solvivex

import java.util.ArrayList

interface SelectionObserver {
    fun onSelectionUpdated(key: String, selection: ArrayList<*>)

    fun onRefresh()
}
