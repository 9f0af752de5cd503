/*
 * Binds the activity_license_detail layout: two card faces, two corner images, a card container,
 * and three included sub-layouts, each wrapped in its own binding class. inflate builds the tree
 * and passes the root to bind. bind looks up plain views and included layouts in a fixed order,
 * and hands each included layout to the matching binding's bind before moving on to the next
 * lookup. A missing view stops the process and throws with that view's resource name. The finished
 * object exposes the nested bindings as fields, so their children are reached through toolbar,
 * viewBack and viewFront.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import mx.com.rallaren.selsator.jal.R;

public final class LicenseDetailBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cardBack;

  @NonNull
  public final FrameLayout cardFront;

  @NonNull
  public final ImageView greenCorner;

  @NonNull
  public final CardView layoutLicense;

  @NonNull
  public final ImageView redCorner;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final DriverInfoBinding viewBack;

  @NonNull
  public final LicenseInfoBinding viewFront;

  private LicenseDetailBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout cardBack,
      @NonNull FrameLayout cardFront, @NonNull ImageView greenCorner,
      @NonNull CardView layoutLicense, @NonNull ImageView redCorner,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull DriverInfoBinding viewBack,
      @NonNull LicenseInfoBinding viewFront) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.greenCorner = greenCorner;
    this.layoutLicense = layoutLicense;
    this.redCorner = redCorner;
    this.toolbar = toolbar;
    this.viewBack = viewBack;
    this.viewFront = viewFront;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. With a null parent the inflater has nothing to
    // derive layout params from, so the root's own layout attributes are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attaching is never delegated to it;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_license_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseDetailBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups guard this block. Each sets id first, so a break leaves the name of the
    // missing view ready for the error path.
    missingId: {
      id = R.id.card_back;
      FrameLayout cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.card_front;
      FrameLayout cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

      id = R.id.greenCorner;
      ImageView greenCorner = ViewBindings.findChildViewById(rootView, id);
      if (greenCorner == null) {
        break missingId;
      }

      id = R.id.layoutLicense;
      CardView layoutLicense = ViewBindings.findChildViewById(rootView, id);
      if (layoutLicense == null) {
        break missingId;
      }

      id = R.id.redCorner;
      ImageView redCorner = ViewBindings.findChildViewById(rootView, id);
      if (redCorner == null) {
        break missingId;
      }

      // Each included layout is found as a plain View and then passed to its own binding class's
      // bind. That call runs before viewBack is looked up, so anything it raises comes out ahead
      // of later checks.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.viewBack;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      DriverInfoBinding binding_viewBack = DriverInfoBinding.bind(viewBack);

      id = R.id.viewFront;
      View viewFront = ViewBindings.findChildViewById(rootView, id);
      if (viewFront == null) {
        break missingId;
      }
      LicenseInfoBinding binding_viewFront = LicenseInfoBinding.bind(viewFront);

      // Stores the nested binding objects rather than the raw include views, so callers reach
      // included children through those bindings.
      return new LicenseDetailBinding((RelativeLayout) rootView, cardBack, cardFront, greenCorner,
          layoutLicense, redCorner, binding_toolbar, binding_viewBack, binding_viewFront);
    }
    // Reached only after a break. The id holds the last lookup attempted, which is the one that
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
