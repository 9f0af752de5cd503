/*
 * Builds a CameraParams object from a camera fragment's state and the frame sizes, then maps a
 * preview rectangle onto that frame. clampRectToFrame clamps against the width and height the
 * object already carries, so it expects a CameraParams such as buildCropParams returns.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.graphics.Rect;

import com.ralnevio.common.RegCameraFragment;
import orientation.OrientationUtils;
import reader.params.CameraParams;

public class CameraCropHelper {

    public static CameraParams buildCropParams(RegCameraFragment cameraFragment, int frameWidth, int frameHeight, int frameLayoutHeight, int rotation2, int orientation) {
        CameraParams cameraParams = new CameraParams(frameWidth, frameHeight, frameLayoutHeight);

        Integer maxFaces = cameraFragment.getMaxFaces();
        Float maxFocusDistance = cameraFragment.getMaxFocusDistance();
        Float minFocusDistance = cameraFragment.getMinFocusDistance();

        // Each of these three fields falls back to -1 when the fragment returns null for its
        // value.
        cameraParams.sensorSensitivity = maxFaces != null ? maxFaces : -1;
        cameraParams.frameDuration = maxFocusDistance != null ? maxFocusDistance : -1;
        cameraParams.exposureTime = minFocusDistance != null ? minFocusDistance : -1;

        // Java's % keeps the sign of the left operand, so this branch can give negative angles: if
        // toDegrees gives 90 and the orientation is 270, (90 - 270) % 360 is -180, which the step
        // below turns into 180.
        if (cameraFragment.getRotation2() == 1) {
            cameraParams.rotation = (OrientationUtils.toDegrees(rotation2) - cameraFragment.getOrientation()) % 360;
        } else {
            // There is no modulo here: an orientation of 90 and 180 degrees from toDegrees give
            // -270, which the step below maps to 90.
            cameraParams.rotation = -cameraFragment.getOrientation() - OrientationUtils.toDegrees(rotation2);
        }
        cameraParams.light = orientation;

        // Only these three values are remapped, each to the same angle: -270 becomes 90, 270 becomes
        // -90 and -180 becomes 180; any other result, such as -360, passes through unchanged.
        if (cameraParams.rotation == -270) {
            cameraParams.rotation = 90;
        } else if (cameraParams.rotation == 270) {
            cameraParams.rotation = -90;
        } else if (cameraParams.rotation == -180) {
            cameraParams.rotation = 180;
        }
        return cameraParams;
    }

    public static void clampRectToFrame(CameraParams cameraParams, Rect mAreaRect, int height, int width, int previewWidth, int previewHeight) {
        // The axes are crossed: the rectangle's top and bottom scale by the height ratio into
        // frameLeft and frameRight, and its left and right scale by the width ratio into frameTop
        // and frameBottom. With height 1080 and previewHeight 540 the ratio is 2, so a top of 100
        // gives frameLeft 200.
        float horizontalRatio = (float) width / (float) previewWidth;
        float verticalRatio = (float) height / (float) previewHeight;

        cameraParams.frameLeft = (int) (mAreaRect.top * verticalRatio);
        cameraParams.frameRight = (int) (mAreaRect.bottom * verticalRatio);
        cameraParams.frameTop = (int) (mAreaRect.left * horizontalRatio);
        cameraParams.frameBottom = (int) (mAreaRect.right * horizontalRatio);

        // Only the low sides are clamped at 0, and the high sides are clamped at the object's
        // width and height; the int casts above have already truncated toward zero.
        if (cameraParams.frameLeft < 0) {
            cameraParams.frameLeft = 0;
        }
        if (cameraParams.frameRight > cameraParams.width) {
            cameraParams.frameRight = cameraParams.width;
        }
        if (cameraParams.frameTop < 0) {
            cameraParams.frameTop = 0;
        }
        if (cameraParams.frameBottom > cameraParams.height) {
            cameraParams.frameBottom = cameraParams.height;
        }
    }
}
