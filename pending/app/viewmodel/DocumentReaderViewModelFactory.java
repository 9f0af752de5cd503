package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.g0_2;

/**
 * Adds nothing to its parent; it only passes the application through.
 */
public class DocumentReaderViewModelFactory extends g0_2.a_2 {
    public DocumentReaderViewModelFactory(Application app) {
        super(app);
    }

}
