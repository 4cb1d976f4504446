/*
 * Identifies an account by membership type plus a numeric membership id string, and is the base of
 * DestinyCharacterId. Every constructor reaches validate, which throws unless the type is non-null
 * and the id parses to a positive long. fromUserSearchResponseDetail and parse first screen out
 * missing parts and return null for them, but still construct through validate, so a bad id string
 * can throw. getMembershipString, toString and parse share the type_id string form, and equals and
 * hashCode are both built from the type and id.
 */
package com.valdelor.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembership;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchResponseDetail;

import java.io.Serializable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DestinyMembershipId implements Serializable {
    /**
     * Non-null once construction succeeds; equals compares it through getValue().
     */
    public final BnetTorrinoMembershipType m_membershipType;
    public final String m_membershipId;

    /**
     * The type is always TorrinoNext, whatever the user entity holds.
     */
    public DestinyMembershipId(final BnetGeneralUser userEntity) {
        m_membershipType = BnetTorrinoMembershipType.TorrinoNext;
        // Only the id is read from the user entity; a null userEntity throws NullPointerException
        // here.
        m_membershipId = userEntity.getMembershipId();

        validate();
    }

    public DestinyMembershipId(final BnetUserDetail details) {
        // Delegates to the user-entity constructor, so the type becomes TorrinoNext as well.
        this(details.getUser());
    }

    public DestinyMembershipId(BnetTorrinoMembershipType membershipType, String membershipId) {
        m_membershipType = membershipType;
        m_membershipId = membershipId;

        validate();
    }

    public DestinyMembershipId(final BnetUserInfoCard infoCard) {
        this(infoCard.getMembershipType(), infoCard.getMembershipId());
    }

    public DestinyMembershipId(DestinyMembershipId other) {
        this(other.m_membershipType, other.m_membershipId);
    }

    public DestinyMembershipId(DestinyCharacterId other) {
        this(other.m_membershipType, other.m_membershipId);
    }

    public String getMembershipString() {
        // Example: type TorrinoNext with id 123 gives TorrinoNext_123, the form parse reads back.
        return m_membershipType.name() + "_" + m_membershipId;
    }

    @Nullable
    public static DestinyMembershipId fromUserSearchResponseDetail(@NonNull final BnetUserSearchResponseDetail response) {
        String membershipId = null;
        BnetTorrinoMembershipType membershipType = null;

        // The Torrino.net membership takes priority. Otherwise the first Destiny membership with
        // both id and type non-null is used. If neither is found, the method returns null.
        if (membershipId == null && response.getTorrinoNetMembershipId() != null) {
            membershipId = response.getTorrinoNetMembershipId();
            membershipType = BnetTorrinoMembershipType.TorrinoNext;
        }

        // Entries with a null id or a null type are skipped, and the loop stops at the first
        // complete one.
        if (membershipId == null && response.getDestinyMemberships() != null) {
            for (final BnetUserMembership dmId : response.getDestinyMemberships()) {
                if (dmId.getMembershipId() != null && dmId.getMembershipType() != null) {
                    membershipId = dmId.getMembershipId();
                    membershipType = dmId.getMembershipType();
                    break;
                }
            }
        }

        return (membershipId == null || membershipType == null) ? null : new DestinyMembershipId(membershipType, membershipId);
    }

    private void validate() {
        // An id of 0 or -7 fails here with IllegalStateException, while non-numeric text throws
        // NumberFormatException from isValidMembershipId first.
        if (m_membershipType == null || !isValidMembershipId(m_membershipId)) {
            throw new IllegalStateException("Cannot construct a DestinyMembershipId with null values!");
        }
    }

    @Override
    public String toString() {
        return getMembershipString();
    }

    /**
     * Turn a string that was returned from DestinyMembershipId.toString() and return a new DestinyMembershipId
     * @param th The String to parse into a DestinyMembershipId
     * @return A new DestinyMembershipId if the input is valid, otherwise we return null
     */
    public static DestinyMembershipId parse(String th) {
        DestinyMembershipId membershipId = null;

        if (!TextUtils.isEmpty(th)) {
            // Split it back into members
            final String[] parts = th.split("_");

            // Any string of two or more parts is accepted, so TorrinoNext_123_456 yields
            // membership TorrinoNext_123 and the character part is dropped.
            if (parts.length > 1) {
                final BnetTorrinoMembershipType type = BnetTorrinoMembershipType.fromString(parts[0]);
                final String typeId = parts[1];

                // A null type returns null, but the id is still validated, so TorrinoNext_abc
                // throws NumberFormatException.
                if (type != null) {
                    membershipId = new DestinyMembershipId(type, typeId);
                }
            }
        }

        return membershipId;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }

        // A DestinyCharacterId passes this instanceof test, so it compares equal on membership
        // alone and its character id is ignored.
        if (o instanceof DestinyMembershipId) {
            DestinyMembershipId that = (DestinyMembershipId)o;

            return (m_membershipType.getValue() == that.m_membershipType.getValue() &&
                    m_membershipId.equals(that.m_membershipId));
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // HashCodeBuilder requires odd seeds, and 19 and 59 both are; the hash combines the type
        // and id.
        return new HashCodeBuilder(19, 59)
                .append(m_membershipType)
                .append(m_membershipId)
                .build();
    }

    public static boolean isValidMembershipId(@Nullable final String th) {
        // Returns false for null, empty, 0 or negative ids; text that is not a long, or exceeds
        // the long range, makes Long.parseLong throw NumberFormatException instead.
        return (th != null && !th.isEmpty() && Long.parseLong(th) > 0);
    }
}
