/*
 * Gives typed access to the views of the fragment_appointment_date layout, including a calendar, a
 * list, a dropdown and the layout shown when the list has nothing to show. inflate creates the
 * tree without attaching it through the inflater and then hands the root to bind. bind resolves
 * every required child in a fixed order and either returns a binding whose fields never change or
 * throws, naming the first id it could not find. getRoot exposes the top FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import androidx.viewbinding.ViewBindings;
import mx.com.rallaren.selsator.jal.R;

public final class FragmentAppointmentDateBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class when it builds the instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnConfirmCita;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final RelativeLayout lyNoHorarios;

  @NonNull
  public final RecyclerView rvHorarios;

  @NonNull
  public final MaterialAutoCompleteTextView spModulos;

  @NonNull
  public final TextInputLayout tilMunicipio;

  private FragmentAppointmentDateBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnConfirmCita, @NonNull MaterialCalendarView calendarView,
      @NonNull RelativeLayout lyNoHorarios, @NonNull RecyclerView rvHorarios,
      @NonNull MaterialAutoCompleteTextView spModulos, @NonNull TextInputLayout tilMunicipio) {
    this.rootView = rootView;
    this.btnConfirmCita = btnConfirmCita;
    this.calendarView = calendarView;
    this.lyNoHorarios = lyNoHorarios;
    this.rvHorarios = rvHorarios;
    this.spModulos = spModulos;
    this.tilMunicipio = tilMunicipio;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind needs; a caller
    // asking to attach must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_appointment_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentDateBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in this order. The first null exits the block and skips construction, with
    // id still holding that view's identifier for the message below.
    missingId: {
      id = R.id.btnConfirmCita;
      MaterialButton btnConfirmCita = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCita == null) {
        break missingId;
      }

      id = R.id.calendarView;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.lyNoHorarios;
      RelativeLayout lyNoHorarios = ViewBindings.findChildViewById(rootView, id);
      if (lyNoHorarios == null) {
        break missingId;
      }

      id = R.id.rvHorarios;
      RecyclerView rvHorarios = ViewBindings.findChildViewById(rootView, id);
      if (rvHorarios == null) {
        break missingId;
      }

      id = R.id.spModulos;
      MaterialAutoCompleteTextView spModulos = ViewBindings.findChildViewById(rootView, id);
      if (spModulos == null) {
        break missingId;
      }

      id = R.id.tilMunicipio;
      TextInputLayout tilMunicipio = ViewBindings.findChildViewById(rootView, id);
      if (tilMunicipio == null) {
        break missingId;
      }

      // Only the root needs a cast. findChildViewById is generic, so each child above already has
      // the type of the variable it was assigned to.
      return new FragmentAppointmentDateBinding((FrameLayout) rootView, btnConfirmCita, calendarView,
          lyNoHorarios, rvHorarios, spModulos, tilMunicipio);
    }
    // Reached only through a break. It turns the remembered id into a readable resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
