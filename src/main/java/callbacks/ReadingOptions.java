package callbacks;

/**
 * Options of one chip reading, handed to DocumentReader.startNfcRecognition.
 */
public class ReadingOptions {
}
