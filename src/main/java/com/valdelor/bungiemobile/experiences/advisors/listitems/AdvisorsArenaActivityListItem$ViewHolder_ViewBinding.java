/*
 * Fills the eight view fields of the arena activity row holder from the row's view tree, and
 * clears them again on unbind. The constructor looks up each view by resource id through the
 * finder and keeps the holder. unbind nulls the same fields and drops the holder reference, so
 * each binding can be unbound only once.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.rewardscontainer.AdvisorsArenaRewardsContainer;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsActivitySkullsList;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorsArenaActivityListItem$ViewHolder_ViewBinding<T extends AdvisorsArenaActivityListItem.ViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsArenaActivityListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another type, so the row layout must contain all eight ids.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'm_imageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.subTitleTextView, "field 'm_subtitleTextView'", TextView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.iconImageView, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_completedTextView = finder.findRequiredViewAsType(source, R.id.completedTextView, "field 'm_completedTextView'", TextView.class);
    // The loading view is bound as a plain View, so any view type is accepted for this id.
    target.m_loadingView = finder.findRequiredView(source, R.id.loadingView, "field 'm_loadingView'");
    target.m_skullsContainer = finder.findRequiredViewAsType(source, R.id.skullsContainer, "field 'm_skullsContainer'", AdvisorsActivitySkullsList.class);
    target.m_rewardsContainer = finder.findRequiredViewAsType(source, R.id.rewardsContainer, "field 'm_rewardsContainer'", AdvisorsArenaRewardsContainer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
