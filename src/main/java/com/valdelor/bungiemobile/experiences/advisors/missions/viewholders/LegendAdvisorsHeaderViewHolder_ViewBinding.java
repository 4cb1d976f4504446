/*
 * Butter Knife binding for LegendAdvisorsHeaderViewHolder: the constructor sets the holder's
 * m_titleTextView from the legend_advisors_header_seciton_item_title view, and unbind clears it
 * and the target.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from LegendAdvisorsHeaderViewHolder's @BindView fields; the class its LegendAdvisorsHeaderViewHolder_ViewBinder names).
public class LegendAdvisorsHeaderViewHolder_ViewBinding<T extends LegendAdvisorsHeaderViewHolder> implements Unbinder {
  protected T target;

  public LegendAdvisorsHeaderViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The view must exist in the source and be a TextView, otherwise findRequiredViewAsType throws
    // and this binding is never completed.
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.legend_advisors_header_seciton_item_title, "field 'm_titleTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;

    this.target = null;
  }
}
