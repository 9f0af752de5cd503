/*
 * Binds a layout whose root is a LinearLayout and exposes only that root; inflate loads
 * R.layout.activity_appointment and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import mx.com.rallaren.selsator.jal.R;

public final class LinearLayoutBinding {

    private final LinearLayout root;

    private LinearLayoutBinding(LinearLayout root) {
        this.root = root;
    }

    public static LinearLayoutBinding bind(View rootView) {
        // An explicit check, since casting null succeeds and would otherwise produce a binding
        // whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LinearLayoutBinding((LinearLayout) rootView);
    }

    public static LinearLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearLayoutBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view to the parent afterwards; parent must be non-null
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.activity_appointment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return root;
    }

}
