/*
 * Gives typed, non-null references to the views of the fragment_send_sms layout, so callers need
 * not look each one up by id. inflate builds the view tree and passes it to bind. bind resolves
 * eight required children by id and either returns a new binding or throws, naming the first id it
 * could not find. The constructor is private and only bind calls it, so every public field of a
 * returned instance is set.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import mx.com.rallaren.selsator.jal.R;
import mx.com.rallaren.selsator.views.CollapsedHintTextInputLayout;

public final class FragmentSendSmsBinding {
    /**
     * Top of the bound hierarchy; it is private, so outside code reaches it only through getRoot.
     * bind casts the view to ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton sendButton;

    @NonNull
    public final TextInputEditText phoneNumberInput;

    /**
     * A guideline only positions other views, yet bind still requires it, so taking it out of the
     * layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Typed as MaterialAutoCompleteTextView, so the element with id spCode must be that class or a
     * subclass, or the assignment in bind fails.
     */
    @NonNull
    public final MaterialAutoCompleteTextView countryCodeSpinner;

    @NonNull
    public final CollapsedHintTextInputLayout countryCodeLayout;

    @NonNull
    public final CollapsedHintTextInputLayout phoneNumberLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView mainText;

    /**
     * Stores the references unchecked; bind passes only views it has already tested for null.
     */
    private FragmentSendSmsBinding(@NonNull final ConstraintLayout rootView, @NonNull final MaterialButton sendButton, @NonNull final TextInputEditText phoneNumberInput, @NonNull final Guideline guideline, @NonNull final MaterialAutoCompleteTextView countryCodeSpinner, @NonNull final CollapsedHintTextInputLayout countryCodeLayout, @NonNull final CollapsedHintTextInputLayout phoneNumberLayout, @NonNull final TextView descriptionText, @NonNull final TextView mainText) {
        this.rootView = rootView;
        this.sendButton = sendButton;
        this.phoneNumberInput = phoneNumberInput;
        this.guideline = guideline;
        this.countryCodeSpinner = countryCodeSpinner;
        this.countryCodeLayout = countryCodeLayout;
        this.phoneNumberLayout = phoneNumberLayout;
        this.descriptionText = descriptionText;
        this.mainText = mainText;
    }

    /**
     * Returns the same stored instance on every call.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false, so parent is used only to build layout parameters, then
     * adds the view itself when attachToParent is set. parent must be non-null whenever
     * attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static FragmentSendSmsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_send_sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing the exception comes after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Works on any hierarchy the caller supplies, not only one from inflate. Lookups go beneath
     * rootView, so ids such as guideline or tvDescText that other layouts reuse do not clash.
     */
    @NonNull
    public static FragmentSendSmsBinding bind(@NonNull final View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        // Each break skips the return below and falls through to the throw, with id still holding
        // the id that was just tried.
        missingId: {
            // Example: if tilCode is absent, the four earlier lookups succeed, id becomes
            // R.id.tilCode, the null check breaks, and the message names tilCode. A missing
            // tvMainText would then go unreported, because lookup stops at the first gap.
            id = R.id.btnSendNumber;
            final MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.etPhoneNumber;
            final TextInputEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberInput == null) {
                break missingId;
            }
            id = R.id.guideline;
            final Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.spCode;
            final MaterialAutoCompleteTextView countryCodeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeSpinner == null) {
                break missingId;
            }
            id = R.id.tilCode;
            final CollapsedHintTextInputLayout countryCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeLayout == null) {
                break missingId;
            }
            id = R.id.tilPhoneNumber;
            final CollapsedHintTextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberLayout == null) {
                break missingId;
            }
            id = R.id.tvDescText;
            final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.tvMainText;
            final TextView mainText = ViewBindings.findChildViewById(rootView, id);
            if (mainText == null) {
                break missingId;
            }
            return new FragmentSendSmsBinding((ConstraintLayout) rootView, sendButton, phoneNumberInput, guideline, countryCodeSpinner, countryCodeLayout, phoneNumberLayout, descriptionText, mainText);
        }
        // getResourceName turns the numeric id into a readable name of the form package:type/entry
        // for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
