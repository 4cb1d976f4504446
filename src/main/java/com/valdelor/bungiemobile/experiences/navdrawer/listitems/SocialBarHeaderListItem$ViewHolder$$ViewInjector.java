/*
 * inject binds the three badge TextViews of SocialBarHeaderListItem.ViewHolder for friends,
 * notifications and messages by id, each required and named in the error for a missing view.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class SocialBarHeaderListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SocialBarHeaderListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.SOCIALBAR_friends_badge_textview, "field 'm_friendsBadge'");
    target.m_friendsBadge = (TextView) view;
    view = finder.findRequiredView(source, R.id.SOCIALBAR_notifications_badge_textview, "field 'm_notificationsBadge'");
    target.m_notificationsBadge = (TextView) view;
    view = finder.findRequiredView(source, R.id.SOCIALBAR_messages_badge_textview, "field 'm_messagesBadge'");
    target.m_messagesBadge = (TextView) view;
  }

  /**
   * reset nulls all three fields so the holder no longer refers to the views.
   */
  public static void reset(SocialBarHeaderListItem.ViewHolder target) {
    target.m_friendsBadge = null;
    target.m_notificationsBadge = null;
    target.m_messagesBadge = null;
  }
}
