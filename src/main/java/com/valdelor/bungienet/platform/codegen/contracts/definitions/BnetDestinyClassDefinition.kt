/*
 * Describes a definition that adds a class type, display properties, two maps of gendered class
 * names and a mentor vendor hash to the hash, index and redacted values passed up to
 * BnetDestinyDefinition. It converts to and from JSON with Jackson's streaming API.
 * serializeToJson writes each non-null field, with the two maps written as nested objects.
 * parseFromJson reads fields in any order, HTML-unescapes the map values and ignores unknown
 * names. toString, equals and the cached hashCode are built on the same eight fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGender
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyClassDefinition(
    val classType: BnetDestinyClass?,
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val genderedClassNames: MutableMap<BnetDestinyGender, String>?,
    val genderedClassNamesByGenderHash: MutableMap<Long, String>?,
    val mentorVendorHash: Long?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    override fun toString(): String {
        // A serialization failure is logged, and the empty string is returned rather than thrown.
        var retString: String? = ""
        try {
            retString = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
        }
        return retString.orEmpty()
    }
    override fun hashCode(): Int {
        // After the first call, the cached value in m_hashCode is returned, and the fields are not
        // read again.
        m_hashCode = if (m_hashCode == null) HashCodeBuilder(17, 73)
            .also { builder ->
                // The classType append is only wrapped in a lambda that is never invoked, so it does not affect the hash
                classType?.let { { builder.append(it.value) } }
            }
            .append(displayProperties)
            .append(genderedClassNames)
            .append(genderedClassNamesByGenderHash)
            .append(mentorVendorHash)
            .append(hash)
            .append(index)
            .append(redacted)
            .toHashCode() else m_hashCode!!
        return m_hashCode!!
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only instances of exactly the same runtime class can be equal. The comparison then
        // covers all eight fields, including the inherited ones.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyClassDefinition
        if (classType != other.classType) return false
        if (displayProperties != other.displayProperties) return false
        if (genderedClassNames != other.genderedClassNames) return false
        if (genderedClassNamesByGenderHash != other.genderedClassNamesByGenderHash) return false
        if (mentorVendorHash != other.mentorVendorHash) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false

        return true
    }

    companion object {
        private const val LOG_TAG = "BnetDestinyClassDefinit"
        /**
         * Any exception from parsing, including a null parser, becomes a null result.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyClassDefinition): String {
            val stringWriter = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return stringWriter.toString()
        }

        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyClassDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            // The class type is written as its numeric value. parseFromJson accepts either a
            // number or a string for it.
            obj.classType?.let {
                jgen.writeFieldName("classType")
                jgen.writeNumber(it.value)
            }
            obj.displayProperties?.let {
                jgen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jgen, it, true)
            }
            // Each entry becomes a field named by key.toString(). Values are written as they are,
            // with no HTML re-escaping.
            obj.genderedClassNames?.let { map ->
                jgen.writeFieldName("genderedClassNames")
                jgen.writeStartObject()
                map.forEach { (key, value) ->
                    jgen.writeFieldName(key.toString())
                    jgen.writeString(value)
                }

                jgen.writeEndObject()
            }
            // Long keys are written as decimal strings, because JSON field names must be strings;
            // for example, 42 becomes "42".
            obj.genderedClassNamesByGenderHash?.let { map ->
                jgen.writeFieldName("genderedClassNamesByGenderHash")
                jgen.writeStartObject()
                map.forEach { (key, value) ->
                    jgen.writeFieldName(key.toString())
                    jgen.writeString(value)
                }

                jgen.writeEndObject()
            }
            obj.mentorVendorHash?.let {
                jgen.writeFieldName("mentorVendorHash")
                jgen.writeNumber(it)
            }
            obj.hash?.let {
                jgen.writeFieldName("hash")
                jgen.writeNumber(it)
            }
            obj.index?.let {
                jgen.writeFieldName("index")
                jgen.writeNumber(it)
            }
            obj.redacted?.let {
                jgen.writeFieldName("redacted")
                jgen.writeBoolean(it)
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyClassDefinition? {
            // The parser must be positioned on START_OBJECT. Otherwise the value is skipped and
            // null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var classType: BnetDestinyClass? = null
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var genderedClassNames: MutableMap<BnetDestinyGender, String>? = null
            var genderedClassNamesByGenderHash: MutableMap<Long, String>? = null
            var mentorVendorHash: Long? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                when (fieldName) {
                    "classType" -> classType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyClass.fromInt(jp.intValue) else BnetDestinyClass.fromString(jp.text)
                    "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "genderedClassNames" -> {
                        // The map is created before the token is checked. So "genderedClassNames":
                        // null, or an array, yields an empty map rather than null, and the
                        // skipChildren call below discards an array.
                        genderedClassNames = mutableMapOf()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Here the current token is the entry's FIELD_NAME, which is never
                                // numeric. So the key always comes from
                                // BnetDestinyGender.fromString applied to the field name text.
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyGender.fromInt(jp.intValue) else BnetDestinyGender.fromString(jp.text)
                                // This advances from the key to that entry's value.
                                jp.nextToken()
                                // Values are HTML-unescaped, so "&amp;" is stored as "&".
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                                // Entries whose key resolves to null, or whose value is JSON null,
                                // are dropped; for example, {"x": null} adds nothing.
                                if (key != null && value != null) {
                                    genderedClassNames.put(key, value)
                                }
                            }
                        }
                    }
                    "genderedClassNamesByGenderHash" -> {
                        // As with genderedClassNames, a null or non-object value yields an empty
                        // map, not null.
                        genderedClassNamesByGenderHash = mutableMapOf()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // The field name text is parsed as a Long, so "42" becomes 42L. A
                                // non-numeric name throws NumberFormatException, which propagates
                                // out of parseFromJson, and DESERIALIZER turns it into null.
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                                // Only entries with both a key and a non-null value are kept.
                                if (key != null && value != null) {
                                    genderedClassNamesByGenderHash.put(key, value)
                                }
                            }
                        }
                    }
                    "mentorVendorHash" -> mentorVendorHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }

                // This skips any unread nested value, such as an object or array under an unknown
                // field, so the next iteration starts at a field name.
                jp.skipChildren()
            }

            // Fields missing from the JSON stay null. The last three arguments go to the
            // BnetDestinyDefinition constructor.
            return BnetDestinyClassDefinition(
                classType,
                displayProperties,
                genderedClassNames,
                genderedClassNamesByGenderHash,
                mentorVendorHash,
                hash,
                index,
                redacted
            )
        }
    }
}
