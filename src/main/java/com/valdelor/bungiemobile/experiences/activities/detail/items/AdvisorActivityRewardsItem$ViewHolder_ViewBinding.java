/*
 * Sets and clears the three view fields of the rewards list ViewHolder. Each is a required,
 * type-checked lookup by id in the source. unbind() nulls them and the holder, so it is allowed
 * once only.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.experiences.common.views.layouts.LinearAdapterLayout;
import com.wefika.flowlayout.FlowLayout;

public class AdvisorActivityRewardsItem$ViewHolder_ViewBinding<T extends AdvisorActivityRewardsItem.ViewHolder>
    implements Unbinder {
  protected T target;

  public AdvisorActivityRewardsItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Same id as the single reward's title, found here inside the list layout.
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.advisors_activity_reward_title, "field 'm_titleTextView'", TextView.class);
    target.m_rewardsFlowLayout = finder.findRequiredViewAsType(source, R.id.advisors_activity_reward_list, "field 'm_rewardsFlowLayout'", FlowLayout.class);
    // The holder's constructor calls setAdapter() on this field, so it must be set before that
    // line runs.
    target.m_rewardsAdapterLayout = finder.findRequiredViewAsType(source, R.id.advisors_activity_reward_list_linear_adapter, "field 'm_rewardsAdapterLayout'", LinearAdapterLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Thrown when bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_rewardsFlowLayout = null;
    target.m_rewardsAdapterLayout = null;

    this.target = null;
  }
}
