/*
 * Holds typed references to the image and three text views of a row whose root is an
 * InteractiveLinearLayout. Only bind is offered. It takes an inflated row, finds the image, date,
 * subtitle and title by ID in that order and passes them with the cast root to the private
 * constructor. It throws NullPointerException with the resource name of the first view not found.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.interactive.InteractiveLinearLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class NewsRowItemBinding {
  @NonNull
  private final InteractiveLinearLayout rootView;

  @NonNull
  public final LoaderImageView NEWSRowArticleImage;

  @NonNull
  public final TextView NEWSRowDate;

  @NonNull
  public final TextView NEWSRowSubtitle;

  @NonNull
  public final TextView NEWSRowTitle;

  private NewsRowItemBinding(@NonNull InteractiveLinearLayout rootView,
      @NonNull LoaderImageView NEWSRowArticleImage, @NonNull TextView NEWSRowDate,
      @NonNull TextView NEWSRowSubtitle, @NonNull TextView NEWSRowTitle) {
    this.rootView = rootView;
    this.NEWSRowArticleImage = NEWSRowArticleImage;
    this.NEWSRowDate = NEWSRowDate;
    this.NEWSRowSubtitle = NEWSRowSubtitle;
    this.NEWSRowTitle = NEWSRowTitle;
  }

  @NonNull
  public static NewsRowItemBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below rootView, so a matching ID elsewhere in the window
    // does not satisfy a lookup.
    missingId: {
      id = R.id.NEWS_row_article_image;
      LoaderImageView NEWSRowArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (NEWSRowArticleImage == null) {
        break missingId;
      }

      id = R.id.NEWS_row_date;
      TextView NEWSRowDate = ViewBindings.findChildViewById(rootView, id);
      if (NEWSRowDate == null) {
        break missingId;
      }

      id = R.id.NEWS_row_subtitle;
      TextView NEWSRowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (NEWSRowSubtitle == null) {
        break missingId;
      }

      id = R.id.NEWS_row_title;
      TextView NEWSRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (NEWSRowTitle == null) {
        break missingId;
      }

      // The root must be an InteractiveLinearLayout; a different root type throws
      // ClassCastException after all four lookups succeed.
      return new NewsRowItemBinding((InteractiveLinearLayout) rootView, NEWSRowArticleImage,
          NEWSRowDate, NEWSRowSubtitle, NEWSRowTitle);
    }
    // id still holds the failing lookup's ID here; for example, it is R.id.NEWS_row_subtitle if
    // the image and date were found but the subtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
