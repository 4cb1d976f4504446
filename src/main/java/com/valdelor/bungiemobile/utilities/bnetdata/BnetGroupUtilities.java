/*
 * Answers two clan questions from a group's detail: whether it counts as probational by member
 * count, and whether a member with a given highest rank may invite players, which combines that
 * rank with the group's invite override flag.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;

public abstract class BnetGroupUtilities {
    public static boolean isProbationalClan(BnetGroupV2 clan) {
        boolean bReturn = false;

        // A null clan or a null count gives false, and a count of 0 or 1 gives true.
        if (clan != null && clan.getMemberCount() != null) {
            if (clan.getMemberCount() <= 1) {
                bReturn = true;
            }
        }

        return bReturn;
    }

    public static boolean canInvite(BnetGroupV2 group, BnetRuntimeGroupMemberType highestGroupMemberType) {
        boolean bReturn = false;

        // Founder and ActingFounder may always invite, and Admin may invite only when the features
        // object exists and the override is Boolean.TRUE, so a null override counts as false.
        if (group != null && highestGroupMemberType != null) {
            boolean bIsClanFounder   = highestGroupMemberType == BnetRuntimeGroupMemberType.ActingFounder || highestGroupMemberType == BnetRuntimeGroupMemberType.Founder;
            boolean bIsAdmin   = highestGroupMemberType == BnetRuntimeGroupMemberType.Admin;
            boolean bPermissionOverride = group.getFeatures() != null && Boolean.TRUE.equals(group.getFeatures().getInvitePermissionOverride());
            bReturn = bIsClanFounder || (bIsAdmin && bPermissionOverride);
        }

        return bReturn;
    }
}
