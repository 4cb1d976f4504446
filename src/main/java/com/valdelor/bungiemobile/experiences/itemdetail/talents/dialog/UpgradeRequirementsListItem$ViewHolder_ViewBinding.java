/*
 * Looks up the holder's four required views under the given source and assigns them to its fields,
 * and unbind sets those fields back to null and drops the target. The constructor must run before
 * unbind, and unbind works once per binding.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents.dialog;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class UpgradeRequirementsListItem$ViewHolder_ViewBinding<T extends UpgradeRequirementsListItem.ViewHolder> implements Unbinder {
  protected T target;

  public UpgradeRequirementsListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view with this id is
    // missing or has another type.
    target.m_iconContainer = finder.findRequiredViewAsType(source, R.id.ICON_CONTAINER, "field 'm_iconContainer'", FrameLayout.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.TITLE_TEXTVIEW, "field 'm_titleView'", TextView.class);
    target.m_subtitleView = finder.findRequiredViewAsType(source, R.id.SUBTITLE_TEXTVIEW, "field 'm_subtitleView'", TextView.class);
    target.m_costView = finder.findRequiredViewAsType(source, R.id.COST_TEXTVIEW, "field 'm_costView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconContainer = null;
    target.m_titleView = null;
    target.m_subtitleView = null;
    target.m_costView = null;

    this.target = null;
  }
}
