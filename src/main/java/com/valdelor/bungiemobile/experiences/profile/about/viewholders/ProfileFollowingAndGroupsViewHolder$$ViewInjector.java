/*
 * Binds the six cell container fields of ProfileFollowingAndGroupsViewHolder to the views with
 * matching ids under source, and reset nulls all six. The holder's constructor wraps each field in
 * a CellViewHolder right after super returns, so these fields must already be filled by then or
 * each cell would be built around null.
 */
package com.valdelor.bungiemobile.experiences.profile.about.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ProfileFollowingAndGroupsViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileFollowingAndGroupsViewHolder target, Object source) {
    View view;
    // No cast here, because each field is a plain View used only as the container in which a
    // CellViewHolder finds its own text views.
    view = finder.findRequiredView(source, R.id.PROFILE_about_following_and_groups_cell0, "field 'm_cell0View'");
    target.m_cell0View = view;
    view = finder.findRequiredView(source, R.id.PROFILE_about_following_and_groups_cell1, "field 'm_cell1View'");
    target.m_cell1View = view;
    view = finder.findRequiredView(source, R.id.PROFILE_about_following_and_groups_cell2, "field 'm_cell2View'");
    target.m_cell2View = view;
    view = finder.findRequiredView(source, R.id.PROFILE_about_following_and_groups_cell3, "field 'm_cell3View'");
    target.m_cell3View = view;
    view = finder.findRequiredView(source, R.id.PROFILE_about_following_and_groups_cell4, "field 'm_cell4View'");
    target.m_cell4View = view;
    view = finder.findRequiredView(source, R.id.PROFILE_about_following_and_groups_cell5, "field 'm_cell5View'");
    target.m_cell5View = view;
  }

  /**
   * Clears only these container fields; the CellViewHolder objects built from them are left as
   * they are.
   */
  public static void reset(ProfileFollowingAndGroupsViewHolder target) {
    target.m_cell0View = null;
    target.m_cell1View = null;
    target.m_cell2View = null;
    target.m_cell3View = null;
    target.m_cell4View = null;
    target.m_cell5View = null;
  }
}
