package orientation;

import android.view.Surface;

/**
 * Angles of the reader's screens: the display rotation in degrees, and the rotation that turns
 * the overlay for the reader's orientation (0 upright, 1 turned right, 2 turned left).
 */
public class OrientationUtils {

    /** Surface.ROTATION_0..270 in degrees. */
    public static int toDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                // ROTATION_0 and any unknown value both map to 0.
                return 0;
        }
    }

    public static int getRotationDegrees(int orientation) {
        switch (orientation) {
            case 1:
                return 90;
            case 2:
                // Negative, not 270, so the overlay turns back the other way by a quarter turn.
                return -90;
            default:
                return 0;
        }
    }
}
