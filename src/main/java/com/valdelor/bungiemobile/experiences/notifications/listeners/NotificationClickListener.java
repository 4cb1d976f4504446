/*
 * Callbacks for a notification tap: one method for each of seven notification kinds, each
 * receiving the tapped BnetNotification so the implementer can route to the matching screen.
 */
package com.valdelor.bungiemobile.experiences.notifications.listeners;

import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotification;

public interface NotificationClickListener {
    void onClickMessageNotification(BnetNotification notification);

    void onClickForumNotification(BnetNotification notification);

    void onClickGroupNotification(BnetNotification notification);

    void onClickCommunityCreationNotification(BnetNotification notification);

    void onClickFollowedNotification(BnetNotification notification);

    void onClickGrimoireNotification(BnetNotification notification);

    void onUserProfileBannedNotification(BnetNotification notification);
}
