/*
 * Base activity that won't run until the shared document reader is ready, and that reacts to two
 * extra broadcast actions. getFinishActions adds the canonical names of two classes to the
 * parent's set, and handleBroadcast matches intents on those same names. For one it calls
 * onProcessRequested directly; for the other it reads a request, sync flag and hash from extras
 * and hands them to onTransceiverRequest on a new thread. onCreate runs checkReady first, then
 * takes the reader's stored callback as the presenter.
 */
package com.ralnevio.documentreader.api;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.ralnevio.common.CommonBaseActivity;
import com.ralnevio.common.CommonCallback;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.HashSet;
import java.util.Set;

import logging.Logger2;
import regula.scan.settings.ScannerUiStyle;

abstract class DocumentReaderActivity extends CommonBaseActivity {

    protected boolean finishedFlag = false;

    @Override
    protected Set<String> getFinishActions() {
        // Copies the parent's set, so the two added names never land in the collection super
        // returns.
        Set<String> actions = new HashSet<>(super.getFinishActions());
        actions.add(ScannerUiStyle.class.getCanonicalName());
        actions.add(UniversalDataTransceiver.class.getCanonicalName());
        return actions;
    }

    @Override
    public void handleBroadcast(Intent intent) {
        super.handleBroadcast(intent);
        if (intent == null)
            return;

        final String action = intent.getAction();

        if (action.equals(ScannerUiStyle.class.getCanonicalName())) {
            onProcessRequested();
        } else if (action.equals(UniversalDataTransceiver.class.getCanonicalName())) {
            // All three extras are read on the broadcast thread; missing extras give null, false
            // and null.
            final RequestResponseData request = ((RequestResponseData) intent.getSerializableExtra("UDT_ExtraParam"));
            final boolean sync = intent.getBooleanExtra("UDT_ExtraParam_Sync", false);
            final String hash = intent.getStringExtra("UDT_ExtraParam_Hash");

            // onTransceiverRequest runs on its own thread, not the main thread, so it must not
            // touch views directly.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    onTransceiverRequest(request, sync, hash);
                }
            }).start();
        }
    }

    public abstract void onTransceiverRequest(RequestResponseData request, boolean sync, String hash);

    public abstract void onProcessRequested();

    protected boolean checkReady() {
        if (!DocumentReader.getInstance().isInitialized() && !ReaderConfigHelper.isLegacyMode()) {
            Logger2.logError("Document reader is not ready");
            DocumentReaderException docReaderException = new DocumentReaderException(1, "Initialization has not performed yet, or it passed with an error");
            DocumentReader.getInstance().finishWithError(this, 4, docReaderException);
            return false;
        }

        return true;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() does not end onCreate, so the presenter lookup below still runs; finishedFlag
        // records that startup was refused.
        if (!checkReady()) {
            Logger2.logError("Don't allow to start activity");
            finishedFlag = true;
            finish();
        }

        if (DocumentReader.getInstance().getCallbackRef() != null)
            presenter = (CommonCallback) DocumentReader.getInstance().getCallbackRef().get();
    }

}
