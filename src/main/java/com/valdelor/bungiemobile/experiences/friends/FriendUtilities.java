package com.valdelor.bungiemobile.experiences.friends;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriendOnlineStatus;

public final class FriendUtilities {

    /**
     * Gets a friend's online status as a localized string
     *
     * @param onlineStatus the online status to get the localized version of
     * @param context that we will get the localized string from
     * @return A localized String of the online status, empty if context is null or the status is not handled
     */
    public static String getLocalizedStatus(BnetFriendOnlineStatus onlineStatus, Context context) {
        // This empty string is returned when context is null or the status is not Offline, Online
        // or Idle.
        String friendsStatus = "";
        if (context != null) {
            // A null onlineStatus throws NullPointerException here, but only when context is
            // non-null.
            switch (onlineStatus) {
                case Offline:
                    friendsStatus = context.getString(R.string.BGS_OFFLINE);
                    break;
                case Online:
                    friendsStatus = context.getString(R.string.BGS_ONLINE);
                    break;
                case Idle:
                    friendsStatus = context.getString(R.string.BGS_IDLE);
                    break;
            }
        }
        return friendsStatus;
    }
}
