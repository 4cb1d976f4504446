/*
 * Fills a HistoricalStatDialogFragment's four view fields by id from the source and clears them
 * again on unbind. It keeps the target so that unbind knows which instance to reset.
 */
package com.valdelor.bungiemobile.experiences.stats;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class HistoricalStatDialogFragment_ViewBinding<T extends HistoricalStatDialogFragment> implements Unbinder {
  protected T target;

  public HistoricalStatDialogFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes the finder throw,
    // which leaves the later fields unset.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.root_image_view, "field 'm_imageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.root_title_text_view, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.root_subtitle_text_view, "field 'm_subtitleTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.root_description_text_view, "field 'm_descriptionTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views once they are no longer
    // bound.
    target.m_imageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_descriptionTextView = null;

    this.target = null;
  }
}
