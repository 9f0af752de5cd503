/*
 * Drives onResponse through one handler and reads back which callback fired. It checks how each
 * return code is routed and that callbacks can read the status and body that onResponse keeps in
 * the handler's fields.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BaseResponseHandlerTest {

    private static final class Recorder extends BaseResponseHandler {
        String last;

        Recorder() {
            super(null);
        }

        @Override public void onRedirect(int status) { last = "redirect " + status; }
        @Override public void onFailure(int returnCode, String protocol, Map<String, List<String>> headerMap, int status) { last = "failure " + returnCode; }
        /**
         * Reads this.body rather than the parameter, so the recorded text shows that onResponse
         * stored the body before calling back.
         */
        @Override public void onSuccessWithBody(int returnCode, String protocol, Map<String, List<String>> headerMap, String url, String data, String method, int status, Object[] body, String[] headers) { last = "success " + returnCode + " " + this.body[0]; }
        /**
         * Uses the field this.status, so "retry 503" shows the stored status.
         */
        @Override public void onRetryAfter(int status) { last = "retry " + this.status; }
    }

    private static String dispatch(Recorder handler, int returnCode) {
        handler.onResponse(returnCode, "HTTP/1.1", Collections.<String, List<String>>emptyMap(), "/api", "GET", "", 503, new Object[] {"payload"}, new String[0]);
        return handler.last;
    }

    @Test
    public void routesEachReturnCodeToItsCallbackWithTheStoredResponse() {
        Recorder handler = new Recorder();
        // All calls share one handler and each expected string differs from the one before it. A
        // callback that failed to fire would leave a stale value and fail the check.
        assertEquals("retry 503", dispatch(handler, 70));
        assertEquals("redirect 503", dispatch(handler, 69));
        assertEquals("success 71 payload", dispatch(handler, 71));
        // Return codes 71 and 5 both reach the success callback, while 204 is routed to failure.
        assertEquals("success 5 payload", dispatch(handler, 5));
        assertEquals("failure 204", dispatch(handler, 204));
    }
}
