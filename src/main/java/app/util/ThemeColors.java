/*
 * Resolves a theme attribute named at runtime to its value through the activity's theme, and
 * returns the given color resource instead when the attribute doesn't resolve or any lookup step
 * throws.
 */
package app.util;

import android.app.Activity;
import android.util.TypedValue;

public class ThemeColors {

    public static int resolveThemeColor(final Activity activity, final String attributeName, final int color) {
        final TypedValue typedValue = new TypedValue();

        try {
            final int attributeResId = activity.getResources().getIdentifier(attributeName, "attr", activity.getPackageName());
            final boolean wasResolved = activity.getTheme().resolveAttribute(attributeResId, typedValue, true);
            if (wasResolved) {
                return typedValue.data;
            }
        } catch (Exception e) {
            /* ignore */
        }
        return activity.getResources().getColor(color);
    }
}
