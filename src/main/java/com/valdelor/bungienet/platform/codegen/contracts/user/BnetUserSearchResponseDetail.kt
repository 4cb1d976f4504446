/*
 * Converts one search hit, holding a display name, its numeric code, a membership id and a list of
 * BnetUserInfoCard entries, between JSON and an object with Jackson's streaming parser and
 * generator. parseFromJson reads one object, decoding HTML entities in both string fields and
 * passing each array element to BnetUserInfoCard.parseFromJson, while serializeToJson writes the
 * fields in a fixed order and delegates each card to BnetUserInfoCard.serializeToJson.
 * BnetUserSearchResponse calls both methods for every element of its searchResults. hashCode is
 * computed once and cached in m_hashCode, and toString yields the JSON form.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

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

open class BnetUserSearchResponseDetail(
        val torrinoGlobalDisplayName: String?,
        val torrinoGlobalDisplayNameCode: Int?,
        /**
         * The unique ID of the Torrino.net membership profile.
         */
        val torrinoNetMembershipId: String?,
        val destinyMemberships: List<BnetUserInfoCard>?
) : BnetDataModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of different runtime classes, including subclasses, are never equal;
        // destinyMemberships is compared element by element through List.equals.
        if (javaClass != other?.javaClass) return false
        val that = other as BnetUserSearchResponseDetail
        return this.torrinoGlobalDisplayName == that.torrinoGlobalDisplayName &&
                this.torrinoGlobalDisplayNameCode == that.torrinoGlobalDisplayNameCode &&
                this.torrinoNetMembershipId == that.torrinoNetMembershipId &&
                this.destinyMemberships == that.destinyMemberships;
    }

    override fun hashCode(): Int {
        var result: Int? = m_hashCode
        if (result == null) {
            val builder = HashCodeBuilder(1, 75)
            builder.append(this.torrinoGlobalDisplayName)
            builder.append(this.torrinoGlobalDisplayNameCode)
            builder.append(this.torrinoNetMembershipId)
            // Cards are appended individually, so a null and an empty destinyMemberships
            // contribute nothing and produce the same hash.
            this.destinyMemberships?.forEach { builder.append(it) }
            result = builder.build()
            // Storing the result in m_hashCode makes every later call return it directly, so the
            // fields must stay unchanged once built.
            m_hashCode = result
            return result!!
        }
        return result
    }

    override fun toString(): String {
        try {
            return BnetUserSearchResponseDetail.serializeToJson(this)
        } catch (e: Exception) {
            // On any serialization error toString logs a warning and returns an empty string
            // rather than propagating it.
            Logger.w("BnetUserSearchResponseD", "Failed to serialize ");
        }
        return ""
    }
    companion object {
        private val DESERIALIZER = ClassDeserializer { jsonParser ->
            try {
                // Any exception, including the one from !! on a null parser, is swallowed and
                // reported as a null result.
                parseFromJson(jsonParser!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetUserSearchResponseDetail): String {
            val buffer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(buffer)!!
            serializeToJson(gen, obj, true)
            // The generator must be closed before reading the buffer, or buffered output would be
            // missing from the returned string.
            gen.close()
            return buffer.toString()
        }

        /**
         * Null fields are omitted. Strings are written as stored, which is already entity-decoded.
         * So "A&amp;B" read from JSON goes back out as "A&B".
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetUserSearchResponseDetail, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                gen.writeStartObject()
            }
            if (obj.torrinoGlobalDisplayName != null) {
                gen.writeFieldName("torrinoGlobalDisplayName")
                gen.writeString(obj.torrinoGlobalDisplayName)
            }
            if (obj.torrinoGlobalDisplayNameCode != null) {
                gen.writeFieldName("torrinoGlobalDisplayNameCode")
                gen.writeNumber(obj.torrinoGlobalDisplayNameCode)
            }
            if (obj.torrinoNetMembershipId != null) {
                gen.writeFieldName("torrinoNetMembershipId")
                gen.writeString(obj.torrinoNetMembershipId)
            }
            if (obj.destinyMemberships != null) {
                gen.writeFieldName("destinyMemberships")
                gen.writeStartArray()
                obj.destinyMemberships.forEach {
                    BnetUserInfoCard.serializeToJson(gen, it, true)
                }
                gen.writeEndArray()
            }
            if (writeStartEnd) {
                gen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUserSearchResponseDetail? {
            // A value that is not an object, for example a JSON null inside a searchResults array,
            // is skipped and returns null, which the caller then drops.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var torrinoGlobalDisplayName: String? = null
            var torrinoGlobalDisplayNameCode: Int? = null
            var torrinoNetMembershipId: String? = null
            var destinyMemberships: ArrayList<BnetUserInfoCard>? = null

            while (true) {
                // Each iteration starts on a field name; the closing brace of this object ends the
                // loop.
                if (jp.nextToken() == JsonToken.END_OBJECT) {
                    break
                }
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "torrinoGlobalDisplayName" -> {
                                // HTML entities are decoded, so "A&amp;B" becomes "A&B". jp.text
                                // also accepts a number token and keeps its digits as text.
                                torrinoGlobalDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.text) }
                        }
                        "torrinoGlobalDisplayNameCode" -> {
                                // A non-numeric token makes intValue throw, aborting the whole
                                // object; DESERIALIZER converts that into null.
                                torrinoGlobalDisplayNameCode = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.intValue }
                        }
                        "torrinoNetMembershipId" -> {
                                // Decoded like the display name, so an id sent as a JSON number is
                                // kept as its digit string.
                                torrinoNetMembershipId = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.text) }
                        }
                        "destinyMemberships" -> {
                            // Created before the token check, so a null or non-array value leaves
                            // an empty list instead of null.
                            destinyMemberships = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val tmpValue = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null;
                                    } else {
                                        BnetUserInfoCard.parseFromJson(jp);
                                    }
                                    // Array entries that are null or not objects never reach the
                                    // list, so [null, {...}] keeps only one card.
                                    if (tmpValue != null) {
                                        destinyMemberships.add(tmpValue);
                                    }
                                }
                            }
                        }
                    }
                }
                // Skips the body of an unknown object or array field; after a scalar or a consumed
                // array the parser is on a non-start token and nothing is skipped.
                jp.skipChildren()
            }
            return BnetUserSearchResponseDetail(
                    torrinoGlobalDisplayName,
                    torrinoGlobalDisplayNameCode,
                    torrinoNetMembershipId,
                    destinyMemberships
            )
        }
    }
}
