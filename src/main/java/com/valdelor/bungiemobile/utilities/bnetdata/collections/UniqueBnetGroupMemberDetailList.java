/*
 * Deduplicates group member details by membershipId; a detail whose membershipId is null is
 * refused by UniqueList.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.collections;

import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberDetail;

@SuppressWarnings("serial")
public class UniqueBnetGroupMemberDetailList extends UniqueList<BnetGroupMemberDetail> {
    @Override
    protected Object getObjectIdentifier(BnetGroupMemberDetail object) {
        return object.membershipId;
    }
}
