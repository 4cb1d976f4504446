/*
 * Wires the three view fields of TriumphListItem.ViewHolder to views in a row, found by id, and
 * later undoes that wiring. The constructor fills the fields through the Finder and keeps the
 * target. unbind sets the fields to null and drops the target, so each binding can be undone only
 * once.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.page.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.triumphs.views.TriumphsProgressCircle;

public class TriumphListItem$ViewHolder_ViewBinding<T extends TriumphListItem.ViewHolder> implements Unbinder {
  protected T target;

  public TriumphListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source or the view is not of the
    // given class, and its error names the quoted field.
    target.m_progressCircle = finder.findRequiredViewAsType(source, R.id.LIST_ITEM_TRIUMPH_INFO_progressCircle, "field 'm_progressCircle'", TriumphsProgressCircle.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.LIST_ITEM_TRIUMPH_INFO_titleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.LIST_ITEM_TRIUMPH_INFO_subtitleTextView, "field 'm_subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a second call throws here instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_progressCircle = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;

    this.target = null;
  }
}
