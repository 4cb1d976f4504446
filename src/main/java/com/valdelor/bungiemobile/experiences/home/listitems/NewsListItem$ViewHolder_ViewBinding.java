/*
 * Butter Knife binding for the news-list holder. The constructor finds the article image, title,
 * subtitle and date views by id and assigns them to the holder; unbind nulls those four fields and
 * then the target.
 */
package com.valdelor.bungiemobile.experiences.home.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class NewsListItem$ViewHolder_ViewBinding<T extends NewsListItem.ViewHolder> implements Unbinder {
  protected T target;

  public NewsListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // All four lookups are required, so a layout missing any of these ids, or holding a view of
    // another type, throws while binding.
    target.m_articleImageView = finder.findRequiredViewAsType(source, R.id.IMAGE_articleImageView, "field 'm_articleImageView'", LoaderImageView.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.TITLE_titleView, "field 'm_titleView'", TextView.class);
    target.m_subtitleView = finder.findRequiredViewAsType(source, R.id.TITLE_subtitleView, "field 'm_subtitleView'", TextView.class);
    target.m_dateView = finder.findRequiredViewAsType(source, R.id.TITLE_dateView, "field 'm_dateView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind per binding succeeds; after it target is null and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_articleImageView = null;
    target.m_titleView = null;
    target.m_subtitleView = null;
    target.m_dateView = null;

    this.target = null;
  }
}
