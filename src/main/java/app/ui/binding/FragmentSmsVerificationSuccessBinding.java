/*
 * Binds the fragment_sms_verification_success layout: an animation view, a button and two text
 * views under a ConstraintLayout root. inflate creates the tree and calls bind, and bind checks
 * the four ids in order. It then builds the binding or throws, naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import mx.com.rallaren.selsator.jal.R;

public final class FragmentSmsVerificationSuccessBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the Lottie LottieAnimationView, so the element with id animationView must be that
     * class.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialButton navigateButton;

    @NonNull
    public final TextView activationText;

    @NonNull
    public final TextView congratulationsText;

    /**
     * Only bind calls this, after all four lookups are non-null.
     */
    private FragmentSmsVerificationSuccessBinding(@NonNull final ConstraintLayout rootView, @NonNull final LottieAnimationView animationView, @NonNull final MaterialButton navigateButton, @NonNull final TextView activationText, @NonNull final TextView congratulationsText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.navigateButton = navigateButton;
        this.activationText = activationText;
        this.congratulationsText = congratulationsText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since the inflated root is added to it
     * by hand rather than by the inflater.
     */
    @NonNull
    public static FragmentSmsVerificationSuccessBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_sms_verification_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any View may be passed, but the final cast requires a ConstraintLayout root.
     */
    @NonNull
    public static FragmentSmsVerificationSuccessBinding bind(@NonNull final View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        // Example: if textActivation is missing, animationView and btnNavigate are found, id
        // becomes R.id.textActivation, the break jumps to the throw, and the message names
        // textActivation.
        missingId: {
            id = R.id.animationView;
            final LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.btnNavigate;
            final MaterialButton navigateButton = ViewBindings.findChildViewById(rootView, id);
            if (navigateButton == null) {
                break missingId;
            }
            id = R.id.textActivation;
            final TextView activationText = ViewBindings.findChildViewById(rootView, id);
            if (activationText == null) {
                break missingId;
            }
            id = R.id.textCongratulations;
            final TextView congratulationsText = ViewBindings.findChildViewById(rootView, id);
            if (congratulationsText == null) {
                break missingId;
            }
            return new FragmentSmsVerificationSuccessBinding((ConstraintLayout) rootView, animationView, navigateButton, activationText, congratulationsText);
        }
        // The name lookup runs only on the failure path.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
