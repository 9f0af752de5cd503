/*
 * Checks run before document-reader actions. Each returns true to let the action proceed, or
 * reports the failure through the callback's onCompleted with 4 and a null result and returns
 * false. validateInputs is the core: it checks callback presence, reader readiness and null
 * arguments, then ends in either the online-configuration failure or the scenario check. canShow
 * adds the context and already-started checks, and checkRfid adds the RFID capability check.
 */
package app.ui;

import android.content.Context;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.DocumentReader;

import callbacks.CropCallback;
import logging.Logger2;
import scenario.ImageSizer;
import scenario.ScenarioRegistry;

public class ScannerGuard {

    public static boolean canStart(Context context, CropCallback callback, boolean isStarted) {
        // Online initialisation is not allowed here, so the reader must already be ready.
        return canShow(context, callback, isStarted, false);
    }

    public static boolean canShow(
            Context context,
            CropCallback callback,
            boolean isStarted,
            boolean allowOnlineInit
    ) {
        // Earlier checks win: a failure in validateInputs is reported once and stops before the
        // context and started checks.
        if (!validateInputs(callback, allowOnlineInit)) return false;

        if (context == null) {
            Logger2.log("Show scanner failed: Context cannot be null");
            callback.onCompleted(4, null, new DocumentReaderException(2, "Context cannot be null"));
            return false;
        }

        if (isStarted) {
            Logger2.log("Is started already");
            callback.onCompleted(4, null, new DocumentReaderException(1, "Is started already"));
            return false;
        }

        return true;
    }

    /**
     * Always fails, after asking the reader's settings for the online configuration, and reports a missing online configuration.
     */
    private static boolean failOnlineConfig(CropCallback callback) {
        DocumentReader.getInstance().getResultStorage().getOnlineProcessingConfig();
        callback.onCompleted(4, null, new DocumentReaderException(4, "Online processing configuration is null"));
        return false;
    }

    public static boolean checkInputs(CropCallback callback, Object... params) {
        return validateInputs(callback, false, params);
    }

    public static boolean checkRfid(CropCallback callback, Object... params) {
        if (!checkInputs(callback, params)) return false;

        if (!DocumentReader.getInstance().getResultStorage().isRfidEnabled()) {
            Logger2.log("RFID not init");
            callback.onCompleted(4, null, new DocumentReaderException(1, "This RFID capability is false"));
            return false;
        }

        return true;
    }

    public static boolean validateInputs(CropCallback callback, boolean allowOnlineInit, Object... params) {
        // A null callback fails without any report, since there is nothing to call.
        if (callback == null) return false;

        // When online initialisation is allowed, a reader that is not ready still passes this
        // step.
        if (!DocumentReader.getInstance().isReady() && !allowOnlineInit) {
            Logger2.log("Initialization has not performed yet, or it passed with an error");
            callback.onCompleted(4, null, new DocumentReaderException(1, "Initialization has not performed yet, or it passed with an error"));
            return false;
        }

        // A null varargs array skips the loop. Any null element fails with exception code 2, and
        // this check runs only after readiness.
        if (params != null) {
            for (final Object param : params) {
                if (param == null) {
                    callback.onCompleted(4, null, new DocumentReaderException(2, "The input data is incorrect"));
                    return false;
                }
            }
        }

        // When online initialisation is allowed, the result is always false through
        // failOnlineConfig. Otherwise the scenario check decides.
        return allowOnlineInit ? failOnlineConfig(callback) : checkScenarioSupported(callback);
    }

    public static boolean checkScenarioSupported(CropCallback callback) {
        final ImageSizer processAction = ScenarioRegistry.current();

        // Fails when the core offers no scenario or no scenario is registered. The callback
        // is optional here.
        if (ScenarioRegistry.getScenarios().isEmpty() || processAction == null) {
            if (callback != null)
                callback.onCompleted(4, null, new DocumentReaderException(2, "This scenario is not supported"));
            return false;

        }
        return true;
    }
}
