/*
 * Holds one perk entry of an item and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson reads an object token by token into nullable locals and decodes HTML entities in
 * the requirement text. The companion's serializeToJson writes back only the non-null fields, and
 * toString uses it to render the instance. hashCode is computed once from the fields and cached in
 * the inherited m_hashCode, which stays valid because every field is a read-only val.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemPerkVisibility
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * A perk entry, as referenced by an item via a perk hash.
 */
open class BnetDestinyItemPerkEntryDefinition(
    val requirementDisplayString: String?,
    val perkHash: Long?,
    val perkVisibility: BnetItemPerkVisibility?
) : BnetDataModel() {

    /**
     * Returns the cached value when one is stored; otherwise it builds the hash from the
     * requirement text and perk hash and stores it, so later calls skip the builder.
     */
    override fun hashCode(): Int {
        val oldHashCode = m_hashCode
        if (oldHashCode == null) {
            val hashCode = HashCodeBuilder(21, 1)
            hashCode.append(requirementDisplayString)
            hashCode.append(perkHash)
            // The lambda is created but never invoked, so perkVisibility does not contribute to the hash.
            perkVisibility?.let { { hashCode.append(it.value) } }
            val newHashCode = hashCode.build()
            m_hashCode = newHashCode
            return newHashCode!!
        }
        return oldHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals a base
        // instance even when the fields match.
        if (javaClass != other?.javaClass) return false
        val other = other as BnetDestinyItemPerkEntryDefinition
        if (requirementDisplayString != other.requirementDisplayString) return false
        if (perkHash != other.perkHash) return false
        if (perkVisibility !== other.perkVisibility) return false
        return true
    }

    override fun toString(): String {
        // A serialization failure is logged, and toString then returns an empty string instead of
        // propagating the exception.
        return (try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemPerkEntr", "Failed to serialize ")
            null
        }) ?: ""
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyItemPerkEntryDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could return partial text.
            generator.close()
            return writer.toString()
        }

        /**
         * Null fields are left out rather than written as JSON null. With includeObject false only
         * the field entries are written, so the caller must already have opened an object to hold
         * them.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemPerkEntryDefinition, includeObject: Boolean) {
            if (includeObject) {
                generator.writeStartObject()
            }
            obj.requirementDisplayString?.let { value ->
                generator.writeFieldName("requirementDisplayString")
                generator.writeString(value)
            }
            obj.perkHash?.let { value ->
                generator.writeFieldName("perkHash")
                generator.writeNumber(value)
            }
            obj.perkVisibility?.let { value ->
                generator.writeFieldName("perkVisibility")
                // The visibility is written as its numeric value, even when it was parsed from a
                // string token.
                generator.writeNumber(value.value)
            }
            if (includeObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemPerkEntryDefinition? {
            // The parser must sit on START_OBJECT. Any other token is skipped along with its
            // children and null is returned, so a bare number such as 7 yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var requirementDisplayString: String? = null
            var perkHash: Long? = null
            var perkVisibility: BnetItemPerkVisibility? = null

            // Each pass reads a field name, advances to its value and stores it if the name is
            // known; fields missing from the input stay null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "requirementDisplayString" -> {
                            // HTML entities are decoded, so "&amp;" is stored as "&".
                            // Serialization writes the decoded text back out.
                            requirementDisplayString = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        }
                        "perkHash" -> {
                            perkHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "perkVisibility" -> {
                            perkVisibility = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // A numeric token is mapped with fromInt, and the text of any
                                // other non-null token is mapped with fromString.
                                if (jp.currentToken.isNumeric) {
                                    BnetItemPerkVisibility.fromInt(jp.getIntValue())
                                } else {
                                    BnetItemPerkVisibility.fromString(jp.getText())
                                }
                            }
                        }
                    }
                }
                // For an unknown field whose value is an object or array, this skips the whole
                // value, so "extra": {"a":1} is passed over; for scalar values it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyItemPerkEntryDefinition(
                requirementDisplayString,
                perkHash,
                perkVisibility
            )
        }

        /**
         * Wraps parseFromJson so that any exception, including one from a null parser, yields null
         * instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemPerkEntryDefinition> { jsonParser ->
            try {
                parseFromJson(jsonParser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
