/*
 * Binds the progress_detail_header layout, whose ConstraintLayout root holds seven required views:
 * two LoaderImageView, one ImageView, one ProgressBarLayout and three TextView. inflate creates
 * the tree and passes its root to bind. bind finds each view by ID in a fixed order and returns a
 * binding only when all seven are present. The binding only keeps references; loading images,
 * setting text or updating progress is left to whoever holds it.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ProgressDetailHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderImageView PROGRESSDETAILHeaderBackground;

  @NonNull
  public final LoaderImageView PROGRESSDETAILHeaderIcon;

  @NonNull
  public final ImageView PROGRESSDETAILHeaderIconBackground;

  @NonNull
  public final ProgressBarLayout PROGRESSDETAILHeaderProgress;

  @NonNull
  public final TextView PROGRESSDETAILHeaderProgressStatus;

  @NonNull
  public final TextView PROGRESSDETAILHeaderSubtitle;

  @NonNull
  public final TextView PROGRESSDETAILHeaderTitle;

  /**
   * Private, so bind is the only way to obtain an instance. The two LoaderImageView and three
   * TextView parameters are positional, and swapping two of the same type would not be caught by
   * type checks.
   */
  private ProgressDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView PROGRESSDETAILHeaderBackground,
      @NonNull LoaderImageView PROGRESSDETAILHeaderIcon,
      @NonNull ImageView PROGRESSDETAILHeaderIconBackground,
      @NonNull ProgressBarLayout PROGRESSDETAILHeaderProgress,
      @NonNull TextView PROGRESSDETAILHeaderProgressStatus,
      @NonNull TextView PROGRESSDETAILHeaderSubtitle,
      @NonNull TextView PROGRESSDETAILHeaderTitle) {
    this.rootView = rootView;
    this.PROGRESSDETAILHeaderBackground = PROGRESSDETAILHeaderBackground;
    this.PROGRESSDETAILHeaderIcon = PROGRESSDETAILHeaderIcon;
    this.PROGRESSDETAILHeaderIconBackground = PROGRESSDETAILHeaderIconBackground;
    this.PROGRESSDETAILHeaderProgress = PROGRESSDETAILHeaderProgress;
    this.PROGRESSDETAILHeaderProgressStatus = PROGRESSDETAILHeaderProgressStatus;
    this.PROGRESSDETAILHeaderSubtitle = PROGRESSDETAILHeaderSubtitle;
    this.PROGRESSDETAILHeaderTitle = PROGRESSDETAILHeaderTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflater but is not attached to yet. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The checks follow the field order. For example, with the background found but the icon
      // absent, bind stops at the icon and the message names PROGRESS_DETAIL_header_icon, never
      // reaching the later five IDs.
      id = R.id.PROGRESS_DETAIL_header_background;
      LoaderImageView PROGRESSDETAILHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (PROGRESSDETAILHeaderBackground == null) {
        break missingId;
      }

      id = R.id.PROGRESS_DETAIL_header_icon;
      LoaderImageView PROGRESSDETAILHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (PROGRESSDETAILHeaderIcon == null) {
        break missingId;
      }

      id = R.id.PROGRESS_DETAIL_header_icon_background;
      ImageView PROGRESSDETAILHeaderIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (PROGRESSDETAILHeaderIconBackground == null) {
        break missingId;
      }

      id = R.id.PROGRESS_DETAIL_header_progress;
      // The inferred ProgressBarLayout type means a view of another class under this ID throws
      // ClassCastException rather than being treated as missing.
      ProgressBarLayout PROGRESSDETAILHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (PROGRESSDETAILHeaderProgress == null) {
        break missingId;
      }

      id = R.id.PROGRESS_DETAIL_header_progress_status;
      TextView PROGRESSDETAILHeaderProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (PROGRESSDETAILHeaderProgressStatus == null) {
        break missingId;
      }

      id = R.id.PROGRESS_DETAIL_header_subtitle;
      TextView PROGRESSDETAILHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (PROGRESSDETAILHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.PROGRESS_DETAIL_header_title;
      TextView PROGRESSDETAILHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (PROGRESSDETAILHeaderTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ProgressDetailHeaderBinding((ConstraintLayout) rootView,
          PROGRESSDETAILHeaderBackground, PROGRESSDETAILHeaderIcon,
          PROGRESSDETAILHeaderIconBackground, PROGRESSDETAILHeaderProgress,
          PROGRESSDETAILHeaderProgressStatus, PROGRESSDETAILHeaderSubtitle,
          PROGRESSDETAILHeaderTitle);
    }
    // id holds the failed lookup's ID, converted to its package:type/entry name so the exception
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
