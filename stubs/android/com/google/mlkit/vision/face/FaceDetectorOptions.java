/*
 * Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetectorOptions. The plain detector reads
 * the classification mode and the minimum face size; the other modes are kept but change nothing.
 */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {

    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CONTOUR_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_ALL = 2;
    public static final int PERFORMANCE_MODE_FAST = 1;

    final int classificationMode;
    final float minFaceSize;

    private FaceDetectorOptions(int classificationMode, float minFaceSize) {
        this.classificationMode = classificationMode;
        this.minFaceSize = minFaceSize;
    }

    public static class Builder {

        private int classificationMode = 1;
        private float minFaceSize = 0.1f;

        /**
         * This stub drops the landmark mode, and likewise the contour and performance modes below,
         * whereas ML Kit stores each of them in the built options.
         */
        public Builder setLandmarkMode(int landmarkMode) {
            return this;
        }

        public Builder setContourMode(int contourMode) {
            return this;
        }

        public Builder setClassificationMode(int classificationMode) {
            this.classificationMode = classificationMode;
            return this;
        }

        public Builder setPerformanceMode(int performanceMode) {
            return this;
        }

        public Builder setMinFaceSize(float minFaceSize) {
            this.minFaceSize = minFaceSize;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(classificationMode, minFaceSize);
        }
    }
}
