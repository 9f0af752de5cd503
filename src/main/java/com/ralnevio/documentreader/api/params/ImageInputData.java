/*
 * Carries one input image, either as a Bitmap or as a byte array with its width and height, plus a
 * light value and a page index. The constructors chain to one full constructor per form, which
 * defaults light to 6 and page index to 0. Type is fixed there, while light and page index stay
 * settable.
 */
package com.ralnevio.documentreader.api.params;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

@Keep
public class ImageInputData {
    private byte[] imgBytes;
    private Bitmap bitmap;
    /**
     * 254 for the Bitmap form and 17 for the byte form; the other form's fields keep null or 0.
     */
    private final int type;
    private int width, height;
    private int light;
    private int pageIndex;

    public ImageInputData(Bitmap bitmap) {
        this(bitmap, 6);
    }

    public ImageInputData(Bitmap bitmap, int light) {
        this(bitmap, light, 0);
    }

    public ImageInputData(Bitmap bitmap, int light, int pageIndex) {
        this.bitmap = bitmap;
        this.light = light;
        this.pageIndex = pageIndex;
        type = 254;
    }

    public ImageInputData(byte[] imgBytes, int width, int height) {
        this(imgBytes, width, height, 6);
    }

    public ImageInputData(byte[] imgBytes, int width, int height, int light) {
        pageIndex = 0;
        this.imgBytes = imgBytes;
        this.width = width;
        this.height = height;
        this.light = light;
        type = 17;
    }

    public ImageInputData(byte[] imgBytes, int width, int height, int light, int pageIndex) {
        this(imgBytes, width, height, light);
        // Overwrites the 0 that the chained four-argument constructor set.
        this.pageIndex = pageIndex;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getImgBytes() {
        return imgBytes;
    }

    public int getLight() {
        return light;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
