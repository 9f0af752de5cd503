package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mx.com.rallaren.selsator.jal.R;

import views.ViewFinder;

/**
 * Holds every child view of a driver information layout, each required to exist.
 */
public final class DriverInfoBinding {

    public final ConstraintLayout layout;
    public final ImageView electronicSignView;
    public final ImageView qrUrlView;
    public final TextView allowsToDriverLabel;
    public final TextView bloodTypeLabel;
    public final TextView genderLabel;
    public final TextView officeLabel;
    public final TextView organDonorLabel;
    public final TextView restrictionsLabel;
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

    private final ConstraintLayout rootLayout;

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

    /**
     * Looks up each view in a fixed order and stops at the first that is missing; only that one is
     * named in the error, so later gaps show up one at a time.
     */
    public static DriverInfoBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a constraint layout fails at once
        // and a null root passes the cast but fails at the first lookup.
        ConstraintLayout layoutView = (ConstraintLayout) rootView;
        int viewId;
        ImageView electronicSign = ViewFinder.findChildView(rootView, R.id.electronic_sign);
        if (electronicSign == null) {
            viewId = R.id.electronic_sign;
        } else {
            ImageView ivQrUrl = ViewFinder.findChildView(rootView, R.id.ivQrUrl);
            if (ivQrUrl == null) {
                viewId = R.id.ivQrUrl;
            } else {
                TextView lblAllowsToDriver = ViewFinder.findChildView(rootView, R.id.lblAllowsToDriver);
                if (lblAllowsToDriver == null) {
                    viewId = R.id.lblAllowsToDriver;
                } else {
                    TextView lblBloodType = ViewFinder.findChildView(rootView, R.id.lblBloodType);
                    if (lblBloodType == null) {
                        viewId = R.id.lblBloodType;
                    } else {
                        TextView lblGender = ViewFinder.findChildView(rootView, R.id.lblGender);
                        if (lblGender == null) {
                            viewId = R.id.lblGender;
                        } else {
                            TextView lblOffice = ViewFinder.findChildView(rootView, R.id.lblOffice);
                            if (lblOffice == null) {
                                viewId = R.id.lblOffice;
                            } else {
                                TextView lblOrganDonor = ViewFinder.findChildView(rootView, R.id.lblOrganDonor);
                                if (lblOrganDonor == null) {
                                    viewId = R.id.lblOrganDonor;
                                } else {
                                    TextView lblRestrictions = ViewFinder.findChildView(rootView, R.id.lblRestrictions);
                                    if (lblRestrictions == null) {
                                        viewId = R.id.lblRestrictions;
                                    } else {
                                        ConstraintLayout loPhoto = ViewFinder.findChildView(rootView, R.id.lo_photo);
                                        if (loPhoto == null) {
                                            viewId = R.id.lo_photo;
                                        } else {
                                            TextView tvAllergies = ViewFinder.findChildView(rootView, R.id.tvAllergies);
                                            if (tvAllergies == null) {
                                                viewId = R.id.tvAllergies;
                                            } else {
                                                TextView tvAllowsToDriver = ViewFinder.findChildView(rootView, R.id.tvAllowsToDriver);
                                                if (tvAllowsToDriver == null) {
                                                    viewId = R.id.tvAllowsToDriver;
                                                } else {
                                                    TextView tvBloodType = ViewFinder.findChildView(rootView, R.id.tvBloodType);
                                                    if (tvBloodType == null) {
                                                        viewId = R.id.tvBloodType;
                                                    } else {
                                                        TextView tvEmergencyPerson = ViewFinder.findChildView(rootView, R.id.tvEmergencyPerson);
                                                        if (tvEmergencyPerson == null) {
                                                            viewId = R.id.tvEmergencyPerson;
                                                        } else {
                                                            TextView tvEmergencyPhone = ViewFinder.findChildView(rootView, R.id.tvEmergencyPhone);
                                                            if (tvEmergencyPhone == null) {
                                                                viewId = R.id.tvEmergencyPhone;
                                                            } else {
                                                                TextView tvGender = ViewFinder.findChildView(rootView, R.id.tvGender);
                                                                if (tvGender == null) {
                                                                    viewId = R.id.tvGender;
                                                                } else {
                                                                    TextView tvOffice = ViewFinder.findChildView(rootView, R.id.tvOffice);
                                                                    if (tvOffice == null) {
                                                                        viewId = R.id.tvOffice;
                                                                    } else {
                                                                        TextView tvOrganDonor = ViewFinder.findChildView(rootView, R.id.tvOrganDonor);
                                                                        if (tvOrganDonor == null) {
                                                                            viewId = R.id.tvOrganDonor;
                                                                        } else {
                                                                            TextView tvRestrictions = ViewFinder.findChildView(rootView, R.id.tvRestrictions);
                                                                            if (tvRestrictions == null) {
                                                                                viewId = R.id.tvRestrictions;
                                                                            } else {
                                                                                // The root layout is passed twice, as the root and
                                                                                // as the public layout field.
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
        // Reached only when a lookup returned null; the resource name of the missing ID is
        // appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
