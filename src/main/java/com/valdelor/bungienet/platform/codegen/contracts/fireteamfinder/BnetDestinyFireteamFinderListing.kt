/*
 * Holds one fireteam finder listing as eight nullable, read-only values and converts it to and
 * from JSON with Jackson's streaming API. parseFromJson walks the object's tokens key by key. It
 * hands the nested owner and settings objects to their own parsers and calls the constructor once
 * at the end. serializeToJson writes the same keys back and leaves out nulls, and toString reuses
 * it, so the printed form is the JSON text. hashCode stores its result in m_hashCode on first use,
 * while equals compares all eight fields.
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
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * A fireteam finder listing.
 */
open class BnetDestinyFireteamFinderListing(listingId: String?, revision: Int?, ownerId: BnetDestinyFireteamFinderPlayerId?, settings: BnetDestinyFireteamFinderLobbySettings?, availableSlots: Int?, lobbyId: String?, lobbyState: BnetDestinyFireteamFinderLobbyState?, createdDateTime: DateTime?) : BnetDataModel() {
    /**
     * The unique identifier of the listing.
     */
    val listingId: String? = listingId

    /**
     * The revision of the listing.
     */
    val revision: Int? = revision

    /**
     * Player identifier of the listing owner.
     */
    val ownerId: BnetDestinyFireteamFinderPlayerId? = ownerId

    /**
     * The lobby settings of the listing.
     */
    val settings: BnetDestinyFireteamFinderLobbySettings? = settings

    /**
     * The number of vacant slots remaining.
     */
    val availableSlots: Int? = availableSlots

    /**
     * The unique identifier of the lobby of the listing.
     */
    val lobbyId: String? = lobbyId

    /**
     * The state of the lobby of the listing.
     */
    val lobbyState: BnetDestinyFireteamFinderLobbyState? = lobbyState

    /**
     * The date and time the listing was created.
     */
    val createdDateTime: DateTime? = createdDateTime
    /**
     * Combines the fields in declaration order with HashCodeBuilder, started with 51 and 23, and
     * caches the result in m_hashCode so later calls skip the work.
     */
    override fun hashCode(): Int {
        // Caching holds only because every field is a val, so the state hashed on the first call
        // cannot change afterwards.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(51, 23)
            hashCodeBuilder.append(this.listingId)
            hashCodeBuilder.append(this.revision)
            hashCodeBuilder.append(this.ownerId)
            hashCodeBuilder.append(this.settings)
            hashCodeBuilder.append(this.availableSlots)
            hashCodeBuilder.append(this.lobbyId)
            // The inner lambda is only created, never invoked, so the lobby state does not add to the hash
            this.lobbyState?.let {
                { hashCodeBuilder.append(it.value) }
            }
            hashCodeBuilder.append(this.createdDateTime)
            m_hashCode = hashCodeBuilder.build()
        }

