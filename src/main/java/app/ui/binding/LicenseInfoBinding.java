/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and holds references to
 * twenty-six required children: three image views, nine labels, three nested ConstraintLayouts and
 * eleven value text views. bind is the only way to build it: it casts the root, looks each child
 * up by resource ID in a fixed order, and constructs the binding only when all lookups succeed.
 * The first child not found ends the search and becomes a NullPointerException naming that
 * resource. There is no inflate method, so the caller supplies the inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mx.com.rallaren.selsator.jal.R;

import androidx.viewbinding.ViewBindings;

public final class LicenseInfoBinding {

    /**
     * Same object as rootLayout, because bind passes the root view for both.
     */
    public final ConstraintLayout layout;
    /**
     * This and every public view field below is assigned only by bind, after its lookup returned
     * non-null, so none is null in a built instance.
     */
    public final ImageView ivLetterScreenPhoto;
    /**
     * Comes from ivLicensePhoto; signature below comes from ivSignature.
     */
    public final ImageView licensePhoto;
    public final ImageView signature;
    /**
     * Comes from lbl_aMaterno, and paternalLastNameLabel comes from lbl_aPaterno; the remaining
     * labels map, in field order, to lbl_birthDay, lbl_curp, lbl_dExpedition, lbl_dExpiration,
     * lbl_name, lbl_numLicense and lbl_tipoLicencia.
     */
    public final TextView maternalLastNameLabel;
    public final TextView paternalLastNameLabel;
    public final TextView birthDayLabel;
    public final TextView curpLabel;
    public final TextView expeditionDateLabel;
    public final TextView expirationDateLabel;
    public final TextView nameLabel;
    public final TextView licenseNumberLabel;
    public final TextView licenseTypeLabel;
    public final ConstraintLayout infoLayout;
    public final ConstraintLayout licenseLayout;
    public final ConstraintLayout photoLayout;
    /**
     * Each value view maps to the tv ID with the same stem, except licenseDescription, which comes
     * from tvLicenseDesc.
     */
    public final TextView birthDay;
    public final TextView curp;
    public final TextView expeditionDate;
    public final TextView expirationDate;
    public final TextView lastName;
    public final TextView licenseDescription;
    public final TextView licenseNumber;
    public final TextView licenseType;
    public final TextView middleName;
    public final TextView name;
    public final TextView rfc;

    /**
     * Backing field for getRoot.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Takes twenty-eight positional arguments, twenty of them TextView, so swapping two still
     * compiles but wires the wrong view; keep this order, the field list and the call in bind
     * aligned.
     */
    private LicenseInfoBinding(ConstraintLayout rootLayout, ConstraintLayout layout,
            ImageView ivLetterScreenPhoto, ImageView licensePhoto, ImageView signature,
            TextView maternalLastNameLabel, TextView paternalLastNameLabel, TextView birthDayLabel,
            TextView curpLabel, TextView expeditionDateLabel, TextView expirationDateLabel,
            TextView nameLabel, TextView licenseNumberLabel, TextView licenseTypeLabel,
            ConstraintLayout infoLayout, ConstraintLayout licenseLayout,
            ConstraintLayout photoLayout, TextView birthDay, TextView curp, TextView expeditionDate,
            TextView expirationDate, TextView lastName, TextView licenseDescription,
            TextView licenseNumber, TextView licenseType, TextView middleName, TextView name,
            TextView rfc) {
        // Only copies arguments into fields, with no checks; it relies on bind having confirmed
        // that every view exists.
        this.rootLayout = rootLayout;
        this.layout = layout;
        this.ivLetterScreenPhoto = ivLetterScreenPhoto;
        this.licensePhoto = licensePhoto;
        this.signature = signature;
        this.maternalLastNameLabel = maternalLastNameLabel;
        this.paternalLastNameLabel = paternalLastNameLabel;
        this.birthDayLabel = birthDayLabel;
        this.curpLabel = curpLabel;
        this.expeditionDateLabel = expeditionDateLabel;
        this.expirationDateLabel = expirationDateLabel;
        this.nameLabel = nameLabel;
        this.licenseNumberLabel = licenseNumberLabel;
        this.licenseTypeLabel = licenseTypeLabel;
        this.infoLayout = infoLayout;
        this.licenseLayout = licenseLayout;
        this.photoLayout = photoLayout;
        this.birthDay = birthDay;
        this.curp = curp;
        this.expeditionDate = expeditionDate;
        this.expirationDate = expirationDate;
        this.lastName = lastName;
        this.licenseDescription = licenseDescription;
        this.licenseNumber = licenseNumber;
        this.licenseType = licenseType;
        this.middleName = middleName;
        this.name = name;
        this.rfc = rfc;
    }

