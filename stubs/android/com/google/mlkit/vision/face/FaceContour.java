/*
 * Stand-in for ML Kit's com.google.mlkit.vision.face.FaceContour.
 */
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import java.util.List;

public class FaceContour {

    public static final int FACE = 1;

    private final List<PointF> points;

    FaceContour(List<PointF> points) {
        this.points = points;
    }

    public List<PointF> getPoints() {
        return points;
    }
}
