/*
 * Offers the question's three times as radio buttons under its keyword-resolved text, and reports
 * to the listener whether one is chosen. The times array is the single source of values: each
 * button's tag holds its index into it, and hourOfDay and minute read back through chosenIndex.
 * Every selection change calls validate, and the init block reports the starting state once.
 */
package co.sylavik.app.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.animation2.DurationFormatter
import app.keyword.KeywordResolver
import co.sylavik.shared.data.OnboardingQuestionHour
import text.StringUtils

/**
 * Onboarding step asking for the ritual's time: the question's text (keywords resolved) and the
 * three times it offers, the first one chosen. The answer is the chosen hour and minute.
 */
@SuppressLint("ViewConstructor")
class OnboardingHourView(context: Context,
                         keywordResolver: KeywordResolver,
                         listener: OnboardingQuestionListener,
                         question: OnboardingQuestionHour,
                         timeFormatter: DurationFormatter) : BoldOnboardingQuestionView<OnboardingQuestionHour>(context, listener, question) {

    /** Hour and minute of each offered time, in the order shown. */
    private val times = arrayOf(
        intArrayOf(question.hourChoice1, question.minuteChoice1),
        intArrayOf(question.hourChoice2, question.minuteChoice2),
        intArrayOf(question.hourChoice3, question.minuteChoice3),
    )

    private val timeChoices = RadioGroup(context)

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val title = TextView(context)
        title.text = keywordResolver.resolve(StringUtils.nullToEmpty(question.alarmQuestionText))
        setHeaderTitleColor(title)
        content.addView(title)

        for (i in times.indices) {
            val choice = RadioButton(context)
            // A generated id is needed because RadioGroup.check and checkedRadioButtonId work by
            // view id.
            choice.id = View.generateViewId()
            choice.tag = i
            choice.text = timeFormatter.formatTime(times[i][0], times[i][1], false)
            timeChoices.addView(choice)
            // The first button is checked before the change listener is attached, so this default
            // does not trigger validate.
            if (i == 0) {
                timeChoices.check(choice.id)
            }
        }
        timeChoices.setOnCheckedChangeListener { _, _ -> validate() }
        content.addView(timeChoices)
        addView(content)

        hideChildren()
        listener.onValidationChanged(question, isTimeChosen)
    }

    private val isTimeChosen: Boolean
        get() = timeChoices.checkedRadioButtonId != View.NO_ID

    private fun chosenIndex(): Int {
        // With nothing checked the id is NO_ID and no view is found, so the index falls back to 0,
        // the first offered time.
        val chosen = findViewById<View>(timeChoices.checkedRadioButtonId)
        return chosen?.tag as Int? ?: 0
    }

    val hourOfDay: Int
        get() = times[chosenIndex()][0]

    val minute: Int
        get() = times[chosenIndex()][1]

    override fun validate(): Boolean {
        val isValid = isTimeChosen
        listener.onValidationChanged(question, isValid)
        return isValid
    }
}
