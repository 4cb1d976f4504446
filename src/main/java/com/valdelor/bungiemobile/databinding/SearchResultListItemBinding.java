/*
 * Wraps an already inflated result row. There is no inflate method here, so callers pass the row's
 * root to bind. bind finds the detail text, the icon and the title views and returns them as
 * public fields. A missing child makes bind throw a NullPointerException naming it, and a root
 * that is not an InteractiveLinearLayout fails the cast in bind.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.interactive.InteractiveLinearLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class SearchResultListItemBinding {
  @NonNull
  private final InteractiveLinearLayout rootView;

  @NonNull
  public final TextView SEARCHResultDetailTextView;

  @NonNull
  public final LoaderImageView SEARCHResultIconImageView;

  @NonNull
  public final TextView SEARCHResultTitleTextView;

  private SearchResultListItemBinding(@NonNull InteractiveLinearLayout rootView,
      @NonNull TextView SEARCHResultDetailTextView,
      @NonNull LoaderImageView SEARCHResultIconImageView,
      @NonNull TextView SEARCHResultTitleTextView) {
    this.rootView = rootView;
    this.SEARCHResultDetailTextView = SEARCHResultDetailTextView;
    this.SEARCHResultIconImageView = SEARCHResultIconImageView;
    this.SEARCHResultTitleTextView = SEARCHResultTitleTextView;
  }

  @NonNull
  public static SearchResultListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run detail, icon, then title, and the id left in id when the block is exited belongs
    // to the first absent view. For example, a row missing only the title reports
    // SEARCH_result_title_text_view after the other two lookups succeed.
    missingId: {
      id = R.id.SEARCH_result_detail_text_view;
      TextView SEARCHResultDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (SEARCHResultDetailTextView == null) {
        break missingId;
      }

      id = R.id.SEARCH_result_icon_image_view;
      LoaderImageView SEARCHResultIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (SEARCHResultIconImageView == null) {
        break missingId;
      }

      id = R.id.SEARCH_result_title_text_view;
      TextView SEARCHResultTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (SEARCHResultTitleTextView == null) {
        break missingId;
      }

      return new SearchResultListItemBinding((InteractiveLinearLayout) rootView,
          SEARCHResultDetailTextView, SEARCHResultIconImageView, SEARCHResultTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
