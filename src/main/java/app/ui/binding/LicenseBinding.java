/*
 * Binds fragment_license: a background image, an extended floating action button, an offline
 * RelativeLayout and a DragDropSwipeRecyclerView list, all under a ConstraintLayout root. inflate
 * delegates to bind, which looks up the four views by ID in order, throws on the first missing one
 * and casts the root last. Field names differ from the layout IDs they come from, as the lookups
 * in bind show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import mx.com.rallaren.selsator.jal.R;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for fragment_license.xml
 */
public final class LicenseBinding {
    private final ConstraintLayout rootView;

    /**
     * The field name is not the layout ID: bind reads this view from R.id.bgImage.
     */
    public final ImageView backgroundImage;
    
    /**
     * Read from R.id.btnAddLicense and typed ExtendedFloatingActionButton, so a plain
     * FloatingActionButton at that ID would fail the cast.
     */
    public final ExtendedFloatingActionButton addLicenseButton;
    
    /**
     * Comes from R.id.layoutOffline and must be a RelativeLayout or a subclass.
     */
    public final RelativeLayout offlineLayout;
    
    public final DragDropSwipeRecyclerView licenseList;

    private LicenseBinding(
            ConstraintLayout rootView,
            ImageView backgroundImage,
            ExtendedFloatingActionButton addLicenseButton,
            RelativeLayout offlineLayout,
            DragDropSwipeRecyclerView licenseList) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.addLicenseButton = addLicenseButton;
        this.offlineLayout = offlineLayout;
        this.licenseList = licenseList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * As in the other bindings, parent must be non-null when attachToParent is true, because
     * addView is then called on it.
     */
    public static LicenseBinding inflate(LayoutInflater inflater,
                                        ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_license, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LicenseBinding bind(View rootView) {
        int id;
        
        id = R.id.bgImage;
        ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.btnAddLicense;
        ExtendedFloatingActionButton addLicenseButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (addLicenseButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.layoutOffline;
        RelativeLayout offlineLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (offlineLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.rvLicenseList;
        // licenseList is typed as the third-party DragDropSwipeRecyclerView; a plain
        // RecyclerView at this ID would fail the cast.
        DragDropSwipeRecyclerView licenseList = (DragDropSwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (licenseList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // The cast to ConstraintLayout happens after all four lookups pass, so a root of another
        // type raises ClassCastException even when every child exists.
        return new LicenseBinding(
                (ConstraintLayout) rootView,
                backgroundImage,
                addLicenseButton,
                offlineLayout,
                licenseList);
    }
}
