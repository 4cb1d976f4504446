/*
 * Identifies a Destiny account by membership type and id, with value equality for use as a map or
 * cache key and a string form prefixed by STORE_KEY.
 */
package com.valdelor.core.data

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.core.DestinyMembershipId

class DestinyAccountKey(private val membershipType: BnetTorrinoMembershipType, private val membershipId: String) {

    override fun toString(): String {
        // For example, a type whose value is 3 and the id "42" give "DestinyAccountKey_3_42".
        return STORE_KEY + "_" + membershipType.value + "_" + membershipId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DestinyAccountKey) {
            return false
        }

        val that = other as DestinyAccountKey?

        if (membershipType !== that!!.membershipType) {
            return false
        }
        return membershipId == that.membershipId
    }

    override fun hashCode(): Int {
        var result = membershipType.hashCode()
        result = 31 * result + membershipId.hashCode()
        return result
    }

    companion object {
        const val STORE_KEY = "DestinyAccountKey"

        fun from(destinyMembershipId: DestinyMembershipId): DestinyAccountKey {
            return DestinyAccountKey(destinyMembershipId.m_membershipType, destinyMembershipId.m_membershipId)
        }
    }
}
