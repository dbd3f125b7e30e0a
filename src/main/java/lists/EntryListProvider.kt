package lists

import data.HabitAssetMaps

import java.util.ArrayList

import app.habit.HabitAssetData

import source.EntryListSource

class EntryListProvider : EntryListSource {
    override fun getEntries(): ArrayList<HabitAssetData> {
        // Entries of the second map override those of the first one with the same key
        val both = HabitAssetMaps.baseEntries + HabitAssetMaps.extraEntries

        // The list is sized to the merged map; each entry keeps the key and only the second
        // element of its pair.
        return both.mapTo(ArrayList(both.size)) { HabitAssetData(it.key, it.value.second) }
    }
}
