/*
 * Binds fragment_payment: a close ImageButton, a payment MaterialButton, four card input views of
 * the app's own edit text types, an email field with its TextInputLayout, and three TextViews, all
 * under a LinearLayout root. inflate inflates the layout and passes it to bind, which looks up
 * each of the eleven views by ID in declaration order. bind throws NullPointerException naming the
 * first missing one and casts the root only after all succeed. The binding stores only view
 * references; any entered text lives in those views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.rallaren.selsator.jal.R;
import mx.com.rallaren.selsator.views.card.CardExpirationDateEditText;
import mx.com.rallaren.selsator.views.card.CardNumberEditText;
import mx.com.rallaren.selsator.views.card.CardholderNameEditText;
import mx.com.rallaren.selsator.views.card.CvvEditText;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for fragment_payment.xml
 */
public final class PaymentBinding {
    /**
     * Private root, returned by getRoot; bind's cast requires the layout root to be a LinearLayout
     * or a subclass.
     */
    private final LinearLayout rootView;

    public final ImageButton btnClose;
    
    public final MaterialButton btnRealizarPago;
    
    /**
     * The four card fields are typed as classes from the app's views.card package rather than
     * TextInputEditText, so the layout must declare those classes or subclasses at these IDs for
     * bind's casts to pass.
     */
    public final CvvEditText etCardCvv;
    
    public final CardExpirationDateEditText etCardExpirationDate;
    
    public final CardholderNameEditText etCardHolderName;
    
    public final CardNumberEditText etCardNumber;
    
    public final TextInputEditText etEmail;
    
    /**
     * tilEmail is looked up separately from etEmail; finding one does not guarantee the other, so
     * bind checks both.
     */
    public final TextInputLayout tilEmail;
    
    public final TextView tvImporte;
    
    public final TextView tvTipoMovimiento;
    
    public final TextView tvVigencia;

    /**
     * Private, taking eleven view arguments in field order; several share a type, the three
     * TextViews in particular, so a swapped argument compiles and binds the wrong view without any
     * error.
     */
    private PaymentBinding(
            LinearLayout rootView,
            ImageButton btnClose,
            MaterialButton btnRealizarPago,
            CvvEditText etCardCvv,
            CardExpirationDateEditText etCardExpirationDate,
            CardholderNameEditText etCardHolderName,
            CardNumberEditText etCardNumber,
            TextInputEditText etEmail,
            TextInputLayout tilEmail,
            TextView tvImporte,
            TextView tvTipoMovimiento,
            TextView tvVigencia) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnRealizarPago = btnRealizarPago;
        this.etCardCvv = etCardCvv;
        this.etCardExpirationDate = etCardExpirationDate;
        this.etCardHolderName = etCardHolderName;
        this.etCardNumber = etCardNumber;
        this.etEmail = etEmail;
        this.tilEmail = tilEmail;
        this.tvImporte = tvImporte;
        this.tvTipoMovimiento = tvTipoMovimiento;
        this.tvVigencia = tvVigencia;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null if attachToParent is true, since addView is called on it before
     * bind; any failure in bind then happens after the root is already attached.
     */
    public static PaymentBinding inflate(LayoutInflater inflater,
                                         ViewGroup parent,
                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the hierarchy beneath
     * rootView and skips rootView itself, then casts to the field's type. For example, if the
     * layout had no etCardNumber, the five lookups before it succeed, the sixth throws with a
     * message naming that ID, and the email and text views after it are not checked.
     */
    public static PaymentBinding bind(View rootView) {
        int id;
        
        id = R.id.btnClose;
        ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.btnRealizarPago;
        MaterialButton btnRealizarPago = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnRealizarPago == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etCardCvv;
        // A view of the wrong class at a card ID fails this cast with ClassCastException before
        // the null check runs, so that error differs from the missing-view case.
        CvvEditText etCardCvv = (CvvEditText) ViewBindings.findChildViewById(rootView, id);
        if (etCardCvv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etCardExpirationDate;
        CardExpirationDateEditText etCardExpirationDate = (CardExpirationDateEditText) ViewBindings.findChildViewById(rootView, id);
        if (etCardExpirationDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etCardHolderName;
        CardholderNameEditText etCardHolderName = (CardholderNameEditText) ViewBindings.findChildViewById(rootView, id);
        if (etCardHolderName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etCardNumber;
        CardNumberEditText etCardNumber = (CardNumberEditText) ViewBindings.findChildViewById(rootView, id);
        if (etCardNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.etEmail;
        TextInputEditText etEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tilEmail;
        TextInputLayout tilEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (tilEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tvImporte;
        TextView tvImporte = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvImporte == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tvTipoMovimiento;
        TextView tvTipoMovimiento = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTipoMovimiento == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tvVigencia;
        TextView tvVigencia = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvVigencia == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // Only here is rootView cast to LinearLayout, after all eleven children were found.
        return new PaymentBinding(
                (LinearLayout) rootView,
                btnClose,
                btnRealizarPago,
                etCardCvv,
                etCardExpirationDate,
                etCardHolderName,
                etCardNumber,
                etEmail,
                tilEmail,
                tvImporte,
                tvTipoMovimiento,
                tvVigencia);
    }
}
