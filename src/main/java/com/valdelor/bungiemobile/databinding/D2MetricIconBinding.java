/*
 * Binds a metric icon: a RatioFrameLayout root stacking a D2IconBorderView border,
 * LoaderImageViews for category, metric and trait, and a plain ImageView,
 * D2METRICICONGoldImageView. Only bind is offered, with no inflate or getRoot. The caller
 * therefore supplies an inflated view and keeps its own reference to the root.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.inventoryitem.D2IconBorderView;
import com.valdelor.bungieui.layouts.RatioFrameLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class D2MetricIconBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final D2IconBorderView D2METRICICONBorderView;

  @NonNull
  public final LoaderImageView D2METRICICONCategoryImageView;

  /**
   * Unlike the category, metric and trait images, this is a plain ImageView, not a
   * LoaderImageView.
   */
  @NonNull
  public final ImageView D2METRICICONGoldImageView;

  @NonNull
  public final LoaderImageView D2METRICICONMetricImageView;

  @NonNull
  public final LoaderImageView D2METRICICONTraitImageView;

  private D2MetricIconBinding(@NonNull RatioFrameLayout rootView,
      @NonNull D2IconBorderView D2METRICICONBorderView,
      @NonNull LoaderImageView D2METRICICONCategoryImageView,
      @NonNull ImageView D2METRICICONGoldImageView,
      @NonNull LoaderImageView D2METRICICONMetricImageView,
      @NonNull LoaderImageView D2METRICICONTraitImageView) {
    this.rootView = rootView;
    this.D2METRICICONBorderView = D2METRICICONBorderView;
    this.D2METRICICONCategoryImageView = D2METRICICONCategoryImageView;
    this.D2METRICICONGoldImageView = D2METRICICONGoldImageView;
    this.D2METRICICONMetricImageView = D2METRICICONMetricImageView;
    this.D2METRICICONTraitImageView = D2METRICICONTraitImageView;
  }

  @NonNull
  public static D2MetricIconBinding bind(@NonNull View rootView) {
    // Five required lookups run in the order border, category, gold, metric, trait. id tracks the
    // current one, so the failure names it.
    int id;
    missingId: {
      id = R.id.D2_METRIC_ICON_border_view;
      D2IconBorderView D2METRICICONBorderView = ViewBindings.findChildViewById(rootView, id);
      if (D2METRICICONBorderView == null) {
        break missingId;
      }

      id = R.id.D2_METRIC_ICON_category_image_view;
      LoaderImageView D2METRICICONCategoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (D2METRICICONCategoryImageView == null) {
        break missingId;
      }

      // For example, with gold and trait both missing, the search stops here and the message names
      // D2_METRIC_ICON_gold_image_view. Trait is never checked.
      id = R.id.D2_METRIC_ICON_gold_image_view;
      ImageView D2METRICICONGoldImageView = ViewBindings.findChildViewById(rootView, id);
      if (D2METRICICONGoldImageView == null) {
        break missingId;
      }

      id = R.id.D2_METRIC_ICON_metric_image_view;
      LoaderImageView D2METRICICONMetricImageView = ViewBindings.findChildViewById(rootView, id);
      if (D2METRICICONMetricImageView == null) {
        break missingId;
      }

      id = R.id.D2_METRIC_ICON_trait_image_view;
      LoaderImageView D2METRICICONTraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (D2METRICICONTraitImageView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass. A root of another type throws
      // ClassCastException here, so no binding is ever created with a null field.
      return new D2MetricIconBinding((RatioFrameLayout) rootView, D2METRICICONBorderView,
          D2METRICICONCategoryImageView, D2METRICICONGoldImageView, D2METRICICONMetricImageView,
          D2METRICICONTraitImageView);
    }
    // Lookups search only the root's descendants, so an ID placed on the root itself would count
    // as missing and reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
