/*
 * Checks two AppUtils helpers: turning a catalogue schedule into date-time slots for a given day,
 * and reformatting a licence date that may be missing or unreadable.
 */
package app.util

import app.api.models.CatalogAvailableHourResponse
import app.api.models.CatalogAvailableSchedule
import app.api.models.Day
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    @Test
    fun anOfficeWithoutBookedDatesOffersAllItsHoursOfTheDay() {
        val hours = mapOf("09:00:00" to "09:00:00", "09:30:00" to "09:30:00")
        // All five numbered days carry the same two hours, and the null date stands for no booked
        // dates.
        val schedule = CatalogAvailableSchedule(horarios = (1..5).map { Day(it, hours) }, date = null)
        // Adding a week and then moving to that week's Monday always lands after today. On a
        // Sunday, for example, it gives tomorrow.
        val monday = LocalDate.now().plusWeeks(1).with(DayOfWeek.MONDAY)

        val slots = AppUtils.getAvailableSlots(CatalogAvailableHourResponse(schedule), monday)
        // Each slot is the day's ISO date joined to the hour, with the seconds dropped.
        assertEquals(listOf("${monday}T09:00", "${monday}T09:30"), slots)
    }

    @Test
    fun aMissingOrUnreadableLicenceDateIsShownEmpty() {
        assertEquals("", AppUtils.reformatSpanishDate(null, "yyyy-MM-dd HH:mm:ss", "dd/MMM/yyyy"))
        assertEquals("", AppUtils.reformatSpanishDate("sin fecha", "yyyy-MM-dd HH:mm:ss", "dd/MMM/yyyy"))
    }
}
