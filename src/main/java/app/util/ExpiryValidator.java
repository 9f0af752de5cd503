/*
 * Validates an expiry month and year against the current date in a Calendar, comparing two-digit
 * years; the static entry point uses one shared instance built from Calendar.getInstance() when
 * the class loads.
 */
package app.util;

import android.text.TextUtils;

import java.util.Calendar;

public class ExpiryValidator {

    private static final ExpiryValidator defaultInstance = new ExpiryValidator(Calendar.getInstance());

    private final Calendar calendar;

    protected ExpiryValidator(Calendar calendar) {
        this.calendar = calendar;
    }

    private int currentMonth() {
        // MONTH is zero-based, so adding 1 maps January to 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    private int currentYear() {
        return calendar.get(Calendar.YEAR) % 100;
    }

    public static boolean isValidExpiry(String expiryMonth, String expiryYear) {
        return defaultInstance.checkExpiry(expiryMonth, expiryYear);
    }

    protected boolean checkExpiry(String expiryMonth, String expiryYear) {

        if (TextUtils.isEmpty(expiryMonth)) return false;
        if (TextUtils.isEmpty(expiryYear)) return false;
        if (!TextUtils.isDigitsOnly(expiryMonth) || !TextUtils.isDigitsOnly(expiryYear)) return false;

        int month = Integer.parseInt(expiryMonth);
        if (month < 1 || month > 12) return false;

        int currentYear = currentYear();
        int year;

        switch (expiryYear.length()) {
            case 2:
                year = Integer.parseInt(expiryYear);
                break;
            case 4:
                // Four digits keep only the last two: 2031 becomes 31.
                year = Integer.parseInt(expiryYear.substring(2));
                break;
            default:
                return false;
        }

        // In the current year, the card has expired once its month is past.
        if (year == currentYear && month < currentMonth()) return false;
        // Years are wrapped past the century: with current year 95, year 10 gives 110 - 95 = 15
        // and passes.
        if (year < currentYear && (year + 100) - currentYear > 20) return false;
        // With current year 24, the last accepted year is 44.
        if (year > currentYear + 20) return false;

        return true;
    }
}
