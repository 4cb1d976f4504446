/*
 * Binds the two text views of a history-and-followers row to the holder's fields by view ID, and
 * clears them again. inject must run before populate reads the fields, and reset undoes it.
 */
package com.valdelor.bungiemobile.experiences.group.about.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class GroupAboutHistoryFollowersListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.group.about.listitems.GroupAboutHistoryFollowersListItem.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this ID, and the quoted field name goes into
    // that failure's message.
    view = finder.findRequiredView(source, R.id.GROUP_about_history_followers_left_text_view, "field 'm_leftTextView'");
    target.m_leftTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.GROUP_about_history_followers_right_text_view, "field 'm_rightTextView'");
    target.m_rightTextView = (TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.group.about.listitems.GroupAboutHistoryFollowersListItem.ViewHolder target) {
    target.m_leftTextView = null;
    target.m_rightTextView = null;
  }
}
