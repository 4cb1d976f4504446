/*
 * Holds one party member's membership id, emblem hash, display name and party-state set in
 * read-only properties, and converts it to and from JSON with Jackson's streaming API. The
 * companion's serializeToJson writes only the non-null fields, and parseFromJson reads them back,
 * so an omitted field comes back as null. toString goes through the string form of
 * serializeToJson. hashCode is computed once and then kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPartyMemberStates
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Minimal data on another member of the party: membershipId, emblemHash, display name and status in the party.
 *
 * @property status The current status of the user in the party.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
open class BnetDestinyProfileTransitoryPartyMember(
        val membershipId:String?,
        val emblemHash:Long?,
        val displayName:String?,
        val status: EnumSet<BnetDestinyPartyMemberStates>?) : BnetDataModel() {

    /**
     * Lazily built: the first call computes the hash and stores it in m_hashCode, and later calls
     * return the stored value. This holds because every property is a val. The status set adds
     * each member's value in the set's iteration order, so a null set and an empty set hash the
     * same.
     */
    override fun hashCode(): Int {
        var hashCode: Int? = m_hashCode
        if (hashCode == null) {
            hashCode = HashCodeBuilder(29, 71)
                    .append(this.membershipId)
                    .append(this.emblemHash)
                    .append(this.displayName)
                    .apply { if (this@BnetDestinyProfileTransitoryPartyMember.status != null) for (item in this@BnetDestinyProfileTransitoryPartyMember.status!!) append(item.value) }
                    .build()
            m_hashCode = hashCode
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a plain instance, even when every field matches.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDestinyProfileTransitoryPartyMember

        if (membershipId != other.membershipId) return false
        if (emblemHash != other.emblemHash) return false
        if (displayName != other.displayName) return false
        // EnumSet equality ignores the order in which states were added, so two sets holding the
        // same states match.
        if (status != other.status) return false

        return true
    }

    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            // The exception itself is not logged. Any failure makes the method return an empty
            // string instead of throwing.
            Logger.w("BnetDestinyProfileTrans", "Failed to serialize ")
        }

        return ""
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer, and any exception thrown while parsing
         * becomes a null result.
         */
        private val DESERIALIZER =
            ClassDeserializer {
                try {
                    return@ClassDeserializer parseFromJson(it)
                } catch (e: Exception) { }

                null
            }

        fun serializeToJson(obj:BnetDestinyProfileTransitoryPartyMember): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes text it may still be buffering, so it must happen
            // before the writer is read.
            generator.close()
            return writer.toString()
        }

        /**
         * Serialize the object to json
         * @param generator The json generator
         * @param obj The object
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyProfileTransitoryPartyMember, writeStartAndEnd: Boolean) {
            // With writeStartAndEnd false, only the fields are written, which lets a caller put
            // them inside an object it has already opened.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // Null properties are skipped rather than written as JSON null.
            obj.membershipId?.let { fld -> generator.writeFieldName("membershipId"); generator.writeString(fld) }

            obj.emblemHash?.let { fld -> generator.writeFieldName("emblemHash"); generator.writeNumber(fld) }

            obj.displayName?.let { fld -> generator.writeFieldName("displayName"); generator.writeString(fld) }

            // The whole status set is written as the single number enumSetValue returns, and
            // parseFromJson turns that number back into a set through fromInt.
            obj.status?.let { fld -> generator.writeFieldName("status"); generator.writeNumber(BnetDestinyPartyMemberStates.enumSetValue(fld)) }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Parse this object from json
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyProfileTransitoryPartyMember? {
            // The parser must already be on this object's START_OBJECT. On any other token, the
            // value is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var membershipId: String? = null
            var emblemHash: Long? = null
            var displayName: String? = null
            var status: EnumSet<BnetDestinyPartyMemberStates>? = null
            // Each pass reads a FIELD_NAME and then steps onto its value. The loop ends with the
            // parser on this object's END_OBJECT, where the caller continues from.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    // String values are HTML-unescaped on read, so "&amp;" becomes "&", but
                    // serializeToJson writes them back without escaping. Unknown names match no
                    // branch and are ignored.
                    when (fieldName) {
                        "membershipId" -> membershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "emblemHash" -> emblemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "displayName" -> displayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "status" -> status = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPartyMemberStates.fromInt(jp.intValue)
                    }
                }

                // For an object or array value, such as one under an unknown name, this moves past
                // its contents. For a scalar it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyProfileTransitoryPartyMember(membershipId, emblemHash, displayName, status)
        }
    }
}
