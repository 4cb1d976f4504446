/*
 * Holds typed references to the vendor_detail_header layout. Its root is a FrameLayout with a
 * bounty button, a header content wrapper, background and icon images, subtitle and title texts,
 * and a progress area exposed as its own nested DetailSlotProgressTextBinding. inflate builds the
 * layout and passes its root to bind. bind resolves the children by id in a fixed order, binds the
 * progress area through the nested class, and returns a filled binding or throws for the first
 * missing id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.databinding.DetailSlotProgressTextBinding;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class VendorDetailHeaderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button VENDORBountyButton;

  @NonNull
  public final LinearLayout VENDORHeaderContentWrapper;

  /**
   * Holds the nested binding for the included progress area rather than the view itself; its views
   * are reached through this object.
   */
  @NonNull
  public final DetailSlotProgressTextBinding VENDORProgressWrapper;

  @NonNull
  public final LoaderImageView VENDORVendorBackground;

  @NonNull
  public final LoaderImageView VENDORVendorIcon;

  @NonNull
  public final TextView VENDORVendorSubtitle;

  @NonNull
  public final TextView VENDORVendorTitle;

  private VendorDetailHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull Button VENDORBountyButton, @NonNull LinearLayout VENDORHeaderContentWrapper,
      @NonNull DetailSlotProgressTextBinding VENDORProgressWrapper,
      @NonNull LoaderImageView VENDORVendorBackground,
      @NonNull LoaderImageView VENDORVendorIcon, @NonNull TextView VENDORVendorSubtitle,
      @NonNull TextView VENDORVendorTitle) {
    this.rootView = rootView;
    this.VENDORBountyButton = VENDORBountyButton;
    this.VENDORHeaderContentWrapper = VENDORHeaderContentWrapper;
    this.VENDORProgressWrapper = VENDORProgressWrapper;
    this.VENDORVendorBackground = VENDORVendorBackground;
    this.VENDORVendorIcon = VENDORVendorIcon;
    this.VENDORVendorSubtitle = VENDORVendorSubtitle;
    this.VENDORVendorTitle = VENDORVendorTitle;
  }

  @NonNull
  public static VendorDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the FrameLayout root instead of parent, which bind needs;
    // parent only lends layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.vendor_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.VENDOR_bounty_button;
      Button VENDORBountyButton = ViewBindings.findChildViewById(rootView, id);
      if (VENDORBountyButton == null) {
        break missingId;
      }

      id = R.id.VENDOR_header_content_wrapper;
      LinearLayout VENDORHeaderContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (VENDORHeaderContentWrapper == null) {
        break missingId;
      }

      id = R.id.VENDOR_progress_wrapper;
      // Typed as plain View because the id marks an included layout whose own views are bound
      // separately in the next step.
      View VENDORProgressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (VENDORProgressWrapper == null) {
        break missingId;
      }
      // Called only after the null check above, so it receives a found view; it runs before the
      // background, icon, subtitle and title lookups.
      DetailSlotProgressTextBinding binding_VENDORProgressWrapper = DetailSlotProgressTextBinding.bind(VENDORProgressWrapper);

      id = R.id.VENDOR_vendor_background;
      LoaderImageView VENDORVendorBackground = ViewBindings.findChildViewById(rootView, id);
      if (VENDORVendorBackground == null) {
        break missingId;
      }

      id = R.id.VENDOR_vendor_icon;
      LoaderImageView VENDORVendorIcon = ViewBindings.findChildViewById(rootView, id);
      if (VENDORVendorIcon == null) {
        break missingId;
      }

      id = R.id.VENDOR_vendor_subtitle;
      TextView VENDORVendorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (VENDORVendorSubtitle == null) {
        break missingId;
      }

      id = R.id.VENDOR_vendor_title;
      TextView VENDORVendorTitle = ViewBindings.findChildViewById(rootView, id);
      if (VENDORVendorTitle == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw progress view, into the constructor; reached only
      // when all seven lookups succeeded.
      return new VendorDetailHeaderBinding((FrameLayout) rootView, VENDORBountyButton,
          VENDORHeaderContentWrapper, binding_VENDORProgressWrapper, VENDORVendorBackground,
          VENDORVendorIcon, VENDORVendorSubtitle, VENDORVendorTitle);
    }
    // For instance, if VENDOR_vendor_icon is missing, id still holds it, so the message names that
    // view and the subtitle and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
