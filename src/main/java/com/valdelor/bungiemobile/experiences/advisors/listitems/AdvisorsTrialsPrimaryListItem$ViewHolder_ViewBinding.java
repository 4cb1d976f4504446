/*
 * Fills the four view fields of the primary Trials holder by looking up required views by id in
 * source, and clears them again on unbind. The constructor fills everything at once. unbind works
 * only once, because it nulls target and a second call throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.AdvisorsTrialsWinLossProgressView;

public class AdvisorsTrialsPrimaryListItem$ViewHolder_ViewBinding<T extends AdvisorsTrialsPrimaryListItem.ViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsTrialsPrimaryListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name appears in that failure's message.
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.advisorsTrialsItem_title, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.advisorsTrialsItem_subtitle, "field 'm_subtitleTextView'", TextView.class);
    target.m_winsProgressView = finder.findRequiredViewAsType(source, R.id.advisorsTrialsItem_winsProgressView, "field 'm_winsProgressView'", AdvisorsTrialsWinLossProgressView.class);
    target.m_lossesProgressView = finder.findRequiredViewAsType(source, R.id.advisorsTrialsItem_lossesProgressView, "field 'm_lossesProgressView'", AdvisorsTrialsWinLossProgressView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_winsProgressView = null;
    target.m_lossesProgressView = null;

    // Nulling target marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
