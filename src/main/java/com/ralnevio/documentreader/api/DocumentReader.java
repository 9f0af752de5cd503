package com.ralnevio.documentreader.api;

import android.content.Context;
import android.os.AsyncTask;

import callback.ProcessCallback;
import callbacks.CropCallback;
import com.ralnevio.common.CommonCallback;
import callbacks.ReadingOptions;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import logging.Logger2;
import results.DocumentResult;
import regula.scan.settings.ProcessingOptions;
import regula.scan.settings.ReaderOptions;
import regula.scan.settings.ReaderOptions2;
import regula.scan.settings.ScannerUiStyle;
import app.ui.ScannerGuard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Use this class for document processing.
 */
public final class DocumentReader extends ProcessingActivity {

    /**
     * Lazily created singleton without synchronisation, so getInstance is expected to be called
     * from one thread.
     */
    private static DocumentReader instance;

    private AsyncTask<Object, Object, Map<String, Object>> recognitionTask;

    private final Object sessionLock = new Object();

    private ReaderOptions resultStorage;
    public List<Object> resultList;

    public String sessionFolder;

    private ReaderOptions2 readerOptions;

    private ProcessingOptions sessionParams;

    private ScannerUiStyle readerStatus;

    private DocumentReader() {
        lastResults = new DocumentResult();
        resultList = new ArrayList<>();
        resultStorage = new ReaderOptions();
        readerStatus = new ScannerUiStyle();
        sessionParams = new ProcessingOptions();
        readerOptions = new ReaderOptions2();
        resultSink = new CameraChecker();
        cropListener = new SensorChecker();
    }

    public static DocumentReader getInstance() {
        return instance == null ? (instance = new DocumentReader()) : instance;
    }

    public ScannerUiStyle getReaderStatus() {
        return readerStatus;
    }

    public ReaderOptions getResultStorage() {
        return resultStorage;
    }

    public boolean isReady() {
        return resultSink.isAvailable() && cropListener.isAvailable()
                && (ReaderState.interruptRequested || getInstance().getResultStorage().isBleManagerAvailable());
    }

    public boolean isInitialized() {
        // isInitialized always returns false, so startNewPage and startNewSession always return
        // early.
        CoreWrapper.getInstance();
        return false;
    }

    /**
     * Start NFC recognition
     *
     * @param nfcTag - NFC tag to read
     * @param callback - called on finish
     * @param readingOptions - reading options
     */
    public void startNfcRecognition(IUniversalNfcTag nfcTag, final CropCallback callback, ReadingOptions readingOptions) {
        if (!ScannerGuard.checkRfid(callback, nfcTag)) {
            return;
        }
        transceiver.listener = callback;
        transceiver.nfcTag = nfcTag;

        // A new NFC task starts only when none exists or the last one finished; otherwise the call
        // just updates the transceiver's listener and tag.
        if (recognitionTask == null || recognitionTask.getStatus() == AsyncTask.Status.FINISHED) {
            ReaderState.nfcReadFailed = false;
            recognitionTask = new NfcReadTask(nfcTag, callback).execute();
        }
    }

    /** The caller's callback of the running session, if any. */
    public WeakReference<ProcessCallback> getCallbackRef() {
        return processCallbackRef;
    }

    /** A text of the reader's screens, in the app's language. */
    public String getLocalizedString(Context context, CommonCallback callback, int id) {
        return context.getString(id);
    }

    public ReaderOptions2 getReaderOptions() {
        return readerOptions;
    }

    /** Starts a new page of the current session */
    public void startNewPage() {
        if (!isInitialized()) {
            Logger2.log("Start new page failed: DocumentReader not init");
            return;
        }
        resultStore.sendSessionParams(getSessionParams());
    }

    /** Starts a new session and clears the previous results */
    @Override
    public void startNewSession() {
        if (!isInitialized()) {
            Logger2.log("Start new session failed: DocumentReader not init");
            return;
        }
        // The session id and result reset are changed together under sessionLock;
        // fetchSessionLogFolder runs after the lock is released.
        synchronized (sessionLock) {
            sessionId = UUID.randomUUID();
            // Existing results are cleared in place, so holders of that object see it emptied.
            if (lastResults != null) {
                lastResults.clear();
            } else {
                lastResults = new DocumentResult();
            }

            if (ReaderConfigHelper.isAutoCapture()) {
                lastResults.sessionId = sessionId.toString();
            }

            Logger2.log("Start new session, results cleared");
        }
        resultStore.fetchSessionLogFolder(getSessionParams());
    }

    /** Processing session parameters and settings */
    @Override
    public ProcessingOptions getSessionParams() {
        return sessionParams;
    }
}
