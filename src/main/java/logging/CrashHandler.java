package logging;

/**
 * Writes an uncaught exception to the reader's log, then hands it to the handler it replaced.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler() {
        // The current default is captured here, so this must be built before it is installed;
        // otherwise it would hand crashes to itself.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public Thread.UncaughtExceptionHandler getPreviousHandler() {
        return previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger2.logException(throwable);
        // Passing the crash on keeps the replaced handler's behaviour, such as ending the process.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
