package com.valdelor.bungiemobile.experiences.advisors.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.rewardscontainer.AdvisorsArenaRewardsContainer;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsActivitySkullsList;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

/**
 * Keeps the target holder until unbind; after that the binding is spent.
 */
public class AdvisorsArenaActivityListItem$ViewHolder_ViewBinding<T extends AdvisorsArenaActivityListItem.ViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsArenaActivityListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all eight views with these types. A
    // missing view or a wrong type fails here, at bind time, not later in populate.
    target.m_imageView = finder.findRequiredViewAsType(source, 2131689698, "field 'm_imageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, 2131689701, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, 2131689702, "field 'm_subtitleTextView'", TextView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, 2131689700, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_completedTextView = finder.findRequiredViewAsType(source, 2131689703, "field 'm_completedTextView'", TextView.class);
    target.m_loadingView = finder.findRequiredView(source, 2131689699, "field 'm_loadingView'");
    target.m_skullsContainer = finder.findRequiredViewAsType(source, 2131689704, "field 'm_skullsContainer'", AdvisorsActivitySkullsList.class);
    target.m_rewardsContainer = finder.findRequiredViewAsType(source, 2131689705, "field 'm_rewardsContainer'", AdvisorsArenaRewardsContainer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the holder from keeping the inflated views after unbind.
    target.m_imageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_iconImageView = null;
    target.m_completedTextView = null;
    target.m_loadingView = null;
    target.m_skullsContainer = null;
    target.m_rewardsContainer = null;

    this.target = null;
  }
}
