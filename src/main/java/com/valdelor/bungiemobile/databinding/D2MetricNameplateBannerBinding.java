/*
 * Wraps a nameplate banner layout whose root is a RatioHeightFrameLayout and keeps its four image
 * children in public final fields. inflate builds the view tree from
 * R.layout.d2_metric_nameplate_banner, adds it to the parent if asked, and passes the root to
 * bind. bind finds each child by id beneath that root and either builds the holder or throws,
 * naming the first id it could not find.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.RatioHeightFrameLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class D2MetricNameplateBannerBinding {
  @NonNull
  private final RatioHeightFrameLayout rootView;

  @NonNull
  public final LoaderImageView D2METRICBANNERCategoryBannerImageView;

  @NonNull
  public final AppCompatImageView D2METRICBANNERGoldImageView;

  @NonNull
  public final LoaderImageView D2METRICBANNERMetricIconImageView;

  @NonNull
  public final LoaderImageView D2METRICBANNERTraitIconImageView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every child passed here is non-null.
   */
  private D2MetricNameplateBannerBinding(@NonNull RatioHeightFrameLayout rootView,
      @NonNull LoaderImageView D2METRICBANNERCategoryBannerImageView,
      @NonNull AppCompatImageView D2METRICBANNERGoldImageView,
      @NonNull LoaderImageView D2METRICBANNERMetricIconImageView,
      @NonNull LoaderImageView D2METRICBANNERTraitIconImageView) {
    this.rootView = rootView;
    this.D2METRICBANNERCategoryBannerImageView = D2METRICBANNERCategoryBannerImageView;
    this.D2METRICBANNERGoldImageView = D2METRICBANNERGoldImageView;
    this.D2METRICBANNERMetricIconImageView = D2METRICBANNERMetricIconImageView;
    this.D2METRICBANNERTraitIconImageView = D2METRICBANNERTraitIconImageView;
  }

  @NonNull
  public static D2MetricNameplateBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because passing true would make LayoutInflater
    // return the parent instead of the new root, and bind could not cast that; passing parent
    // still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.d2_metric_nameplate_banner, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2MetricNameplateBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup skips the return and reaches the throw below, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.D2_METRIC_BANNER_category_banner_image_view;
      LoaderImageView D2METRICBANNERCategoryBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (D2METRICBANNERCategoryBannerImageView == null) {
        break missingId;
      }

      id = R.id.D2_METRIC_BANNER_gold_image_view;
      AppCompatImageView D2METRICBANNERGoldImageView = ViewBindings.findChildViewById(rootView, id);
      if (D2METRICBANNERGoldImageView == null) {
        break missingId;
      }

      id = R.id.D2_METRIC_BANNER_metric_icon_image_view;
      LoaderImageView D2METRICBANNERMetricIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (D2METRICBANNERMetricIconImageView == null) {
        break missingId;
      }

      id = R.id.D2_METRIC_BANNER_trait_icon_image_view;
      LoaderImageView D2METRICBANNERTraitIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (D2METRICBANNERTraitIconImageView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RatioHeightFrameLayout; any other root type
      // throws ClassCastException here, even after all four children were found.
      return new D2MetricNameplateBannerBinding((RatioHeightFrameLayout) rootView,
          D2METRICBANNERCategoryBannerImageView, D2METRICBANNERGoldImageView,
          D2METRICBANNERMetricIconImageView, D2METRICBANNERTraitIconImageView);
    }
    // If only the gold image is absent, id is still R.id.D2_METRIC_BANNER_gold_image_view, so the
    // message ends in its package:type/entry name, which contains
    // id/D2_METRIC_BANNER_gold_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
