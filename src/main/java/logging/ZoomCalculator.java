package logging;

import com.ralnevio.common.RegCameraFragment;

import java.util.List;

/**
 * Finds the camera's zoom step for a zoom ratio.
 */
public class ZoomCalculator {

    /** The index of the zoom step (in percent) nearest to the ratio. */
    public static int calculateZoomIndex(RegCameraFragment fragment, float ratio) {
        List<Integer> steps = fragment.getZoomSteps();
        // With no steps, the answer is index 0.
        if (steps == null || steps.isEmpty()) return 0;
        int best = 0;
        for (int i = 1; i < steps.size(); i++) {
            // Steps are percentages: 150 means 1.5x. The strict comparison keeps the earlier step
            // on a tie.
            if (Math.abs(steps.get(i) / 100f - ratio) < Math.abs(steps.get(best) / 100f - ratio)) {
                best = i;
            }
        }
        return best;
    }

    /** The zoom after a pinch by the scale factor, kept within the camera's zoom steps. */
    public static float nextZoom(RegCameraFragment fragment, float scaleFactor) {
        float zoom = fragment.getZoomRatio() * scaleFactor;
        List<Integer> steps = fragment.getZoomSteps();
        if (steps == null || steps.isEmpty()) return zoom;
        // Clamped between the first and last steps, taken as the smallest and largest zoom.
        return Math.max(steps.get(0) / 100f, Math.min(steps.get(steps.size() - 1) / 100f, zoom));
    }
}
