/*
 * Binds fragment_new_license's button and message TextView under a RelativeLayout root; inflate
 * delegates to bind, which requires both children, throws NullPointerException naming the first
 * missing ID, and only then builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import mx.com.rallaren.selsator.jal.R;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for fragment_new_license.xml
 */
public final class NewLicenseBinding {
    private final RelativeLayout rootView;

    /**
     * Named newAppointmentButton but read from R.id.btnNewAppointment in bind; the layout ID, not
     * the field name, decides which view is bound.
     */
    public final MaterialButton newAppointmentButton;
    
    public final TextView tvMessageVerification;

    private NewLicenseBinding(
            RelativeLayout rootView,
            MaterialButton newAppointmentButton,
            TextView tvMessageVerification) {
        this.rootView = rootView;
        this.newAppointmentButton = newAppointmentButton;
        this.tvMessageVerification = tvMessageVerification;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static NewLicenseBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent,
                                           boolean attachToParent) {
        // Inflates without attaching, so the parent only provides layout parameters; when
        // attaching is requested it uses parent.addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_new_license, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewLicenseBinding bind(View rootView) {
        int id;
        
        id = R.id.btnNewAppointment;
        MaterialButton newAppointmentButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (newAppointmentButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // This view is found beneath the root, never by matching the root itself, because
        // findChildViewById skips rootView.
        id = R.id.tvMessageVerification;
        TextView tvMessageVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvMessageVerification == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // The RelativeLayout cast comes last, after both child checks pass.
        return new NewLicenseBinding(
                (RelativeLayout) rootView,
                newAppointmentButton,
                tvMessageVerification);
    }
}
