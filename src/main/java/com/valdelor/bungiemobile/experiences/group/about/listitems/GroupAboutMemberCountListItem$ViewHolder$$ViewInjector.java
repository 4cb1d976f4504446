/*
 * Binds the total, PSN and Xbox count views of a member-count row to the holder's fields by ID,
 * and reset nulls all three.
 */
package com.valdelor.bungiemobile.experiences.group.about.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class GroupAboutMemberCountListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.group.about.listitems.GroupAboutMemberCountListItem.ViewHolder target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of the three IDs fails here instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.GROUP_about_member_count_total, "field 'm_total'");
    target.m_total = (TextView) view;
    view = finder.findRequiredView(source, R.id.GROUP_about_member_count_psn, "field 'm_psn'");
    target.m_psn = (TextView) view;
    view = finder.findRequiredView(source, R.id.GROUP_about_member_count_xbox, "field 'm_xbox'");
    target.m_xbox = (TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.group.about.listitems.GroupAboutMemberCountListItem.ViewHolder target) {
    target.m_total = null;
    target.m_psn = null;
    target.m_xbox = null;
  }
}
