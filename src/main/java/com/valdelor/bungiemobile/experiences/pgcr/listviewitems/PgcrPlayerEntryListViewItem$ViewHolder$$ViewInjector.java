/*
 * Binds the three views of a player-entry row to the matching fields of
 * PgcrPlayerEntryListViewItem.ViewHolder, and reset sets all three back to null. inject must run
 * before populate reads these fields.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listviewitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class PgcrPlayerEntryListViewItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PgcrPlayerEntryListViewItem.ViewHolder target, Object source) {
    View view;
    // Each lookup is required: ButterKnife fails when the id is absent from source, and the quoted
    // string names the field in that failure.
    view = finder.findRequiredView(source, R.id.PGCR_fragment_player_entry_image_view, "field 'm_imageView'");
    target.m_imageView = (LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.PGCR_fragment_player_entry_title_text_view, "field 'm_titleTextView'");
    target.m_titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.PGCR_fragment_player_entry_subtitle_text_view, "field 'm_subtitleTextView'");
    target.m_subtitleTextView = (TextView) view;
  }

  public static void reset(PgcrPlayerEntryListViewItem.ViewHolder target) {
    target.m_imageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
  }
}
