/*
 * Picks display details for a player from two user info cards, preferring the Destiny card and
 * using the Torrino.net card only when the Destiny card is null. The icon path, the display name
 * and the card itself all follow the same preference, so each comes from that one chosen card. A
 * null player gives null.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPlayer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;

public class BnetDestinyPlayerUtilities {
    /**
     * Destiny user info wins whenever it exists, even if its icon path is null. Torrino.net info is
     * used only when Destiny info is absent.
     */
    public static String getIconPath(BnetDestinyPlayer destinyPlayer) {
        String iconPath = null;
        if (destinyPlayer != null) {
            if (destinyPlayer.destinyUserInfo != null) {
                iconPath = destinyPlayer.destinyUserInfo.iconPath;
            } else if (destinyPlayer.torrinoNetUserInfo != null) {
                iconPath = destinyPlayer.torrinoNetUserInfo.iconPath;
            }
        }
        return iconPath;
    }

    /**
     * As in getIconPath, a present Destiny card with a null displayName returns null rather than
     * trying the other card.
     */
    public static String getName(BnetDestinyPlayer destinyPlayer) {
        String name = null;
        if (destinyPlayer != null) {
            if (destinyPlayer.destinyUserInfo != null) {
                name = destinyPlayer.destinyUserInfo.displayName;
            } else if (destinyPlayer.torrinoNetUserInfo != null) {
                name = destinyPlayer.torrinoNetUserInfo.displayName;
            }
        }
        return name;
    }

    /**
     * Returns the chosen card itself, so callers can read any field with the same preference
     * applied.
     */
    public static BnetUserInfoCard getUserInfoCard(BnetDestinyPlayer destinyPlayer) {
        BnetUserInfoCard userInfoCard = null;
        if (destinyPlayer != null) {
            userInfoCard = destinyPlayer.destinyUserInfo;
            if (userInfoCard == null) {
                userInfoCard = destinyPlayer.torrinoNetUserInfo;
            }
        }
        return userInfoCard;
    }
}
