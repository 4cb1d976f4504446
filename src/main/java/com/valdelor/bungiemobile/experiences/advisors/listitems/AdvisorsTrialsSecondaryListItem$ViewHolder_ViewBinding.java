/*
 * Fills the five view fields of the secondary Trials holder by looking up views by id in source,
 * and clears them on unbind. Four lookups also check the view's class. The image container is
 * fetched as a plain View because its field is declared as View. After unbind has nulled target, a
 * second unbind throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.AdvisorsTrialsRewardProgressView;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.rewardscontainer.AdvisorsTrialsRewardsContainer;

public class AdvisorsTrialsSecondaryListItem$ViewHolder_ViewBinding<T extends AdvisorsTrialsSecondaryListItem.ViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsTrialsSecondaryListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails when the id is missing, and the quoted field name appears in the
    // failure message. Typed lookups also fail when the view's class does not match.
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.advisorsTrialsItem_title, "field 'm_titleTextView'", TextView.class);
    target.m_winProgressTextView = finder.findRequiredViewAsType(source, R.id.advisorsTrialsItem_winProgress, "field 'm_winProgressTextView'", TextView.class);
    target.m_rewardProgressView = finder.findRequiredViewAsType(source, R.id.advisorsTrialsItem_rewardProgress, "field 'm_rewardProgressView'", AdvisorsTrialsRewardProgressView.class);
    target.m_rewardsContainer = finder.findRequiredViewAsType(source, R.id.advisorsTrialsItem_rewardsContainer, "field 'm_rewardsContainer'", AdvisorsTrialsRewardsContainer.class);
    // This lookup has no type check, since any View fits the field.
    target.m_imageViewContainer = finder.findRequiredView(source, R.id.advisorsTrialsItem_imageViewContainer, "field 'm_imageViewContainer'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_winProgressTextView = null;
    target.m_rewardProgressView = null;
    target.m_rewardsContainer = null;
    target.m_imageViewContainer = null;

    // Clearing target here is what makes a repeated unbind hit the exception above.
    this.target = null;
  }
}
