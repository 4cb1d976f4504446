/*
 * Wires the eight @BindView fields of a raid holder, including the three fixed progress views,
 * from a source view and clears them on unbind. The constructor resolves each id through the
 * Finder; unbind nulls each field and then the target, so it can run only once.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsRaidProgressView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorsRaidListItem$ViewHolder_ViewBinding<T extends AdvisorsRaidListItem.ViewHolder>
    implements Unbinder {
  protected T target;

  public AdvisorsRaidListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // is not of the given class.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.AdvisorsRaidListItem_imageView, "field 'm_imageView'", LoaderImageView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.AdvisorsRaidListItem_iconImageView, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.AdvisorsRaidListItem_titleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.AdvisorsRaidListItem_subtitleTextView, "field 'm_subtitleTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.AdvisorsRaidListItem_descriptionTextView, "field 'm_descriptionTextView'", TextView.class);
    // All three progress views are required even when a raid has fewer tiers; the holder hides the
    // unused ones.
    target.m_progressView0 = finder.findRequiredViewAsType(source, R.id.AdvisorsRaidListItem_progressView0, "field 'm_progressView0'", AdvisorsRaidProgressView.class);
    target.m_progressView1 = finder.findRequiredViewAsType(source, R.id.AdvisorsRaidListItem_progressView1, "field 'm_progressView1'", AdvisorsRaidProgressView.class);
    target.m_progressView2 = finder.findRequiredViewAsType(source, R.id.AdvisorsRaidListItem_progressView2, "field 'm_progressView2'", AdvisorsRaidProgressView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_descriptionTextView = null;
    target.m_progressView0 = null;
    target.m_progressView1 = null;
    target.m_progressView2 = null;

    this.target = null;
  }
}
