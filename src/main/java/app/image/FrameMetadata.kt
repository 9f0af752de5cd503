package app.image

/**
 * Encapsulates metadata for an Image frame.
 */
class FrameMetadata {
    /**
     * All fields are 0 until set. toBitmap fills them from the ImageProxy.
     */
    var width = 0
    var height = 0
    var rotationDegrees = 0
}
