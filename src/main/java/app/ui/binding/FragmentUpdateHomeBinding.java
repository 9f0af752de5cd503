/*
 * Binds the fragment_update_home layout, whose root is a LinearLayout holding two CardView
 * children and a LinearLayout child. inflate creates the tree and passes it to bind, which
 * resolves the three ids in order. bind returns a binding only when all three are found, and
 * otherwise throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import mx.com.rallaren.selsator.jal.R;

public final class FragmentUpdateHomeBinding {
    /**
     * The root is typed LinearLayout, so bind's cast fails if the layout's top element changes to
     * another container.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView addressCard;

    @NonNull
    public final CardView moduleCard;

    /**
     * Shares the LinearLayout type with the root, but it is a separate view found by id beneath
     * the root.
     */
    @NonNull
    public final LinearLayout nfcLayout;

    private FragmentUpdateHomeBinding(@NonNull final LinearLayout rootView, @NonNull final CardView addressCard, @NonNull final CardView moduleCard, @NonNull final LinearLayout nfcLayout) {
        this.rootView = rootView;
        this.addressCard = addressCard;
        this.moduleCard = moduleCard;
        this.nfcLayout = nfcLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static FragmentUpdateHomeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_update_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: in a tree holding layoutDomicilio and layoutModulo but not ln_nfc_2018, the first
     * two lookups pass and the message names ln_nfc_2018.
     */
    @NonNull
    public static FragmentUpdateHomeBinding bind(@NonNull final View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.layoutDomicilio;
            final CardView addressCard = ViewBindings.findChildViewById(rootView, id);
            if (addressCard == null) {
                break missingId;
            }
            id = R.id.layoutModulo;
            final CardView moduleCard = ViewBindings.findChildViewById(rootView, id);
            if (moduleCard == null) {
                break missingId;
            }
            id = R.id.ln_nfc_2018;
            final LinearLayout nfcLayout = ViewBindings.findChildViewById(rootView, id);
            if (nfcLayout == null) {
                break missingId;
            }
            return new FragmentUpdateHomeBinding((LinearLayout) rootView, addressCard, moduleCard, nfcLayout);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
