/*
 * Paints a solid background in one colour behind each calendar day in a given set.
 */
package decorator

import android.graphics.drawable.ColorDrawable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Highlights [days] with a background in [color].
 */
class HighlightDaysDecorator(days: List<CalendarDay>, private val color: Int) : DayViewDecorator {
    /**
     * A hash set makes each lookup constant time, collapses duplicate days and ignores later
     * changes to the caller's list.
     */
    private val days = HashSet(days)

    override fun shouldDecorate(day: CalendarDay): Boolean = days.contains(day)

    override fun decorate(view: DayViewFacade) {
        view.setBackgroundDrawable(ColorDrawable(color))
    }
}