        // Non-null here because the branch above assigns it whenever it was still unset.
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Comparing exact runtime classes instead of an is check means a subclass instance
            // never equals a base instance, which keeps equals symmetric for this open class. A
            // null other also fails here, since its javaClass is null.
            javaClass != other?.javaClass -> return false
        }

        // The cast cannot fail, because the checks above already returned for null and for every
        // other class.
        val otherTyped = other as BnetDestinyFireteamFinderListing

        // Each field is compared with ==, which calls the nested types' own equals and treats two
        // nulls as equal; the first mismatch returns false.
        when {
            listingId != otherTyped.listingId -> return false
            revision != otherTyped.revision -> return false
            ownerId != otherTyped.ownerId -> return false
            settings != otherTyped.settings -> return false
            availableSlots != otherTyped.availableSlots -> return false
            lobbyId != otherTyped.lobbyId -> return false
            lobbyState != otherTyped.lobbyState -> return false
            createdDateTime != otherTyped.createdDateTime -> return false
        }

        return true
    }

    /**
     * The JSON text doubles as the printable form; a serialization failure is logged and yields an
     * empty string instead of throwing.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
        }
        return ""
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, such as a date string DateTime cannot read,
         * becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyFireteamFinderListing> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyFireteamFinderListing): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            // Passing true makes the inner call open and close the object itself.
            serializeToJson(generator, obj, true)

            // Closing flushes Jackson's buffered output into sw, so the string is read only after
            // this call.
            generator.close()
            return sw.toString()
        }

        /**
         * Null fields are left out rather than written as JSON null, so a listing with only
         * revision 3 becomes {"revision":3}. Pass writeStartEndObject false to add these fields to
         * an object the caller has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderListing, writeStartEndObject: Boolean) {
            if (writeStartEndObject) {
                generator.writeStartObject()
            }

            obj.listingId?.let { generator.writeFieldName("listingId"); generator.writeString(it) }

            obj.revision?.let { generator.writeFieldName("revision"); generator.writeNumber(it) }

            obj.ownerId?.let { generator.writeFieldName("ownerId"); BnetDestinyFireteamFinderPlayerId.serializeToJson(generator, it, true) }

            obj.settings?.let { generator.writeFieldName("settings"); BnetDestinyFireteamFinderLobbySettings.serializeToJson(generator, it, true) }

            obj.availableSlots?.let { generator.writeFieldName("availableSlots"); generator.writeNumber(it) }

            obj.lobbyId?.let { generator.writeFieldName("lobbyId"); generator.writeString(it) }

            // The enum is written by its numeric value; parseFromJson accepts either a number or a
            // string for this key.
            obj.lobbyState?.let { generator.writeFieldName("lobbyState"); generator.writeNumber(it.value) }

            // Joda's DateTime.toString emits ISO 8601, which the DateTime(String) constructor in
            // parseFromJson reads back.
            obj.createdDateTime?.let { generator.writeFieldName("createdDateTime"); generator.writeString(it.toString()) }

            if (writeStartEndObject) {
                generator.writeEndObject()
            }
        }

        /**
         * The parser must sit on this object's START_OBJECT. On a non-null return it is left on
         * the matching END_OBJECT, so the caller's next nextToken moves past this listing.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderListing? {
            // Make sure we are starting at the start of the object

            if (jp.currentToken != JsonToken.START_OBJECT) {
                // If the current token is not a start object, we can't parse a BnetDestinyFireteamFinderListing from the stream
                jp.skipChildren()
                // skipChildren steps over an array or object value and leaves a scalar as it is,
                // so the caller's stream stays aligned after a null result.
                return null
            }

            // Every field starts as null, so keys missing from the JSON give null properties.
            var listingId: String? = null
            var revision: Int? = null
            var ownerId: BnetDestinyFireteamFinderPlayerId? = null
            var settings: BnetDestinyFireteamFinderLobbySettings? = null
            var availableSlots: Int? = null
            var lobbyId: String? = null
            var lobbyState: BnetDestinyFireteamFinderLobbyState? = null
            var createdDateTime: DateTime? = null
            // Each pass starts on a FIELD_NAME token, and the nextToken below moves onto its value
            // so the branches read the value token. If a key repeats, the later value wins.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                // Unknown field names match no branch. The skipChildren call below then steps over
                // any nested value. String fields are HTML-unescaped, so "a&amp;b" is stored and
                // later serialized as "a&b".
                when (fieldname) {
                    "listingId" -> listingId = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "revision" -> revision = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "ownerId" -> ownerId = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderPlayerId.parseFromJson(jp)
                    "settings" -> settings = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderLobbySettings.parseFromJson(jp)
                    "availableSlots" -> availableSlots = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "lobbyId" -> lobbyId = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "lobbyState" -> lobbyState = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyFireteamFinderLobbyState.fromInt(jp.intValue) else BnetDestinyFireteamFinderLobbyState.fromString(jp.text)
                    "createdDateTime" -> createdDateTime = if (jp.currentToken === JsonToken.VALUE_NULL) null else DateTime(jp.text)
                }

                // Ensure we're positioned at the end of our current property or object
                jp.skipChildren()
            }

            // Construct the actual object
            return BnetDestinyFireteamFinderListing(listingId, revision, ownerId, settings, availableSlots, lobbyId, lobbyState, createdDateTime)
        }
    }
}
