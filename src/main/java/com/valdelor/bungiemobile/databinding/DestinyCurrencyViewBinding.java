/*
 * Binds an already inflated currency view whose LinearLayout root holds an icon and a text. Both
 * children are found by id. There is no inflate method, so the root must be inflated elsewhere.
 * bind checks the icon before the text and throws naming the first missing id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * The root is kept only privately, since this class exposes no getRoot.
 */
public final class DestinyCurrencyViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoaderImageView DESTINYCURRENCYIcon;

  @NonNull
  public final TextView DESTINYCURRENCYText;

  private DestinyCurrencyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LoaderImageView DESTINYCURRENCYIcon, @NonNull TextView DESTINYCURRENCYText) {
    this.rootView = rootView;
    this.DESTINYCURRENCYIcon = DESTINYCURRENCYIcon;
    this.DESTINYCURRENCYText = DESTINYCURRENCYText;
  }

  @NonNull
  public static DestinyCurrencyViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.DESTINY_CURRENCY_icon;
      LoaderImageView DESTINYCURRENCYIcon = ViewBindings.findChildViewById(rootView, id);
      if (DESTINYCURRENCYIcon == null) {
        break missingId;
      }

      id = R.id.DESTINY_CURRENCY_text;
      TextView DESTINYCURRENCYText = ViewBindings.findChildViewById(rootView, id);
      if (DESTINYCURRENCYText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException here, even when
      // both children were found.
      return new DestinyCurrencyViewBinding((LinearLayout) rootView, DESTINYCURRENCYIcon,
          DESTINYCURRENCYText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
