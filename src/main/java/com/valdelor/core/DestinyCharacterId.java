/*
 * Identifies one character by adding a character id to an inherited membership type and id, and
 * round-trips that identity through an underscore-joined string of type, membership id and
 * character id. Construction runs the superclass validate, so a null type or invalid membership id
 * throws, while the character id is not checked; the newInstance factories return null instead
 * when any part is null. toString and parse are inverses for well-formed values, and equals lets a
 * character id match a plain DestinyMembershipId on membership alone.
 */
package com.valdelor.core;

import android.text.TextUtils;

import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterComponent;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;

import java.io.Serializable;

public class DestinyCharacterId extends DestinyMembershipId implements Serializable {
    /**
     * Stored as given; the public constructors accept null here.
     */
    public final String m_characterId;

    public DestinyCharacterId(BnetTorrinoMembershipType membershipType, String membershipId, String characterId) {
        super(membershipType, membershipId);

        m_characterId = characterId;
    }

    public DestinyCharacterId(DestinyMembershipId membershipId, String characterId) {
        super(membershipId);

        m_characterId = characterId;
    }

    public DestinyCharacterId(DestinyCharacterId destinyCharacterId) {
        super(destinyCharacterId);

        m_characterId = destinyCharacterId.m_characterId;
    }

    /**
     * A null component throws NullPointerException on the first getter call, which is why
     * newInstance(character) checks every part first.
     */
    public DestinyCharacterId(BnetDestinyCharacterComponent entity) {
        super(entity.getMembershipType(), entity.getMembershipId());

        m_characterId = entity.getCharacterId();
    }

    @Override
    public String toString() {
        // Example: type TorrinoNext, membership 123 and character 456 give TorrinoNext_123_456.
        return super.toString() + "_" + m_characterId;
    }

    public static DestinyCharacterId newInstance(BnetTorrinoMembershipType membershipType, String membershipId, String characterId) {
        return (membershipType != null && membershipId != null && characterId != null) ? new DestinyCharacterId(membershipType, membershipId, characterId) : null;
    }

    public static DestinyCharacterId newInstance(BnetDestinyCharacterComponent character) {
        return (character == null || character.getMembershipId() == null || character.getMembershipType() == null || character.getCharacterId() == null) ? null : new DestinyCharacterId(character);
    }

    /**
     * Turn a string that was returned from DestinyCharacterId.toString() and return a new DestinyCharacterId
     * @param th The String to parse into a DestinyCharacterId
     * @return A new DestinyCharacterId if the input has three parts, otherwise we return null
     */
    public static DestinyCharacterId parse(String th) {
        DestinyCharacterId charId = null;

        if (!TextUtils.isEmpty(th)) {
            // Split it back into members
            final String[] parts = th.split("_");

            // Only exactly three parts are accepted, so TorrinoNext_123 yields null; the type is
            // not null-checked here, so if fromString returns null, validate throws
            // IllegalStateException.
            if (parts.length == 3) {
                final BnetTorrinoMembershipType membershipType = BnetTorrinoMembershipType.fromString(parts[0]);
                final String membershipId = parts[1];
                final String characterId = parts[2];

                charId = new DestinyCharacterId(membershipType, membershipId, characterId);
            }
        }

        return charId;
    }

    @Override
    public boolean equals(Object o) {
        // Two character ids must match on membership and character id; against a plain
        // DestinyMembershipId only the membership type and id are compared.
        if (o instanceof DestinyCharacterId) {
            if (super.equals(o)) {
                DestinyCharacterId that = (DestinyCharacterId)o;

                return m_characterId.equals(that.m_characterId);
            }
        } else if (o instanceof DestinyMembershipId) {
            return super.equals(o);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the membership hash alone, since equals can match a plain DestinyMembershipId.
        return super.hashCode();
    }
}
