package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.enums.eProcessGLCommands;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * STAND-IN for the document reader's native recognition core, a native library that no
 * registry serves and that cannot run on the JVM. It takes the JSON requests the reader builds
 * and answers as a core whose licence was never accepted: the licence command (12100) and every
 * command after it are refused with processCommandRes 5, the licence failure CoreResultParser
 * reports. It accepts no licence and recognizes nothing.
 */
public final class CoreWrapper {

    /** The core's answer when its licence is not accepted. */
    static final int RESULT_LICENSE_FAILED = 5;

    private static CoreWrapper instance;

    private CoreWrapper() {
    }

    public static synchronized CoreWrapper getInstance() {
        if (instance == null) {
            instance = new CoreWrapper();
        }
        return instance;
    }

    /** Runs a command on an image (frame or bitmap bytes); the image may be null. */
    public String process(int command, String params, byte[] image) throws JSONException {
        return answer(command, params);
    }

    /** Runs a command on a set of raw images. */
    public String process(int command, String params, CoreImageData[] images) throws JSONException {
        return answer(command, params);
    }

    /** Prepares the document database from its description (DbDownloadService). */
    public String process(String params) throws JSONException {
        return answer(eProcessGLCommands.ePC_ProcMgr_Init, params);
    }

    private String answer(int command, String params) throws JSONException {
        // A request that is not JSON is rejected as the core would reject it.
        if (params != null) {
            new JSONObject(params);
        }
        Logger2.log("Core stand-in: command " + command + " refused, licence not accepted");
        return new JSONObject()
                .put("command", command)
                .put("processCommandRes", RESULT_LICENSE_FAILED)
                .toString();
    }
}
