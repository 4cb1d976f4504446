/*
 * Assigns each view-annotated field of the dialog by looking up its resource id in the given
 * source, with the type checked. unbind clears every field again so that the views are not kept
 * reachable from the fragment. The set of fields bound here and cleared in unbind must match the
 * dialog's annotated fields one for one.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.rewardscontainer.AdvisorsArenaRewardsContainer;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsActivitySkullDetailsList;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorsActivityInfoDialog_ViewBinding<T extends AdvisorsActivityInfoDialog> implements Unbinder {
  protected T target;

  public AdvisorsActivityInfoDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The required-view lookups fail with an error naming the field when an id is missing from the
    // layout or has the wrong view type.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.activity_info_image_view, "field 'm_imageView'", LoaderImageView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.activity_info_image_icon_view, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.activity_info_title_text, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.activity_info_subtitle_text, "field 'm_subtitleTextView'", TextView.class);
    target.m_completedTextView = finder.findRequiredViewAsType(source, R.id.activity_info_completed_text, "field 'm_completedTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.activity_info_description_text, "field 'm_descriptionTextView'", TextView.class);
    // The untyped lookup is used because this field is a plain View.
    target.m_timeLeftView = finder.findRequiredView(source, R.id.activity_info_time_left_layout, "field 'm_timeLeftView'");
    target.m_timeLeftTextView = finder.findRequiredViewAsType(source, R.id.activity_info_time_left_text, "field 'm_timeLeftTextView'", TextView.class);
    target.m_skullDetailsList = finder.findRequiredViewAsType(source, R.id.activity_info_skull_list, "field 'm_skullDetailsList'", AdvisorsActivitySkullDetailsList.class);
    target.m_rewardsTitleTextView = finder.findRequiredViewAsType(source, R.id.activity_info_rewards_title_text, "field 'm_rewardsTitleTextView'", TextView.class);
    target.m_rewardsContainer = finder.findRequiredViewAsType(source, R.id.activity_info_rewards_container, "field 'm_rewardsContainer'", AdvisorsArenaRewardsContainer.class);
    // The loading view is bound like the others, and the dialog's onViewCreated registers it with
    // the loading component.
    target.m_loadingView = finder.findRequiredViewAsType(source, R.id.activity_info_loading_view, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_completedTextView = null;
    target.m_descriptionTextView = null;
    target.m_timeLeftView = null;
    target.m_timeLeftTextView = null;
    target.m_skullDetailsList = null;
    target.m_rewardsTitleTextView = null;
    target.m_rewardsContainer = null;
    target.m_loadingView = null;

    // Clearing the target is what lets a repeated unbind be detected.
    this.target = null;
  }
}
