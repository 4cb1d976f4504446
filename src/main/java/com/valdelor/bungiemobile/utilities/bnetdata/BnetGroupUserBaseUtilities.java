package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserBase;

abstract class BnetGroupUserBaseUtilities {
    /**
     * True when either the Destiny or the Torrino.net user info of member has this membership id,
     * compared case-insensitively, and exactly this membership type. A null member gives false. A
     * null membershipId never matches, because equalsIgnoreCase(null) is false.
     */
    static boolean isMember(final BnetGroupUserBase member, final String membershipId, final BnetTorrinoMembershipType membershipType) {
        boolean bReturn = false;

        if (member == null) {
            bReturn = false;
        } else if (member.getDestinyUserInfo() != null && member.getDestinyUserInfo().getMembershipId() != null
                && member.getDestinyUserInfo().getMembershipId().equalsIgnoreCase(membershipId)
                && member.getDestinyUserInfo().getMembershipType() != null
                && member.getDestinyUserInfo().getMembershipType() == membershipType) {
            // If it's the same membership id and type then they are equal
            bReturn = true;
        } else if (member.getTorrinoNetUserInfo() != null && member.getTorrinoNetUserInfo().getMembershipId() != null
                && member.getTorrinoNetUserInfo().getMembershipId().equalsIgnoreCase(membershipId)
                && member.getTorrinoNetUserInfo().getMembershipType() != null
                && member.getTorrinoNetUserInfo().getMembershipType() == membershipType) {
            // If it's the same membership id and type then they are equal
            bReturn = true;
        }

        return bReturn;
    }
}
