/*
 * Runs face detection on raw camera frames and returns face boxes mapped back to the unrotated
 * frame. When a pass finds no face, it retries the same buffer at the next quarter-turn, so the
 * search can cover every rotation. The released flag is shared by detectFaces, close and
 * releaseDetector. Once it is set, whether by a failed detect or by a release, every later
 * detectFaces call returns null without touching the detector.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.util.SparseArray;

import java.nio.ByteBuffer;

import reader.params.FaceMetadata;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import logging.Logger2;

public class FaceDetectorWrapper {
    /**
     * Stays null when Play services are unavailable, and in that case detectFaces always returns
     * null.
     */
    private FaceDetector detector;
    private boolean released;

    public FaceDetectorWrapper(Context context) {
        if (isPlayServicesAvailable(context)) {
            detector = new FaceDetector.Builder(context)
                    .setMinFaceSize(0.4f)
                    .setTrackingEnabled(true).build();
        }
    }

    private boolean isPlayServicesAvailable(Context context) {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // 0 is ConnectionResult.SUCCESS; any other status leaves the detector unbuilt.
        return result == 0;
    }

    /**
     * Returns null when it is skipped, when detection fails, or when no face is found. Otherwise
     * it returns one slot per detected face, and a slot stays null if its face entry was null.
     */
    public FaceMetadata[] detectFaces(ByteBuffer imageBuffer, int width, int height, int id, int angleIndex, int level) {
        if (detector != null && detector.isOperational() && !released) {
            long startTime = System.currentTimeMillis();
            Logger2.debug("onFrame: Face detector is starting in level: " + level);

            // angleIndex is passed as the frame rotation, where 0 to 3 stand for quarter turns of
            // 0, 90, 180 and 270 degrees.
            Frame build = new Frame.Builder()
                    .setImageData(imageBuffer, width, height, id)
                    .setRotation(angleIndex)
                    .build();

            SparseArray<Face> faces = new SparseArray<>();
            try {
                faces = detector.detect(build);
            } catch (IllegalStateException e) {
                // The detector is no longer usable: skip the frame and stop further detection
                Logger2.debug("Detector released. Frame skipped");
                released = true;
                return null;
            }

            long faceDetectTime = System.currentTimeMillis() - startTime;
            Logger2.debug("onFrame: Face detector is finished, found faces count: " + faces.size() + " in: " + faceDetectTime + " ms, level: " + level + " angle: " + angleIndex);
            if (faces.size() > 0) {
                FaceMetadata[] result = new FaceMetadata[faces.size()];

                for (int i = 0; i < faces.size(); i++) {
                    Face face = faces.get(faces.keyAt(i), null);

                    if (face != null) {

                        int xPos = 0;
                        int yPos = 0;
                        // The detector reports positions in the rotated image, and each case maps
                        // the box's top-left back to the unrotated frame. For angleIndex 1 with
                        // height 480, a face at x 100 that is 50 wide gets y = 480 - 100 - 50 =
                        // 330. Any other angle value leaves the position at 0, 0.
                        switch (angleIndex) {
                            case 0:
                                xPos = (int) face.getPosition().x;
                                yPos = (int) face.getPosition().y;
                                break;
                            case 1:
                                xPos = (int) face.getPosition().y;
                                yPos = height - (int) face.getPosition().x - (int) face.getWidth();
                                break;
                            case 2:
                                xPos = width - (int) face.getPosition().x - (int) face.getWidth();
                                yPos = height - (int) face.getPosition().y - (int) face.getHeight();
                                break;
                            case 3:
                                xPos = width - (int) face.getPosition().y - (int) face.getHeight();
                                yPos = (int) face.getPosition().x;
                                break;
                        }
                        FaceMetadata faceMetadata = new FaceMetadata();
                        // faceId is the array index, not the detector's tracking id.
                        faceMetadata.faceId = i;
                        // Each retry level adds a quarter turn, so level 2 with an Euler Z of 5
                        // gives a roll angle of 185.
                        faceMetadata.rollAngle = (int) face.getEulerZ() + level * 90;
                        faceMetadata.bounds.height = (int) face.getHeight();
                        faceMetadata.bounds.width = (int) face.getWidth();
                        faceMetadata.bounds.x = xPos;
                        faceMetadata.bounds.y = yPos;
                        result[i] = faceMetadata;

                        Logger2.debug("onFrame: face coordinates X: " + xPos + " Y: " + yPos + " rollAngle: " + faceMetadata.rollAngle);
                    }
                }
                return result;
            } else if (level == 3) {
                return null;
            } else {
                // Retries one level deeper with the next rotation, wrapping 3 back to 0. Started
                // at level 0 with angle 2, the passes try angles 2, 3, 0 and 1 before level 3 ends
                // the search.
                return detectFaces(imageBuffer, width, height, id, ++angleIndex == 4 ? 0 : angleIndex, level + 1);
            }
        } else {
            Logger2.debug("Frame detector skipped");
            return null;
        }
    }

    public void close() {
        if (!released)
            releaseDetector();
        detector = null;
    }

    public void releaseDetector() {
        // The flag is set before the release, so detectFaces stops using the detector from this
        // point on.
        released = true;
        if (detector != null)
            detector.release();
    }
}
