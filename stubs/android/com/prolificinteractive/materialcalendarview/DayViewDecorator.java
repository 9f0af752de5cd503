/*
 * Stand-in for material-calendarview 2.x (not served): changes how some days look or whether they
 * can be picked.
 */
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
