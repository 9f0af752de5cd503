/*
 * Stand-in for material-calendarview 2.x (com.prolificinteractive:material-calendarview; only 1.4.x,
 * on java.util dates, is served): a month grid of day tiles, with previous/next month, a minimum
 * and maximum date, decorators and one selected day. Only the members the app calls.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The library pages between months with swipes; this stub has no paging and moves only by the
 * arrow buttons, rebuilding one grid of tiles after each change.
 */
public class MaterialCalendarView extends LinearLayout {
    private static final int WEEKS_SHOWN = 6;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final TextView previous;
    private final TextView next;
    private final LinearLayout grid;
    private OnDateSelectedListener listener;
    private CalendarDay selected;
    private LocalDate minimumDate;
    private LocalDate maximumDate;
    private YearMonth month = YearMonth.now();
    private int tileHeight;
    private int showOtherDates;
    /**
     * The selection colour starts as dark grey here, where the library starts from the theme's
     * accent colour.
     */
    private int selectionColor = Color.DKGRAY;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tileHeight = dp(44);

        LinearLayout header = new LinearLayout(context);
        previous = headerText("<");
        previous.setOnClickListener(v -> showMonth(month.minusMonths(1)));
        title = headerText("");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        next = headerText(">");
        next.setOnClickListener(v -> showMonth(month.plusMonths(1)));
        header.addView(previous, new LayoutParams(dp(48), dp(48)));
        header.addView(title, new LayoutParams(0, dp(48), 1));
        header.addView(next, new LayoutParams(dp(48), dp(48)));
        addView(header);

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setTileHeightDp(int heightDp) {
        tileHeight = dp(heightDp);
        render();
    }

    public void setSelectedDate(LocalDate date) {
        selected = date == null ? null : CalendarDay.from(date);
        if (date != null) month = YearMonth.from(date);
        render();
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    public int getShowOtherDates() {
        return showOtherDates;
    }

    /** Any non-zero value also shows the days of the neighbouring months around this one. */
    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        render();
    }

    public int getSelectionColor() {
        return selectionColor;
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void removeDecorator(DayViewDecorator decorator) {
        decorators.remove(decorator);
        render();
    }

    public State state() {
        return new State();
    }

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private LocalDate min = minimumDate;
        private LocalDate max = maximumDate;

        public StateBuilder setMinimumDate(LocalDate date) {
            min = date;
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            max = date;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            return this;
        }

        public void commit() {
            minimumDate = min;
            maximumDate = max;
            showMonth(month);
        }
    }

    private void showMonth(YearMonth shown) {
        if (minimumDate != null && shown.isBefore(YearMonth.from(minimumDate))) shown = YearMonth.from(minimumDate);
        if (maximumDate != null && shown.isAfter(YearMonth.from(maximumDate))) shown = YearMonth.from(maximumDate);
        month = shown;
        render();
    }

    private void select(CalendarDay day) {
        selected = day;
        month = YearMonth.from(day.getDate());
        render();
        if (listener != null) listener.onDateSelected(this, day, true);
    }

    private boolean inRange(LocalDate date) {
        return (minimumDate == null || !date.isBefore(minimumDate))
                && (maximumDate == null || !date.isAfter(maximumDate));
    }

    private void render() {
        title.setText(month.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + month.getYear());
        previous.setEnabled(minimumDate == null || month.isAfter(YearMonth.from(minimumDate)));
        next.setEnabled(maximumDate == null || month.isBefore(YearMonth.from(maximumDate)));
        grid.removeAllViews();

        LinearLayout names = new LinearLayout(getContext());
        for (int i = 0; i < 7; i++) {
            DayOfWeek weekday = DayOfWeek.SUNDAY.plus(i);
            TextView name = tile(weekday.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            names.addView(name, new LayoutParams(0, dp(32), 1));
        }
        grid.addView(names);

        LocalDate first = month.atDay(1);
        // Weeks always start on Sunday here, as the weekday header above does, whereas the library
        // takes the first day of the week from the default locale unless told otherwise.
        LocalDate date = first.minusDays(first.getDayOfWeek().getValue() % 7);
        for (int week = 0; week < WEEKS_SHOWN; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, date = date.plusDays(1)) {
                row.addView(dayTile(date), new LayoutParams(0, tileHeight, 1));
            }
            grid.addView(row);
        }
    }

    private View dayTile(LocalDate date) {
        boolean inMonth = YearMonth.from(date).equals(month);
        TextView tile = tile("");
        if (!inMonth && showOtherDates == 0) return tile;

        CalendarDay day = CalendarDay.from(date);
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) decorator.decorate(facade);
        }
        boolean enabled = inRange(date) && !facade.daysDisabled;
        boolean isSelected = day.equals(selected);

        SpannableString text = new SpannableString(String.valueOf(date.getDayOfMonth()));
        for (Object span : facade.spans) text.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tile.setText(text);
        tile.setTag(day);
        tile.setEnabled(enabled);
        tile.setTextColor(isSelected ? Color.WHITE : enabled && inMonth ? Color.BLACK : Color.GRAY);
        if (isSelected) tile.setBackgroundColor(selectionColor);
        else if (facade.background != null) tile.setBackground(facade.background);
        if (enabled) tile.setOnClickListener(v -> select(day));
        return tile;
    }

    private TextView headerText(String text) {
        TextView view = tile(text);
        view.setTextSize(16);
        return view;
    }

    private TextView tile(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
