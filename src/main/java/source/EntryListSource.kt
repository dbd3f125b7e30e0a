package source

import app.habit.HabitAssetData

/** Gives the habit assets (image and color) a new custom habit can be drawn from. */
interface EntryListSource {
    fun getEntries(): ArrayList<HabitAssetData>
}
