/*
 * Binds the nine views of the overview section: inject finds each required id in source through
 * the finder and stores the view, cast to its widget type, in the holder's field, and reset clears
 * every field to null. The holder's constructor needs the two banner image views filled here
 * before it sets their scale type and click listener.
 */
package com.valdelor.bungiemobile.experiences.pgcr.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class PgcrOverviewViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PgcrOverviewViewHolder target, Object source) {
    View view;
    // findRequiredView reports a missing id with the quoted field name rather than returning null,
    // so every field is set once inject returns.
    view = finder.findRequiredView(source, R.id.PGCR_fragment_overview_image_view, "field 'm_activityImageView'");
    target.m_activityImageView = (LoaderImageView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_overview_standing_text_view, "field 'm_standingTextView'");
    target.m_standingTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_overview_standing_cricle, "field 'm_standingCricle'");
    // Banners and the standing circle are plain ImageView, while the activity image must be a
    // LoaderImageView for its loadImage call.
    target.m_standingCricle = (ImageView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_overview_banner_left, "field 'm_leftBannerImageView'");
    target.m_leftBannerImageView = (ImageView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_overview_banner_left_team_text_view, "field 'm_leftTeamNameTextView'");
    target.m_leftTeamNameTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_overview_banner_left_team_score_text_view, "field 'm_leftTeamScoreTextView'");
    target.m_leftTeamScoreTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_overview_banner_right, "field 'm_rightBannerImageView'");
    target.m_rightBannerImageView = (ImageView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_overview_banner_right_team_text_view, "field 'm_rightTeamNameTextView'");
    target.m_rightTeamNameTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_overview_banner_right_team_score_text_view, "field 'm_rightTeamScoreTextView'");
    target.m_rightTeamScoreTextView = (TextView) view;
  }

  public static void reset(PgcrOverviewViewHolder target) {
    // After reset the holder's methods must not run again until inject has refilled these fields,
    // since they use them directly.
    target.m_activityImageView = null;
    target.m_standingTextView = null;
    target.m_standingCricle = null;
    target.m_leftBannerImageView = null;
    target.m_leftTeamNameTextView = null;
    target.m_leftTeamScoreTextView = null;
    target.m_rightBannerImageView = null;
    target.m_rightTeamNameTextView = null;
    target.m_rightTeamScoreTextView = null;
  }
}
