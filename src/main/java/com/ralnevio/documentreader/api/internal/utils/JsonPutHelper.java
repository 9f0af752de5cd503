/*
 * Writes a value into a JSONObject only when there is something to write, and logs instead of
 * throwing when the put fails. Each method does nothing when the target object is null.
 */
package com.ralnevio.documentreader.api.internal.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class JsonPutHelper {
    public static void putBoolean(JSONObject jsonObject, String key, boolean flag) {
        // A false flag writes nothing, so the key is absent rather than false.
        if (jsonObject != null && flag) {
            try {
                jsonObject.put(key, true);
            } catch (JSONException e) {
                Logger2.error(e);
            }
        }
    }

    public static void putIntArray(JSONObject jsonObject, String key, int[] array) {
        // An empty array is skipped, just like a null one.
        if (jsonObject != null && array != null && array.length > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i : array) {
                jsonArray.put(i);
            }

            try {
                jsonObject.put(key, jsonArray);
            } catch (JSONException e) {
                Logger2.error(e);
            }
        }
    }

    public static void putString(JSONObject jsonObject, String key, String value) {
        if (jsonObject != null && key != null && value != null) {
            try {
                // A value starting with { is parsed as a nested object. If parsing fails, the
                // exception is logged as a warning and the key is not added, so the raw text is
                // not stored either.
                if (value.startsWith("{")) {
                    jsonObject.put(key, new JSONObject(value));
                } else {
                    jsonObject.put(key, value);
                }

            } catch (Exception ignored) {
                Logger2.warning(ignored);
            }
        }
    }

    public static void putArray(JSONObject jsonObject, String key, Object[] array) {
        if (jsonObject != null && array != null && array.length > 0) {
            JSONArray jsonArray = new JSONArray();
            for (Object o : array) {
                jsonArray.put(o);
            }

            try {
                jsonObject.put(key, jsonArray);
            } catch (JSONException e) {
                Logger2.error(e);
            }
        }
    }

    public static void putObject(JSONObject jsonObject, String key, Object value) {
        // Only a null value is skipped; otherwise the value is stored as given.
        if (jsonObject != null && value != null) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                Logger2.error(e);
            }
        }
    }
}
