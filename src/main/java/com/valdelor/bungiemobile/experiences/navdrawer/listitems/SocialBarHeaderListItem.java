/*
 * Section header row showing friend, notification and message count badges from a BnetUserCounts.
 * onBindView first hides every badge, then shows each one only when the user is signed in, the
 * data is present, and that count is non-null and above zero.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserCounts;

public class SocialBarHeaderListItem extends AdapterSectionItem<BnetUserCounts, SocialBarHeaderListItem.ViewHolder> {

  /*
   * Constructor
   */
  public SocialBarHeaderListItem(BnetUserCounts data) {
    super(data);
  }

  @Override
  public int getLayoutId() {
    return R.layout.social_bar_list_item;
  }

  @Override
  public ViewHolder createViewHolder(View view) {
    return new ViewHolder(view);
  }

  @Override
  public void onBindView(ViewHolder holder) {
    // start w/ all invisible icons
    holder.m_friendsBadge.setVisibility(View.INVISIBLE);
    holder.m_notificationsBadge.setVisibility(View.INVISIBLE);
    holder.m_messagesBadge.setVisibility(View.INVISIBLE);

    // The badges were hidden above so that a reused holder keeps no badge from earlier data; when
    // the user is signed out or the data is null, all three stay hidden.
    if (BnetApp.userProvider().isSignedIn() && m_data != null) {
      // make sure we want to see the different badges
      if (m_data.onlineFriendCount != null &&
          m_data.onlineFriendCount > 0) {
        // Appending "" turns the Integer into text, because setText with an int would instead look
        // up a string resource id. For example, 3 online friends shows "3", while null or 0 keeps
        // the badge hidden.
        holder.m_friendsBadge.setText(m_data.onlineFriendCount + "");
        holder.m_friendsBadge.setVisibility(View.VISIBLE);
      }

      if (m_data.notificationCount != null &&
          m_data.notificationCount > 0) {
        // Notification and message badges follow the same null and above-zero rule as friends.
        holder.m_notificationsBadge.setText(m_data.notificationCount + "");
        holder.m_notificationsBadge.setVisibility(View.VISIBLE);
      }

      if (m_data.messageCount != null &&
          m_data.messageCount > 0) {
        holder.m_messagesBadge.setText(m_data.messageCount + "");
        holder.m_messagesBadge.setVisibility(View.VISIBLE);
      }
    }
  }

  public static class ViewHolder extends ItemViewHolder {
    public ViewHolder(View view) {
      super(view);
    }

    @InjectView(R.id.SOCIALBAR_friends_badge_textview)
    TextView m_friendsBadge;

    @InjectView(R.id.SOCIALBAR_notifications_badge_textview)
    TextView m_notificationsBadge;

    @InjectView(R.id.SOCIALBAR_messages_badge_textview)
    TextView m_messagesBadge;
  }

}
