/*
 * Binds the activity_splash layout: a logo, a loading indicator, and a layout holding a text view,
 * all beneath a ConstraintLayout root. Callers use the one-argument inflate, the three-argument
 * inflate, or bind on an existing tree. Every path ends in bind, which resolves the four children
 * in order and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;

import androidx.viewbinding.ViewBindings;
import mx.com.rallaren.selsator.jal.R;

public final class SplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutConfig;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView tvActionConfig;

  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutConfig, @NonNull SpinKitView spinKit,
      @NonNull TextView tvActionConfig) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutConfig = layoutConfig;
    this.spinKit = spinKit;
    this.tvActionConfig = tvActionConfig;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout attributes are not turned into params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the layout root, not parent, comes back; a requested attach needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_logo, layoutConfig, spin_kit, tvActionConfig. The first null breaks out, with
    // id naming that view.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutConfig;
      LinearLayout layoutConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfig == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.tvActionConfig;
      TextView tvActionConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvActionConfig == null) {
        break missingId;
      }

      // Reached only when all four views are found.
      return new SplashBinding((ConstraintLayout) rootView, ivLogo, layoutConfig, spinKit,
          tvActionConfig);
    }
    // Turns the remembered id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
