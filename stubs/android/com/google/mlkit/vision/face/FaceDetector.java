/*
 * Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetector: a plain face finder on the
 * upright frame. The face is the block of skin-coloured pixels (YCbCr skin range); inside its
 * ellipse, dark or non-skin pixels are the features. An eye is open as far as its half of the eye
 * band holds such pixels; the smile grows with the width of the mouth. Listeners run on the main
 * thread, as with ML Kit.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector {

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        List<Face> faces = new ArrayList<>();
        // At most one face a frame; ML Kit reports every face it finds.
        Face face = find(image);
        if (face != null) {
            faces.add(face);
        }
        // The task is complete on return because the search runs on the calling thread, while ML
        // Kit detects off it and completes later.
        return Tasks.forResult(faces);
    }

    private static boolean isSkin(byte[] cb, byte[] cr, int i) {
        int u = cb[i] & 0xff;
        int v = cr[i] & 0xff;
        return u >= 77 && u <= 127 && v >= 133 && v <= 173;
    }

    private Face find(InputImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        byte[] luma = image.getLuma();
        byte[] cb = image.getCb();
        byte[] cr = image.getCr();
        int[] cols = new int[w];
        int[] rows = new int[h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (isSkin(cb, cr, y * w + x)) {
                    cols[x]++;
                    rows[y]++;
                }
            }
        }
        // The face spans the columns and rows that hold a fair share of the skin.
        int[] xs = span(cols);
        int[] ys = span(rows);
        if (xs == null || ys == null) {
            return null;
        }
        int fw = xs[1] - xs[0] + 1;
        int fh = ys[1] - ys[0] + 1;
        if (fw < options.minFaceSize * w) {
            return null;
        }
        long skinInBox = 0;
        long lumaSum = 0;
        for (int y = ys[0]; y <= ys[1]; y++) {
            for (int x = xs[0]; x <= xs[1]; x++) {
                if (isSkin(cb, cr, y * w + x)) {
                    skinInBox++;
                    lumaSum += luma[y * w + x] & 0xff;
                }
            }
        }
        // A face fills its box as an ellipse does (pi/4); scattered skin is not a face.
        if (skinInBox < 0.5 * fw * fh) {
            return null;
        }
        Rect box = new Rect(xs[0], ys[0], xs[1] + 1, ys[1] + 1);
        if (options.classificationMode != FaceDetectorOptions.CLASSIFICATION_MODE_ALL) {
            return new Face(box, null, null, null);
        }
        Features f = new Features(image, box, (int) (lumaSum / skinInBox));
        int cx = box.centerX();
        int eyeTop = box.top + fh / 5;
        int eyeBottom = box.top + fh / 2;
        // The subject's left eye is on the image's right.
        float left = f.share(cx, box.right - fw / 10, eyeTop, eyeBottom) / 0.06f;
        float right = f.share(box.left + fw / 10, cx, eyeTop, eyeBottom) / 0.06f;
        float mouth = f.width(box.left + fw / 10, box.right - fw / 10, box.top + fh * 3 / 5, box.top + fh * 9 / 10) / (float) fw;
        float smile = (mouth - 0.3f) / 0.25f;
        return new Face(box, clamp(left), clamp(right), clamp(smile));
    }

    private static float clamp(float p) {
        return Math.max(0f, Math.min(1f, p));
    }

    private static int[] span(int[] counts) {
        int max = 0;
        for (int c : counts) {
            max = Math.max(max, c);
        }
        if (max == 0) {
            return null;
        }
        int first = -1;
        int last = -1;
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] * 4 >= max) {
                if (first < 0) {
                    first = i;
                }
                last = i;
            }
        }
        return new int[] {first, last};
    }

    /** Feature pixels: inside the face's ellipse, not skin or darker than the skin. */
    private static class Features {
        private final InputImage image;
        private final Rect box;
        private final int skinLuma;

        Features(InputImage image, Rect box, int skinLuma) {
            this.image = image;
            this.box = box;
            this.skinLuma = skinLuma;
        }

        boolean at(int x, int y) {
            float dx = (x - box.exactCenterX()) / (box.width() / 2f);
            float dy = (y - box.exactCenterY()) / (box.height() / 2f);
            if (dx * dx + dy * dy > 0.9f) {
                return false;
            }
            int i = y * image.getWidth() + x;
            return !isSkin(image.getCb(), image.getCr(), i) || (image.getLuma()[i] & 0xff) < skinLuma * 6 / 10;
        }

        /** Share of feature pixels in the area. */
        float share(int x0, int x1, int y0, int y1) {
            int n = 0;
            for (int y = y0; y < y1; y++) {
                for (int x = x0; x < x1; x++) {
                    if (at(x, y)) {
                        n++;
                    }
                }
            }
            return n / (float) Math.max(1, (x1 - x0) * (y1 - y0));
        }

        /** Width from the first to the last column holding two feature pixels or more. */
        int width(int x0, int x1, int y0, int y1) {
            int first = -1;
            int last = -1;
            for (int x = x0; x < x1; x++) {
                int n = 0;
                for (int y = y0; y < y1; y++) {
                    if (at(x, y)) {
                        n++;
                    }
                }
                if (n >= 2) {
                    if (first < 0) {
                        first = x;
                    }
                    last = x;
                }
            }
            return first < 0 ? 0 : last - first + 1;
        }
    }
}
