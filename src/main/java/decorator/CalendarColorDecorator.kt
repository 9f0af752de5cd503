package decorator

import android.text.style.ForegroundColorSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import org.threeten.bp.DayOfWeek

/**
 * Marks the weekend, when offices give no appointments: those days show in [color] and can't be
 * picked.
 */
class CalendarColorDecorator(private val color: Int) : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay): Boolean {
        // Compared by DayOfWeek, so the result does not depend on which day the locale starts its
        // week with.
        val weekday = day.date.dayOfWeek
        return weekday == DayOfWeek.SATURDAY || weekday == DayOfWeek.SUNDAY
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(ForegroundColorSpan(color))
        // Disabling makes these days unselectable, not just recoloured.
        view.setDaysDisabled(true)
    }
}
