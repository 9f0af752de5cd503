/*
 * Checks that ThemeColors.resolveThemeColor looks up a theme attribute by its name. When no such
 * attribute exists, it returns the colour resource given as the fallback.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.util.TypedValue;

import mx.com.rallaren.selsator.jal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeColorsTest {

    @Test
    public void readsTheNamedThemeAttributeAndFallsBackToTheGivenColour() {
        // Created without setup, since setting the theme is all the lookup needs.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(R.style.Theme_AppCompat_Light);
        TypedValue primary = new TypedValue();
        // The expected value, resolved directly through the attribute id.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);

        assertEquals(primary.data, ThemeColors.resolveThemeColor(activity, "colorPrimary", android.R.color.black));
        // The fallback goes in as a colour resource id and comes back as the colour value itself.
        assertEquals(Color.BLACK, ThemeColors.resolveThemeColor(activity, "noSuchAttribute", android.R.color.black));
    }
}
