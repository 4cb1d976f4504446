/*
 * Picks data out of a user's account record: the Destiny account for a membership id and type, the
 * preferred account with a first-account fallback, and the clan group on a given platform. Lookups
 * return null when nothing matches; the preferred-account lookup also writes the chosen membership
 * type back through UserData when it falls back.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetClanPlatform;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

public class BnetTorrinoAccountUtilities {

    /**
     * Returns the Destiny account whose membership id (case-insensitive) and membership type both
     * match, or null. torrinoAccount and id must be non-null. Entries without user info or a
     * membership id are skipped.
     */
    public static BnetDestinyAccountBrief getAccountBrief(BnetTorrinoAccount torrinoAccount, DestinyMembershipId id) {
        if (torrinoAccount.destinyAccounts != null) {
            final String membershipId = id.m_membershipId;
            final BnetTorrinoMembershipType membershipType = id.m_membershipType;
            for (BnetDestinyAccountBrief accountBrief : torrinoAccount.destinyAccounts) {

                final BnetUserInfoCard userInfo = accountBrief.userInfo;
                if ( userInfo != null && userInfo.membershipId != null ) {
                    final String infoCardMembershipId = userInfo.membershipId;
                    final BnetTorrinoMembershipType infoCardMembershipType = userInfo.membershipType;

                    // Ids compare without case but the membership type must be the same enum
                    // value, so the same id on another platform does not match.
                    if (infoCardMembershipId.equalsIgnoreCase(membershipId) && infoCardMembershipType == membershipType) {
                        return accountBrief;
                    }
                }
            }
        }

        return null;
    }

    public static BnetDestinyAccountBrief getPreferredOrFirstAccount(BnetTorrinoAccount torrinoAccount, Context context) {
        BnetDestinyAccountBrief account = null;
        // A null account, null list or empty list all return null without reading the stored
        // preference.
        if (  torrinoAccount != null &&
                torrinoAccount.destinyAccounts != null &&
                torrinoAccount.destinyAccounts.size() > 0) {
            BnetTorrinoMembershipType preference = UserData.getCurrentAccountType(context);

            account = Utilities.getAccount(torrinoAccount, preference);

            // When the preference finds no account, the first account becomes current and its
            // membership type is stored, so the saved preference now names that type; this entry
            // must have user info.
            if (account == null) {
                // default to the first account in the list
                account = torrinoAccount.destinyAccounts.get(0);
                UserData.setCurrentAccountType(account.userInfo.membershipType, context);
            }
        }

        return account;
    }

    public static BnetGroup getClanGroup(BnetTorrinoAccount torrinoAccount, DestinyMembershipId id) {
        BnetGroup clanGroup = null;

        // Both the clan list and the related groups must be non-empty, otherwise null is returned
        // without reading id.
        final boolean hasClanInfo = (torrinoAccount.clans != null) && torrinoAccount.clans.size() > 0 &&
                torrinoAccount.relatedGroups != null && torrinoAccount.relatedGroups.size() > 0;

        if (hasClanInfo) {
            String groupId = null;
            final BnetTorrinoMembershipType platform = id.m_membershipType;

            // Takes the first clan on the id's platform; a later clan on the same platform is
            // ignored.
            for (BnetClanPlatform clan : torrinoAccount.clans) {
                if (clan.platformType == platform) {
                    groupId = clan.groupId;
                    break;
                }
            }

            // With no clan on that platform, groupId stays null and the lookup is skipped, leaving
            // the result null.
            if (groupId != null) {
                clanGroup = torrinoAccount.relatedGroups.get(groupId);
            }
        }
        return clanGroup;
    }
}
