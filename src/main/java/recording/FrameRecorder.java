package recording;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import logging.Logger2;

/**
 * Records the capture session's preview frames, one after another as raw NV21 images, into a
 * file of the session; when stopped it reports the file to the listener.
 */
public class FrameRecorder {

    public interface OnFileSavedListener {
        /** status 0: the file holds the recording; 2: it could not be written. */
        void onFileSaved(int status, String path);
    }

    private final File file;
    private OutputStream output;
    private OnFileSavedListener listener;
    private boolean failed;

    /**
     * @param folder where the recordings go; null for the app's cache folder
     */
    public FrameRecorder(Context context, boolean append, String folder) {
        // If mkdirs fails, the FileOutputStream below fails too and failed is set.
        File dir = folder != null ? new File(folder) : new File(context.getCacheDir(), "recordings");
        dir.mkdirs();
        // The millisecond timestamp gives each recorder its own file unless two start in the same
        // millisecond.
        file = new File(dir, "session_" + System.currentTimeMillis() + ".nv21");
        try {
            output = new BufferedOutputStream(new FileOutputStream(file, append));
        } catch (IOException e) {
            Logger2.error(e);
            // output stays null, so addFrame and stop return at once and the listener is never
            // told.
            failed = true;
        }
    }

    public void setOnFileSavedListener(OnFileSavedListener listener) {
        this.listener = listener;
    }

    /**
     * Synchronized with stop, so no frame is written to a stream that is being closed.
     */
    public synchronized void addFrame(byte[] frame) {
        if (output == null) return;
        try {
            output.write(frame);
        } catch (IOException e) {
            Logger2.error(e);
            // Later frames are still written after a failed one; failed only changes the reported
            // status.
            failed = true;
        }
    }

    public synchronized void stop() {
        if (output == null) return;
        try {
            output.close();
        } catch (IOException e) {
            Logger2.error(e);
            failed = true;
        }
        // Cleared so a repeated stop returns early and the listener is told only once.
        output = null;
        if (listener != null) listener.onFileSaved(failed ? 2 : 0, file.getPath());
    }
}
