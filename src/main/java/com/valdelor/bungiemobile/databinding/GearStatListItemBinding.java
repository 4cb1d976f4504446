/*
 * Binds one stat row under a root LinearLayout: a progress bar, a numeric label and a title, each
 * found by id. bind checks the three children in that order. It either returns a binding whose
 * public fields are all non-null or throws, naming the first id it could not find.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;

public final class GearStatListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarLayout INVENTORYITEMSTATSITEMProgressBar;

  @NonNull
  public final TextView INVENTORYITEMStatNumeric;

  @NonNull
  public final TextView INVENTORYITEMStatTitle;

  /**
   * Private; bind is the only path in, and it reaches here only after all three lookups succeed.
   */
  private GearStatListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBarLayout INVENTORYITEMSTATSITEMProgressBar,
      @NonNull TextView INVENTORYITEMStatNumeric, @NonNull TextView INVENTORYITEMStatTitle) {
    this.rootView = rootView;
    this.INVENTORYITEMSTATSITEMProgressBar = INVENTORYITEMSTATSITEMProgressBar;
    this.INVENTORYITEMStatNumeric = INVENTORYITEMStatNumeric;
    this.INVENTORYITEMStatTitle = INVENTORYITEMStatTitle;
  }

  @NonNull
  public static GearStatListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Looked up first, so a row lacking both the progress bar and the title reports the progress
      // bar id.
      id = R.id.INVENTORY_ITEM_STATS_ITEM_progress_bar;
      ProgressBarLayout INVENTORYITEMSTATSITEMProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMSTATSITEMProgressBar == null) {
        break missingId;
      }

      id = R.id.INVENTORYITEM_stat_numeric;
      TextView INVENTORYITEMStatNumeric = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMStatNumeric == null) {
        break missingId;
      }

      id = R.id.INVENTORYITEM_stat_title;
      TextView INVENTORYITEMStatTitle = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMStatTitle == null) {
        break missingId;
      }

      return new GearStatListItemBinding((LinearLayout) rootView,
          INVENTORYITEMSTATSITEMProgressBar, INVENTORYITEMStatNumeric, INVENTORYITEMStatTitle);
    }
    // id still holds the value set just before the failed lookup, so the name describes that view,
    // for example ending in id/INVENTORYITEM_stat_numeric when only the number label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
