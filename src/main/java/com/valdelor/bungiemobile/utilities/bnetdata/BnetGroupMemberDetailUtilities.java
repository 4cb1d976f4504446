/*
 * Decides from a group's member detail whether the current user holds admin rights there, treating
 * any missing data as no membership.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetCurrentGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberType;

public class BnetGroupMemberDetailUtilities {

    public static boolean isAdmin(BnetCurrentGroupMemberDetail groupMemberDetail) {
        final BnetGroupMemberType memberType = getGroupMemberType(groupMemberDetail);
        // Only Admin and Founder count; the None fallback and every other member type return
        // false.
        return memberType == BnetGroupMemberType.Admin
            || memberType == BnetGroupMemberType.Founder;
    }

    private static BnetGroupMemberType getGroupMemberType(BnetCurrentGroupMemberDetail groupMemberDetail) {
        BnetGroupMemberType memberType = BnetGroupMemberType.None;

        // Falls back to None unless the detail exists, has a member type, and has isMember exactly
        // TRUE. A null isMember therefore counts as not a member, and a member type on a
        // non-member is ignored.
        if (groupMemberDetail != null
            && groupMemberDetail.memberType != null
            && Boolean.TRUE.equals(groupMemberDetail.isMember)) {

            memberType = groupMemberDetail.memberType;
        }

        return memberType;
    }
}
