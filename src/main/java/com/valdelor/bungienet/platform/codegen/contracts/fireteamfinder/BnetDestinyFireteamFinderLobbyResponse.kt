/*
 * Holds one fireteam-finder lobby and converts it to and from JSON with a Jackson generator and
 * parser. serializeToJson writes only the non-null fields and hands owner, settings and each
 * player to those types' own serializers. parseFromJson reads an object key by key into local
 * variables and builds the instance once the closing brace is reached. hashCode is computed on
 * first use and cached in m_hashCode, equals compares all eight fields, and toString returns the
 * JSON text.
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
 * Every field is nullable because any key may be absent from the JSON or set to JSON null.
 */
open class BnetDestinyFireteamFinderLobbyResponse(
    /** The identifier of this lobby. */
    val lobbyId: String?,

    /** The version of this lobby. */
    val revision: Int?,

    /** The lobby's state. */
    val state: BnetDestinyFireteamFinderLobbyState?,

    /** The owner of this lobby. */
    val owner: BnetDestinyFireteamFinderPlayerId?,

    /** The settings of this lobby. */
    val settings: BnetDestinyFireteamFinderLobbySettings?,

    /** The players in this lobby. */
    val players: List<BnetDestinyFireteamFinderLobbyPlayer>?,

    /** The listingId of the listing. */
    val listingId: String?,

    /** The DateTime that this lobby was created. */
    val createdDateTime: DateTime?
) : BnetDataModel() {
    companion object {
        /**
         * Wraps the generator form with braces and returns the finished text.
         */
        fun serializeToJson(obj: BnetDestinyFireteamFinderLobbyResponse): String {
            val stringWriter = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jsonGenerator, obj, true)
            // The generator buffers its output, so it must be closed before the writer is read, or
            // the string may come back cut short.
            jsonGenerator.close()
            return stringWriter.toString()
        }

        /**
         * Passing false for writeStartAndEnd lets a caller write these fields into an object it
         * has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderLobbyResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            val lobbyId = obj.lobbyId
            // Null fields are left out entirely rather than written as JSON null, and parsing the
            // output leaves them null because the key is absent.
            if (lobbyId != null) {
                generator.writeFieldName("lobbyId")
                generator.writeString(lobbyId)
            }

            val revision = obj.revision
            if (revision != null) {
                generator.writeFieldName("revision")
                generator.writeNumber(revision)
            }

            val state = obj.state
            if (state != null) {
                generator.writeFieldName("state")
                // The state is written as its integer code, and parseFromJson accepts either that
                // code or the constant name.
                generator.writeNumber(state.value)
            }

            val owner = obj.owner
            if (owner != null) {
                generator.writeFieldName("owner")
                // Nested objects are always written with their own braces, so the flag passed is
                // true.
                BnetDestinyFireteamFinderPlayerId.serializeToJson(generator, owner, true)
            }

            val settings = obj.settings
            if (settings != null) {
                generator.writeFieldName("settings")
                BnetDestinyFireteamFinderLobbySettings.serializeToJson(generator, settings, true)
            }

            val players = obj.players
            if (players != null) {
                generator.writeFieldName("players")
                // An empty list is written as [], while a null list leaves out the key.
                generator.writeStartArray()
                for (entry in players) {
                    BnetDestinyFireteamFinderLobbyPlayer.serializeToJson(generator, entry, true)
                }
                generator.writeEndArray()
            }

            val listingId = obj.listingId
            if (listingId != null) {
                generator.writeFieldName("listingId")
                generator.writeString(listingId)
            }

            val createdDateTime = obj.createdDateTime
            if (createdDateTime != null) {
                generator.writeFieldName("createdDateTime")
                // Joda's toString gives ISO 8601 text with an offset, which the DateTime(String)
                // constructor in parseFromJson reads back.
                generator.writeString(createdDateTime.toString())
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderLobbyResponse? {
            // The caller must leave the parser on the opening brace. On any other token the value
            // is skipped and null is returned, because skipChildren does nothing for a scalar.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            } else {
                var lobbyId: String? = null
                var revision: Int? = null
                var state: BnetDestinyFireteamFinderLobbyState? = null
                var owner: BnetDestinyFireteamFinderPlayerId? = null
                var settings: BnetDestinyFireteamFinderLobbySettings? = null
                var players: MutableList<BnetDestinyFireteamFinderLobbyPlayer>? = null
                var listingId: String? = null
                var createdDateTime: DateTime? = null
                // Each pass must end on the last token of the current value, or the next
                // currentName would be read from the wrong token.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val currentName = jp.currentName
                    // Moves from the field name to its value token.
                    jp.nextToken()
                    when (currentName) {
                        "lobbyId" -> {
                            // Strings are HTML-unescaped on read but written raw. For example,
                            // "a&amp;b" parses to "a&b" and is then serialized as "a&b".
                            lobbyId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "revision" -> {
                            // A token that is not a number, such as a quoted string, makes
                            // intValue throw, and the exception leaves parseFromJson.
                            revision = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "state" -> {
                            // Numeric tokens map through fromInt and other tokens map by name, so
                            // 3 and the matching name give the same constant.
                            state = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyFireteamFinderLobbyState.fromInt(jp.intValue) else BnetDestinyFireteamFinderLobbyState.fromString(jp.text)
                        }
                        "owner" -> {
                            owner = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderPlayerId.parseFromJson(jp)
                        }
                        "settings" -> {
                            settings = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderLobbySettings.parseFromJson(jp)
                        }
                        "players" -> {
                            // The list is created before the token is checked, so "players": null
                            // or a non-array value gives an empty list, not null.
                            players = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null elements and elements whose parse returns null are
                                    // dropped, so three JSON entries with one null give a list of
                                    // two.
                                    val entry = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderLobbyPlayer.parseFromJson(jp)
                                    if (entry != null) {
                                        players.add(entry)
                                    }
                                }
                            }
                        }
                        "listingId" -> {
                            listingId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "createdDateTime" -> {
                            // Text that is not a valid date makes the DateTime constructor throw.
                            createdDateTime = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                        }
                    }
                    // For an unknown key holding an object or array, this skips the whole subtree.
                    // After a nested parser or a scalar it does nothing, because the parser
                    // already sits on the value's last token.
                    jp.skipChildren()
                }
                // Keys that never appeared stay null.
                return BnetDestinyFireteamFinderLobbyResponse(lobbyId, revision, state, owner, settings, players, listingId, createdDateTime)
            }
        }

        /**
         * Any exception during parsing, such as one malformed date, discards the whole lobby and
         * yields null.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun hashCode(): Int {
        // Computed once on the first call and reused after that.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(83, 55)
                    .append(this.lobbyId)
                    .append(this.revision)
            // The state only yields a lambda here, which is never invoked
            this.state?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder
                    .append(this.owner)
                    .append(this.settings)
            // Players are appended one at a time, so a null list and an empty list add nothing and
            // hash alike.
            val players = this.players
            if (players != null) {
                for (i in players) {
                    hashCodeBuilder.append(i)
                }
            }
            m_hashCode = hashCodeBuilder
                    .append(this.listingId)
                    .append(this.createdDateTime)
                    .build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means that an instance of a subclass never equals an instance
        // of this class, even with identical fields.
        if (this.javaClass != other?.javaClass) return false

        val that = other as BnetDestinyFireteamFinderLobbyResponse
        if (this.lobbyId != that.lobbyId) return false
        if (this.revision != that.revision) return false
        if (this.state != that.state) return false
        if (this.owner != that.owner) return false
        if (this.settings != that.settings) return false
        // List equality compares the players element by element, in order.
        if (this.players != that.players) return false
        if (this.listingId != that.listingId) return false
        if (this.createdDateTime != that.createdDateTime) return false
        return true
    }

    override fun toString(): String {
        // On a serialization failure it logs a warning and returns an empty string rather than
        // throwing.
        return try { BnetDestinyFireteamFinderLobbyResponse.serializeToJson(this) } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            ""
        }
    }
}
