/*
 * Stand-in for material-calendarview 2.x (not served): how much the calendar shows at once.
 */
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    /**
     * The library also has WEEKS.
     */
    MONTHS
}
