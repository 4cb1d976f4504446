/*
 * Binds one team stat row under a LinearLayout root: a label, a PgcrTeamStatBarLayout and two
 * value TextViews. bind checks them in that order and stops at the first missing id with an
 * exception naming it.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.components.PgcrTeamStatBarLayout;

public final class PgcrTeamStatItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView PGCRTEAMSTATLabel;

  /**
   * Typed as PgcrTeamStatBarLayout, so the layout must declare that class under
   * PGCR_TEAM_STAT_statbar or the cast in bind fails.
   */
  @NonNull
  public final PgcrTeamStatBarLayout PGCRTEAMSTATStatbar;

  @NonNull
  public final TextView PGCRTEAMSTATTeam1Value;

  @NonNull
  public final TextView PGCRTEAMSTATTeam2Value;

  private PgcrTeamStatItemBinding(@NonNull LinearLayout rootView, @NonNull TextView PGCRTEAMSTATLabel,
      @NonNull PgcrTeamStatBarLayout PGCRTEAMSTATStatbar,
      @NonNull TextView PGCRTEAMSTATTeam1Value, @NonNull TextView PGCRTEAMSTATTeam2Value) {
    this.rootView = rootView;
    this.PGCRTEAMSTATLabel = PGCRTEAMSTATLabel;
    this.PGCRTEAMSTATStatbar = PGCRTEAMSTATStatbar;
    this.PGCRTEAMSTATTeam1Value = PGCRTEAMSTATTeam1Value;
    this.PGCRTEAMSTATTeam2Value = PGCRTEAMSTATTeam2Value;
  }

  @NonNull
  public static PgcrTeamStatItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView PGCRTEAMSTATLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.PGCR_TEAM_STAT_label);
      if (PGCRTEAMSTATLabel == null) {
        id = R.id.PGCR_TEAM_STAT_label;
        break missingId;
      }

      // A view of another class under this id throws ClassCastException from this cast, not the
      // missing-view exception.
      PgcrTeamStatBarLayout PGCRTEAMSTATStatbar = (PgcrTeamStatBarLayout) ViewBindings.findChildViewById(rootView, R.id.PGCR_TEAM_STAT_statbar);
      if (PGCRTEAMSTATStatbar == null) {
        id = R.id.PGCR_TEAM_STAT_statbar;
        break missingId;
      }

      TextView PGCRTEAMSTATTeam1Value = (TextView) ViewBindings.findChildViewById(rootView, R.id.PGCR_TEAM_STAT_team1_value);
      if (PGCRTEAMSTATTeam1Value == null) {
        id = R.id.PGCR_TEAM_STAT_team1_value;
        break missingId;
      }

      TextView PGCRTEAMSTATTeam2Value = (TextView) ViewBindings.findChildViewById(rootView, R.id.PGCR_TEAM_STAT_team2_value);
      if (PGCRTEAMSTATTeam2Value == null) {
        id = R.id.PGCR_TEAM_STAT_team2_value;
        break missingId;
      }

      // The root must be a LinearLayout. That cast is checked only here, once all four children
      // exist.
      return new PgcrTeamStatItemBinding((LinearLayout) rootView, PGCRTEAMSTATLabel,
          PGCRTEAMSTATStatbar, PGCRTEAMSTATTeam1Value, PGCRTEAMSTATTeam2Value);
    }
    // Example: if only PGCR_TEAM_STAT_team2_value is absent, the three earlier checks pass and the
    // message ends in :id/PGCR_TEAM_STAT_team2_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
