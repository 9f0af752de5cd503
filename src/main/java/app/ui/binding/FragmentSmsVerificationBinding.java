/*
 * Binds the fragment_sms_verification layout: ten required children of a ConstraintLayout root are
 * resolved once and kept in public final fields. Callers get an instance either from inflate,
 * which creates the tree and then binds it, or from bind applied to an existing tree. A lookup
 * that finds nothing stops bind with a NullPointerException naming that id. No instance is ever
 * built with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.rallaren.selsator.jal.R;
import mx.com.rallaren.selsator.views.OtpEditText;

public final class FragmentSmsVerificationBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The btn ids here are bound as TextView. Any TextView subclass in the layout satisfies the
     * field, a button included.
     */
    @NonNull
    public final TextView sendCodeText;

    @NonNull
    public final TextView sendCodeEmailText;

    @NonNull
    public final TextView sendCodeOText;

    @NonNull
    public final MaterialButton sendNumberButton;

    @NonNull
    public final TextView countDownText;

    /**
     * Declared with the custom OtpEditText type, so the element with id etCode must be that class,
     * or the assignment in bind throws ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final OtpEditText codeInput;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView countDownLabel;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView sendCodeDescText;

    /**
     * Private, so bind's null checks are the only gate into an instance.
     */
    private FragmentSmsVerificationBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView sendCodeText, @NonNull final TextView sendCodeEmailText, @NonNull final TextView sendCodeOText, @NonNull final MaterialButton sendNumberButton, @NonNull final TextView countDownText, @NonNull final OtpEditText codeInput, @NonNull final Guideline guideline, @NonNull final TextView countDownLabel, @NonNull final TextView descriptionText, @NonNull final TextView sendCodeDescText) {
        this.rootView = rootView;
        this.sendCodeText = sendCodeText;
        this.sendCodeEmailText = sendCodeEmailText;
        this.sendCodeOText = sendCodeOText;
        this.sendNumberButton = sendNumberButton;
        this.countDownText = countDownText;
        this.codeInput = codeInput;
        this.guideline = guideline;
        this.countDownLabel = countDownLabel;
        this.descriptionText = descriptionText;
        this.sendCodeDescText = sendCodeDescText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView would be
     * called on null.
     */
    @NonNull
    public static FragmentSmsVerificationBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_sms_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast to ConstraintLayout is made only after every lookup succeeds. A wrong root type
     * therefore shows up as ClassCastException only when no view is missing.
     */
    @NonNull
    public static FragmentSmsVerificationBinding bind(@NonNull final View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        // The lookups follow the id names in sorted order, the same as the field order. Where a
        // new view is placed in this chain decides which id is reported when several are missing.
        missingId: {
            id = R.id.btnSendCode;
            final TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeText == null) {
                break missingId;
            }
            id = R.id.btnSendCodeEmail;
            final TextView sendCodeEmailText = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeEmailText == null) {
                break missingId;
            }
            id = R.id.btnSendCodeO;
            final TextView sendCodeOText = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeOText == null) {
                break missingId;
            }
            id = R.id.btnSndNumber;
            final MaterialButton sendNumberButton = ViewBindings.findChildViewById(rootView, id);
            if (sendNumberButton == null) {
                break missingId;
            }
            id = R.id.countDownTimer;
            final TextView countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }
            // Example: with etCode absent, the five lookups from btnSendCode through
            // countDownTimer succeed, id is set to R.id.etCode, the check breaks, and the message
            // names etCode.
            id = R.id.etCode;
            final OtpEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }
            id = R.id.guideline;
            final Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.textCDT;
            final TextView countDownLabel = ViewBindings.findChildViewById(rootView, id);
            if (countDownLabel == null) {
                break missingId;
            }
            id = R.id.tvDescText;
            final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.tvSendCodeDesc;
            final TextView sendCodeDescText = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeDescText == null) {
                break missingId;
            }
            // Passes the views in constructor order, which differs from nothing here, but a
            // reordered argument list would silently swap fields of the same type, since most are
            // TextView.
            return new FragmentSmsVerificationBinding((ConstraintLayout) rootView, sendCodeText, sendCodeEmailText, sendCodeOText, sendNumberButton, countDownText, codeInput, guideline, countDownLabel, descriptionText, sendCodeDescText);
        }
        // Reached only through a break, so id is always the one whose lookup returned null.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
