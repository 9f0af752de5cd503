package callbacks;

/**
 * The reader's completion callback under the name its callers import: one method,
 * onCompleted(action, results, error), so it can be written as a lambda.
 */
@FunctionalInterface
public interface CropCallback extends reader.callback.CropCallback {
}
