// Stand-in for the Persian date library (not served here): formats a PersianDate by a pattern in
// which H is the hour (0-23), i the minute (two digits), Y the year, m the month and d the day (two
// digits each); any other character stands as it is.
package saman.zamani.persiandate

import android.icu.util.Calendar
import java.util.Locale

class PersianDateFormat(private val pattern: String) {
    fun format(date: PersianDate): String = buildString {
        val calendar = date.calendar
        for (c in pattern) {
            when (c) {
                'H' -> append(calendar.get(Calendar.HOUR_OF_DAY))
                'i' -> append(String.format(Locale.US, "%02d", calendar.get(Calendar.MINUTE)))
                'Y' -> append(calendar.get(Calendar.YEAR))
                'm' -> append(String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1))
                'd' -> append(String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH)))
                else -> append(c)
            }
        }
    }
}
