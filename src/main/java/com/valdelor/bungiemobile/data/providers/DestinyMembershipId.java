/*
 * Identifies an account by a membership type and a membership id, and is the parent of
 * DestinyCharacterId. Every public constructor runs validate, so a built instance has a type and a
 * non-empty id; the parcel constructor skips this check. Equality and hashing use the type's
 * numeric value plus the id, while the string form uses the type name.
 */
package com.valdelor.bungiemobile.data.providers;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;

public class DestinyMembershipId implements Parcelable {
    public final BnetTorrinoMembershipType   m_membershipType;
    public final String                     m_membershipId;
    /**
     * The type is always TorrinoNext, whatever the general user contains.
     */
    public DestinyMembershipId(BnetGeneralUser generalUser) {
        m_membershipType = BnetTorrinoMembershipType.TorrinoNext;
        m_membershipId = generalUser.membershipId;
        validate();
    }

    public DestinyMembershipId(BnetDestinyAccountBrief destinyAccountBrief) {
        m_membershipType = destinyAccountBrief.userInfo.membershipType;
        m_membershipId = destinyAccountBrief.userInfo.membershipId;
        validate();
    }

    public DestinyMembershipId(BnetTorrinoMembershipType membershipType, String membershipId) {
        m_membershipType = membershipType;
        m_membershipId = membershipId;
        validate();
    }

    /**
     * The same membership as the current app's screens (its ProfileActivity) take it.
     */
    public com.valdelor.core.DestinyMembershipId toCoreMembershipId() {
        // Maps across enum types by constant name; Enum.valueOf throws IllegalArgumentException if
        // the other enum has no constant of that name.
        return new com.valdelor.core.DestinyMembershipId(com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType.valueOf(m_membershipType.name()), m_membershipId);
    }

    public String getMembershipString() {
        return m_membershipType.getName() + "_" + m_membershipId;
    }

    private void validate() {
        // An empty string counts the same as null here, since TextUtils.isEmpty is true for both.
        if(m_membershipType == null || TextUtils.isEmpty(m_membershipId)) {
            throw new IllegalStateException("Cannot construct a DestinyMembershipId with null values!");
        }
    }

    /**
     * @return A member id string in the form of: membershipType_membershipId
     */
    @Override
    public String toString() {
        return getMembershipString();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o == null) {
            result = false;
        } else if (o instanceof DestinyMembershipId) {
            final DestinyMembershipId other = (DestinyMembershipId)o;
            result = (this.m_membershipType.getValue() == other.m_membershipType.getValue()) && this.m_membershipId.equals(other.m_membershipId);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // E.g. a type with value 2 and id "abc" give 31 * 2 + 96354 = 96416.
        return 31 * m_membershipType.getValue() + m_membershipId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1; fromInt decides what that reads back as.
        dest.writeInt(this.m_membershipType == null ? -1 : this.m_membershipType.getValue());
        dest.writeString(this.m_membershipId);
    }

    protected DestinyMembershipId(Parcel in) {
        int tmpM_membershipType = in.readInt();
        // No validate runs here, so the result holds whatever the parcel held.
        this.m_membershipType = BnetTorrinoMembershipType.fromInt(tmpM_membershipType);
        this.m_membershipId = in.readString();
    }

    public static final Parcelable.Creator<DestinyMembershipId> CREATOR = new Parcelable.Creator<DestinyMembershipId>() {
        @Override
        public DestinyMembershipId createFromParcel(Parcel source) {
            return new DestinyMembershipId(source);
        }

        @Override
        public DestinyMembershipId[] newArray(int size) {
            return new DestinyMembershipId[size];
        }
    };
}
