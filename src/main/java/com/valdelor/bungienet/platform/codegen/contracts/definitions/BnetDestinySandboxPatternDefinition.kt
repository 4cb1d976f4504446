/*
 * Holds one sandbox pattern definition, made of several hashes, a weapon subtype and a list of
 * arrangement region filters, and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson reads one object's fields into locals, hands each filter entry to
 * BnetDestinyArrangementRegionFilterDefinition.parseFromJson, and constructs the instance once the
 * closing brace is reached. serializeToJson mirrors it, omitting null properties and writing each
 * filter as a nested object. toString reuses the serializer, while hashCode, cached in the base
 * class's m_hashCode, and equals both work from the stored properties.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemSubType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Adds pattern-specific hashes to the hash, index and redacted handled by BnetDestinyDefinition;
 * every property is nullable and stays null when its field is missing from the parsed JSON.
 */
open class BnetDestinySandboxPatternDefinition(
        /** Reference hash of this pattern. */
        val patternHash: Long?,
        val patternGlobalTagIdHash: Long?,
        val weaponContentGroupHash: Long?,
        val weaponTranslationGroupHash: Long?,
        val weaponTypeHash: Long?,
        /** Effectively an API reference to the this pattern's weapon type. */
        val weaponType: BnetDestinyItemSubType?,
        /** Arrangement region filters for this pattern. */
        val filters: List<BnetDestinyArrangementRegionFilterDefinition>?,
        hash: Long?, index: Int?,
        redacted: Boolean?)
