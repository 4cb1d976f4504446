/*
 * Binds a currency row: a LinearLayout holding a LoaderImageView icon, a name text and a quantity
 * text. Only bind is provided, so the row is built elsewhere and handed in. There is no getRoot,
 * and the root is exposed through D2CURRENCYVIEWLayout instead.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class D2CurrencyViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView D2CURRENCYVIEWCurrencyName;

  @NonNull
  public final LoaderImageView D2CURRENCYVIEWIconImageView;

  /**
   * The same object as the private rootView, cast to LinearLayout. It is the public handle on the
   * root.
   */
  @NonNull
  public final LinearLayout D2CURRENCYVIEWLayout;

  @NonNull
  public final TextView D2CURRENCYVIEWQuantityTextView;

  private D2CurrencyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView D2CURRENCYVIEWCurrencyName,
      @NonNull LoaderImageView D2CURRENCYVIEWIconImageView,
      @NonNull LinearLayout D2CURRENCYVIEWLayout,
      @NonNull TextView D2CURRENCYVIEWQuantityTextView) {
    this.rootView = rootView;
    this.D2CURRENCYVIEWCurrencyName = D2CURRENCYVIEWCurrencyName;
    this.D2CURRENCYVIEWIconImageView = D2CURRENCYVIEWIconImageView;
    this.D2CURRENCYVIEWLayout = D2CURRENCYVIEWLayout;
    this.D2CURRENCYVIEWQuantityTextView = D2CURRENCYVIEWQuantityTextView;
  }

  @NonNull
  public static D2CurrencyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The name, icon and quantity views are required and checked in that order. The first null
      // ends the search, and its ID is reported.
      id = R.id.D2_CURRENCY_VIEW_currency_name;
      TextView D2CURRENCYVIEWCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (D2CURRENCYVIEWCurrencyName == null) {
        break missingId;
      }

      id = R.id.D2_CURRENCY_VIEW_icon_image_view;
      LoaderImageView D2CURRENCYVIEWIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (D2CURRENCYVIEWIconImageView == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, because the child search never returns the root view
      // itself. It sits between the icon and quantity lookups without changing id.
      LinearLayout D2CURRENCYVIEWLayout = (LinearLayout) rootView;

      id = R.id.D2_CURRENCY_VIEW_quantity_text_view;
      TextView D2CURRENCYVIEWQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (D2CURRENCYVIEWQuantityTextView == null) {
        break missingId;
      }

      return new D2CurrencyViewBinding((LinearLayout) rootView, D2CURRENCYVIEWCurrencyName,
          D2CURRENCYVIEWIconImageView, D2CURRENCYVIEWLayout, D2CURRENCYVIEWQuantityTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
