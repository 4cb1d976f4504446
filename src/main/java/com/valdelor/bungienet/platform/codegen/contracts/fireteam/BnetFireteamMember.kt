/*
 * Holds one fireteam member and converts it to and from JSON with a Jackson streaming generator
 * and parser. serializeToJson writes only the non-null properties: the two user cards go through
 * their own serializers, dates go out as their toString text and the invite result goes out as its
 * integer value. parseFromJson reads the fields in any order into local variables and builds the
 * instance once the closing brace is reached. equals compares all seven properties, while hashCode
 * computes once and stores the result in m_hashCode, and toString reuses the string serializer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteam

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable. A null property is left out of the JSON, and a property missing from
 * the input stays null.
 */
open class BnetFireteamMember (
        /** The member's Destiny user card. */
        val destinyUserInfo /*member*/: BnetFireteamUserInfoCard?,
        /** The member's Torrino.net user card. */
        val torrinoNetUserInfo /*member*/: BnetUserInfoCard?,
        val characterId /*nullable*/: String?,
        /** The date the member joined. */
        val dateJoined: DateTime?,
        /** Whether the player has a microphone. */
        val hasMicrophone /*nullable*/: Boolean?,
        /** The date of the last invite attempt to the player platform. */
        val lastPlatformInviteAttemptDate: DateTime?,
        /** The result of the last invite attempt to the player platform. */
        val lastPlatformInviteAttemptResult /*nullable*/: BnetFireteamPlatformInviteResult?
) : BnetDataModel() {
    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetFireteamMember?> { try { parseFromJson(it) } catch (e: Exception) { null } }
        /**
         * The generator is closed before the StringWriter is read so that any buffered output is
         * flushed into it first.
         */
        fun serializeToJson(obj: BnetFireteamMember): String = StringWriter().let { s -> JsonFactoryHolder.APP_FACTORY.createGenerator(s).let { gen -> serializeToJson(gen, obj, true) ; gen.close() } ; s.toString() }

        @Suppress("UNCHECKED_CAST")
        fun serializeToJson(generator: JsonGenerator, obj: BnetFireteamMember, writeStartAndEnd: Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened
            // with its own start and end tokens.
            if(writeStartAndEnd) { generator.writeStartObject() }

            obj.destinyUserInfo?.let {
                generator.writeFieldName("destinyUserInfo")
                BnetFireteamUserInfoCard.serializeToJson(generator, it, true) }

            obj.torrinoNetUserInfo?.let {
                generator.writeFieldName("torrinoNetUserInfo")
                BnetUserInfoCard.serializeToJson(generator, it, true) }

            obj.characterId?.let {
                generator.writeFieldName("characterId")
                generator.writeString(it) }

            obj.dateJoined?.let {
                generator.writeFieldName("dateJoined")
                // Joda's DateTime.toString gives ISO 8601 text, which the DateTime(String)
                // constructor in parseFromJson reads back.
                it.toString().let { s -> generator.writeString(s) } }

            obj.hasMicrophone?.let {
                generator.writeFieldName("hasMicrophone")
                generator.writeBoolean(it) }

            obj.lastPlatformInviteAttemptDate?.let {
                generator.writeFieldName("lastPlatformInviteAttemptDate")
                it.toString().let { s -> generator.writeString(s) } }

            obj.lastPlatformInviteAttemptResult?.let {
                generator.writeFieldName("lastPlatformInviteAttemptResult")
                // The result is written as its integer code, so Throttled is written as 3.
                it.value.let { i -> generator.writeNumber(i) } }

            if(writeStartAndEnd) { generator.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetFireteamMember? {
            var curToken: JsonToken
            // The parser must sit on START_OBJECT. Any other value, such as a string or an array,
            // is skipped whole and yields null rather than a partly filled member.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var w_destinyUserInfo: BnetFireteamUserInfoCard? = null
            var w_torrinoNetUserInfo: BnetUserInfoCard? = null
            var w_characterId: String? = null
            var w_dateJoined: DateTime? = null
            var w_hasMicrophone: Boolean? = null
            var w_lastPlatformInviteAttemptDate: DateTime? = null
            var w_lastPlatformInviteAttemptResult: BnetFireteamPlatformInviteResult? = null

            // While we're not at the end of this class, read the fields
            while (jp.let { curToken = it.nextToken(); curToken } != JsonToken.END_OBJECT) {
                val curName = jp.currentName
                curToken = jp.nextToken()
                if (curName == null) { jp.skipChildren() ; continue }
                when (curName) {
                    "destinyUserInfo" -> w_destinyUserInfo = if (curToken == JsonToken.VALUE_NULL) { null } else { BnetFireteamUserInfoCard.parseFromJson(jp) }
                    "torrinoNetUserInfo" -> w_torrinoNetUserInfo = if (curToken == JsonToken.VALUE_NULL) { null } else { BnetUserInfoCard.parseFromJson(jp) }
                    "characterId" -> w_characterId = if (curToken == JsonToken.VALUE_NULL) { null } else { jp.text.let { HtmlEscape.unescapeHtml(it) } }
                    "dateJoined" -> w_dateJoined = if (curToken == JsonToken.VALUE_NULL) { null } else { jp.text.let { DateTime(it) } }
                    "hasMicrophone" -> w_hasMicrophone = if (curToken == JsonToken.VALUE_NULL) { null } else { jp.booleanValue }
                    "lastPlatformInviteAttemptDate" -> w_lastPlatformInviteAttemptDate = if (curToken == JsonToken.VALUE_NULL) { null } else { jp.text.let { DateTime(it) } }
                    "lastPlatformInviteAttemptResult" -> w_lastPlatformInviteAttemptResult = if (curToken == JsonToken.VALUE_NULL) { null } else if(curToken.isNumeric) { BnetFireteamPlatformInviteResult.fromInt(jp.intValue) } else { BnetFireteamPlatformInviteResult.fromString(jp.text) }
                    else -> {}
                }
                // Unknown fields whose values are objects or arrays have their contents skipped
                // here, so the next pass reads this object's next field. On scalars and on the
                // END_OBJECT left by a nested parse, nothing moves.
                jp.skipChildren()
            }

            // If a key appears twice, the last value read wins.
            return BnetFireteamMember(
                    destinyUserInfo = w_destinyUserInfo,
                    torrinoNetUserInfo = w_torrinoNetUserInfo,
                    characterId = w_characterId,
                    dateJoined = w_dateJoined,
                    hasMicrophone = w_hasMicrophone,
                    lastPlatformInviteAttemptDate = w_lastPlatformInviteAttemptDate,
                    lastPlatformInviteAttemptResult = w_lastPlatformInviteAttemptResult
            )
        }
    } // companion object.

    /** Serializes to JSON; empty string if serialization fails. */
    override fun toString(): String = try { BnetFireteamMember.serializeToJson(this) } catch(e: Exception) { Logger.w("BnetFireteamMember", "Failed to serialize ") ; null } ?: ""

    /**
     * The hash is built on the first call and kept in m_hashCode, so later calls return the stored
     * value without reading the properties again.
     */
    override fun hashCode(): Int {
        var hc = m_hashCode
        if (hc == null) {
            // HashCodeBuilder requires both of its seed numbers to be odd.
            val hcb = HashCodeBuilder(49, 87)
            hcb.append(this.destinyUserInfo)
            hcb.append(this.torrinoNetUserInfo)
            hcb.append(this.characterId)
            hcb.append(this.dateJoined)
            hcb.append(this.hasMicrophone)
            hcb.append(this.lastPlatformInviteAttemptDate)
            // The lambda is built but never invoked, so the invite result does not enter the hash.
            this.lastPlatformInviteAttemptResult?.let { { hcb.append(it.value) } }
            hc = hcb.build()
            m_hashCode = hc
        }
        return hc
    }

    override fun equals(other: Any?): Boolean {
        // Because the runtime classes are compared, an instance of a subclass of this open class
        // never equals a plain BnetFireteamMember.
        if (this === other) return true ; if (javaClass != other?.javaClass) return false ; other as BnetFireteamMember
        if (this.destinyUserInfo != other.destinyUserInfo) return false // member
        if (this.torrinoNetUserInfo != other.torrinoNetUserInfo) return false // member
        if (this.characterId != other.characterId) return false
        if (this.dateJoined != other.dateJoined) return false /*joda*/
        if (this.hasMicrophone != other.hasMicrophone) return false
        if (this.lastPlatformInviteAttemptDate != other.lastPlatformInviteAttemptDate) return false /*joda*/
        // Enum constants are compared by identity.
        if (this.lastPlatformInviteAttemptResult != other.lastPlatformInviteAttemptResult) return false // enum
        return true
    }

} // class.
