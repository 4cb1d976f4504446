/*
 * Binds the clan progress level layout, a LinearLayout with a ProgressBarLayout, a label TextView
 * and a level TextView, to typed fields. Unlike the bindings here that have inflate, it offers
 * only bind plus getRoot. The caller inflates the layout, binds it, and can then use getRoot to
 * reach the same LinearLayout it passed in.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;

public final class ClanProgressLevelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarLayout CLANPROGRESSLEVELBar;

  @NonNull
  public final TextView CLANPROGRESSLEVELLabel;

  @NonNull
  public final TextView CLANPROGRESSLEVELLevelTextView;

  private ClanProgressLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBarLayout CLANPROGRESSLEVELBar, @NonNull TextView CLANPROGRESSLEVELLabel,
      @NonNull TextView CLANPROGRESSLEVELLevelTextView) {
    this.rootView = rootView;
    this.CLANPROGRESSLEVELBar = CLANPROGRESSLEVELBar;
    this.CLANPROGRESSLEVELLabel = CLANPROGRESSLEVELLabel;
    this.CLANPROGRESSLEVELLevelTextView = CLANPROGRESSLEVELLevelTextView;
  }

  /**
   * Returns the view given to bind, cast to LinearLayout; the stored reference itself is handed
   * back.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanProgressLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is bar, label, level text; if the label and level text are both absent, the exception
    // names R.id.CLAN_PROGRESS_LEVEL_label because the block exits at the first failure.
    missingId: {
      id = R.id.CLAN_PROGRESS_LEVEL_bar;
      ProgressBarLayout CLANPROGRESSLEVELBar = ViewBindings.findChildViewById(rootView, id);
      if (CLANPROGRESSLEVELBar == null) {
        break missingId;
      }

      id = R.id.CLAN_PROGRESS_LEVEL_label;
      TextView CLANPROGRESSLEVELLabel = ViewBindings.findChildViewById(rootView, id);
      if (CLANPROGRESSLEVELLabel == null) {
        break missingId;
      }

      id = R.id.CLAN_PROGRESS_LEVEL_level_text_view;
      TextView CLANPROGRESSLEVELLevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (CLANPROGRESSLEVELLevelTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new ClanProgressLevelBinding((LinearLayout) rootView, CLANPROGRESSLEVELBar,
          CLANPROGRESSLEVELLabel, CLANPROGRESSLEVELLevelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
