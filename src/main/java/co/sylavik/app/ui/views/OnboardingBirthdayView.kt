/*
 * Collects a birthday through a day field, a month spinner and a year field, and keeps the
 * onboarding listener told whether the answer is acceptable. Every text edit or month selection
 * calls validate, which recomputes isBirthdayValid from enteredDate and the clock in nowSource and
 * reports the result. The init block builds and prefills the widgets before attaching the text
 * watchers, so setting the stored text triggers no validation, and it reports the starting
 * validity once at its end.
 */
package co.sylavik.app.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import app.datetime.NowSource
import co.sylavik.shared.data.OnboardingQuestionBirthday
import org.joda.time.DateTime
import java.text.DateFormatSymbols

/**
 * Onboarding step asking for the birthday: a day field, a month menu and a year field, prefilled
 * from the stored birthday (an ISO date). Left empty, a skippable question counts as skipped.
 */
@SuppressLint("ViewConstructor")
class OnboardingBirthdayView(context: Context,
                             private val nowSource: NowSource,
                             listener: OnboardingQuestionListener,
                             question: OnboardingQuestionBirthday,
                             storedBirthday: String?) : BoldOnboardingQuestionView<OnboardingQuestionBirthday>(context, listener, question), TextWatcher {

    private val dayField = EditText(context)
    private val monthMenu = Spinner(context)
    private val yearField = EditText(context)

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.HORIZONTAL

        dayField.inputType = InputType.TYPE_CLASS_NUMBER
        dayField.hint = "DD"
        // Empty names are filtered out because DateFormatSymbols lists a thirteenth month, empty
        // for the Gregorian calendar. The twelve left keep January at position 0, which the month
        // index arithmetic below relies on.
        monthMenu.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item,
            DateFormatSymbols.getInstance().months.filter { it.isNotEmpty() })
        yearField.inputType = InputType.TYPE_CLASS_NUMBER
        yearField.hint = "YYYY"
        content.addView(dayField)
        content.addView(monthMenu)
        content.addView(yearField)
        addView(content)

        if (!storedBirthday.isNullOrBlank()) {
            // For an ISO string such as 1990-07-14 this gives day 14, month 7 (spinner position 6)
            // and year 1990. An unparseable string throws out of the constructor.
            val date = DateTime.parse(storedBirthday)
            dayField.setText(date.dayOfMonth.toString())
            monthMenu.setSelection(date.monthOfYear - 1)
            yearField.setText(date.year.toString())
        }
        dayField.addTextChangedListener(this)
        yearField.addTextChangedListener(this)
        monthMenu.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                validate()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        hideChildren()
        listener.onValidationChanged(question, isBirthdayValid)
    }

    /** True when a skippable question is left with both fields empty. */
    val isSkipped: Boolean
        get() = question.isSkippable && dayField.text.isBlank() && yearField.text.isBlank()

    private val enteredDate: DateTime?
        get() {
            // Empty or non-numeric text in either field yields null, so an incomplete answer never
            // becomes a date.
            val day = dayField.text.toString().toIntOrNull() ?: return null
            val year = yearField.text.toString().toIntOrNull() ?: return null
            // Joda checks the fields. Day 31 with April selected (position 3, month 4) throws here
            // and becomes null instead of rolling into May.
            return try {
                DateTime(year, monthMenu.selectedItemPosition + 1, day, 0, 0)
            } catch (e: IllegalArgumentException) {
                // No such day in that month
                null
            }
        }

    /** The entered birthday; read only when the answer is valid and not skipped. */
    val birthday: DateTime
        get() = checkNotNull(enteredDate) { "No valid birthday entered" }

    private val isBirthdayValid: Boolean
        get() {
            // A skipped answer is accepted before enteredDate is consulted, so birthday must not
            // be read in that case.
            if (isSkipped) return true
            val date = enteredDate ?: return false
            // Only dates before the current instant count. A date in the future is invalid, and
            // today's date at midnight passes.
            return date.isBefore(nowSource.now())
        }

    override fun validate(): Boolean {
        val isValid = isBirthdayValid
        listener.onValidationChanged(question, isValid)
        return isValid
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        validate()
    }
}
