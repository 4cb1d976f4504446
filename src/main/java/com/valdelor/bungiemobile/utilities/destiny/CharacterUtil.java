package com.valdelor.bungiemobile.utilities.destiny;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;

import java.util.List;

public final class CharacterUtil {

    /**
     * Returns true when any Destiny account on the Torrino account has the same membership type and
     * id as the character. A null account or a null account list gives false. characterId is not
     * null-checked.
     */
    public static boolean isCurrentUser(final BnetTorrinoAccount torrinoAccount, final DestinyCharacterId characterId) {
        boolean isCurrentPlayer = false;

        if (torrinoAccount != null && torrinoAccount.destinyAccounts != null) {
            final List<BnetDestinyAccountBrief> accountBriefs = torrinoAccount.destinyAccounts;

            for (final BnetDestinyAccountBrief destinyAccountBrief : accountBriefs) {
                final String membershipId = destinyAccountBrief.userInfo.membershipId;
                final BnetTorrinoMembershipType membershipType = destinyAccountBrief.userInfo.membershipType;
                // Enum types are compared by identity and ids by string equality.
                if (characterId.m_membershipType == membershipType && characterId.m_membershipId.equals(membershipId)) {
                    isCurrentPlayer = true;
                    break;
                }
            }
        }
        return isCurrentPlayer;
    }
}
