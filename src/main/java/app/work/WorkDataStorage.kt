/*
 * Reads per-worker key/value maps from a private SharedPreferences file, where each map is saved
 * as a string set under the worker id.
 */
package app.work

import android.content.Context
import android.content.SharedPreferences

class WorkDataStorage(context: Context) {
    val prefs: SharedPreferences by lazy { context.getSharedPreferences("work-data-storage", Context.MODE_PRIVATE) }

    fun getWorkDataMap(key: String): Map<String, String>? {
        val stringSet = prefs.getStringSet(key, null)
        return stringSet
            ?.map{
                // Entries take the form key::value, so "CAMPAIGN_KEY::true" becomes the pair
                // CAMPAIGN_KEY to "true".
                val arr = it.split("::")
                arr[0] to arr[1]
            }
            ?.toMap()
    }
}
