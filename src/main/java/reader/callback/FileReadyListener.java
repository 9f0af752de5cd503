/*
 * Listener notified through onFileReady with a String and a File.
 */
package reader.callback;

import java.io.File;

public interface FileReadyListener {
	void onFileReady(String str, File file);
}
