/*
 * Binds an item icon reward view, a LinearLayout with a single LoaderImageView icon. inflate
 * builds it from d2_item_icon_reward_view and calls bind. The root is available through both
 * getRoot and D2CURRENCYVIEWLayout, which hold the same object.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class D2ItemIconRewardViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the D2_CURRENCY_VIEW icon ID, so this layout and the currency row share that ID and these
   * field names.
   */
  @NonNull
  public final LoaderImageView D2CURRENCYVIEWIconImageView;

  @NonNull
  public final LinearLayout D2CURRENCYVIEWLayout;

  private D2ItemIconRewardViewBinding(@NonNull LinearLayout rootView,
      @NonNull LoaderImageView D2CURRENCYVIEWIconImageView,
      @NonNull LinearLayout D2CURRENCYVIEWLayout) {
    this.rootView = rootView;
    this.D2CURRENCYVIEWIconImageView = D2CURRENCYVIEWIconImageView;
    this.D2CURRENCYVIEWLayout = D2CURRENCYVIEWLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2ItemIconRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives this layout's root. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.d2_item_icon_reward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2ItemIconRewardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is the only lookup, so a missing-view failure always names
      // D2_CURRENCY_VIEW_icon_image_view.
      id = R.id.D2_CURRENCY_VIEW_icon_image_view;
      LoaderImageView D2CURRENCYVIEWIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (D2CURRENCYVIEWIconImageView == null) {
        break missingId;
      }

      // The root is cast here. A root that is not a LinearLayout throws ClassCastException after
      // the icon lookup has already passed.
      LinearLayout D2CURRENCYVIEWLayout = (LinearLayout) rootView;

      return new D2ItemIconRewardViewBinding((LinearLayout) rootView, D2CURRENCYVIEWIconImageView,
          D2CURRENCYVIEWLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
