/*
 * Binds the image, title and subtitle views of an AdvisorsSelectorItem.ViewHolder by id from the
 * source. On unbind it sets those fields to null and drops the target. Each lookup is required and
 * typed, and calling unbind twice throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.advisors;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class AdvisorsSelectorItem$ViewHolder_ViewBinding<T extends AdvisorsSelectorItem.ViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsSelectorItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name appears only in the error raised when a view is missing or of the
    // wrong type.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.advisor_image_view, "field 'm_imageView'", ImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.title_text_view, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'm_subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;

    this.target = null;
  }
}
