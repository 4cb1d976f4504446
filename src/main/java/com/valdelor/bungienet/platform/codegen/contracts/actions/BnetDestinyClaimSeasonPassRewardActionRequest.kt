/*
 * Models a request body that names a season, a Season Pass and a reward index to claim, on top of
 * the character ID and membership type held by the BnetDestinyCharacterActionRequest base.
 * serializeToJson writes only the non-null fields and writes membershipType as its numeric value.
 * parseFromJson reads the fields back by name, accepts membershipType as either a number or a
 * string, and skips unknown names. DESERIALIZER maps any parse exception to null, and toString
 * renders the JSON text. equals compares all five fields, and hashCode is computed once and
 * cached.
 */
package com.valdelor.bungienet.platform.codegen.contracts.actions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * All five fields are nullable, and a null field is left out of the JSON instead of being written
 * as a JSON null.
 */
open class BnetDestinyClaimSeasonPassRewardActionRequest(
    /** The hash identifier of the season. */
    val seasonHash: Long?,
    /** The hash identifier of the Season Pass whose reward we want to claim. */
    val seasonPassHash: Long?,
    /** The index of the reward to claim. */
    val rewardIndex: Int?,
    characterId: String?,
    membershipType: BnetTorrinoMembershipType?) : BnetDestinyCharacterActionRequest(characterId, membershipType) {

    companion object {

        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        /**
         * Closing the generator flushes its buffered output, so close has to run before
         * writer.toString() or the returned string may be cut short.
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyClaimSeasonPassRewardActionRequest): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the name/value pairs are written, so a caller can
         * place them inside an object it has already opened. Example: seasonHash 12 and
         * rewardIndex 0, with everything else null, gives {"seasonHash":12,"rewardIndex":0}, in
         * the order the code writes the fields.
         */
        @Throws(IOException::class)
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyClaimSeasonPassRewardActionRequest, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            val seasonHash = obj.seasonHash
            if (seasonHash != null) {
                jgen.writeFieldName("seasonHash")
                jgen.writeNumber(seasonHash)
            }

            val seasonPassHash = obj.seasonPassHash
            if (seasonPassHash != null) {
                jgen.writeFieldName("seasonPassHash")
                jgen.writeNumber(seasonPassHash)
            }

            val rewardIndex = obj.rewardIndex
            if (rewardIndex != null) {
                jgen.writeFieldName("rewardIndex")
                jgen.writeNumber(rewardIndex)
            }

            val characterId = obj.characterId
            if (characterId != null) {
                jgen.writeFieldName("characterId")
                jgen.writeString(characterId)
            }

            val membershipType = obj.membershipType
            if (membershipType != null) {
                jgen.writeFieldName("membershipType")
                // The enum is always written as its number, although the parser also accepts its
                // string form.
                jgen.writeNumber(membershipType.value)
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        /**
         * Expects the parser on the object's START_OBJECT, and returns with the parser on the
         * matching END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyClaimSeasonPassRewardActionRequest? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null  // Expected a start object. Just skip it.
            }

            var curToken: JsonToken
            var seasonHash: Long? = null
            var seasonPassHash: Long? = null
            var rewardIndex: Int? = null
            var characterId: String? = null  // Optional
            // A field that is absent from the JSON stays null, just like a field that is sent as
            // an explicit JSON null.
            var membershipType: BnetTorrinoMembershipType? = null
            curToken = jp.nextToken()
            while (curToken != JsonToken.END_OBJECT) {
                val curField = jp.currentName
                curToken = jp.nextToken()  // Move to the value
                // Text fields are HTML-unescaped on read but written back unchanged, so "&amp;"
                // read in is later written as "&". A non-numeric token under a numeric field makes
                // longValue or intValue throw, which DESERIALIZER turns into null.
                if (curField == null) {
                } else when (curField) {
                    "seasonHash" -> seasonHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "seasonPassHash" -> seasonPassHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "rewardIndex" -> rewardIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "characterId" -> characterId = if (jp.currentToken == JsonToken.VALUE_NULL) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    "membershipType" -> membershipType = if (jp.currentToken == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text))
                    else -> jp.skipChildren()
                }
                // By this point the parser is on the value's last token: a scalar, or the end of a
                // subtree skipped by the else branch. This call therefore does not move it.
                jp.skipChildren()
                curToken = jp.nextToken()
            }

            // If a name appears twice, the later value wins, because each occurrence overwrites
            // the same local variable.
            return BnetDestinyClaimSeasonPassRewardActionRequest(seasonHash, seasonPassHash, rewardIndex, characterId, membershipType)
        }
    }

    override fun toString(): String {
        var ret: String? = null

        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyClaimSeasonP", "Failed to serialize ")
        }

        return ret ?: ""
    }

    override fun hashCode(): Int {
        // Both HashCodeBuilder arguments must be odd, or its constructor throws. Each null append
        // only multiplies the total by 5, so a request whose appended fields are all null hashes
        // to 33 × 5⁴ = 20625.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(33, 5)
            builder.append(seasonHash)
            builder.append(seasonPassHash)
            builder.append(rewardIndex)
            builder.append(characterId)
            // The lambda is created but never invoked, so membershipType does not enter the hash.
            membershipType?.let { { builder.append(it.value) } }

            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    /**
     * Fields are compared in declaration order with Kotlin's null-safe !=, so two Long values with
     * the same number are equal. The method returns false at the first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val rhs = other as BnetDestinyClaimSeasonPassRewardActionRequest?
        if (seasonHash != rhs!!.seasonHash) {
            return false
        }

        if (seasonPassHash != rhs!!.seasonPassHash) {
            return false
        }

        if (rewardIndex != rhs!!.rewardIndex) {
            return false
        }

        if (characterId != rhs!!.characterId) {
            return false
        }

        if (membershipType != rhs!!.membershipType) {
            return false
        }

        return true
    }
}
