/*
 * Looks up the four views of a round row by resource ID and stores them in the RoundViewHolder's
 * fields, and later clears those fields. Unbind may run only once per binding.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.skullscontainer.AdvisorsArenaSkullsContainer;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorActivityRoundItem$RoundViewHolder_ViewBinding<T extends AdvisorActivityRoundItem.RoundViewHolder> implements Unbinder {
  protected T target;

  public AdvisorActivityRoundItem$RoundViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the source or the view has another type, so the
    // layout must contain all four views.
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.iconImageView, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'm_subtitleTextView'", TextView.class);
    target.m_skullsContainer = finder.findRequiredViewAsType(source, R.id.skullsContainer, "field 'm_skullsContainer'", AdvisorsArenaSkullsContainer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_skullsContainer = null;

    this.target = null;
  }
}
