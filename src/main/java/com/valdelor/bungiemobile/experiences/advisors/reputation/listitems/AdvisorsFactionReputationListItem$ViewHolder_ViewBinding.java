/*
 * Binds the reputation row's five view fields to views looked up by id in the source, then clears
 * them on unbind. findRequiredViewAsType fails when a view is missing or has the wrong type,
 * naming the field in its message.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorsFactionReputationListItem$ViewHolder_ViewBinding<T extends AdvisorsFactionReputationListItem.ViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsFactionReputationListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'm_progressBar'", ProgressBarLayout.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.icon_imageView, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.title_textView, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.subtitle_textView, "field 'm_subtitleTextView'", TextView.class);
    target.m_progressTextView = finder.findRequiredViewAsType(source, R.id.progress_textView, "field 'm_progressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_progressBar = null;
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_progressTextView = null;

    // Dropping the target makes this binding single-use and lets a repeated unbind be detected.
    this.target = null;
  }
}
