/*
 * Deduplicates group member applications by the applying user's membershipId.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.collections;

import com.valdelor.bungiemobile.platform.codegen.contracts.groupsv2.BnetGroupMemberApplication;

@SuppressWarnings("serial")
public class UniqueBnetGroupMemberApplicationList extends UniqueList<BnetGroupMemberApplication> {
    @Override
    protected Object getObjectIdentifier(BnetGroupMemberApplication object) {
        // An application without a user yields a null id, which UniqueList refuses to add.
        return object.user != null ? object.user.membershipId : null;
    }
}
