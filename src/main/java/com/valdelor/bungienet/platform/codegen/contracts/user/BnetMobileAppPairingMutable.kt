/*
 * Holds one pairing between an app installation on a device and a membership, with its
 * notification tokens and pairing date. The token, locale, pair id and date are fixed at
 * construction, while the other fields can be reassigned. immutableBnetMobileAppPairing hands this
 * object to the BnetMobileAppPairing constructor, and hashCode and equals list the fields in
 * declaration order, so a new constructor field needs a line in each.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetClientDeviceType
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

/**
 * A Mutable BnetMobileAppPairing
 */
open class BnetMobileAppPairingMutable(val ApnLocale: String? = null,
                                       val ApnToken: String? = null,
                                       var AppInstallationId: String? = null,
                                       var AppType: String? = null,
                                       var C2dmRegistrationId: String? = null,
                                       var DeviceName: String? = null,
                                       var DeviceType: BnetClientDeviceType? = null,
                                       var MembershipId: String? = null,
                                       var MembershipType: BnetTorrinoMembershipType? = null,
                                       val PairId: String? = null,
                                       val PairingDate: DateTime? = null) : BnetDataModel() {

    /**
     * An immutable BnetMobileAppPairing
     */
    fun immutableBnetMobileAppPairing(): BnetMobileAppPairing {
        // Builds a new BnetMobileAppPairing on each call, passing this object as its source.
        return BnetMobileAppPairing(this)
    }

    override fun hashCode(): Int {
        // Seed 25 and multiplier 19 are both odd, as HashCodeBuilder requires. Each append
        // multiplies the running total by 19 before adding the field's hash, and a null field adds
        // nothing after that multiplication, so a null ApnLocale turns 25 into 475.
        val hash = HashCodeBuilder(25, 19)
        hash.append(ApnLocale)
        hash.append(ApnToken)
        hash.append(AppInstallationId)
        hash.append(AppType)
        hash.append(C2dmRegistrationId)
        hash.append(DeviceName)
        // The inner lambda is never invoked, so the device type is not hashed
        DeviceType?.let { { hash.append(it.value) } }
        hash.append(MembershipId)
        // The inner lambda is never invoked, so the membership type is not hashed
        MembershipType?.let { { hash.append(it.value) } }
        hash.append(PairId)
        hash.append(PairingDate)
        return hash.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes rather than using is means an instance of a subclass of this
        // open class never equals a plain BnetMobileAppPairingMutable, even with identical fields.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        // The earlier null check guarantees other is non-null here, so the !! below cannot throw.
        val obj = other as BnetMobileAppPairingMutable?

        if (ApnLocale != obj!!.ApnLocale) {
            return false
        }

        if (ApnToken != obj.ApnToken) {
            return false
        }

        if (AppInstallationId != obj.AppInstallationId) {
            return false
        }

        if (AppType != obj.AppType) {
            return false
        }

        if (C2dmRegistrationId != obj.C2dmRegistrationId) {
            return false
        }

        if (DeviceName != obj.DeviceName) {
            return false
        }

        if (DeviceType != obj.DeviceType) {
            return false
        }


        if (MembershipId != obj.MembershipId) {
            return false
        }

        if (MembershipType != obj.MembershipType) {
            return false
        }

        if (PairId != obj.PairId) {
            return false
        }
        // Joda DateTime equality also compares the chronology, so the same instant in two
        // different time zones counts as a mismatch.
        return if (PairingDate != obj.PairingDate) {
            false
        } else true

    }
}
