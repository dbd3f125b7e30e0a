package timeformat

import org.joda.time.DateTime

/** The date and time in the locale's short styles, e.g. "3/14/24 9:05 AM". */
fun DateTime.toShortTime(): String = DateTimeFormatHelper.forStyle(3, 3).print(this)
