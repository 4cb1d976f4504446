/*
 * Holds one reward source definition and converts it to and from JSON with Jackson's streaming
 * API. parseFromJson walks the tokens of one object into local variables and builds the instance
 * only once the closing brace is reached. serializeToJson writes back only the non-null
 * properties, so an absent field and an explicit JSON null read back the same way. toString reuses
 * the serializer, while hashCode and equals both work from the stored properties, with the hash
 * computed once and cached in m_hashCode from the base class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A Reward Source definition with display properties and a Category.
 */
open class BnetDestinyRewardSourceDefinition(
        /** General display properties for this Reward Source. */
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
        /** Reward Sources are grouped into Categories, as defined by this property. */
        val category: BnetDestinyRewardSourceCategory?,
        hash: Long?, index: Int?,
        redacted: Boolean?)
:   BnetDestinyDefinition(hash, index, redacted) {
//@formatter:off

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer, turning any exception from a malformed stream
         * into a null result instead of letting it propagate.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try { parseFromJson(parser) } catch (e: Exception) { null }
        }

        /**
         * Produces a standalone JSON string; closing the generator flushes its buffered output
         * into the StringWriter before that writer is read.
         */
        fun serializeToJson(obj: BnetDestinyRewardSourceDefinition): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        /**
         * With writePropertyNames false no braces are written, so jw must already be inside an
         * open object. Null properties are skipped rather than written as JSON null, and category
         * is written as its numeric value.
         */
        fun serializeToJson(jw: JsonGenerator, obj: BnetDestinyRewardSourceDefinition, writePropertyNames: Boolean) {
            if (writePropertyNames) jw.writeStartObject()
            obj.displayProperties?.let {
                jw.writeFieldName("displayProperties"); BnetDestinyDisplayPropertiesDefinition.serializeToJson(jw, it, true) }
            obj.category?.let { jw.writeFieldName("category"); jw.writeNumber(it.value) }
            obj.hash?.let { jw.writeFieldName("hash"); jw.writeNumber(it) }
            obj.index?.let { jw.writeFieldName("index"); jw.writeNumber(it) }
            obj.redacted?.let { jw.writeFieldName("redacted"); jw.writeBoolean(it) }
            if (writePropertyNames) jw.writeEndObject()
        }

        /**
         * Expects the parser on the value's first token; anything but an object start is skipped
         * together with any children and yields null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyRewardSourceDefinition? { return if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); null } else {
                var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
                var category: BnetDestinyRewardSourceCategory? = null
                var hash: Long? = null
                var index: Int? = null
                var redacted: Boolean? = null
                // Each pass reads a field name, steps onto its value and dispatches on the name;
                // unknown names match no branch and assign nothing.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val fieldName = jp.getCurrentName()
                    jp.nextToken()
                    // category accepts either a numeric code through fromInt or its text form
                    // through fromString.
                    when (fieldName) {
                        "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        "category" -> category = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) { BnetDestinyRewardSourceCategory.fromInt(jp.getIntValue()) } else { BnetDestinyRewardSourceCategory.fromString(jp.getText()) }
                        "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                    }
                    // Steps over an object or array value that no branch consumed, such as an
                    // unknown nested field; after a handled field the parser already sits on the
                    // value's last token, so nothing moves.
                    jp.skipChildren()
                }

                // Any field missing from the JSON stays null in the result.
                BnetDestinyRewardSourceDefinition(displayProperties, category, hash, index, redacted)
        } }
    }

    override fun toString(): String {
        var json: String?
        try {
            json = serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetDestinyRewardSource", "Failed to serialize ")
            json = null
        }
        // Serialization failure gives an empty string, never null.
        return json ?: ""
    }

    override fun hashCode(): Int {
        val localHashCode = m_hashCode
        // The properties are vals, so the hash is built on the first call and later calls return
        // the cached m_hashCode.
        if (localHashCode == null) {
            // 19 is the starting total and 75 the multiplier: each append multiplies the total by
            // 75 and adds the value's hash, with null adding nothing, so an instance whose four
            // appended properties are all null hashes to 19 * 75^4 = 601171875.
            val builder = HashCodeBuilder(19, 75)
            builder.append(displayProperties)
            // Only creates the lambda without invoking it, so the category does not enter the hash.
            category?.let { { builder.append(it.value) } }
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

        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance even when every property matches.
        if (other == null || javaClass != other.javaClass) { return false }

        val rhs = other as BnetDestinyRewardSourceDefinition
        // Every property is compared, category included, with nested display properties compared
        // through their own equals.
        if (this.displayProperties != rhs.displayProperties) {return false; }
        if (this.category != rhs.category) {return false; }
        if (this.hash != rhs.hash) {return false; }
        if (this.index != rhs.index) {return false; }
        if (this.redacted != rhs.redacted) {return false; }
        return true
    }
    //@formatter:on
}