:   BnetDestinyDefinition(hash, index, redacted) {
//@formatter:off

    companion object {
        /**
         * Wraps parseFromJson for ClassDeserializer, swallowing any exception and returning null
         * in its place.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try { parseFromJson(parser) } catch (e: Exception) { null }
        }

        /**
         * Produces a standalone JSON string; closing the generator flushes its buffer into the
         * StringWriter before it is read.
         */
        fun serializeToJson(obj: BnetDestinySandboxPatternDefinition): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        /**
         * With writePropertyNames false no braces are written, so jw must already be inside an
         * object. Only non-null properties are written, and weaponType goes out as its numeric
         * value.
         */
        fun serializeToJson(jw: JsonGenerator, obj: BnetDestinySandboxPatternDefinition, writePropertyNames: Boolean) {
            if (writePropertyNames) jw.writeStartObject()
            obj.patternHash?.let { jw.writeFieldName("patternHash"); jw.writeNumber(it) }
            obj.patternGlobalTagIdHash?.let { jw.writeFieldName("patternGlobalTagIdHash"); jw.writeNumber(it) }
            obj.weaponContentGroupHash?.let { jw.writeFieldName("weaponContentGroupHash"); jw.writeNumber(it) }
            obj.weaponTranslationGroupHash?.let { jw.writeFieldName("weaponTranslationGroupHash"); jw.writeNumber(it) }
            obj.weaponTypeHash?.let { jw.writeFieldName("weaponTypeHash"); jw.writeNumber(it) }
            obj.weaponType?.let { jw.writeFieldName("weaponType"); jw.writeNumber(it.value) }
            // A non-null filters list is written even when empty, as "filters":[], and every entry
            // is written with its own braces.
            obj.filters?.let { u -> run { jw.writeFieldName("filters"); jw.writeStartArray()
                for (item in u) { BnetDestinyArrangementRegionFilterDefinition.serializeToJson(jw, item, true) } ; jw.writeEndArray() } }
            obj.hash?.let { jw.writeFieldName("hash"); jw.writeNumber(it) }
            obj.index?.let { jw.writeFieldName("index"); jw.writeNumber(it) }
            obj.redacted?.let { jw.writeFieldName("redacted"); jw.writeBoolean(it) }
            if (writePropertyNames) jw.writeEndObject()
        }

        /**
         * Expects the parser on the value's first token; a non-object value is skipped along with
         * any children and gives null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinySandboxPatternDefinition? { return if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); null } else {
                var patternHash: Long? = null
                var patternGlobalTagIdHash: Long? = null
                var weaponContentGroupHash: Long? = null
                var weaponTranslationGroupHash: Long? = null
                var weaponTypeHash: Long? = null
                var weaponType: BnetDestinyItemSubType? = null
                var filters: MutableList<BnetDestinyArrangementRegionFilterDefinition>? = null
                var hash: Long? = null
                var index: Int? = null
                var redacted: Boolean? = null
                // The loop stops at this object's END_OBJECT; nested objects and arrays are
                // consumed inside their own branches, so their end tokens never end this loop.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val fieldName = jp.getCurrentName()
                    jp.nextToken()
                    // weaponType accepts a numeric code or its text name. The presence of the
                    // filters key always produces a list: a JSON null or any non-array value
                    // leaves it empty, and only an absent key keeps filters null.
                    when (fieldName) {
                        "patternHash" -> patternHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "patternGlobalTagIdHash" -> patternGlobalTagIdHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "weaponContentGroupHash" -> weaponContentGroupHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "weaponTranslationGroupHash" -> weaponTranslationGroupHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "weaponTypeHash" -> weaponTypeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "weaponType" -> weaponType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) { BnetDestinyItemSubType.fromInt(jp.getIntValue()) } else { BnetDestinyItemSubType.fromString(jp.getText()) }
                        "filters" -> { filters = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                // Each element starts on its first token, so the nested parser
                                // sees START_OBJECT; an element that is not an object is skipped
                                // by that parser and comes back as null.
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyArrangementRegionFilterDefinition.parseFromJson(jp)
                                    // Null entries are dropped from the list
                                    if (item != null) filters.add(item) } } }
                        "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                    }
                    // Skips values of unrecognised fields; after a handled field the parser
                    // already sits on the value's last token, so nothing moves.
                    jp.skipChildren()
                }

                // For example, {"patternHash":5,"filters":null} yields patternHash 5, an empty
                // filters list and every other property null.
                BnetDestinySandboxPatternDefinition(patternHash, patternGlobalTagIdHash, weaponContentGroupHash, weaponTranslationGroupHash, weaponTypeHash, weaponType, filters, hash, index, redacted)
        } }
    }

    override fun toString(): String {
        var json: String?
        try {
            json = serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetDestinySandboxPatte", "Failed to serialize ")
            json = null
        }
        // Returns an empty string, not null, if serialization throws.
        return json ?: ""
    }

    override fun hashCode(): Int {
        val localHashCode = m_hashCode
        // Built on the first call only; later calls return the value cached in m_hashCode.
        if (localHashCode == null) {
            // Starts the total at 27 and multiplies it by 37 before adding each appended hash,
            // with nulls adding nothing.
            val builder = HashCodeBuilder(27, 37)
            builder.append(patternHash)
            builder.append(patternGlobalTagIdHash)
            builder.append(weaponContentGroupHash)
            builder.append(weaponTranslationGroupHash)
            builder.append(weaponTypeHash)
            // Only creates the lambda without invoking it, so the weapon type does not enter the hash.
            weaponType?.let { { builder.append(it.value) } }
            // Each filter is appended on its own, so two entries a and b turn a running total t
            // into (t * 37 + hash(a)) * 37 + hash(b), while an empty list and a null list both add
            // nothing here.
            filters?.let { for (item in it) builder.append(item) }
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            val newHashCode = builder.build()
            m_hashCode = newHashCode
            return newHashCode!!
        }
        return localHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }

        // An exact runtime class match is required, so a subclass instance never equals an
        // instance of this class.
        if (other == null || javaClass != other.javaClass) { return false }

        val rhs = other as BnetDestinySandboxPatternDefinition
        if (this.patternHash != rhs.patternHash) {return false; }
        if (this.patternGlobalTagIdHash != rhs.patternGlobalTagIdHash) {return false; }
        if (this.weaponContentGroupHash != rhs.weaponContentGroupHash) {return false; }
        if (this.weaponTranslationGroupHash != rhs.weaponTranslationGroupHash) {return false; }
        if (this.weaponTypeHash != rhs.weaponTypeHash) {return false; }
        if (this.weaponType != rhs.weaponType) {return false; }
        // List equality compares element by element in order through each filter's equals, and a
        // null list differs from an empty one.
        if (this.filters != rhs.filters) {return false; }
        if (this.hash != rhs.hash) {return false; }
        if (this.index != rhs.index) {return false; }
        if (this.redacted != rhs.redacted) {return false; }
        return true
    }
    //@formatter:on
}
