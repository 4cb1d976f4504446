/*
 * Decodes the JSON for an advanced write action prompt into an immutable record. Every field has a
 * default, so keys missing from the input become empty strings, zeros, false or null instead of
 * failing.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.data

import com.valdelor.bungienet.platform.TorrinoLog
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class AdvancedWriteActionData(
    val correlation_id: String = "",
    val nonce: String = "",
    val application_id: Int = 0,
    val application_name: String = "",
    val description: String = "",
    val summary: String = "",
    val intro: String = "",
    val uses: Int = 0,
    val seconds_of_permission: Long = 0,
    val prompt_expires_at: String = "",
    val type: Int = 0,
    val item_hash: Long = 0,
    val character_id: String? = null,
    val membership_type: Int? = null,
    val membership_id: String = "",
    val self: Boolean = false,
    val sentToSelf: Boolean = false,
    val third_party: Boolean = false
) {
    companion object {
        /**
         * Logs any decoding exception and returns null instead of throwing, so callers must handle
         * null.
         */
        fun parse(json: String): AdvancedWriteActionData? {
            return try {
                // The default Json configuration rejects keys not declared here, so extra keys
                // also make this return null.
                val decoded = Json.decodeFromString(AdvancedWriteActionData.serializer(), json)
                decoded
            } catch (e: Exception) {
                TorrinoLog.exception(e)
                null
            }
        }
    }
}
