/*
 * Holds the seven required views of one layout under a ConstraintLayout root: five TextViews, a
 * ProgressBarLayout and a LoaderImageView. There is no inflate method, so the caller inflates the
 * layout and passes its root to bind. bind resolves each child by id in a fixed order and either
 * returns a complete binding or throws a NullPointerException naming the first absent view.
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

public final class SeasonPassRankSummaryItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final TextView rankName;

  @NonNull
  public final ProgressBarLayout rankProgressLayout;

  @NonNull
  public final LoaderImageView rankSealIcon;

  @NonNull
  public final TextView rankSealRank;

  @NonNull
  public final TextView seasonPassName;

  @NonNull
  public final TextView unclaimedRewards;

  private SeasonPassRankSummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView progressValue, @NonNull TextView rankName,
      @NonNull ProgressBarLayout rankProgressLayout, @NonNull LoaderImageView rankSealIcon,
      @NonNull TextView rankSealRank, @NonNull TextView seasonPassName,
      @NonNull TextView unclaimedRewards) {
    this.rootView = rootView;
    this.progressValue = progressValue;
    this.rankName = rankName;
    this.rankProgressLayout = rankProgressLayout;
    this.rankSealIcon = rankSealIcon;
    this.rankSealRank = rankSealRank;
    this.seasonPassName = seasonPassName;
    this.unclaimedRewards = unclaimedRewards;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonPassRankSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error reporting. Views are checked as progress_value, rank_name,
      // rank_progress_layout, rank_seal_icon, rank_seal_rank, season_pass_name, then
      // unclaimed_rewards. So a root missing both rank_name and unclaimed_rewards yields a message
      // naming rank_name only.
      id = R.id.progress_value;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.rank_name;
      TextView rankName = ViewBindings.findChildViewById(rootView, id);
      if (rankName == null) {
        break missingId;
      }

      id = R.id.rank_progress_layout;
      ProgressBarLayout rankProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankProgressLayout == null) {
        break missingId;
      }

      id = R.id.rank_seal_icon;
      LoaderImageView rankSealIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankSealIcon == null) {
        break missingId;
      }

      id = R.id.rank_seal_rank;
      TextView rankSealRank = ViewBindings.findChildViewById(rootView, id);
      if (rankSealRank == null) {
        break missingId;
      }

      id = R.id.season_pass_name;
      TextView seasonPassName = ViewBindings.findChildViewById(rootView, id);
      if (seasonPassName == null) {
        break missingId;
      }

      id = R.id.unclaimed_rewards;
      TextView unclaimedRewards = ViewBindings.findChildViewById(rootView, id);
      if (unclaimedRewards == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the passed root itself to
      // be a ConstraintLayout; otherwise it throws ClassCastException.
      return new SeasonPassRankSummaryItemBinding((ConstraintLayout) rootView, progressValue,
          rankName, rankProgressLayout, rankSealIcon, rankSealRank, seasonPassName,
          unclaimedRewards);
    }
    // id still holds the last id tried, which is the one that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
