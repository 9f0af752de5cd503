/*
 * Writes messages to logcat under one fixed tag, with two names each for the debug, info and error
 * levels.
 */
package logging

import android.util.Log

/**
 * The app's logger: every message goes to logcat under the app's tag.
 */
object AppLogger {

    private const val TAG = "Selsator"

    @JvmStatic
    fun d(message: String?) {
        // A null message is logged as the text "null".
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun debug(message: String?) = d(message)

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun info(message: String?) = log(message)

    @JvmStatic
    fun logError(message: String?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun error(throwable: Throwable?) {
        // A null throwable logs the text "null" with no stack trace.
        Log.e(TAG, throwable?.message.toString(), throwable)
    }
}
