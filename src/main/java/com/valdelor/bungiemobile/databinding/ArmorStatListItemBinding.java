/*
 * Binds an armor stat list row under a ConstraintLayout root: a ProgressBarLayout, a stat icon and
 * a numeric text. bind() takes an already inflated view, resolves the three ids in turn and throws
 * with the first missing id's name.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ArmorStatListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one child with no counterpart in ArmorStatSummaryItemBinding, which binds the same icon
   * and numeric ids without a progress bar.
   */
  @NonNull
  public final ProgressBarLayout INVENTORYITEMSTATSITEMProgressBar;

  @NonNull
  public final LoaderImageView INVENTORYITEMStatIcon;

  @NonNull
  public final TextView INVENTORYITEMStatNumeric;

  private ArmorStatListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBarLayout INVENTORYITEMSTATSITEMProgressBar,
      @NonNull LoaderImageView INVENTORYITEMStatIcon,
      @NonNull TextView INVENTORYITEMStatNumeric) {
    this.rootView = rootView;
    this.INVENTORYITEMSTATSITEMProgressBar = INVENTORYITEMSTATSITEMProgressBar;
    this.INVENTORYITEMStatIcon = INVENTORYITEMStatIcon;
    this.INVENTORYITEMStatNumeric = INVENTORYITEMStatNumeric;
  }

  @NonNull
  public static ArmorStatListItemBinding bind(@NonNull View rootView) {
    // The progress bar is checked first, so a row lacking it reports that id even when the icon
    // and numeric text are also missing.
    int id;
    missingId: {
      id = R.id.INVENTORY_ITEM_STATS_ITEM_progress_bar;
      ProgressBarLayout INVENTORYITEMSTATSITEMProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMSTATSITEMProgressBar == null) {
        break missingId;
      }

      id = R.id.INVENTORYITEM_stat_icon;
      LoaderImageView INVENTORYITEMStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMStatIcon == null) {
        break missingId;
      }

      id = R.id.INVENTORYITEM_stat_numeric;
      TextView INVENTORYITEMStatNumeric = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMStatNumeric == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws otherwise.
      return new ArmorStatListItemBinding((ConstraintLayout) rootView,
          INVENTORYITEMSTATSITEMProgressBar, INVENTORYITEMStatIcon, INVENTORYITEMStatNumeric);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
