/*
 * Holds typed references to every view the fragment_appointment layout needs, so callers can reach
 * its button, text fields, dropdowns and input layouts without looking each one up again. An
 * instance comes either from inflate, which builds the view tree and then passes its root to bind,
 * or from bind called directly on an existing tree. bind finds each required child once and stops
 * at the first one that is absent, throwing with that view's resource name. After construction the
 * binding never changes, and getRoot returns the top FrameLayout for the caller to attach or
 * display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;
import mx.com.rallaren.selsator.jal.R;
import mx.com.rallaren.selsator.views.CollapsedHintTextInputLayout;

public final class FragmentAppointmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSiguiente;

  @NonNull
  public final TextInputEditText etCosto;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final MaterialAutoCompleteTextView spTipoLicencia;

  @NonNull
  public final MaterialAutoCompleteTextView spVigencia;

  @NonNull
  public final CollapsedHintTextInputLayout tilCosto;

  @NonNull
  public final CollapsedHintTextInputLayout tilEmail;

  @NonNull
  public final CollapsedHintTextInputLayout tilTipoLicencia;

  @NonNull
  public final CollapsedHintTextInputLayout tilVigencia;

  private FragmentAppointmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnSiguiente, @NonNull TextInputEditText etCosto,
      @NonNull TextInputEditText etEmail, @NonNull MaterialAutoCompleteTextView spTipoLicencia,
      @NonNull MaterialAutoCompleteTextView spVigencia,
      @NonNull CollapsedHintTextInputLayout tilCosto, @NonNull CollapsedHintTextInputLayout tilEmail,
      @NonNull CollapsedHintTextInputLayout tilTipoLicencia,
      @NonNull CollapsedHintTextInputLayout tilVigencia) {
    this.rootView = rootView;
    this.btnSiguiente = btnSiguiente;
    this.etCosto = etCosto;
    this.etEmail = etEmail;
    this.spTipoLicencia = spTipoLicencia;
    this.spVigencia = spVigencia;
    this.tilCosto = tilCosto;
    this.tilEmail = tilEmail;
    this.tilTipoLicencia = tilTipoLicencia;
    this.tilVigencia = tilVigencia;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while a
    // non-null parent still supplies matching layout params. Attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it still names the view that
    // was not found.
    int id;
    // A null lookup breaks out of this labeled block to the error path, and the return inside runs
    // only when all nine views are found. Checks follow the order below, so if both etEmail and
    // tilVigencia are absent, the message names etEmail.
    missingId: {
      id = R.id.btnsiguiente;
      MaterialButton btnSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (btnSiguiente == null) {
        break missingId;
      }

      id = R.id.etCosto;
      TextInputEditText etCosto = ViewBindings.findChildViewById(rootView, id);
      if (etCosto == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.spTipoLicencia;
      MaterialAutoCompleteTextView spTipoLicencia = ViewBindings.findChildViewById(rootView, id);
      if (spTipoLicencia == null) {
        break missingId;
      }

      id = R.id.spVigencia;
      MaterialAutoCompleteTextView spVigencia = ViewBindings.findChildViewById(rootView, id);
      if (spVigencia == null) {
        break missingId;
      }

      id = R.id.tilCosto;
      CollapsedHintTextInputLayout tilCosto = ViewBindings.findChildViewById(rootView, id);
      if (tilCosto == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      CollapsedHintTextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilTipoLicencia;
      CollapsedHintTextInputLayout tilTipoLicencia = ViewBindings.findChildViewById(rootView, id);
      if (tilTipoLicencia == null) {
        break missingId;
      }

      id = R.id.tilVigencia;
      CollapsedHintTextInputLayout tilVigencia = ViewBindings.findChildViewById(rootView, id);
      if (tilVigencia == null) {
        break missingId;
      }

      return new FragmentAppointmentBinding((FrameLayout) rootView, btnSiguiente, etCosto, etEmail,
          spTipoLicencia, spVigencia, tilCosto, tilEmail, tilTipoLicencia, tilVigencia);
    }
    // getResourceName expands the integer id into its package:type/entry form, which makes the
    // message point at a named layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
