package app.meltevex

import androidx.compose.runtime.MutableState
import org.joda.time.DateTime

class ToggleAmPmLambda(
    val isAm: MutableState<Boolean>,
    val time: MutableState<DateTime>
) : (Int) -> Unit {

    // Index 0 selects AM; the hour is moved into the selected half of the day.
    override fun invoke(index: Int) {
        // Any index other than 0 selects PM.
        isAm.value = index == 0
        val hourOfDay = time.value.hourOfDay
        // The hour moves by twelve only if it is in the other half: 15:00 with AM becomes 03:00,
        // and 09:00 with PM becomes 21:00.
        if (isAm.value && hourOfDay >= 12) {
            time.value = time.value.withHourOfDay(hourOfDay - 12)
        } else if (!isAm.value && hourOfDay < 12) {
            time.value = time.value.withHourOfDay(hourOfDay + 12)
        }
    }
}
