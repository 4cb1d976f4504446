/*
 * Finds the membership in a group membership search response that belongs to a given user, then
 * keeps it only when its group id matches the requested one. The private overload scans the
 * results and hands the user match to BnetGroupUserBaseUtilities.isMember.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembershipSearchResponse;

public abstract class BnetGroupMembershipSearchResponseUtilities {

    public static BnetGroupMembership getGroupMembership(BnetGroupMembershipSearchResponse response, String membershipId, BnetTorrinoMembershipType membershipType, String groupId) {
        BnetGroupMembership groupMembership = getGroupMembership(response, membershipId, membershipType);
        // Group ids are compared ignoring case; a null groupId makes equalsIgnoreCase return
        // false, so the result is null.
        return (groupMembership == null ||
                groupMembership.getGroup() == null ||
                groupMembership.getGroup().getGroupId() == null ||
                !groupMembership.getGroup().getGroupId().equalsIgnoreCase(groupId)) ? null : groupMembership;
    }

    private static BnetGroupMembership getGroupMembership(BnetGroupMembershipSearchResponse response, String membershipId, BnetTorrinoMembershipType membershipType) {
        // A null response, result list, membership id or membership type returns null without
        // scanning.
        if (response != null && response.getResults() != null && membershipId != null && membershipType != null) {
            for (BnetGroupMembership groupMembership : response.getResults()) {
                // The first membership that matches the user ends the scan, so only that one is
                // tested against groupId; a later membership of the same user in the requested
                // group is never found.
                if (BnetGroupUserBaseUtilities.isMember(groupMembership.getMember(), membershipId, membershipType)) {
                    return groupMembership;
                }
            }
        }
        return null;
    }
}
