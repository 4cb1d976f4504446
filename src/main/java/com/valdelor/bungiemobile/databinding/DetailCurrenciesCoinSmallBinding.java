/*
 * Binds a smaller variant of the currencies detail view. Its LinearLayout root needs only
 * DETAIL_currencies_container as a child, and the root itself is exposed as UISLOTDetail. bind
 * takes an inflated root and throws naming that id when it is absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class DetailCurrenciesCoinSmallBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout DETAILCurrenciesContainer;

  @NonNull
  public final LinearLayout UISLOTDetail;

  private DetailCurrenciesCoinSmallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout DETAILCurrenciesContainer, @NonNull LinearLayout UISLOTDetail) {
    this.rootView = rootView;
    this.DETAILCurrenciesContainer = DETAILCurrenciesContainer;
    this.UISLOTDetail = UISLOTDetail;
  }

  @NonNull
  public static DetailCurrenciesCoinSmallBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.DETAIL_currencies_container;
      LinearLayout DETAILCurrenciesContainer = ViewBindings.findChildViewById(rootView, id);
      if (DETAILCurrenciesContainer == null) {
        break missingId;
      }

      // This cast runs before the one in the constructor call, so a root of any other type throws
      // ClassCastException on this line.
      LinearLayout UISLOTDetail = (LinearLayout) rootView;

      return new DetailCurrenciesCoinSmallBinding((LinearLayout) rootView,
          DETAILCurrenciesContainer, UISLOTDetail);
    }
    // Only one lookup comes before this point, so the message can only name
    // DETAIL_currencies_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
