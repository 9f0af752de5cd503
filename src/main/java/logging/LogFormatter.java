/*
 * Turns each java.util.logging record into one text line of timestamp, level name and message,
 * followed by the thrown exception's stack trace when there is one.
 */
package logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One line per record in the session's log file: time, level and message, then any stack trace.
 */
public class LogFormatter extends Formatter {

    /**
     * Locale.US keeps the timestamp's digits the same whatever the device locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    @Override
    public String format(LogRecord record) {
        StringBuilder line = new StringBuilder()
                .append(dateFormat.format(new Date(record.getMillis())))
                .append(' ').append(record.getLevel().getName())
                .append(' ').append(formatMessage(record))
                .append('\n');
        if (record.getThrown() != null) {
            StringWriter trace = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(trace));
            line.append(trace);
        }
        return line.toString();
    }
}
