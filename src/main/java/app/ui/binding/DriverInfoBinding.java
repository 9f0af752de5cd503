/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and holds direct references
 * to eighteen required children. bind is the only way to build an instance: it casts the root,
 * looks up each child by resource ID in a fixed order, and returns a binding only when every
 * lookup succeeds. The first missing child ends the search and becomes a NullPointerException
 * naming its resource. There is no inflate method, so the caller must inflate or obtain the view
 * first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mx.com.rallaren.selsator.jal.R;

import androidx.viewbinding.ViewBindings;

public final class DriverInfoBinding {

    /**
     * Same object as rootLayout, since bind passes the root view for both.
     */
    public final ConstraintLayout layout;
    /**
     * This and every public view field below is filled only by bind from the child with the
     * matching ID (electronicSignView from electronic_sign, qrUrlView from ivQrUrl, each label
     * from its lbl ID, each value view from its tv ID), so none is null once an instance exists.
     */
    public final ImageView electronicSignView;
    public final ImageView qrUrlView;
    public final TextView allowsToDriverLabel;
    public final TextView bloodTypeLabel;
    public final TextView genderLabel;
    public final TextView officeLabel;
    public final TextView organDonorLabel;
    public final TextView restrictionsLabel;
    /**
     * Found under lo_photo; it is a nested ConstraintLayout, separate from the root.
     */
    public final ConstraintLayout photoLayout;
    public final TextView allergiesView;
    public final TextView allowsToDriverView;
    public final TextView bloodTypeView;
    public final TextView emergencyPersonView;
    public final TextView emergencyPhoneView;
    public final TextView genderView;
    public final TextView officeView;
    public final TextView organDonorView;
    public final TextView restrictionsView;

    /**
     * Backing field for getRoot.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Arguments are positional and many share the TextView type, so swapping two still compiles
     * but wires the wrong view; keep this order in step with the field list and with the call in
     * bind.
     */
    private DriverInfoBinding(ConstraintLayout rootLayout, ConstraintLayout layout,
            ImageView electronicSignView, ImageView qrUrlView, TextView allowsToDriverLabel,
            TextView bloodTypeLabel, TextView genderLabel, TextView officeLabel,
            TextView organDonorLabel, TextView restrictionsLabel, ConstraintLayout photoLayout,
            TextView allergiesView, TextView allowsToDriverView, TextView bloodTypeView,
            TextView emergencyPersonView, TextView emergencyPhoneView, TextView genderView,
            TextView officeView, TextView organDonorView, TextView restrictionsView) {
        this.rootLayout = rootLayout;
        this.layout = layout;
        this.electronicSignView = electronicSignView;
        this.qrUrlView = qrUrlView;
        this.allowsToDriverLabel = allowsToDriverLabel;
        this.bloodTypeLabel = bloodTypeLabel;
        this.genderLabel = genderLabel;
        this.officeLabel = officeLabel;
        this.organDonorLabel = organDonorLabel;
        this.restrictionsLabel = restrictionsLabel;
        this.photoLayout = photoLayout;
        this.allergiesView = allergiesView;
        this.allowsToDriverView = allowsToDriverView;
        this.bloodTypeView = bloodTypeView;
        this.emergencyPersonView = emergencyPersonView;
        this.emergencyPhoneView = emergencyPhoneView;
        this.genderView = genderView;
        this.officeView = officeView;
        this.organDonorView = organDonorView;
        this.restrictionsView = restrictionsView;
    }

