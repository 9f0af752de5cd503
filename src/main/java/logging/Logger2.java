/*
 * Routes every level-named static method through write, which can print to logcat and also hand
 * the record to a java.util.logging logger. Many methods are synonyms sharing one level. The
 * Throwable variants use the throwable's text as the message and pass the throwable on for its
 * stack trace. The flags and the logger are volatile statics, so any thread may change them while
 * others log.
 */
package logging;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The document reader's logger, also used by the camera code: writes to logcat while the console is
 * enabled, and to the java.util.logging logger set by {@link #setLogger} (the session's log file).
 */
public final class Logger2 {

    private static final String TAG = "DocumentReader";

    /** Turns all logging off. */
    public static volatile boolean enabled = true;
    /** Turns logcat output off while a file logger is active. */
    public static volatile boolean consoleEnabled = true;

    private static volatile Logger logger;

    private Logger2() {
    }

    public static void setLogger(Logger javaLogger) {
        logger = javaLogger;
    }

    public static void log(String message) {
        write(Log.INFO, message, null);
    }

    public static void info(String message) {
        write(Log.INFO, message, null);
    }

    public static void debug(String message) {
        write(Log.DEBUG, message, null);
    }

    public static void logDebug(String message) {
        write(Log.DEBUG, message, null);
    }

    public static void warn(String message) {
        write(Log.WARN, message, null);
    }

    public static void logWarning(String message) {
        write(Log.WARN, message, null);
    }

    public static void warn(Throwable throwable) {
        write(Log.WARN, String.valueOf(throwable), throwable);
    }

    public static void warning(Throwable throwable) {
        write(Log.WARN, String.valueOf(throwable), throwable);
    }

    public static void logError(String message) {
        write(Log.ERROR, message, null);
    }

    public static void logError(Throwable throwable) {
        write(Log.ERROR, String.valueOf(throwable), throwable);
    }

    public static void error(Throwable throwable) {
        write(Log.ERROR, String.valueOf(throwable), throwable);
    }

    public static void logException(Throwable throwable) {
        write(Log.ERROR, String.valueOf(throwable), throwable);
    }

    public static void logJsonException(Throwable throwable) {
        write(Log.ERROR, "JSON: " + throwable, throwable);
    }

    public static void printError(Throwable throwable) {
        write(Log.ERROR, String.valueOf(throwable), throwable);
    }

    private static void write(int priority, String message, Throwable throwable) {
        // With enabled off, nothing reaches either logcat or the file logger.
        if (!enabled) return;
        // consoleEnabled gates only logcat; the file logger still receives the record.
        if (consoleEnabled) {
            Log.println(priority, TAG, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
        }
        // The logger is read once into a local, so a setLogger(null) from another thread cannot
        // land between the null check and the call.
        Logger target = logger;
        if (target != null) {
            // ERROR and above become SEVERE, WARN becomes WARNING, INFO stays INFO, and anything
            // lower, such as DEBUG, becomes FINE.
            Level level = priority >= Log.ERROR ? Level.SEVERE : priority == Log.WARN ? Level.WARNING
                    : priority == Log.INFO ? Level.INFO : Level.FINE;
            target.log(level, message, throwable);
        }
    }
}
