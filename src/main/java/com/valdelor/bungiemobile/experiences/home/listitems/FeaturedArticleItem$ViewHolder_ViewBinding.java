/*
 * Butter Knife binding for the featured-article holder. The constructor looks up the image, title,
 * date and subtitle views by id and stores them in the holder, and unbind nulls those same fields.
 */
package com.valdelor.bungiemobile.experiences.home.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class FeaturedArticleItem$ViewHolder_ViewBinding<T extends FeaturedArticleItem.ViewHolder> implements Unbinder {
  protected T target;

  public FeaturedArticleItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws, with the quoted
    // field name in the message.
    target.m_featuredImage = finder.findRequiredViewAsType(source, R.id.IMAGE_featuredArticle, "field 'm_featuredImage'", LoaderImageView.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.TITLE_featuredArticle, "field 'm_titleView'", TextView.class);
    target.m_dateView = finder.findRequiredViewAsType(source, R.id.DATE_featuredArticle, "field 'm_dateView'", TextView.class);
    target.m_subtitleView = finder.findRequiredViewAsType(source, R.id.SUBTITLE_featuredArticle, "field 'm_subtitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works only once per binding; target is nulled at the end, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_featuredImage = null;
    target.m_titleView = null;
    target.m_dateView = null;
    target.m_subtitleView = null;

    this.target = null;
  }
}
