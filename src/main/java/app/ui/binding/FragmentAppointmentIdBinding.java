/*
 * Binds the three views of the fragment_appointment_id layout, a scan button and two text views,
 * beneath a RelativeLayout root. inflate builds the tree and passes it to bind, which looks up
 * each child in turn and throws with the resource name of the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;
import mx.com.rallaren.selsator.jal.R;

public final class FragmentAppointmentIdBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final TextView tvMessageVerification;

  @NonNull
  public final TextView tvTitle;

  private FragmentAppointmentIdBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnScan, @NonNull TextView tvMessageVerification,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.tvMessageVerification = tvMessageVerification;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. Attaching, if requested,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_appointment_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentIdBinding bind(@NonNull View rootView) {
    int id;
    // btnScan, then tvMessageVerification, then tvTitle. The first one not found ends the block,
    // and id names it.
    missingId: {
      id = R.id.btnScan;
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.tvMessageVerification;
      TextView tvMessageVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageVerification == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentAppointmentIdBinding((RelativeLayout) rootView, btnScan,
          tvMessageVerification, tvTitle);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
