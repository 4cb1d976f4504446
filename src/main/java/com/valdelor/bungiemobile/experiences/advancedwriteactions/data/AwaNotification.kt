/*
 * Builds a serializable record of an advanced write action prompt from raw push parameters. The
 * public factory passes the parameter string to AdvancedWriteActionData.parse, and the private
 * overload checks the parsed fields before calling the private constructor, so callers can only
 * get an instance through newInstance. The factory returns null when the string is null, when a
 * required field is missing, or when the membership type cannot be resolved.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.data

import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import java.io.Serializable

data class AwaNotification private constructor(
        val correlationId: String,
        val nonce: String,
        val applicationId: Int,
        val applicationName: String,
        val awaType: BnetAwaType,
        val sentToSelf: Boolean,
        private val isThirdParty: Boolean,
        val secondsOfPermission: Long,
        private val membershipType: BnetTorrinoMembershipType,
        val membershipId: String,
        val intro: String,
        val summary: String,
        val description: String,
        private val promptExpiresAt: String?,
        val maxUses: Int?,
        private val itemHash: Long?,
        private val itemInstanceId: String?,
        private val characterId: String?
): Serializable {

    companion object {

        @JvmStatic
        fun newInstance(awaParams: String?, pushReceiveDateString: String?): AwaNotification? {
            // A null parameter string returns null straight away, and parse is never called.
            return awaParams?.let { newInstance(AdvancedWriteActionData.parse(it), pushReceiveDateString) }
        }

        private fun newInstance(awaParams: AdvancedWriteActionData?, pushReceiveDateString: String?): AwaNotification? {
            // Each required value is read with a safe call, so a null awaParams leaves all four as
            // null for the check below.
            val correlationId = awaParams?.correlation_id
            val nonce = awaParams?.nonce
            val applicationId = awaParams?.application_id
            val applicationName = awaParams?.application_name

            return when {
                // If any of these five values is null, no notification is built; for example, a
                // payload that has a correlation_id but no nonce yields null.
                awaParams == null || correlationId == null || nonce == null || applicationId == null || applicationName == null -> null
                else -> {
                    val awaType = awaParams.type

                    // A missing membership_type gives null here, and so does a null result from
                    // fromInt; either way the factory returns null.
                    val membershipType = awaParams.membership_type?.let { BnetTorrinoMembershipType.fromInt(it) }
                    if (membershipType == null) {
                        null
                    }
                    else {
                        // sentToSelf is true when either the self flag or the sentToSelf flag in
                        // the payload is set; secondsOfPermission, maxUses and the remaining
                        // fields are copied from the parsed data unchanged.
                        AwaNotification(
                                correlationId = correlationId,
                                nonce = nonce,
                                applicationId = applicationId,
                                applicationName = applicationName,
                                awaType = BnetAwaType.fromInt(awaType),
                                sentToSelf = awaParams.self || awaParams.sentToSelf,
                                isThirdParty = awaParams.third_party,
                                secondsOfPermission = awaParams.seconds_of_permission,
                                membershipType =  membershipType,
                                membershipId = awaParams.membership_id,
                                intro = awaParams.intro,
                                summary = awaParams.summary,
                                description = awaParams.description,
                                promptExpiresAt = awaParams.prompt_expires_at,
                                maxUses = awaParams.uses,
                                itemHash = awaParams.item_hash,
                                itemInstanceId = pushReceiveDateString,
                                characterId = awaParams.character_id
                        )
                    }
                }
            }
        }
    }
}
