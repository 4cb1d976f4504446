/*
 * Describes one ignored player: a membership id, a name with its numeric disambiguating code, and
 * the time of the block. The companion converts it to and from JSON with Jackson's streaming API,
 * writing only non-null fields. Strings are HTML-unescaped on reading but written unchanged. The
 * date travels as Joda DateTime text. toString reuses the serializer, hashCode caches its value in
 * m_hashCode, and DESERIALIZER wraps parseFromJson so that any exception yields null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.ignores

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
 * An object representing a single player that has been ignored.
 */
class BnetIgnoredPlayer(
        /**
         * The membership id of the ignored player.
         */
        var membershipId: String?,

        /**
         * The name of the ignored player.
         */
        var torrinoName: String?,

        /**
         * The code appended to the player's name, to disambiguate them from other players
         * with the same name.
         */
        var torrinoNameCode: Int?,

        /**
         * When the player was blocked; may be null.
         */
        var dateBlocked: DateTime?
  ) : BnetDataModel() {

    override fun toString(): String {
        // Gives the JSON text, or an empty string when serialization throws; the failure is only
        // logged.
        var json: String? = null
        try {
            json = serializeToJson(this) // use serialized form of document
        } catch (e: Exception) {
            Logger.w("BnetIgnoredPlayer", "Failed to serialize ")
        }

        if (json != null) {
            return json
        }
        return ""
    }

    override fun hashCode(): Int {
        // The four fields are combined once, in declaration order, and the result is kept in
        // m_hashCode for every later call.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(39, 29)

            hashCodeBuilder.append(membershipId)
            hashCodeBuilder.append(torrinoName)
            hashCodeBuilder.append(torrinoNameCode)
            hashCodeBuilder.append(dateBlocked)

            m_hashCode = hashCodeBuilder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetIgnoredPlayer

        if (membershipId != other.membershipId) {
            return false
        }
        if (torrinoName != other.torrinoName) {
            return false
        }
        if (torrinoNameCode != other.torrinoNameCode) {
            return false
        }
        // Joda DateTime equality compares both the instant and the chronology, including the time
        // zone, so the same moment expressed in two different zones does not match.
        if (dateBlocked != other.dateBlocked) {
            return false
        }

        return true
    }

    companion object {
        val DESERIALIZER = ClassDeserializer { parser ->
            try {
                BnetIgnoredPlayer.parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetIgnoredPlayer): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetIgnoredPlayer.serializeToJson(jg, obj, true)
            // Closing the generator flushes the output into the StringWriter before its text is
            // read.
            jg.close()
            return sw.toString()
        }

        /**
         * With includeStartAndEnd false, only the field entries are written, for a caller that has
         * already opened the enclosing object.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetIgnoredPlayer, includeStartAndEnd: Boolean) {
            if (includeStartAndEnd) {
                jg.writeStartObject()
            }

            // Null fields are omitted rather than written as JSON null, so parseFromJson leaves
            // them null when reading the text back.
            if (obj.membershipId != null) {
                jg.writeFieldName("membershipId")
                jg.writeString(obj.membershipId)
            }

            if (obj.torrinoName != null) {
                jg.writeFieldName("torrinoName")
                jg.writeString(obj.torrinoName)
            }

            if (obj.torrinoNameCode != null) {
                jg.writeFieldName("torrinoNameCode")
                jg.writeNumber(obj.torrinoNameCode!!)
            }

            if (obj.dateBlocked != null) {
                jg.writeFieldName("dateBlocked")
                // DateTime.toString gives ISO 8601 text with its offset, which the
                // DateTime(String) constructor in parseFromJson accepts again.
                jg.writeString(obj.dateBlocked.toString());
            }

            if (includeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetIgnoredPlayer? {

            var tmpMembershipId: String? = null
            var tmpTorrinoName: String? = null
            var tmpTorrinoNameCode: Int? = null
            var tmpDateBlocked: DateTime? = null

            // The parser must be positioned on the object's opening brace; a different value is
            // skipped whole, nested content included, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each pass reads a field name and then advances to its value. skipChildren after the
            // when moves past an object or array stored under an unknown key, which keeps the loop
            // on field names.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName

                jp.nextToken()

                // Text is HTML-unescaped, so "A&amp;B" is stored as "A&B". intValue throws on a
                // non-numeric token, and DateTime throws on text that is not a valid date.
                // DESERIALIZER turns either failure into null.
                when (propertyName) {
                    "membershipId" -> tmpMembershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "torrinoName" -> tmpTorrinoName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "torrinoNameCode" -> tmpTorrinoNameCode = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "dateBlocked" -> tmpDateBlocked = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                }

                jp.skipChildren()
            }

            return BnetIgnoredPlayer(
                    membershipId = tmpMembershipId,
                    torrinoName = tmpTorrinoName,
                    torrinoNameCode = tmpTorrinoNameCode,
                    dateBlocked = tmpDateBlocked
            )
        }
    }
}
