/*
 * Declares callbacks for adding a possibly null goal choice and for clearing options.
 */
package app.ui.onboarding

import goal.GoalChoice

interface OptionListView {
    fun addOption(option: GoalChoice?)
    fun clear()
}
