/*
 * Looks up the icon, title and subtitle views by id in the source and assigns them to the holder's
 * fields. unbind nulls the same fields again.
 */
package com.valdelor.bungiemobile.experiences.group;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class PlatformViewHolder_ViewBinding<T extends PlatformViewHolder> implements Unbinder {
  protected T target;

  public PlatformViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is missing or the view is not
    // of the given class.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.GROUP_PLATFORM_VIEW_HOLDER_icon_imageview, "field 'm_imageView'", ImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.GROUP_PLATFORM_VIEW_HOLDER_title_textview, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.GROUP_PLATFORM_VIEW_HOLDER_subtitle_textview, "field 'm_subtitleTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;

    this.target = null;
  }
}
