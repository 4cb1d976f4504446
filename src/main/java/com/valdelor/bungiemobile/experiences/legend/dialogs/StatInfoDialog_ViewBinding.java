/*
 * Looks up the five views StatInfoDialog uses by resource id in its constructor and stores them in
 * the dialog's fields. unbind sets those fields, and its own target reference, back to null.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class StatInfoDialog_ViewBinding<T extends StatInfoDialog> implements Unbinder {
  protected T target;

  public StatInfoDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed. A layout that lacks one of these ids, or holds a view of
    // another type there, fails here rather than later in onViewCreated.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.fragment_dialog_stat_header_image, "field 'm_imageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.fragment_dialog_stat_header_title, "field 'm_titleTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.fragment_dialog_stat_description, "field 'm_descriptionTextView'", TextView.class);
    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.fragment_dialog_stat_progress_bar, "field 'm_progressBar'", ProgressBarLayout.class);
    target.m_progressTextView = finder.findRequiredViewAsType(source, R.id.fragment_dialog_stat_progress, "field 'm_progressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind call throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_titleTextView = null;
    target.m_descriptionTextView = null;
    target.m_progressBar = null;
    target.m_progressTextView = null;

    this.target = null;
  }
}
