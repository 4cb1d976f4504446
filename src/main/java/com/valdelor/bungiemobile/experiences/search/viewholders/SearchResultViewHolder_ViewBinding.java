/*
 * Binds a search result view holder to its row layout: the constructor stores the icon
 * LoaderImageView and the title and detail TextViews found under the source view, and unbind nulls
 * all three plus the target so the binding can be released once.
 */
package com.valdelor.bungiemobile.experiences.search.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class SearchResultViewHolder_ViewBinding implements Unbinder {
  private SearchResultViewHolder target;

  public SearchResultViewHolder_ViewBinding(SearchResultViewHolder target, View source) {
    this.target = target;

    // The description string passed to each lookup appears only in the exception thrown when a
    // view is missing or has the wrong type.
    target.m_iconImageView = Utils.findRequiredViewAsType(source, R.id.SEARCHRESULT_icon, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = Utils.findRequiredViewAsType(source, R.id.SEARCHRESULT_title, "field 'm_titleTextView'", TextView.class);
    target.m_detailTextView = Utils.findRequiredViewAsType(source, R.id.SEARCHRESULT_detail, "field 'm_detailTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_detailTextView = null;
  }
}
