/*
 * Binds the four views of the activity identity header: inject looks each id up in source through
 * the finder and stores the view, cast to its widget type, in the matching field of the holder,
 * while reset sets those same fields back to null. ButterKnife.inject on the holder reaches this
 * class by its name, so these fields are filled before populate reads them.
 */
package com.valdelor.bungiemobile.experiences.pgcr.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class PgcrActivityIdentityViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PgcrActivityIdentityViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from source,
    // so a missing layout view stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.PGCR_fragment_activity_identity_title_text_view, "field 'm_titleTextView'");
    target.m_titleTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_activity_identity_subtitle_text_view, "field 'm_subtitleTextView'");
    target.m_subtitleTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_activity_identity_date_text_view, "field 'm_dateTextView'");
    target.m_dateTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.PGCR_fragment_activity_identity_icon_image_view, "field 'm_iconImageView'");
    target.m_iconImageView = (LoaderImageView) view;
  }

  public static void reset(PgcrActivityIdentityViewHolder target) {
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_dateTextView = null;
    target.m_iconImageView = null;
  }
}
