/*
 * Represents permission scopes as single-bit flags and converts between an EnumSet of them and the
 * combined integer mask. fromInt tests each flag against the mask and enumSetValue ORs the set
 * back together, so known bits round-trip and unknown bits are dropped.
 */
package com.valdelor.bungienet.platform.codegen.contracts.applications

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser
import java.util.EnumSet

@Suppress("SpellCheckingInspection")
enum class BnetApplicationScopes(val value: Int) {
    ReadBasicUserProfile(1),
    ReadGroups(2),
    WriteGroups(4),
    AdminGroups(8),
    BnetWrite(16),
    MoveEquipDestinyItems(32),
    ReadDestinyInventoryAndVault(64),
    ReadUserData(128),
    EditUserData(256),
    ReadDestinyVendorsAndAdvisors(512),
    ReadAndApplyTokens(1024),
    AdvancedWriteActions(2048),
    PartnerOfferGrant(4096),
    DestinyUnlockValueQuery(8192),
    UserPiiRead(16384);

    /**
     * Prints the flag's numeric value, such as 16 for BnetWrite.
     */
    override fun toString() = "$value"

    companion object {

        fun fromInt(num: Int): EnumSet<BnetApplicationScopes> {
            val result = EnumSet.noneOf(BnetApplicationScopes::class.java)

            // A flag is added when the mask equals it or contains all its bits. For num = 6,
            // ReadGroups (2) and WriteGroups (4) match and nothing else does.
            fun addValIfRequested(baseValue: BnetApplicationScopes) {
                val valIntValue = baseValue.value
                if (valIntValue == num ||
                    (valIntValue != 0 && (valIntValue and num) == valIntValue) ) {
                        result.add(baseValue)
                }
            }

                // Each flag is tested in turn. num = 0 yields an empty set, and a bit with no
                // flag, such as 32768, is ignored.
                addValIfRequested(BnetApplicationScopes.ReadBasicUserProfile)
                addValIfRequested(BnetApplicationScopes.ReadGroups)
                addValIfRequested(BnetApplicationScopes.WriteGroups)
                addValIfRequested(BnetApplicationScopes.AdminGroups)
                addValIfRequested(BnetApplicationScopes.BnetWrite)
                addValIfRequested(BnetApplicationScopes.MoveEquipDestinyItems)
                addValIfRequested(BnetApplicationScopes.ReadDestinyInventoryAndVault)
                addValIfRequested(BnetApplicationScopes.ReadUserData)
                addValIfRequested(BnetApplicationScopes.EditUserData)
                addValIfRequested(BnetApplicationScopes.ReadDestinyVendorsAndAdvisors)
                addValIfRequested(BnetApplicationScopes.ReadAndApplyTokens)
                addValIfRequested(BnetApplicationScopes.AdvancedWriteActions)
                addValIfRequested(BnetApplicationScopes.PartnerOfferGrant)
                addValIfRequested(BnetApplicationScopes.DestinyUnlockValueQuery)
                addValIfRequested(BnetApplicationScopes.UserPiiRead)

            return result
        }

        fun enumSetValue(set: EnumSet<BnetApplicationScopes>): Int
        {
            // Starts at 0, so an empty set gives 0. For example, {ReadGroups, AdminGroups} gives 2
            // or 8 = 10.
            var result = 0
            set.forEach {
                result = result or it.value
            }
            return result
        }
        private val DESERIALIZER = ClassDeserializer { tryDeserialize(it) }

        /**
         * The token is read as an integer mask. A token that cannot be read as an int gives null.
         */
        private fun tryDeserialize(jp: JsonParser): EnumSet<BnetApplicationScopes>? {
            try {
                return fromInt(jp.intValue)
            } catch (e: Exception) {
                return null
            }
        }
    }
}
