/*
 * Binds each view field of AdvisorsArenaDialog to its layout id and clears the fields again on
 * unbind. The constructor looks up every view through the finder and assigns it straight into the
 * target's package-private fields. unbind nulls those same fields so the fragment no longer holds
 * references to the views. It may be called only once per binding.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.rewardscontainer.AdvisorsArenaRewardsContainer;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.roundscontainer.AdvisorsArenaRoundsContainer;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

/**
 * Binds the views of {@link AdvisorsArenaDialog}.
 *
 * @param <T> The type of the target object for this binding.
 */
public class AdvisorsArenaDialog_ViewBinding<T extends AdvisorsArenaDialog> implements Unbinder {
  /**
   * The target is kept so unbind can clear its fields, and it is set to null afterwards to mark
   * the binding as used.
   */
  protected T target;

  public AdvisorsArenaDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and type-checked. The quoted field name is only used in the message
    // if the view is missing or of another type.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.fragment_control_image_view, "field 'm_imageView'", LoaderImageView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.advisor_game_rounds_icon, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.advisor_game_rounds_title, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.advisor_game_rounds_subtitle, "field 'm_subtitleTextView'", TextView.class);
    target.m_completedTextView = finder.findRequiredViewAsType(source, R.id.advisor_game_rounds_completed, "field 'm_completedTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.advisor_game_rounds_description, "field 'm_descriptionTextView'", TextView.class);
    target.m_loadingView = finder.findRequiredViewAsType(source, R.id.advisor_game_rounds_loading, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
    target.m_roundsContainer = finder.findRequiredViewAsType(source, R.id.advisor_game_rounds_container, "field 'm_roundsContainer'", AdvisorsArenaRoundsContainer.class);
    target.m_rewardsLevelTextView = finder.findRequiredViewAsType(source, R.id.advisor_game_rewards_level, "field 'm_rewardsLevelTextView'", TextView.class);
    target.m_rewardsContainer = finder.findRequiredViewAsType(source, R.id.advisor_game_rewards_container, "field 'm_rewardsContainer'", AdvisorsArenaRewardsContainer.class);
  }

  /**
   * The fields are cleared in the same order in which they were bound.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_completedTextView = null;
    target.m_descriptionTextView = null;
    target.m_loadingView = null;
    target.m_roundsContainer = null;
    target.m_rewardsLevelTextView = null;
    target.m_rewardsContainer = null;

    // Dropping the reference lets the fragment be released and arms the already-cleared check
    // above.
    this.target = null;
  }
}
