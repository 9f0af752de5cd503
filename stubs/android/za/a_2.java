package za;

import app.util.ExpiryValidator;

/**
 * Stand-in for the payment SDK's card (the SDK can't be had): the card data and its checks,
 * number by the Luhn rule, expiry by {@link ExpiryValidator}, CVV by its length.
 */
public class a_2 {
    private String holder;
    private String number;
    private String cvv;
    private String month;
    private String year;

    /** Card number: 13 to 19 digits passing the Luhn check. */
    public boolean c(String number) {
        if (number == null || !number.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** Expiry: a month from now on, with a two- or four-digit year. */
    public boolean e(String year, String month) {
        return ExpiryValidator.isValidExpiry(month, year);
    }

    /** CVV: three or four digits. */
    public boolean b(String cvv) {
        return cvv != null && cvv.matches("\\d{3,4}");
    }

    public void j(String holder) { this.holder = holder; }

    public void k(String number) { this.number = number; }

    public void g(String cvv) { this.cvv = cvv; }

    public void h(String month) { this.month = month; }

    public void i(String year) { this.year = year; }

    public String number() { return number; }

    public String cvv() { return cvv; }

    public String month() { return month; }

    public String year() { return year; }
}
