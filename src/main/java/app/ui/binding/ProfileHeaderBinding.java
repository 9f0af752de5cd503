/*
 * Binds a profile header: a RelativeLayout root holding a circular photo view and two TextView
 * children. With no inflate method, bind must be given an existing tree, and it checks the three
 * ids in order before building the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import mx.com.rallaren.selsator.jal.R;

public final class ProfileHeaderBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as CircularImageView, so the element with id ivPhotoProfile must be that class.
     */
    @NonNull
    public final CircularImageView photoImage;

    @NonNull
    public final TextView curpText;

    @NonNull
    public final TextView fullNameText;

    private ProfileHeaderBinding(@NonNull final RelativeLayout rootView, @NonNull final CircularImageView photoImage, @NonNull final TextView curpText, @NonNull final TextView fullNameText) {
        this.rootView = rootView;
        this.photoImage = photoImage;
        this.curpText = curpText;
        this.fullNameText = fullNameText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The cast to RelativeLayout happens only after all lookups pass.
     */
    @NonNull
    public static ProfileHeaderBinding bind(@NonNull final View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        // Example: with ivPhotoProfile present and tvCurp absent, id becomes R.id.tvCurp and the
        // message names tvCurp. tvFullName is not checked.
        missingId: {
            id = R.id.ivPhotoProfile;
            final CircularImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }
            id = R.id.tvCurp;
            final TextView curpText = ViewBindings.findChildViewById(rootView, id);
            if (curpText == null) {
                break missingId;
            }
            id = R.id.tvFullName;
            final TextView fullNameText = ViewBindings.findChildViewById(rootView, id);
            if (fullNameText == null) {
                break missingId;
            }
            return new ProfileHeaderBinding((RelativeLayout) rootView, photoImage, curpText, fullNameText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
