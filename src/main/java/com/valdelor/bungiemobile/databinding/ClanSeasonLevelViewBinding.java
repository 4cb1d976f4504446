/*
 * Binds a LinearLayout level section to a nested ClanProgressLevelBinding and a weeklyxp counter
 * TextView. bind looks up the progress child, binds it through ClanProgressLevelBinding, then
 * looks up the counter, and builds the object only when both are present.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClanSeasonLevelViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClanProgressLevelBinding CLANSEASONLEVELProgressView;

  @NonNull
  public final TextView CLANSEASONLEVELWeeklyxpCounter;

  private ClanSeasonLevelViewBinding(@NonNull LinearLayout rootView,
      @NonNull ClanProgressLevelBinding CLANSEASONLEVELProgressView,
      @NonNull TextView CLANSEASONLEVELWeeklyxpCounter) {
    this.rootView = rootView;
    this.CLANSEASONLEVELProgressView = CLANSEASONLEVELProgressView;
    this.CLANSEASONLEVELWeeklyxpCounter = CLANSEASONLEVELWeeklyxpCounter;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanSeasonLevelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CLAN_SEASON_LEVEL_progress_view;
      View CLANSEASONLEVELProgressView = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEASONLEVELProgressView == null) {
        break missingId;
      }
      // Binding the progress view here, before the counter lookup, means any failure inside
      // ClanProgressLevelBinding surfaces first, ahead of a missing counter.
      ClanProgressLevelBinding binding_CLANSEASONLEVELProgressView = ClanProgressLevelBinding.bind(CLANSEASONLEVELProgressView);

      id = R.id.CLAN_SEASON_LEVEL_weeklyxp_counter;
      TextView CLANSEASONLEVELWeeklyxpCounter = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEASONLEVELWeeklyxpCounter == null) {
        break missingId;
      }

      return new ClanSeasonLevelViewBinding((LinearLayout) rootView,
          binding_CLANSEASONLEVELProgressView, CLANSEASONLEVELWeeklyxpCounter);
    }
    // id holds whichever of the two IDs failed, so the message names either the progress view or
    // the counter, never both.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
