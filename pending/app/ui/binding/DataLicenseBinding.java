package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import mx.com.rallaren.selsator.jal.R;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for fragment_data_license.xml
 */
public final class DataLicenseBinding {
    /**
     * Root of the inflated layout. bind casts it to LinearLayout, so the layout root must be that
     * type.
     */
    private final LinearLayout rootView;

    public final MaterialButton btnContinuar;
    
    public final MaterialButton btnNfc;
    
    public final MaterialButton btnQr;
    
    public final CardView cvInfo;
    
    public final TextView tvBirthday;
    
    public final TextView tvLabelDate;
    
    public final TextView tvLicenseNumber;
    
    public final TextView tvMessageVerification;
    
    public final TextView tvName;

    private DataLicenseBinding(
            LinearLayout rootView,
            MaterialButton btnContinuar,
            MaterialButton btnNfc,
            MaterialButton btnQr,
            CardView cvInfo,
            TextView tvBirthday,
            TextView tvLabelDate,
            TextView tvLicenseNumber,
            TextView tvMessageVerification,
            TextView tvName) {
        this.rootView = rootView;
        this.btnContinuar = btnContinuar;
        this.btnNfc = btnNfc;
        this.btnQr = btnQr;
        this.cvInfo = cvInfo;
        this.tvBirthday = tvBirthday;
        this.tvLabelDate = tvLabelDate;
        this.tvLicenseNumber = tvLicenseNumber;
        this.tvMessageVerification = tvMessageVerification;
        this.tvName = tvName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DataLicenseBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated detached; it is added to parent only when the caller asks, so parent may be
        // null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_data_license, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves all nine views, throwing on the first ID not found under rootView. The binding is
     * only created once every lookup succeeds.
     */
    public static DataLicenseBinding bind(View rootView) {
        int id;
        
        id = R.id.btnContinuar;
        MaterialButton btnContinuar = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnContinuar == null) {
            // The resource name of the ID is put into the message so a missing view in the layout
            // can be traced by name.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.btnNfc;
        MaterialButton btnNfc = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnNfc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.btnQr;
        MaterialButton btnQr = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnQr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // cvInfo is typed as the AndroidX CardView, so the layout must use that class and not
        // another card widget.
        id = R.id.cvInfo;
        CardView cvInfo = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cvInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tvBirthday;
        TextView tvBirthday = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBirthday == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tvLabelDate;
        TextView tvLabelDate = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvLabelDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tvLicenseNumber;
        TextView tvLicenseNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvLicenseNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tvMessageVerification;
        TextView tvMessageVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvMessageVerification == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tvName;
        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // The root cast runs after all child lookups, so a missing child is reported before a
        // wrong root type.
        return new DataLicenseBinding(
                (LinearLayout) rootView,
                btnContinuar,
                btnNfc,
                btnQr,
                cvInfo,
                tvBirthday,
                tvLabelDate,
                tvLicenseNumber,
                tvMessageVerification,
                tvName);
    }
}
