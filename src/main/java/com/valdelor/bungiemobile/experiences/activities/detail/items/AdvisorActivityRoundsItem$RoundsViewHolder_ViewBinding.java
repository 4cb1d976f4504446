/*
 * Finds the title text view and the rounds flow layout by resource ID and assigns them to the
 * RoundsViewHolder; unbind nulls both fields, once only.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.wefika.flowlayout.FlowLayout;

public class AdvisorActivityRoundsItem$RoundsViewHolder_ViewBinding<T extends AdvisorActivityRoundsItem.RoundsViewHolder> implements Unbinder {
  protected T target;

  public AdvisorActivityRoundsItem$RoundsViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Either lookup throws if its view is missing or has the wrong type.
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_roundsFlowLayout = finder.findRequiredViewAsType(source, R.id.roundsFlowLayout, "field 'm_roundsFlowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_roundsFlowLayout = null;

    this.target = null;
  }
}
