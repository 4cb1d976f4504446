package com.valdelor.bungiemobile.experiences.gear.itemtransfer;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;

import java.io.Serializable;

/**
 * Represents one of the ends in a transfer. A transfer takes gear from one end and sends it to another.
 */
public final class TransferParticipant implements Serializable{
    //Only one will be non-null
    final DestinyCharacterId m_characterId;
    final DestinyMembershipId m_vaultAccountId;

    /**
     * Character end: the vault id stays null.
     */
    public TransferParticipant(DestinyCharacterId characterId) {
        m_characterId = characterId;
        m_vaultAccountId = null;
    }

    /**
     * Vault end: the character id stays null.
     */
    public TransferParticipant(DestinyMembershipId vaultAccountId) {
        m_characterId = null;
        m_vaultAccountId = vaultAccountId;
    }

    boolean isVault() {
        return m_vaultAccountId != null;
    }

    /**
     * Taken from whichever id was set. A null id passed to the constructor throws here.
     */
    BnetTorrinoMembershipType getMembershipType() {
        if (isVault()) {
            return m_vaultAccountId.m_membershipType;
        } else {
            return m_characterId.m_membershipType;
        }
    }
}
