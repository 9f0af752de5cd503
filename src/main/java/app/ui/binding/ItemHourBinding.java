/*
 * Binds the item_hour layout, a LinearLayout root with one required TextView, either by inflating
 * it or by wrapping an existing tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mx.com.rallaren.selsator.jal.R;

public final class ItemHourBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hourText;

    private ItemHourBinding(@NonNull final LinearLayout rootView, @NonNull final TextView hourText) {
        this.rootView = rootView;
        this.hourText = hourText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Adds the view to parent only when attachToParent is true, and parent must then be non-null.
     */
    @NonNull
    public static ItemHourBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_hour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single view there is no labeled chain: the one lookup is checked directly, and the id
     * is named in the exception.
     */
    @NonNull
    public static ItemHourBinding bind(@NonNull final View rootView) {
        final TextView hourText = ViewBindings.findChildViewById(rootView, R.id.tvHora);
        if (hourText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvHora)));
        }
        // The cast requires the root to be a LinearLayout.
        return new ItemHourBinding((LinearLayout) rootView, hourText);
    }
}