    public static LicenseInfoBinding bind(View rootView) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // instead of the missing-view error.
        ConstraintLayout layoutView = (ConstraintLayout) rootView;
        // Set to the ID of the first lookup that returns null; only the final throw reads it.
        int viewId;
        // findChildViewById searches below rootView and casts its match to the declared type, so a
        // view with the right ID but the wrong class fails here with ClassCastException.
        ImageView ivLetterScreenPhoto = ViewBindings.findChildViewById(rootView, R.id.ivLetterScreenPhoto);
        if (ivLetterScreenPhoto == null) {
            viewId = R.id.ivLetterScreenPhoto;
        } else {
            // Each lookup runs only inside the else of the one before, so children are checked
            // strictly in this order and the first gap is the one reported. If ivSignature and
            // tvRfc are both absent, the error names ivSignature and tvRfc is never searched.
            ImageView ivLicensePhoto = ViewBindings.findChildViewById(rootView, R.id.ivLicensePhoto);
            if (ivLicensePhoto == null) {
                viewId = R.id.ivLicensePhoto;
            } else {
                ImageView ivSignature = ViewBindings.findChildViewById(rootView, R.id.ivSignature);
                if (ivSignature == null) {
                    viewId = R.id.ivSignature;
                } else {
                    // Label lookups follow the three image views, in the same order as their
                    // fields are declared.
                    TextView lblAMaterno = ViewBindings.findChildViewById(rootView, R.id.lbl_aMaterno);
                    if (lblAMaterno == null) {
                        viewId = R.id.lbl_aMaterno;
                    } else {
                        TextView lblAPaterno = ViewBindings.findChildViewById(rootView, R.id.lbl_aPaterno);
                        if (lblAPaterno == null) {
                            viewId = R.id.lbl_aPaterno;
                        } else {
                            TextView lblBirthDay = ViewBindings.findChildViewById(rootView, R.id.lbl_birthDay);
                            if (lblBirthDay == null) {
                                viewId = R.id.lbl_birthDay;
                            } else {
                                TextView lblCurp = ViewBindings.findChildViewById(rootView, R.id.lbl_curp);
                                if (lblCurp == null) {
                                    viewId = R.id.lbl_curp;
                                } else {
                                    TextView lblDExpedition = ViewBindings.findChildViewById(rootView, R.id.lbl_dExpedition);
                                    if (lblDExpedition == null) {
                                        viewId = R.id.lbl_dExpedition;
                                    } else {
                                        TextView lblDExpiration = ViewBindings.findChildViewById(rootView, R.id.lbl_dExpiration);
                                        if (lblDExpiration == null) {
                                            viewId = R.id.lbl_dExpiration;
                                        } else {
                                            TextView lblName = ViewBindings.findChildViewById(rootView, R.id.lbl_name);
                                            if (lblName == null) {
                                                viewId = R.id.lbl_name;
                                            } else {
                                                TextView lblNumLicense = ViewBindings.findChildViewById(rootView, R.id.lbl_numLicense);
                                                if (lblNumLicense == null) {
                                                    viewId = R.id.lbl_numLicense;
                                                } else {
                                                    TextView lblTipoLicencia = ViewBindings.findChildViewById(rootView, R.id.lbl_tipoLicencia);
                                                    if (lblTipoLicencia == null) {
                                                        viewId = R.id.lbl_tipoLicencia;
                                                    } else {
                                                        // Layout lookups come after all the labels, so a
                                                        // missing lo_Info is reported only when every label
                                                        // exists.
                                                        ConstraintLayout loInfo = ViewBindings.findChildViewById(rootView, R.id.lo_Info);
                                                        if (loInfo == null) {
                                                            viewId = R.id.lo_Info;
                                                        } else {
                                                            ConstraintLayout loLicense = ViewBindings.findChildViewById(rootView, R.id.lo_license);
                                                            if (loLicense == null) {
                                                                viewId = R.id.lo_license;
                                                            } else {
                                                                // The same lo_photo ID is looked up by
                                                                // DriverInfoBinding; each search is confined to its
                                                                // own rootView, so the two bindings never share this
                                                                // view.
                                                                ConstraintLayout loPhoto = ViewBindings.findChildViewById(rootView, R.id.lo_photo);
                                                                if (loPhoto == null) {
                                                                    viewId = R.id.lo_photo;
                                                                } else {
                                                                    // From here on the eleven value views are checked;
                                                                    // tvRfc comes last, so its absence is reported only
                                                                    // when all twenty-five other children were found.
                                                                    TextView tvBirthDay = ViewBindings.findChildViewById(rootView, R.id.tvBirthDay);
                                                                    if (tvBirthDay == null) {
                                                                        viewId = R.id.tvBirthDay;
                                                                    } else {
                                                                        TextView tvCurp = ViewBindings.findChildViewById(rootView, R.id.tvCurp);
                                                                        if (tvCurp == null) {
                                                                            viewId = R.id.tvCurp;
                                                                        } else {
                                                                            TextView tvExpeditionDate = ViewBindings.findChildViewById(rootView, R.id.tvExpeditionDate);
                                                                            if (tvExpeditionDate == null) {
                                                                                viewId = R.id.tvExpeditionDate;
                                                                            } else {
                                                                                TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, R.id.tvExpirationDate);
                                                                                if (tvExpirationDate == null) {
                                                                                    viewId = R.id.tvExpirationDate;
                                                                                } else {
                                                                                    TextView tvLastName = ViewBindings.findChildViewById(rootView, R.id.tvLastName);
                                                                                    if (tvLastName == null) {
                                                                                        viewId = R.id.tvLastName;
                                                                                    } else {
                                                                                        TextView tvLicenseDesc = ViewBindings.findChildViewById(rootView, R.id.tvLicenseDesc);
                                                                                        if (tvLicenseDesc == null) {
                                                                                            viewId = R.id.tvLicenseDesc;
                                                                                        } else {
                                                                                            TextView tvLicenseNumber = ViewBindings.findChildViewById(rootView, R.id.tvLicenseNumber);
                                                                                            if (tvLicenseNumber == null) {
                                                                                                viewId = R.id.tvLicenseNumber;
                                                                                            } else {
                                                                                                TextView tvLicenseType = ViewBindings.findChildViewById(rootView, R.id.tvLicenseType);
                                                                                                if (tvLicenseType == null) {
                                                                                                    viewId = R.id.tvLicenseType;
                                                                                                } else {
                                                                                                    TextView tvMiddleName = ViewBindings.findChildViewById(rootView, R.id.tvMiddleName);
                                                                                                    if (tvMiddleName == null) {
                                                                                                        viewId = R.id.tvMiddleName;
                                                                                                    } else {
                                                                                                        TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
                                                                                                        if (tvName == null) {
                                                                                                            viewId = R.id.tvName;
                                                                                                        } else {
                                                                                                            TextView tvRfc = ViewBindings.findChildViewById(rootView, R.id.tvRfc);
                                                                                                            if (tvRfc == null) {
                                                                                                                viewId = R.id.tvRfc;
                                                                                                            } else {
                                                                                                                // Reached only when all twenty-six lookups
                                                                                                                // succeeded; the root goes in twice, as rootLayout
                                                                                                                // and as layout, and the other arguments follow the
                                                                                                                // constructor's parameter order.
                                                                                                                return new LicenseInfoBinding(layoutView, layoutView, ivLetterScreenPhoto,
                                                                                                                        ivLicensePhoto, ivSignature, lblAMaterno,
                                                                                                                        lblAPaterno, lblBirthDay, lblCurp, lblDExpedition,
                                                                                                                        lblDExpiration, lblName, lblNumLicense,
                                                                                                                        lblTipoLicencia, loInfo, loLicense, loPhoto,
                                                                                                                        tvBirthDay, tvCurp, tvExpeditionDate,
                                                                                                                        tvExpirationDate, tvLastName, tvLicenseDesc,
                                                                                                                        tvLicenseNumber, tvLicenseType, tvMiddleName,
                                                                                                                        tvName, tvRfc);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every branch that skips the return assigns viewId, so the message always names a real
        // child ID, resolved to its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Returns the ConstraintLayout that was given to bind.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
