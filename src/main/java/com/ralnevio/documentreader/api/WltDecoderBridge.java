/*
 * Looks up a decoder class by name at run time and calls its decodeWTLtoImage(String) through
 * ReflectionUtils. A missing class logs a warning and gives null, as does any result that is not a
 * String.
 */
package com.ralnevio.documentreader.api;

import java.lang.reflect.Method;

import logging.Logger2;
import reflection.ReflectionUtils;

class WltDecoderBridge {
    protected static String decodeWlt(String path) {
        Class<?> decoderClass;
        try {
            decoderClass = Class.forName("com.ralnevio.wltdecoder.WLTDecoder");
        } catch (ClassNotFoundException e) {
            Logger2.logWarning("WLTDecoder is absent. You should include WLTDecoder to your project.");
            return null;
        }

        Method decoderMethod = ReflectionUtils.getMethod(decoderClass, "decodeWTLtoImage", String.class);

        Object res = ReflectionUtils.invoke(decoderClass, decoderMethod, path);

        return (res instanceof String) ? (String) res : null;
    }
}
