/*
 * Decides whether a group member may send invitations. Founders and acting founders always can.
 * Admins can only when the group's features enable the invite permission override. All other
 * member types cannot.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;

public abstract class BnetGroupMembershipUtilities {

    @SuppressWarnings(value = "ConstantConditions")
    public static boolean canInvite(BnetGroupMembership groupMembership) {

        // A missing membership, group, member or member type means no permission.
        if (groupMembership == null || groupMembership.getGroup() == null || groupMembership.getMember() == null || groupMembership.getMember().getMemberType() == null) {
            return false;
        }

        boolean canInvite = true;

        BnetRuntimeGroupMemberType memberType = groupMembership.getMember().getMemberType();

        // Checked before the group features, so the override flag has no effect on founders.
        if (memberType == BnetRuntimeGroupMemberType.ActingFounder || memberType == BnetRuntimeGroupMemberType.Founder) {
            // Leaders can invite even if group doesn't explicitly allow it
            return true;
        }

        // Besides founder, can only admins invite
        BnetGroupV2 bnetGroupV2 = groupMembership.getGroup();
        // Any other member type sets false here, and the override check below cannot turn that
        // back to true.
        canInvite = memberType == BnetRuntimeGroupMemberType.Admin;

        // Admin's can invite only if invite's section is unlocked
        boolean invitePermissionOverride = bnetGroupV2.getFeatures() != null && Boolean.TRUE.equals(bnetGroupV2.getFeatures().getInvitePermissionOverride());
        // Null features or a null override flag count as off, so an admin in such a group cannot
        // invite.
        canInvite = canInvite && invitePermissionOverride;
        return canInvite;
    }

}
