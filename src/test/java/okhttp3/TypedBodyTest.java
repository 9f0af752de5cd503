/*
 * Unit tests for TypedBody.create. A String body gets charset=utf-8 added to its media type and is
 * written as UTF-8. A byte-array body writes only the given count of bytes from the given offset.
 */
package okhttp3;

import static org.junit.Assert.assertEquals;

import okio.Buffer;

import org.junit.Test;

public class TypedBodyTest {

    @Test
    public void encodesTextInTheCharsetItAddsToTheMediaType() throws Exception {
        TypedBody body = TypedBody.create("año", MediaType.get("text/plain"));
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals("text/plain; charset=utf-8", body.contentType().toString());
        // Four bytes, because ñ takes two bytes in UTF-8.
        assertEquals(4, body.contentLength());
        assertEquals("año", sink.readUtf8());
    }

    @Test
    public void sendsOnlyTheGivenSliceOfAnArray() throws Exception {
        TypedBody body = TypedBody.create(new byte[] {1, 2, 3, 4, 5}, null, 1, 3);
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals(3, body.contentLength());
        assertEquals("020304", sink.readByteString().hex());
    }
}
