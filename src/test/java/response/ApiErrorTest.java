/*
 * Tests for ApiError.parseError. A body with an error object yields its message, or an empty one
 * when message is absent. A body without that object, including text that is not JSON, yields
 * null.
 */
package response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ApiErrorTest {

    @Test
    public void readsTheMessageOfTheErrorObject() {
        assertEquals("Folio no encontrado", ApiError.parseError("{\"error\":{\"code\":\"404\",\"message\":\"Folio no encontrado\"}}").getMessage());
        assertEquals("", ApiError.parseError("{\"error\":{\"code\":\"500\"}}").getMessage());
    }

    @Test
    public void givesNothingForABodyWithoutAnErrorObject() {
        assertNull(ApiError.parseError("{\"status\":\"ok\"}"));
        assertNull(ApiError.parseError("<html>"));
    }
}
