/*
 * Adds nothing to AndroidViewModelFactory beyond passing the Application up to its constructor.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

public class DocumentReaderViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public DocumentReaderViewModelFactory(Application app) {
        super(app);
    }

}
