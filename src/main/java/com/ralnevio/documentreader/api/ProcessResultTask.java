/*
 * Base class for AsyncTasks whose background work yields a result map. onPostExecute, on the UI
 * thread, takes the action, an optional error and optional results from the map, stores the
 * results as DocumentReader's lastResults and passes all three to the subclass's handleResult.
 */
package com.ralnevio.documentreader.api;

import android.os.AsyncTask;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.Map;

import results.DocumentResult;

abstract class ProcessResultTask extends AsyncTask<Object, Object, Map<String, Object>> {

    @Override
    protected void onPostExecute(Map<String, Object> result) {
        super.onPostExecute(result);
        // A failed task has already reported its error through its progress and hands no map.
        if (result == null) return;
        // A non-null map must hold an Integer under "action", or unboxing throws.
        int action = (Integer) result.get("action");
        DocumentReaderException exception = result.containsKey("error") ?
                ((DocumentReaderException) result.get("error")) : null;
        DocumentResult results = result.containsKey("docReaderResults") ?
                ((DocumentResult) result.get("docReaderResults")) : null;
        // Overwritten even when the map has no results, leaving lastResults null.
        DocumentReader.getInstance().lastResults = results;
        handleResult(action, results, exception);
    }

    protected abstract void handleResult(int action, DocumentResult results, DocumentReaderException e);

}
