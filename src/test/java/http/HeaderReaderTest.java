/*
 * Checks that HeaderReader reads header lines from an okio source up to the blank line, trimming
 * values, and stops there.
 */
package http;

import static org.junit.Assert.assertEquals;

import okhttp3.Headers;
import okio.Buffer;

import org.junit.Test;

public class HeaderReaderTest {

    @Test
    public void readsHeaderLinesUpToTheBlankLineAndLeavesTheBody() throws Exception {
        Buffer source = new Buffer().writeUtf8("Content-Type: text/plain\r\nX-Folio:  77 \r\n:authority\r\n\r\nbody");
        Headers headers = new HeaderReader(source).readHeaders();
        assertEquals("text/plain", headers.get("Content-Type"));
        assertEquals("77", headers.get("X-Folio"));
        // A line starting with a colon yields an empty name and the rest as value.
        assertEquals("authority", headers.get(""));
        // The body stays unread in the source.
        assertEquals("body", source.readUtf8());
    }
}
