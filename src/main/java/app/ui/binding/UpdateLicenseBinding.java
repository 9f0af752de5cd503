/*
 * Binds the activity_update_license layout, whose only required child is an included toolbar,
 * beneath a ConstraintLayout root. inflate creates the tree and calls bind. bind finds the toolbar
 * view, wraps it in ToolbarBinding, and throws with the id's resource name if the toolbar is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import mx.com.rallaren.selsator.jal.R;

public final class UpdateLicenseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  private UpdateLicenseBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateLicenseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is wrapped in ToolbarBinding rather than stored as a raw View, so callers
      // reach its children through the toolbar field.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new UpdateLicenseBinding((ConstraintLayout) rootView, binding_toolbar);
    }
    // With a single lookup, this path can only name the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
