/*
 * Sets and clears a RewardViewHolder's icon and title fields. Both are required lookups by id, and
 * unbind() nulls them and the holder so it can be called only once.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorActivityRewardItem$RewardViewHolder_ViewBinding<T extends AdvisorActivityRewardItem.RewardViewHolder>
    implements Unbinder {
  protected T target;

  public AdvisorActivityRewardItem$RewardViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // The icon must be a LoaderImageView so onBindView() can call loadImage() on it.
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.advisors_activity_reward_icon, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.advisors_activity_reward_title, "field 'm_titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding refuses to clear again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconImageView = null;
    target.m_titleTextView = null;

    this.target = null;
  }
}
