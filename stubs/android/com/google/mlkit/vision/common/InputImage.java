/*
 * Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage: ML Kit's detectors are native
 * Android code that cannot run on the JVM. It holds a camera frame turned upright (by its rotation)
 * as full-size luma and chroma planes, which the barcode and face stand-ins read.
 */
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {

    private final int width;
    private final int height;
    private final byte[] luma;
    private final byte[] cb;
    private final byte[] cr;

    private InputImage(int width, int height, byte[] luma, byte[] cb, byte[] cr) {
        this.width = width;
        this.height = height;
        this.luma = luma;
        this.cb = cb;
        this.cr = cr;
    }

    /** A YUV_420_888 frame; rotationDegrees turns it upright, as ML Kit does. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        int w = image.getWidth();
        int h = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        boolean swap = rotationDegrees == 90 || rotationDegrees == 270;
        int ow = swap ? h : w;
        int oh = swap ? w : h;
        byte[] y = new byte[ow * oh];
        byte[] u = new byte[ow * oh];
        byte[] v = new byte[ow * oh];
        for (int sy = 0; sy < h; sy++) {
            for (int sx = 0; sx < w; sx++) {
                int dx;
                int dy;
                switch (rotationDegrees) {
                    case 90: dx = h - 1 - sy; dy = sx; break;
                    case 180: dx = w - 1 - sx; dy = h - 1 - sy; break;
                    case 270: dx = sy; dy = w - 1 - sx; break;
                    // Any other rotation leaves the frame unturned, while ML Kit rejects rotations
                    // other than 0, 90, 180 and 270.
                    default: dx = sx; dy = sy;
                }
                int o = dy * ow + dx;
                y[o] = sample(planes[0], sx, sy);
                u[o] = sample(planes[1], sx / 2, sy / 2);
                v[o] = sample(planes[2], sx / 2, sy / 2);
            }
        }
        return new InputImage(ow, oh, y, u, v);
    }

    private static byte sample(Image.Plane plane, int x, int y) {
        return plane.getBuffer().get(y * plane.getRowStride() + x * plane.getPixelStride());
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Upright planes, one byte a pixel, row by row (the stand-ins' own). */
    public byte[] getLuma() {
        return luma;
    }

    public byte[] getCb() {
        return cb;
    }

    public byte[] getCr() {
        return cr;
    }
}
