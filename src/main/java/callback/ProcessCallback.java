package callback;

import com.ralnevio.common.CommonCallback;

/**
 * The caller's callback of a processing session, kept by the reader as a weak reference.
 */
public interface ProcessCallback extends CommonCallback {
}
