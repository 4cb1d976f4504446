/*
 * Looks up the container and score views of a grimoire row into an AccountGrimoireItem.ViewHolder,
 * and clears them again on unbind. Both views are required, so a layout missing either one throws
 * during construction. A second unbind throws because target is already null.
 */
package com.valdelor.bungiemobile.experiences.profile.listitems;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife. Do not modify!
public class AccountGrimoireItem$ViewHolder_ViewBinding<T extends AccountGrimoireItem.ViewHolder> implements Unbinder {
  protected T target;

  public AccountGrimoireItem$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.m_container = finder.findRequiredViewAsType(source, R.id.container, "field 'm_container'", ViewGroup.class);
    target.m_scoreView = finder.findRequiredViewAsType(source, R.id.grimoire_score, "field 'm_scoreView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_container = null;
    target.m_scoreView = null;

    this.target = null;
  }
}
