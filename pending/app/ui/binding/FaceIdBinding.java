package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mx.com.rallaren.selsator.jal.R;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for fragment_faceid.xml
 */
public final class FaceIdBinding {
    /**
     * Root of the inflated layout, cast to LinearLayout in bind.
     */
    private final LinearLayout rootView;

    public final ImageView ivFaceId;
    
    public final TextView tvMessageVerification;

    private FaceIdBinding(
            LinearLayout rootView,
            ImageView ivFaceId,
            TextView tvMessageVerification) {
        this.rootView = rootView;
        this.ivFaceId = ivFaceId;
        this.tvMessageVerification = tvMessageVerification;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FaceIdBinding inflate(LayoutInflater inflater,
                                        ViewGroup parent,
                                        boolean attachToParent) {
        // Inflate detached, then add only when attachToParent is set. A null parent works only
        // when that flag is false.
        View root = inflater.inflate(R.layout.fragment_faceid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both views are required: the first missing ID throws with its resource name, and no binding
     * is built.
     */
    public static FaceIdBinding bind(View rootView) {
        int id = R.id.ivFaceId;
        ImageView ivFaceId = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivFaceId == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tvMessageVerification;
        TextView tvMessageVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvMessageVerification == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // The cast to LinearLayout fails with ClassCastException if the layout root is any other
        // type.
        return new FaceIdBinding(
                (LinearLayout) rootView,
                ivFaceId,
                tvMessageVerification);
    }
}
