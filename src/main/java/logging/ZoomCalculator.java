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
        if (steps == null || steps.isEmpty()) return 0;
        int best = 0;
        for (int i = 1; i < steps.size(); i++) {
            if (Math.abs(steps.get(i) / 100f - ratio) < Math.abs(steps.get(best) / 100f - ratio)) {
                best = i;
            }
        }
        return best;
    }
}
