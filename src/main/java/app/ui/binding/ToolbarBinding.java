/*
 * Wraps a view that is itself a MaterialToolbar: the root and the toolbar field are the same
 * object, and no child lookup takes place.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding {
    @NonNull
    private final MaterialToolbar rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    private ToolbarBinding(@NonNull final MaterialToolbar rootView, @NonNull final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    public MaterialToolbar getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        final MaterialToolbar _rv = (MaterialToolbar) rootView;
        // The same reference fills both fields, so getRoot() and toolbar always refer to one view.
        return new ToolbarBinding(_rv, _rv);
    }
}
