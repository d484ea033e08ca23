// Stand-in for the Persian date library (not served here): a date in the Jalali calendar, worked
// out by the platform's ICU Persian calendar in the device's time zone.
package saman.zamani.persiandate

import android.icu.util.Calendar
import android.icu.util.ULocale
import java.util.Date

class PersianDate(date: Date) {
    internal val calendar: Calendar =
        Calendar.getInstance(ULocale("fa_IR@calendar=persian")).apply { time = date }
}
