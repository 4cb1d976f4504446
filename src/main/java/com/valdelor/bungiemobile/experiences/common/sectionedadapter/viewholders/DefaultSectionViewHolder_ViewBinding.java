/*
 * Looks up the header and subtitle TextViews by id through the finder and stores them in the
 * target holder's public fields; unbind later nulls both fields and drops its own reference to the
 * target.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class DefaultSectionViewHolder_ViewBinding<T extends DefaultSectionViewHolder> implements Unbinder {
  protected T target;

  public DefaultSectionViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_headerView = finder.findRequiredViewAsType(source, R.id.HEADER, "field 'm_headerView'", TextView.class);
    target.m_subtitleView = finder.findRequiredViewAsType(source, R.id.SUBTITLE, "field 'm_subtitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws and each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_headerView = null;
    target.m_subtitleView = null;

    this.target = null;
  }
}
