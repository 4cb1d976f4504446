/*
 * Binds a single cell's top and bottom text views by id under source, casting each to TextView,
 * and reset clears both fields. All six cells share these two ids, so the source passed in decides
 * which cell's views are bound.
 */
package com.valdelor.bungiemobile.experiences.profile.about.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ProfileFollowingAndGroupsViewHolder$CellViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileFollowingAndGroupsViewHolder.CellViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PROFILE_about_info_top_text_view, "field 'm_topTextView'");
    target.m_topTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.PROFILE_about_info_bottom_text_view, "field 'm_bottomTextView'");
    target.m_bottomTextView = (TextView) view;
  }

  public static void reset(ProfileFollowingAndGroupsViewHolder.CellViewHolder target) {
    target.m_topTextView = null;
    target.m_bottomTextView = null;
  }
}
