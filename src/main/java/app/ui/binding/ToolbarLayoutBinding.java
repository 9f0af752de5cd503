/*
 * Binds a view that is itself a MaterialToolbar, exposing it both as the toolbar field and as the
 * private root; no children are looked up.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarLayoutBinding {

    public final MaterialToolbar toolbar;

    private final MaterialToolbar rootToolbar;

    private ToolbarLayoutBinding(MaterialToolbar rootToolbar, MaterialToolbar toolbar) {
        this.rootToolbar = rootToolbar;
        this.toolbar = toolbar;
    }

    public static ToolbarLayoutBinding bind(View rootView) {
        if (rootView == null) {
            // Checked up front because casting null would succeed and yield a binding holding
            // null.
            throw new NullPointerException("rootView");
        }

        MaterialToolbar toolbarView = (MaterialToolbar) rootView;
        return new ToolbarLayoutBinding(toolbarView, toolbarView);
    }

}
