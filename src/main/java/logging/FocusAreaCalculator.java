package logging;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;

import com.ralnevio.common.RegCameraFragment;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the reader's camera: focus areas, frame conversions and device facts.
 */
public class FocusAreaCalculator {

    /** Half the side of a tap-to-focus area, in the camera's -1000..1000 area space. */
    private static final int FOCUS_HALF_SIZE = 100;

    /** True when the app runs in a test harness rather than for a user. */
    public static boolean isTestMode() {
        return ActivityManager.isRunningInTestHarness();
    }

    /** The reader device with its own UV/IR camera (camera id 2), whose exposure is set by hand. */
    public static boolean isChameleon() {
        return Build.MODEL != null && Build.MODEL.toLowerCase(Locale.US).contains("chameleon");
    }

    public static boolean isManualExposureDevice() {
        return isChameleon();
    }

    /** A focus area around the tapped point of the preview, mirrored for the front camera. */
    public static List<RegCameraFragment.FocusArea> calculateAreas(int x, int y, int viewWidth, int viewHeight,
                                                                   boolean frontCamera, boolean camera2) {
        if (viewWidth <= 0 || viewHeight <= 0) return Collections.emptyList();
        int areaX = x * 2000 / viewWidth - 1000;
        int areaY = y * 2000 / viewHeight - 1000;
        if (frontCamera) areaX = -areaX;
        Rect area = new Rect(clamp(areaX - FOCUS_HALF_SIZE), clamp(areaY - FOCUS_HALF_SIZE),
                clamp(areaX + FOCUS_HALF_SIZE), clamp(areaY + FOCUS_HALF_SIZE));
        return Collections.singletonList(new RegCameraFragment.FocusArea(area, camera2 ? MeteringRectangle.METERING_WEIGHT_MAX : 1000));
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    /** A focus area (-1000..1000 space) as a metering rectangle of the camera's crop region. */
    public static MeteringRectangle toMeteringRectangle(Rect crop, RegCameraFragment.FocusArea focusArea) {
        int left = crop.left + (focusArea.area.left + 1000) * crop.width() / 2000;
        int top = crop.top + (focusArea.area.top + 1000) * crop.height() / 2000;
        int right = crop.left + (focusArea.area.right + 1000) * crop.width() / 2000;
        int bottom = crop.top + (focusArea.area.bottom + 1000) * crop.height() / 2000;
        return new MeteringRectangle(left, top, Math.max(1, right - left), Math.max(1, bottom - top),
                Math.min(focusArea.weight, MeteringRectangle.METERING_WEIGHT_MAX));
    }

    /** Exposure time in nanoseconds as a shutter speed, e.g. 1/125 s. */
    public static String formatExposureTime(Long exposureTimeNs) {
        if (exposureTimeNs == null || exposureTimeNs <= 0) return "-";
        double seconds = exposureTimeNs / 1e9;
        return seconds >= 1 ? String.format(Locale.US, "%.1f s", seconds)
                : "1/" + Math.round(1 / seconds) + " s";
    }

    /** The YUV_420_888 planes of a camera image as one NV21 frame. */
    public static byte[] toNv21(Camera2Image image) {
        int width = image.width;
        int height = image.height;
        byte[] nv21 = new byte[width * height * 3 / 2];
        int pos = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                nv21[pos++] = image.planes[0][row * image.rowStrides[0] + col * image.pixelStrides[0]];
            }
        }
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int u = row * image.rowStrides[1] + col * image.pixelStrides[1];
                int v = row * image.rowStrides[2] + col * image.pixelStrides[2];
                nv21[pos++] = v < image.planes[2].length ? image.planes[2][v] : 0;
                nv21[pos++] = u < image.planes[1].length ? image.planes[1][u] : 0;
            }
        }
        return nv21;
    }

    public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        YuvImage yuv = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        yuv.compressToJpeg(new Rect(0, 0, width, height), 100, jpeg);
        byte[] bytes = jpeg.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** A taken picture (JPEG) as a bitmap of the picture's size. */
    public static Bitmap toBitmap(byte[] jpeg, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null || width <= 0 || height <= 0
                || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
