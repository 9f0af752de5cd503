package logging;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * A copy of a YUV_420_888 camera image (its three planes with their strides), so the Image can be
 * closed at once.
 */
public class Camera2Image {
    public int width;
    public int height;
    public final byte[][] planes = new byte[3][];
    public final int[] rowStrides = new int[3];
    public final int[] pixelStrides = new int[3];

    public static Camera2Image fromImage(Image image) {
        Camera2Image copy = new Camera2Image();
        copy.width = image.getWidth();
        copy.height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        // At most three planes are copied. If the image has fewer, the remaining entries stay null
        // with zero strides.
        for (int i = 0; i < 3 && i < planes.length; i++) {
            ByteBuffer buffer = planes[i].getBuffer();
            // Reading advances the buffer's position, so the plane's data is consumed by the copy.
            copy.planes[i] = new byte[buffer.remaining()];
            buffer.get(copy.planes[i]);
            copy.rowStrides[i] = planes[i].getRowStride();
            copy.pixelStrides[i] = planes[i].getPixelStride();
        }
        return copy;
    }
}
