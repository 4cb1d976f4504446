/*
 * Serializable subtype of DestinyMembershipId whose constructors forward a membership type and id,
 * a user info card, or a character id to the matching superclass constructor.
 */
package com.valdelor.core;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;

import java.io.Serializable;

public class DestinyMembershipIdSerializable extends DestinyMembershipId implements Serializable {
    public DestinyMembershipIdSerializable(BnetTorrinoMembershipType membershipType, String membershipId) { super(membershipType, membershipId); }
    public DestinyMembershipIdSerializable(BnetUserInfoCard userInfoCard) { super(userInfoCard); }
    public DestinyMembershipIdSerializable(DestinyCharacterId characterId) { super(characterId); }

    /**
     * Reads the source's type and id fields into the two-argument superclass constructor, so any
     * DestinyMembershipId can take this serializable form.
     */
    public DestinyMembershipIdSerializable(DestinyMembershipId copyFrom) {
        super(copyFrom.m_membershipType, copyFrom.m_membershipId);
    }
}
