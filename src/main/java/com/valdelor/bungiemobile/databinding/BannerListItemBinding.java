package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

/**
 * ViewBinding for {@code banner_list_item.xml}. Contains references to the views marked with an
 * {@code android:id} attribute.
 */
public final class BannerListItemBinding {
  /**
   * bind() only constructs an instance once the banner ImageView is found, so neither field is
   * ever null.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView BANNERLISTITEMBanner;

  private BannerListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView BANNERLISTITEMBanner) {
    this.rootView = rootView;
    this.BANNERLISTITEMBanner = BANNERLISTITEMBanner;
  }

  @NonNull
  public static BannerListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // On a break, id still holds the banner id.
    missingId: {
      id = R.id.BANNER_LIST_ITEM_banner;
      ImageView BANNERLISTITEMBanner = ViewBindings.findChildViewById(rootView, id);
      if (BANNERLISTITEMBanner == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new BannerListItemBinding((FrameLayout) rootView, BANNERLISTITEMBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
