/*
 * Keeps at most one user per membershipId; a user whose membershipId comes back null is refused by
 * UniqueList.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.collections;

import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

public class UniqueBnetGeneralUserList extends UniqueList<BnetGeneralUser> {
    @Override
    protected Object getObjectIdentifier(BnetGeneralUser object) {
        return object.membershipId;
    }
}
