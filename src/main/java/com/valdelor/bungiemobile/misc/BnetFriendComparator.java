/*
 * Orders friends by online status so that those online come first, then idle ones, then all
 * others. Each status is mapped to a rank and the higher rank sorts earlier.
 */
package com.valdelor.bungiemobile.misc;

import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriendOnlineStatus;

import java.util.Comparator;

/**
 * Compares two {@link BnetFriend} based on their online status, ordering
 * online friends first, then idle ones, then the rest.
 */
public class BnetFriendComparator implements Comparator<BnetFriend> {
    @Override
    public int compare(BnetFriend lhs, BnetFriend rhs) {
        // The same object, or two friends sharing a status, compare equal without ranking.
        if(lhs == rhs) {
            return 0;
        } else if(lhs.onlineStatus == rhs.onlineStatus) {
            return 0;
        }

        int lhsOnline = getValue(lhs.onlineStatus);
        int rhsOnline = getValue(rhs.onlineStatus);
        // A higher rank returns -1 so it sorts first: Online (2) against Idle (1) gives -1.
        if(lhsOnline > rhsOnline) {
            return -1;
        } else if(lhsOnline < rhsOnline) {
            return 1;
        } else {
            return 0;
        }
    }
    /**
     * Every status other than Online or Idle, including null, ranks 0, so two such different
     * statuses still compare equal.
     */
    private int getValue(BnetFriendOnlineStatus status) {
        if(status == BnetFriendOnlineStatus.Online) {
            return 2;
        } else if(status == BnetFriendOnlineStatus.Idle) {
            return 1;
        } else {
            return 0;
        }
    }
}
