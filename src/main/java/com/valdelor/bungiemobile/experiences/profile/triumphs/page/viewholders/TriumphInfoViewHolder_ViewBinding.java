/*
 * Binds and releases the six view fields of TriumphInfoViewHolder. The constructor keeps the
 * target and looks up each view by id in the source, typed to the class of its field. unbind sets
 * all six fields to null and drops the target, so any populate call made after that would
 * dereference null fields.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.page.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.experiences.profile.triumphs.views.TriumphsCheckboxView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

/**
 * Generic in T, so a subclass of TriumphInfoViewHolder can be bound with the same lookups.
 */
public class TriumphInfoViewHolder_ViewBinding<T extends TriumphInfoViewHolder> implements Unbinder {
  protected T target;

  public TriumphInfoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Any missing id, or any view of the wrong class, makes the lookup throw, and the error names
    // the quoted field.
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.LIST_ITEM_TRIUMPH_INFO_iconImageView, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_progressTextView = finder.findRequiredViewAsType(source, R.id.LIST_ITEM_TRIUMPH_INFO_progressTextView, "field 'm_progressTextView'", TextView.class);
    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.LIST_ITEM_TRIUMPH_INFO_progressBar, "field 'm_progressBar'", ProgressBarLayout.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.LIST_ITEM_TRIUMPH_INFO_titleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.LIST_ITEM_TRIUMPH_INFO_subtitleTextView, "field 'm_subtitleTextView'", TextView.class);
    target.m_checkboxView = finder.findRequiredViewAsType(source, R.id.LIST_ITEM_TRIUMPH_INFO_checkboxView, "field 'm_checkboxView'", TriumphsCheckboxView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconImageView = null;
    target.m_progressTextView = null;
    target.m_progressBar = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_checkboxView = null;

    this.target = null;
  }
}
