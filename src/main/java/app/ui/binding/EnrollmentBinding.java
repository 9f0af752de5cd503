/*
 * Binds a layout whose root is a ConstraintLayout and which holds an included toolbar, handing
 * that toolbar's view to ToolbarBinding.bind; inflate loads activity_enrollment and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import mx.com.rallaren.selsator.jal.R;

import androidx.viewbinding.ViewBindings;

public final class EnrollmentBinding {

    public final ToolbarBinding toolbar;

    private final ConstraintLayout rootLayout;

    private EnrollmentBinding(ConstraintLayout rootLayout, ToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public static EnrollmentBinding bind(View rootView) {
        // The toolbar is the only required child; if it is absent, the NullPointerException names
        // the toolbar resource.
        View includedToolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (includedToolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(includedToolbar);
        // The root is cast only after the toolbar lookup, so a missing toolbar is reported before
        // a wrong root type.
        return new EnrollmentBinding((ConstraintLayout) rootView, toolbarBinding);
    }

    public static EnrollmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EnrollmentBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards; parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.activity_enrollment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
