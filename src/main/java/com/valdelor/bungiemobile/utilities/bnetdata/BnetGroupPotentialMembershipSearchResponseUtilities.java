/*
 * Finds the potential membership in a search response that belongs to a given user, and keeps it
 * only when its group id matches the requested one, compared case-insensitively. The private
 * overload walks the results and uses BnetGroupUserBaseUtilities.isMember to match on membership
 * id and type.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembershipSearchResponse;

public abstract class BnetGroupPotentialMembershipSearchResponseUtilities {

    public static BnetGroupPotentialMembership getPotentialMembership(BnetGroupPotentialMembershipSearchResponse response, String membershipId, BnetTorrinoMembershipType membershipType, String groupId) {
        BnetGroupPotentialMembership potentialMembership = getPotentialMembership(response, membershipId, membershipType);
        // A null groupId makes equalsIgnoreCase return false, which yields null, as does a missing
        // group or group id.
        return (potentialMembership == null ||
                potentialMembership.getGroup() == null ||
                potentialMembership.getGroup().getGroupId() == null ||
                !potentialMembership.getGroup().getGroupId().equalsIgnoreCase(groupId)) ? null : potentialMembership;
    }

    private static BnetGroupPotentialMembership getPotentialMembership(BnetGroupPotentialMembershipSearchResponse response, String membershipId, BnetTorrinoMembershipType membershipType) {
        // A null response, result list, membership id or membership type returns null without
        // scanning.
        if (response != null && response.getResults() != null && membershipId != null && membershipType != null) {
            for (BnetGroupPotentialMembership potentialMembership : response.getResults()) {
                // The first entry that matches the user ends the scan. If the same user appears
                // for several groups, only that entry is tested against groupId, and the others
                // are never considered.
                if (BnetGroupUserBaseUtilities.isMember(potentialMembership.getMember(), membershipId, membershipType)) {
                    return potentialMembership;
                }
            }
        }
        return null;
    }
}
