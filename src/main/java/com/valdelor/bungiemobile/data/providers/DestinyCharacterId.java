/*
 * Identifies one character by adding a character id to an inherited membership type and id.
 * Instances are built from raw values, from brief or summary contracts, from a parcel, or by parse
 * from an underscore-joined string. The newInstance factories and parse return null on missing
 * input instead of throwing. Equality and parceling extend the parent's: the parent's part is
 * compared or written first, then the character id.
 */
package com.valdelor.bungiemobile.data.providers;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;

/**
 * Represents a Destiny character id.
 */
public class DestinyCharacterId extends DestinyMembershipId {
    public final String m_characterId;

    /**
     * The superclass validates the type and membership id and throws IllegalStateException if
     * either is missing; characterId is stored as given.
     */
    public DestinyCharacterId(BnetTorrinoMembershipType membershipType, String membershipId, String characterId) {
        super(membershipType, membershipId);
        m_characterId = characterId;
    }

    public DestinyCharacterId(BnetDestinyCharacterBrief characterBrief) {
        super(characterBrief.membershipType, characterBrief.membershipId);
        m_characterId = characterBrief.characterId;
    }

    public DestinyCharacterId(BnetDestinyCharacterSummary characterSummary) {
        // All three values come from characterBase, so the summary's characterBase must be
        // non-null.
        super(characterSummary.characterBase.membershipType, characterSummary.characterBase.membershipId);
        m_characterId = characterSummary.characterBase.characterId;
    }

    /**
     * The same character as the current app's classes take it.
     */
    public com.valdelor.core.DestinyCharacterId toCoreCharacterId() {
        // The membership part goes through toCoreMembershipId, which matches the type by enum
        // name.
        return new com.valdelor.core.DestinyCharacterId(toCoreMembershipId(), m_characterId);
    }

    /**
     * @return A character id string in the form of: membershipType_membershipId_characterId
     */
    @Override
    public String toString() {
        return super.toString() + '_' + m_characterId;
    }

    public static DestinyCharacterId newInstance(BnetTorrinoMembershipType membershipType, String membershipId, String characterId) {
        DestinyCharacterId memberId = null;
        if (membershipType != null && membershipId != null && characterId != null) {
            memberId = new DestinyCharacterId(membershipType, membershipId, characterId);
        }
        return memberId;
    }

    public static DestinyCharacterId parse(String memberId) {
        DestinyCharacterId destinyMemberId = null;
        if (!TextUtils.isEmpty(memberId)) {
            // Exactly three parts are needed, so an id with an extra underscore yields null. Split
            // drops trailing empty parts, so "a_b_" gives two parts and returns null, while an
            // empty middle part as in "a__c" passes here and makes the constructor throw.
            String[] separated = memberId.split("_");
            if (separated.length == 3) {
                // A first part that fromString does not recognize gives null rather than an
                // exception.
                BnetTorrinoMembershipType membershipType = BnetTorrinoMembershipType.fromString(separated[0]);

                if (membershipType != null) {
                    destinyMemberId = new DestinyCharacterId(membershipType, separated[1], separated[2]);
                }
            }
        }
        return destinyMemberId;
    }

    public static DestinyCharacterId newInstance(BnetDestinyCharacterBrief memberBrief) {
        DestinyCharacterId memberId = null;
        if (memberBrief != null
            && memberBrief.membershipId != null
            && memberBrief.membershipType != null
            && memberBrief.characterId != null) {
            memberId = new DestinyCharacterId(
                    memberBrief.membershipType,
                    memberBrief.membershipId,
                    memberBrief.characterId);
        }
        return memberId;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // Two characters match only if membership and character ids all agree; against a plain
        // DestinyMembershipId only the membership part is compared. hashCode is inherited and
        // covers only the membership, so equal objects still share a hash.
        if(o instanceof DestinyCharacterId) {
            if(super.equals(o)) {
                final DestinyCharacterId other = (DestinyCharacterId)o;
                result = this.m_characterId.equals(other.m_characterId);
            }
        } else if (o instanceof DestinyMembershipId) {
            result = super.equals(o);
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first; the parcel constructor reads them back in that same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.m_characterId);
    }

    private DestinyCharacterId(Parcel in) {
        super(in);
        this.m_characterId = in.readString();
    }

    public static final Parcelable.Creator<DestinyCharacterId> CREATOR = new Parcelable.Creator<DestinyCharacterId>() {
        @Override
        public DestinyCharacterId createFromParcel(Parcel source) {
            return new DestinyCharacterId(source);
        }

        @Override
        public DestinyCharacterId[] newArray(int size) {
            return new DestinyCharacterId[size];
        }
    };
}
