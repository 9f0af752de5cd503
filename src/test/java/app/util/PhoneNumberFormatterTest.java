/*
 * Checks PhoneNumberFormatter as a text watcher on an EditText. Digits typed one at a time are
 * grouped for the region without the calling code. Edits are regrouped from the remaining digits,
 * and removing a separator by hand turns the formatting off.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneNumberFormatterTest {

    private static EditText field(String region, int callingCode) {
        Application app = RuntimeEnvironment.getApplication();
        EditText field = new EditText(app);
        // The formatter reacts to each text change, so every append below is formatted as it
        // happens.
        field.addTextChangedListener(new PhoneNumberFormatter(app, region, callingCode));
        return field;
    }

    @Test
    public void formatsAMexicanNumberDigitByDigitWithoutTheCountryPrefix() {
        EditText field = field("MX", 52);
        for (char digit : "5512345678".toCharArray()) {
            field.append(String.valueOf(digit));
        }
        assertEquals("55 1234 5678", field.getText().toString());
        // The cursor ends after the last character even though spaces were inserted.
        assertEquals(field.length(), field.getSelectionEnd());
    }

    @Test
    public void aDeletedDigitIsFormattedAgainFromTheRemainingOnes() {
        EditText field = field("MX", 52);
        field.append("5512345678");
        // Removes the final digit, leaving nine digits to be regrouped when 9 is added.
        field.getText().delete(field.length() - 1, field.length());
        field.append("9");
        assertEquals("55 1234 5679", field.getText().toString());
    }

    @Test
    public void deletingASeparatorStopsTheFormatting() {
        EditText field = field("MX", 52);
        field.append("5512");
        assertEquals("55 12", field.getText().toString());
        // Deletes the space between 55 and 12.
        field.getText().delete(2, 3);
        field.append("3");
        // The new digit is appended with no space added back.
        assertEquals("55123", field.getText().toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void needsARegion() {
        // An empty region fails at construction, before any text is watched.
        new PhoneNumberFormatter(RuntimeEnvironment.getApplication(), "", 52);
    }
}
