/*
 * Binds a detail view whose LinearLayout root holds a currencies container, a failure-reasons text
 * and an objectives container. bind receives an already inflated root, looks up the three children
 * in that order and throws naming the first missing id. The root itself is also exposed, as
 * UISLOTDetail.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class DetailCurrenciesCoinBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout DETAILCurrenciesContainer;

  @NonNull
  public final TextView DETAILFailureReasonsTextView;

  @NonNull
  public final LinearLayout DETAILObjectivesContainer;

  /**
   * Refers to the same object as rootView. It is the only public route to the root, since this
   * class has no getRoot.
   */
  @NonNull
  public final LinearLayout UISLOTDetail;

  private DetailCurrenciesCoinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout DETAILCurrenciesContainer,
      @NonNull TextView DETAILFailureReasonsTextView,
      @NonNull LinearLayout DETAILObjectivesContainer, @NonNull LinearLayout UISLOTDetail) {
    this.rootView = rootView;
    this.DETAILCurrenciesContainer = DETAILCurrenciesContainer;
    this.DETAILFailureReasonsTextView = DETAILFailureReasonsTextView;
    this.DETAILObjectivesContainer = DETAILObjectivesContainer;
    this.UISLOTDetail = UISLOTDetail;
  }

  @NonNull
  public static DetailCurrenciesCoinBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.DETAIL_currencies_container;
      LinearLayout DETAILCurrenciesContainer = ViewBindings.findChildViewById(rootView, id);
      if (DETAILCurrenciesContainer == null) {
        break missingId;
      }

      id = R.id.DETAIL_failure_reasons_text_view;
      TextView DETAILFailureReasonsTextView = ViewBindings.findChildViewById(rootView, id);
      if (DETAILFailureReasonsTextView == null) {
        break missingId;
      }

      id = R.id.DETAIL_objectives_container;
      LinearLayout DETAILObjectivesContainer = ViewBindings.findChildViewById(rootView, id);
      if (DETAILObjectivesContainer == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because findChildViewById does not match the
      // root view itself. The root being non-null is a precondition of bind, so it needs no check.
      LinearLayout UISLOTDetail = (LinearLayout) rootView;

      // This argument and UISLOTDetail come from equal casts of rootView, so a root that is not a
      // LinearLayout throws ClassCastException at the first cast, on the line above.
      return new DetailCurrenciesCoinBinding((LinearLayout) rootView, DETAILCurrenciesContainer,
          DETAILFailureReasonsTextView, DETAILObjectivesContainer, UISLOTDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
