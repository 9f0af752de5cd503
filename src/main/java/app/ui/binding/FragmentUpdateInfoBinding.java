/*
 * Binds the fragment_update_info layout: thirteen required views under a RelativeLayout root,
 * mixing input fields, their wrapping input layouts, dropdowns and plain LinearLayout containers.
 * inflate creates the tree and hands it to bind. bind checks each id in sequence and returns a
 * binding holding all of them, or throws a NullPointerException naming the first id with no view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.rallaren.selsator.jal.R;
import mx.com.rallaren.selsator.views.CollapsedHintTextInputLayout;

public final class FragmentUpdateInfoBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final TextInputEditText costInput;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final LinearLayout labelLayout;

    @NonNull
    public final LinearLayout moduleLayout;

    @NonNull
    public final LinearLayout validityLayout;

    @NonNull
    public final MaterialAutoCompleteTextView moduleSpinner;

    @NonNull
    public final MaterialAutoCompleteTextView validitySpinner;

    /**
     * costLayout and validityInputLayout use the custom CollapsedHintTextInputLayout, while
     * emailLayout and moduleInputLayout are plain TextInputLayout. Each field type must match the
     * class used for its id in the layout.
     */
    @NonNull
    public final CollapsedHintTextInputLayout costLayout;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final CollapsedHintTextInputLayout validityInputLayout;

    @NonNull
    public final TextInputLayout moduleInputLayout;

    @NonNull
    public final TextView moduleDescText;

    /**
     * Argument order matters here because several parameters share a type, such as the two
     * TextInputEditText and the three LinearLayout values. A swapped argument would compile and
     * bind the wrong view.
     */
    private FragmentUpdateInfoBinding(@NonNull final RelativeLayout rootView, @NonNull final MaterialButton nextButton, @NonNull final TextInputEditText costInput, @NonNull final TextInputEditText emailInput, @NonNull final LinearLayout labelLayout, @NonNull final LinearLayout moduleLayout, @NonNull final LinearLayout validityLayout, @NonNull final MaterialAutoCompleteTextView moduleSpinner, @NonNull final MaterialAutoCompleteTextView validitySpinner, @NonNull final CollapsedHintTextInputLayout costLayout, @NonNull final TextInputLayout emailLayout, @NonNull final CollapsedHintTextInputLayout validityInputLayout, @NonNull final TextInputLayout moduleInputLayout, @NonNull final TextView moduleDescText) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.costInput = costInput;
        this.emailInput = emailInput;
        this.labelLayout = labelLayout;
        this.moduleLayout = moduleLayout;
        this.validityLayout = validityLayout;
        this.moduleSpinner = moduleSpinner;
        this.validitySpinner = validitySpinner;
        this.costLayout = costLayout;
        this.emailLayout = emailLayout;
        this.validityInputLayout = validityInputLayout;
        this.moduleInputLayout = moduleInputLayout;
        this.moduleDescText = moduleDescText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater gets attachToRoot false and parent only for layout parameters, so when
     * attachToParent is true, parent must be non-null for the manual addView.
     */
    @NonNull
    public static FragmentUpdateInfoBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_update_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById is generic, so a view of the wrong class fails with ClassCastException at
     * its assignment, not with the missing-view message.
     */
    @NonNull
    public static FragmentUpdateInfoBinding bind(@NonNull final View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        // Lookups go in sorted id-name order, where uppercase sorts before lowercase. That is why
        // tilVigencia is checked before tilmodulo.
        missingId: {
            id = R.id.btnsiguiente;
            final MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.etCosto;
            final TextInputEditText costInput = ViewBindings.findChildViewById(rootView, id);
            if (costInput == null) {
                break missingId;
            }
            id = R.id.etEmail;
            final TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.lyLabel;
            final LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelLayout == null) {
                break missingId;
            }
            id = R.id.lyModulo;
            final LinearLayout moduleLayout = ViewBindings.findChildViewById(rootView, id);
            if (moduleLayout == null) {
                break missingId;
            }
            id = R.id.lyVigencia;
            final LinearLayout validityLayout = ViewBindings.findChildViewById(rootView, id);
            if (validityLayout == null) {
                break missingId;
            }
            id = R.id.spModulos;
            final MaterialAutoCompleteTextView moduleSpinner = ViewBindings.findChildViewById(rootView, id);
            if (moduleSpinner == null) {
                break missingId;
            }
            id = R.id.spVigencia;
            final MaterialAutoCompleteTextView validitySpinner = ViewBindings.findChildViewById(rootView, id);
            if (validitySpinner == null) {
                break missingId;
            }
            id = R.id.tilCosto;
            final CollapsedHintTextInputLayout costLayout = ViewBindings.findChildViewById(rootView, id);
            if (costLayout == null) {
                break missingId;
            }
            id = R.id.tilEmail;
            final TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }
            // Example: if both tilVigencia and tilmodulo are absent, the ten lookups from
            // btnsiguiente through tilEmail succeed, tilVigencia fails first, and only it is
            // named. tilmodulo is never tried.
            id = R.id.tilVigencia;
            final CollapsedHintTextInputLayout validityInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (validityInputLayout == null) {
                break missingId;
            }
            id = R.id.tilmodulo;
            final TextInputLayout moduleInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (moduleInputLayout == null) {
                break missingId;
            }
            id = R.id.tvModuloDesc;
            final TextView moduleDescText = ViewBindings.findChildViewById(rootView, id);
            if (moduleDescText == null) {
                break missingId;
            }
            // Reached only after all thirteen checks pass. The cast requires the root to be a
            // RelativeLayout.
            return new FragmentUpdateInfoBinding((RelativeLayout) rootView, nextButton, costInput, emailInput, labelLayout, moduleLayout, validityLayout, moduleSpinner, validitySpinner, costLayout, emailLayout, validityInputLayout, moduleInputLayout, moduleDescText);
        }
        // id holds the last id assigned before the break, which is the failed one.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
