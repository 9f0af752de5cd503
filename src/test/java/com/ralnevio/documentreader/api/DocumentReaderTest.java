package com.ralnevio.documentreader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import callbacks.CropCallback;
import callbacks.ReadingOptions;
import reader.params.CameraParams;
import results.DocumentResult;

/** The reader's public calls, as the app makes them: each stops at the licence check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocumentReaderTest {

    private final List<Object[]> calls = new ArrayList<>();
    private final CropCallback callback = (action, results, error) -> calls.add(new Object[]{action, results, error});

    private void assertEndedWith(int errorCode, String message) {
        assertEquals(1, calls.size());
        assertEquals(4, calls.get(0)[0]);
        assertNull(calls.get(0)[1]);
        DocumentReaderException error = (DocumentReaderException) calls.get(0)[2];
        assertEquals(errorCode, error.getErrorCode());
        assertEquals(message, error.getMessage());
    }

    @Test
    public void processBytesEndsInTheNotInitializedError() {
        DocumentReader.getInstance().processBytes(new byte[64], new CameraParams(4, 4, 0), callback);

        assertEndedWith(1, "Initialization has not performed yet, or it passed with an error");
        assertFalse(DocumentReader.getInstance().resultStore.isRunning());
    }

    @Test
    public void startNfcRecognitionEndsInTheNotInitializedErrorWithoutTouchingTheChip() {
        List<String> chipCalls = new ArrayList<>();
        IUniversalNfcTag tag = new IUniversalNfcTag() {
            public void connect() { chipCalls.add("connect"); }
            public int getTransceiveTimeout() { return 0; }
            public void setTransceiveTimeout(int timeout) { chipCalls.add("timeout"); }
            public byte[] sendApduCommand(byte[] command) { chipCalls.add("apdu"); return null; }
        };

        DocumentReader.getInstance().startNfcRecognition(tag, callback, new ReadingOptions());

        assertEndedWith(1, "Initialization has not performed yet, or it passed with an error");
        assertTrue(chipCalls.isEmpty());
    }

    @Test
    public void newSessionAndNewPageStopWhileTheReaderIsNotInitialized() {
        DocumentReader reader = DocumentReader.getInstance();
        reader.lastResults = new DocumentResult();
        reader.lastResults.rawResults = "previous page";

        reader.startNewSession();
        reader.startNewPage();

        assertEquals("previous page", reader.lastResults.rawResults);
        assertNull(reader.sessionId);
        assertNull(reader.getSessionParams().sessionLogFolder);
    }
}
