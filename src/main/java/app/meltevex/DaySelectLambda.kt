package app.meltevex

import androidx.compose.runtime.MutableState
import org.joda.time.DateTime
import org.joda.time.LocalDate

class DaySelectLambda(
    val time: MutableState<DateTime>,
    val days: List<Pair<LocalDate, String>>
) : (Int) -> Unit {

    // Keeps the time of day and moves it to the selected date.
    override fun invoke(index: Int) {
        val localTime = time.value.toLocalTime()
        // A null zone means the default time zone. The index must lie within days.
        time.value = days[index].first.toDateTime(localTime, null)
    }
}