    public static DriverInfoBinding bind(View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // rather than with the missing-view error.
        ConstraintLayout layoutView = (ConstraintLayout) rootView;
        // Holds the ID of the first child that was not found; every null branch assigns it, and
        // only the throw at the end reads it.
        int viewId;
        // findChildViewById searches the views below rootView, not rootView itself, and returns
        // its match cast to the declared variable type.
        ImageView electronicSign = ViewBindings.findChildViewById(rootView, R.id.electronic_sign);
        if (electronicSign == null) {
            viewId = R.id.electronic_sign;
        } else {
            // Each lookup sits in the else of the previous one, so a child is searched only after
            // all earlier ones were found, and this order decides which ID is reported. For
            // example, with both ivQrUrl and tvGender absent, the error names ivQrUrl and tvGender
            // is never looked up.
            ImageView ivQrUrl = ViewBindings.findChildViewById(rootView, R.id.ivQrUrl);
            if (ivQrUrl == null) {
                viewId = R.id.ivQrUrl;
            } else {
                TextView lblAllowsToDriver = ViewBindings.findChildViewById(rootView, R.id.lblAllowsToDriver);
                if (lblAllowsToDriver == null) {
                    viewId = R.id.lblAllowsToDriver;
                } else {
                    TextView lblBloodType = ViewBindings.findChildViewById(rootView, R.id.lblBloodType);
                    if (lblBloodType == null) {
                        viewId = R.id.lblBloodType;
                    } else {
                        TextView lblGender = ViewBindings.findChildViewById(rootView, R.id.lblGender);
                        if (lblGender == null) {
                            viewId = R.id.lblGender;
                        } else {
                            TextView lblOffice = ViewBindings.findChildViewById(rootView, R.id.lblOffice);
                            if (lblOffice == null) {
                                viewId = R.id.lblOffice;
                            } else {
                                TextView lblOrganDonor = ViewBindings.findChildViewById(rootView, R.id.lblOrganDonor);
                                if (lblOrganDonor == null) {
                                    viewId = R.id.lblOrganDonor;
                                } else {
                                    TextView lblRestrictions = ViewBindings.findChildViewById(rootView, R.id.lblRestrictions);
                                    if (lblRestrictions == null) {
                                        viewId = R.id.lblRestrictions;
                                    } else {
                                        // Typed as ConstraintLayout, so a view with this ID but of
                                        // another class fails with ClassCastException here instead
                                        // of being reported as missing.
                                        ConstraintLayout loPhoto = ViewBindings.findChildViewById(rootView, R.id.lo_photo);
                                        if (loPhoto == null) {
                                            viewId = R.id.lo_photo;
                                        } else {
                                            TextView tvAllergies = ViewBindings.findChildViewById(rootView, R.id.tvAllergies);
                                            if (tvAllergies == null) {
                                                viewId = R.id.tvAllergies;
                                            } else {
                                                TextView tvAllowsToDriver = ViewBindings.findChildViewById(rootView, R.id.tvAllowsToDriver);
                                                if (tvAllowsToDriver == null) {
                                                    viewId = R.id.tvAllowsToDriver;
                                                } else {
                                                    TextView tvBloodType = ViewBindings.findChildViewById(rootView, R.id.tvBloodType);
                                                    if (tvBloodType == null) {
                                                        viewId = R.id.tvBloodType;
                                                    } else {
                                                        TextView tvEmergencyPerson = ViewBindings.findChildViewById(rootView, R.id.tvEmergencyPerson);
                                                        if (tvEmergencyPerson == null) {
                                                            viewId = R.id.tvEmergencyPerson;
                                                        } else {
                                                            TextView tvEmergencyPhone = ViewBindings.findChildViewById(rootView, R.id.tvEmergencyPhone);
                                                            if (tvEmergencyPhone == null) {
                                                                viewId = R.id.tvEmergencyPhone;
                                                            } else {
                                                                TextView tvGender = ViewBindings.findChildViewById(rootView, R.id.tvGender);
                                                                if (tvGender == null) {
                                                                    viewId = R.id.tvGender;
                                                                } else {
                                                                    TextView tvOffice = ViewBindings.findChildViewById(rootView, R.id.tvOffice);
                                                                    if (tvOffice == null) {
                                                                        viewId = R.id.tvOffice;
                                                                    } else {
                                                                        TextView tvOrganDonor = ViewBindings.findChildViewById(rootView, R.id.tvOrganDonor);
                                                                        if (tvOrganDonor == null) {
                                                                            viewId = R.id.tvOrganDonor;
                                                                        } else {
                                                                            TextView tvRestrictions = ViewBindings.findChildViewById(rootView, R.id.tvRestrictions);
                                                                            if (tvRestrictions == null) {
                                                                                viewId = R.id.tvRestrictions;
                                                                            } else {
                                                                                // Reached only when all eighteen lookups returned
                                                                                // non-null; the root is passed twice, once as
                                                                                // rootLayout and once as layout.
                                                                                return new DriverInfoBinding(layoutView, layoutView, electronicSign, ivQrUrl, lblAllowsToDriver, lblBloodType, lblGender, lblOffice, lblOrganDonor, lblRestrictions, loPhoto, tvAllergies, tvAllowsToDriver, tvBloodType, tvEmergencyPerson, tvEmergencyPhone, tvGender, tvOffice, tvOrganDonor, tvRestrictions);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every path that skips the return sets viewId first, so the message always names a real
        // lookup, resolved to its full resource name through the view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
