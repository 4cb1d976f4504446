/*
 * Finds the five rank widgets by id in the source view and assigns them to the holder's fields,
 * and unbind sets them back to null. Every lookup is required. A layout missing any id, or holding
 * a view of another type, therefore fails while binding rather than later in populate.
 */
package com.valdelor.bungiemobile.experiences.grimoire.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.CircleProgressBar;

public class StatRankViewHolder_ViewBinding<T extends StatRankViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StatRankViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_progressView = finder.findRequiredViewAsType(source, R.id.card_rank_circle_progress, "field 'm_progressView'", CircleProgressBar.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.card_rank_title, "field 'm_titleView'", TextView.class);
    target.m_valueView = finder.findRequiredViewAsType(source, R.id.card_rank_value, "field 'm_valueView'", TextView.class);
    target.m_pointsView = finder.findRequiredViewAsType(source, R.id.card_rank_score, "field 'm_pointsView'", TextView.class);
    target.m_bonusView = finder.findRequiredViewAsType(source, R.id.card_rank_bonus, "field 'm_bonusView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_progressView = null;
    target.m_titleView = null;
    target.m_valueView = null;
    target.m_pointsView = null;
    target.m_bonusView = null;

    this.target = null;
  }
}
