/*
 * Runs one chip read in the background and hands the outcome to a single CropCallback.
 * doInBackground connects the tag and raises its transceive timeout to at least 15000. It then
 * prepares the reader options, sends the session parameters and RFID test options as JSON to the
 * core processor, and parses the reply. A failure is published as progress with status 4, and
 * onProgressUpdate forwards it to the callback. Completion and cancellation both clear the shared
 * session input and output.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.enums.eProcessGLCommands;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.utils.JsonPutHelper;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import java.util.Map;

import org.json.JSONObject;

import app.docresult.parse.CoreResultParser;
import logging.Logger2;
import callbacks.CropCallback;
import results.DocumentResult;

class NfcReadTask extends ProcessResultTask {

    private IUniversalNfcTag nfcTag;
    private CropCallback callback;

    NfcReadTask(IUniversalNfcTag tag, CropCallback callback) {
        super();
        this.nfcTag = tag;
        this.callback = callback;
    }

    private void clearState() {
        DocumentReader.getInstance().rfidSession.input = null;
        DocumentReader.getInstance().rfidSession.output = null;
    }

    private void prepareTag() {
        DocumentReader.getInstance().getReaderOptions().prepareRfid();
        CoreWrapper.getInstance();
    }

    @Override
    protected void onPostExecute(Map<String, Object> output) {
        super.onPostExecute(output);
        // References are dropped only after super.onPostExecute returns, so any use of the
        // callback during completion has to happen inside that call.
        nfcTag = null;
        callback = null;
        clearState();
    }

    @Override
    protected void handleResult(int status, DocumentResult docResults, DocumentReaderException error) {
        // A pending PACE settings snapshot is used once. Its password management status overwrites
        // resultRfid, and the snapshot is then cleared so the next read starts without it.
        // Example: a result with resultRfid 1 and a status of 3 reaches the callback with 3.
        PaceState.PaceSettings paceSettings = PaceState.current;
        if (paceSettings != null) {
            int statusCode = paceSettings.pwdManagementStatus;

            if (docResults != null) {
                Logger2.debug("Replaced rfidResult code from " + docResults.resultRfid + " to " + statusCode);
                docResults.resultRfid = statusCode;
            }
            PaceState.current = null;
        }
        callback.onCompleted(status, docResults, error);
    }

    @Override
    protected Map<String, Object> doInBackground(Object... params) {
        nfcTag.connect();
        // A timeout below 15000 is raised to 15000; a larger existing value is kept.
        if (nfcTag.getTransceiveTimeout() < 15000) {
            nfcTag.setTransceiveTimeout(15000);
        }
        prepareTag();

        DocumentReader docReader = DocumentReader.getInstance();
        JSONObject jsonParams = new JSONObject();

        JsonPutHelper.putString(jsonParams, "processParam", docReader.getSessionParams().toJsonString());
        JsonPutHelper.putString(jsonParams, "RFIDTEST_OPTIONS", docReader.getReaderOptions().buildRfidTestOptions(docReader.rfidConfig));

        try {
            String result = CoreWrapper.getInstance().process(eProcessGLCommands.ePC_ProcMgr_Process, jsonParams.toString(), (byte[]) null);
            return CoreResultParser.parseCoreResults(result);
        } catch (Exception ex) {
            Logger2.error(ex);
            // Values are ordered as status, result and error to match the casts in
            // onProgressUpdate; the null return leaves no parsed map.
            publishProgress(4, null, new DocumentReaderException(ex));
            return null;
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        clearState();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
        callback.onCompleted((Integer) values[0], (DocumentResult) values[1], (DocumentReaderException) values[2]);
    }
}
