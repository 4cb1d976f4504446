/*
 * Butter Knife binding for the stream-event holder: the constructor fills the title and live-light
 * image fields by required id lookups, and unbind nulls both fields and the target.
 */
package com.valdelor.bungiemobile.experiences.home.listitems;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class FeaturedStreamEventItem$FeaturedStreamEventViewHolder_ViewBinding<T extends FeaturedStreamEventItem.FeaturedStreamEventViewHolder> implements Unbinder {
  protected T target;

  public FeaturedStreamEventItem$FeaturedStreamEventViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.TITLE_titleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_liveLightBackgroundImageView = finder.findRequiredViewAsType(source, R.id.IMAGE_liveLightBackgroundImageView, "field 'm_liveLightBackgroundImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_liveLightBackgroundImageView = null;

    this.target = null;
  }
}
