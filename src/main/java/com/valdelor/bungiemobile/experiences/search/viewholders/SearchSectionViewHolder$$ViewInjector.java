/*
 * Binds the icon, title and count views of a SearchSectionViewHolder by id, and nulls all three in
 * reset. findRequiredView fails if the source lacks any of the ids, naming the field in the error.
 */
package com.valdelor.bungiemobile.experiences.search.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class SearchSectionViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchSectionViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.SEARCH_section_icon_image_view, "field 'm_iconImageView'");
    // The view at the icon id must be an ImageView, or the cast throws.
    target.m_iconImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.SEARCH_section_title_text_view, "field 'm_titleTextView'");
    target.m_titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.SEARCH_section_child_count_text_view, "field 'm_countTextView'");
    target.m_countTextView = (TextView) view;
  }

  /**
   * Clears all bound views; setSearchResultsSection would throw afterwards.
   */
  public static void reset(SearchSectionViewHolder target) {
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_countTextView = null;
  }
}
