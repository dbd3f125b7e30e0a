/*
 * Listener for content being cleared and for a skill level change, given old and new levels.
 */
package app.content2

import co.sylavik.shared.data.SkillLevel

interface ContentListener {
    fun onClear()
    fun onDataChanged(oldSkillLevel: SkillLevel, newSkillLevel: SkillLevel)
}
