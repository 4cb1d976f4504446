/*
 * Gives screens one source for the friend-click, group-home attach and notification-click
 * listeners, so a host supplies all three handlers together.
 */
package com.valdelor.bungiemobile;

import com.valdelor.bungiemobile.experiences.friends.fragments.FriendsFragment;
import com.valdelor.bungiemobile.experiences.group.home.GroupHomeFragment;
import com.valdelor.bungiemobile.experiences.notifications.listeners.NotificationClickListener;

public interface SocialProvider {
    FriendsFragment.OnFriendClickListener getFriendsHandler();
    GroupHomeFragment.AttachListener getGroupMembersHandler();
    NotificationClickListener getNotificationsHandler();
}
