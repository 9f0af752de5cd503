/*
 * Checks how ExpiryValidator judges month and year strings against a fixed current month, and that
 * the static check uses the real date.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpiryValidatorTest {

    /** March 2024, so the rules can be read against the comments in ExpiryValidator. */
    private final ExpiryValidator validator = new ExpiryValidator(date(2024, Calendar.MARCH));

    /**
     * clear() zeroes the time fields first, so the date keeps no trace of the current clock. The
     * month is zero-based, so Calendar.MARCH is 2.
     */
    private static Calendar date(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar;
    }

    @Test
    public void acceptsTheCurrentMonthAndLaterDatesInBothYearForms() {
        assertTrue(validator.checkExpiry("03", "24"));
        assertTrue(validator.checkExpiry("12", "2030"));
        // A one-digit month is accepted. Year 44 still passes while 45 is refused in the next
        // test, so the upper limit falls between them.
        assertTrue(validator.checkExpiry("1", "44"));
    }

    @Test
    public void refusesPastDatesAndYearsTooFarAhead() {
        assertFalse(validator.checkExpiry("02", "24"));
        // December of the year before is refused, so a later month does not outweigh an earlier
        // year.
        assertFalse(validator.checkExpiry("12", "23"));
        assertFalse(validator.checkExpiry("01", "45"));
    }

    @Test
    public void refusesMalformedInput() {
        assertFalse(validator.checkExpiry("13", "25"));
        assertFalse(validator.checkExpiry("", "25"));
        assertFalse(validator.checkExpiry("0a", "25"));
        // A three-digit year is refused even with a valid month, so only the two- and four-digit
        // forms are read.
        assertFalse(validator.checkExpiry("05", "025"));
    }

    @Test
    public void publicCheckUsesTodaysDate() {
        // The two-digit form of next year: in 2025 this is 26, and %02d adds a leading zero below
        // 10.
        int nextYear = (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100;
        assertTrue(ExpiryValidator.isValidExpiry("06", String.format("%02d", nextYear)));
        assertFalse(ExpiryValidator.isValidExpiry("06", "2000"));
    }
}
