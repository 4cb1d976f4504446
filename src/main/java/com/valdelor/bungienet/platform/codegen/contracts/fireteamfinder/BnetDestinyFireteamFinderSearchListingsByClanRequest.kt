/*
 * Holds an optional page size, page token and lobby state for a clan listing search, and converts
 * them to and from JSON with Jackson's streaming API. On write the lobby state goes out as its
 * integer value, while on read either a number or text is accepted and passed to the lobby-state
 * type's fromInt or fromString. Null fields are left out on write, unknown keys are skipped on
 * read, and equals checks all three fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyFireteamFinderSearchListingsByClanRequest constructor(
    pageSize: Int?,
    pageToken: String?,
    lobbyState: BnetDestinyFireteamFinderLobbyState?)
: BnetDataModel()
{
    val pageSize: Int? = pageSize
    val pageToken: String? = pageToken
    val lobbyState: BnetDestinyFireteamFinderLobbyState? = lobbyState

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            // Uses the whole 23-character literal as the tag, logs the failure and returns an
            // empty string.
            val className = "BnetDestinyFireteamFind".substring(0, Math.min(23, "BnetDestinyFireteamFind".length))
            Logger.w(className, "Failed to serialize ")
            ""
        }

    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // The hash is computed on the first call and stored in m_hashCode, so later calls
            // return it without rebuilding.
            val hb = HashCodeBuilder(81, 85)
            hb.append(pageSize)
            hb.append(pageToken)
            // The lambda is only created, never invoked, so lobbyState does not contribute to the hash
            lobbyState?.let { { hb.append(it.value) } }
            m_hashCode = hb.build()
        }
        return m_hashCode!!
    }

    override fun equals(obj: kotlin.Any?): Boolean {
        if (obj === this) {
            return true
        }
        if (javaClass != obj?.javaClass) {
            return false
        }
        val that = obj as BnetDestinyFireteamFinderSearchListingsByClanRequest
        if (pageSize != that.pageSize) { return false }
        if (pageToken != that.pageToken) { return false }
        // Enum constants are singletons, so this comparison amounts to an identity check.
        if (lobbyState != that.lobbyState) { return false }
        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyFireteamFinderSearchListingsByClanRequest): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        /**
         * Keys are written in the order pageSize, pageToken, lobbyState and null ones are skipped,
         * so a request with only pageSize 20 writes {"pageSize":20}; with writeStartAndEnd false
         * the caller supplies the braces.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyFireteamFinderSearchListingsByClanRequest, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) { jg.writeStartObject() }
            val local_pageSize: Int? = obj.pageSize
            if (local_pageSize != null) {
                jg.writeFieldName("pageSize")
                jg.writeNumber((local_pageSize as Int?)!!)
            }
            val local_pageToken: String? = obj.pageToken
            if (local_pageToken != null) {
                jg.writeFieldName("pageToken")
                jg.writeString(local_pageToken)
            }
            val local_lobbyState: BnetDestinyFireteamFinderLobbyState? = obj.lobbyState
            if (local_lobbyState != null) {
                jg.writeFieldName("lobbyState")
                // Writes the constant's integer value rather than its name, so a reader must
                // accept a numeric lobby state.
                jg.writeNumber((local_lobbyState as BnetDestinyFireteamFinderLobbyState?)!!.value)
            }
            if (writeStartAndEnd) { jg.writeEndObject() }
        }

        /**
         * Wraps parseFromJson so any exception, such as intValue throwing on a pageSize beyond Int
         * range, yields null.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyFireteamFinderSearchListingsByClanRequest?> { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderSearchListingsByClanRequest? {
            // Requires the parser to sit on the object's START_OBJECT; otherwise the token and any
            // children are skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var pageSize: Int? = null
            var pageToken: String? = null
            var lobbyState: BnetDestinyFireteamFinderLobbyState? = null
            // Each pass reads one key, moves to its value and dispatches on the key; other keys
            // are ignored, and a repeated key overwrites the earlier value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val coreProp = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // The pageToken text is HTML-unescaped as it is read, but serializeToJson writes
                // it back unchanged.
                when (coreProp) {
                    "pageSize" -> pageSize = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "pageToken" -> pageToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "lobbyState" -> lobbyState = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                        // A numeric token such as 2 goes to fromInt, and any other token's text
                        // goes to fromString.
                        if (jp.currentToken.isNumeric) BnetDestinyFireteamFinderLobbyState.fromInt(jp.intValue) else BnetDestinyFireteamFinderLobbyState.fromString(jp.text)
                    }
                }
                // This does nothing for scalar values; for an object or array under an unknown key
                // it moves to the closing token, so the next nextToken returns a field name.
                jp.skipChildren()
            }
            // Any field that is absent from the JSON, or given as JSON null, stays null in the
            // result.
            return BnetDestinyFireteamFinderSearchListingsByClanRequest(pageSize, pageToken, lobbyState)
        }
    }
}
