/*
 * Checks how DocumentReaderViewModel ends a read on an NFC tag that cannot answer. A stub tag is
 * stored and reading starts. Once main-thread work has run, the view model must no longer be busy,
 * must hold an error outcome and must have released the tag.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocumentReaderViewModelTest {

    @Test
    public void aTagHandedToTheViewModelEndsInTheReadersError() {
        Application app = RuntimeEnvironment.getApplication();
        DocumentReaderViewModel viewModel = new DocumentReaderViewModelFactory(app).create(DocumentReaderViewModel.class);
        // Every APDU sent to this tag gets a null reply, so the read cannot get any data back.
        IUniversalNfcTag tag = new IUniversalNfcTag() {
            public void connect() { }
            public int getTransceiveTimeout() { return 0; }
            public void setTransceiveTimeout(int timeout) { }
            public byte[] sendApduCommand(byte[] command) { return null; }
        };
        viewModel.setNfcTag(tag);

        viewModel.startReading(tag, null);
        // Delivers the values posted to the LiveData before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(viewModel.getBusy().getValue());
        ScanOutcome outcome = viewModel.getOutcome().getValue();
        assertEquals(4, (int) outcome.getCode());
        assertEquals(1, outcome.getException().getErrorCode());
        // The stored tag is cleared once reading ends in the error.
        assertNull(viewModel.getNfcTag());
    }
}
