/*
 * Fills the six view fields of a StatRanksListItem.ViewHolder by id when constructed, and nulls
 * the same fields again in unbind.
 */
package com.valdelor.bungiemobile.experiences.grimoire.listitems;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class StatRanksListItem$ViewHolder_ViewBinding<T extends StatRanksListItem.ViewHolder> implements Unbinder {
  protected T target;

  public StatRanksListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: the Finder throws when the id is missing or the view is not of the
    // named type, and the quoted field name identifies which lookup failed.
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.stat_name, "field 'm_titleView'", TextView.class);
    target.m_valueView = finder.findRequiredViewAsType(source, R.id.stat_value, "field 'm_valueView'", TextView.class);
    target.m_rank1View = finder.findRequiredViewAsType(source, R.id.rank_1, "field 'm_rank1View'", ViewGroup.class);
    target.m_rank2View = finder.findRequiredViewAsType(source, R.id.rank_2, "field 'm_rank2View'", ViewGroup.class);
    target.m_rank3View = finder.findRequiredViewAsType(source, R.id.rank_3, "field 'm_rank3View'", ViewGroup.class);
    target.m_rankContainer = finder.findRequiredViewAsType(source, R.id.stat_rank_container, "field 'm_rankContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleView = null;
    target.m_valueView = null;
    target.m_rank1View = null;
    target.m_rank2View = null;
    target.m_rank3View = null;
    target.m_rankContainer = null;

    this.target = null;
  }
}
