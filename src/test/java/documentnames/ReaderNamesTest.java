/*
 * Checks that ResultNames and FileTypeNames turn numeric codes into the app's display strings, and
 * what each returns for a code it has no name for.
 */
package documentnames;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReaderNamesTest {

    @Test
    public void namesChipResultsAndDataFiles() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals("Lectura del chip correcta", ResultNames.getResultName(context, 1));
        // -2147418111 is 0x80010001 read as a signed int; the name shows the code in hex.
        assertEquals("Error del chip RFID (código 0x80010001)", ResultNames.getResultName(context, -2147418111));
        // A code without a name comes back as its decimal text.
        assertEquals("12345", ResultNames.getResultName(context, 12345));
        assertEquals("Apellidos (DG5)", FileTypeNames.getFileTypeName(context, 105));
        assertEquals("DG2", FileTypeNames.getFileTypeName(context, 2));
        assertEquals("DFT_ATR", FileTypeNames.getFileTypeName(context, 400));
    }
}
