/*
 * Looks up the fragment's six annotated views through a ButterKnife finder and assigns them to its
 * fields, then sets those fields back to null on unbind. Each lookup is required, so a layout that
 * lacks any of these ids fails at bind time. A binding can be unbound only once.
 */
package com.valdelor.bungiemobile.experiences.books.records;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class RecordDetailFragment_ViewBinding<T extends RecordDetailFragment> implements Unbinder {
  protected T target;

  public RecordDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_iconContainerView = finder.findRequiredView(source, R.id.ACROSS_RECORD_FRAGMENT_icon_container, "field 'm_iconContainerView'");
    // The AsType lookups also check that the view is a TextView. The description string names the
    // field in the error message if a lookup fails.
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.ACROSS_RECORD_FRAGMENT_title, "field 'm_titleTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.ACROSS_RECORD_FRAGMENT_description, "field 'm_descriptionTextView'", TextView.class);
    target.m_objectiveContainerView = finder.findRequiredView(source, R.id.ACROSS_RECORD_FRAGMENT_objective_container, "field 'm_objectiveContainerView'");
    target.m_rewardsTextView = finder.findRequiredViewAsType(source, R.id.ACROSS_RECORD_FRAGMENT_rewards, "field 'm_rewardsTextView'", TextView.class);
    target.m_rewardContainerView = finder.findRequiredView(source, R.id.ACROSS_RECORD_FRAGMENT_reward_container, "field 'm_rewardContainerView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconContainerView = null;
    target.m_titleTextView = null;
    target.m_descriptionTextView = null;
    target.m_objectiveContainerView = null;
    target.m_rewardsTextView = null;
    target.m_rewardContainerView = null;

    this.target = null;
  }
}
