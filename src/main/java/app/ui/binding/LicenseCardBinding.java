/*
 * Binds a license card view tree: a ConstraintLayout root with four ImageView and eight TextView
 * children, all required. There is no inflate method, so callers must pass an already created
 * hierarchy to bind. bind checks the twelve ids in sequence, then builds the binding or throws
 * naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mx.com.rallaren.selsator.jal.R;

public final class LicenseCardBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * cornerGreen and cornerRed are both required, so both must exist in the layout even if only
     * one is shown at a time.
     */
    @NonNull
    public final ImageView cornerGreen;

    @NonNull
    public final ImageView licensePhoto;

    @NonNull
    public final ImageView licensePhotoSmall;

    @NonNull
    public final TextView licenseTypeLabel;

    @NonNull
    public final ImageView cornerRed;

    @NonNull
    public final TextView licenseTypeText;

    @NonNull
    public final TextView licenseNumberText;

    @NonNull
    public final TextView licenseNumberLabel;

    @NonNull
    public final TextView expirationDateText;

    @NonNull
    public final TextView expirationDateLabel;

    @NonNull
    public final TextView licenseDescText;

    @NonNull
    public final TextView statusText;

    /**
     * Ten of the twelve parameters share TextView or ImageView types, so a reordered argument list
     * would compile while wiring the wrong views.
     */
    private LicenseCardBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView cornerGreen, @NonNull final ImageView licensePhoto, @NonNull final ImageView licensePhotoSmall, @NonNull final TextView licenseTypeLabel, @NonNull final ImageView cornerRed, @NonNull final TextView licenseTypeText, @NonNull final TextView licenseNumberText, @NonNull final TextView licenseNumberLabel, @NonNull final TextView expirationDateText, @NonNull final TextView expirationDateLabel, @NonNull final TextView licenseDescText, @NonNull final TextView statusText) {
        this.rootView = rootView;
        this.cornerGreen = cornerGreen;
        this.licensePhoto = licensePhoto;
        this.licensePhotoSmall = licensePhotoSmall;
        this.licenseTypeLabel = licenseTypeLabel;
        this.cornerRed = cornerRed;
        this.licenseTypeText = licenseTypeText;
        this.licenseNumberText = licenseNumberText;
        this.licenseNumberLabel = licenseNumberLabel;
        this.expirationDateText = expirationDateText;
        this.expirationDateLabel = expirationDateLabel;
        this.licenseDescText = licenseDescText;
        this.statusText = statusText;
    }

    /**
     * Returns the view that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The only factory, and it takes a View that already exists. The cast at the end requires that
     * view to be a ConstraintLayout.
     */
    @NonNull
    public static LicenseCardBinding bind(@NonNull final View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        // Lookups run in sorted id order, where uppercase letters come first, so tVLicenseType is
        // checked before tvCardLicenseNumber.
        missingId: {
            id = R.id.greenCorner;
            final ImageView cornerGreen = ViewBindings.findChildViewById(rootView, id);
            if (cornerGreen == null) {
                break missingId;
            }
            id = R.id.ivLicensePhoto;
            final ImageView licensePhoto = ViewBindings.findChildViewById(rootView, id);
            if (licensePhoto == null) {
                break missingId;
            }
            id = R.id.ivLicensePhotoSmall;
            final ImageView licensePhotoSmall = ViewBindings.findChildViewById(rootView, id);
            if (licensePhotoSmall == null) {
                break missingId;
            }
            id = R.id.lbl_tipoLicencia;
            final TextView licenseTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (licenseTypeLabel == null) {
                break missingId;
            }
            id = R.id.redCorner;
            final ImageView cornerRed = ViewBindings.findChildViewById(rootView, id);
            if (cornerRed == null) {
                break missingId;
            }
            id = R.id.tVLicenseType;
            final TextView licenseTypeText = ViewBindings.findChildViewById(rootView, id);
            if (licenseTypeText == null) {
                break missingId;
            }
            id = R.id.tvCardLicenseNumber;
            final TextView licenseNumberText = ViewBindings.findChildViewById(rootView, id);
            if (licenseNumberText == null) {
                break missingId;
            }
            // Example: if tvCardLicenseNumberLabel is missing, the seven lookups from greenCorner
            // through tvCardLicenseNumber succeed, id becomes R.id.tvCardLicenseNumberLabel, and
            // that name goes into the message.
            id = R.id.tvCardLicenseNumberLabel;
            final TextView licenseNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (licenseNumberLabel == null) {
                break missingId;
            }
            id = R.id.tvExpirationDate;
            final TextView expirationDateText = ViewBindings.findChildViewById(rootView, id);
            if (expirationDateText == null) {
                break missingId;
            }
            id = R.id.tvExpirationDateLabel;
            final TextView expirationDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (expirationDateLabel == null) {
                break missingId;
            }
            id = R.id.tvLicenseDesc;
            final TextView licenseDescText = ViewBindings.findChildViewById(rootView, id);
            if (licenseDescText == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            final TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            return new LicenseCardBinding((ConstraintLayout) rootView, cornerGreen, licensePhoto, licensePhotoSmall, licenseTypeLabel, cornerRed, licenseTypeText, licenseNumberText, licenseNumberLabel, expirationDateText, expirationDateLabel, licenseDescText, statusText);
        }
        // Runs only after a break, so the name belongs to the failed lookup.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
