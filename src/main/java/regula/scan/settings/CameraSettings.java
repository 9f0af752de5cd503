package regula.scan.settings;

/**
 * Camera settings of a capture, handed along with the images it produced.
 */
public class CameraSettings {
}
