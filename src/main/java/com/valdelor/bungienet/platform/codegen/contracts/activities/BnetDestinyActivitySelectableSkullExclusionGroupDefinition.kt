/*
 * Represents a definition entry whose only data are the hash, index and redacted values it passes
 * up to BnetDestinyDefinition, and converts it to and from JSON with Jackson. serializeToJson
 * writes each non-null value, with hash as a long and redacted as a boolean. parseFromJson reads
 * the same names back, so absent values return as null. toString uses the serializer. equals and
 * hashCode both work on those three inherited values, and the hash is computed once and kept in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyActivitySelectableSkullExclusionGroupDefinition(
    hash: Long?, // The hash identifier for the entity as referenced by Torrino.net.
    index: Int?,
    redacted: Boolean? // If this value is true, the definition for this entity does not exist.
) : BnetDestinyDefinition(
    hash,
    index,
    redacted
) {


    override fun toString(): String {
        // A serialization failure is logged and turned into an empty string rather than thrown.
        return try {
            serializeToJson(this) ?: "";
        } catch (e: Exception) {
            Logger.w(
                "BnetDestinyActivitySele",
                "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The hash is built only on the first call and then reused. The append order of hash,
        // index and redacted matches the order in which equals checks them.
        var cachedHashCode = m_hashCode
        if (cachedHashCode == null) {
            cachedHashCode = HashCodeBuilder(81, 93)
                .append(hash)
                .append(index)
                .append(redacted)
                .build()

            m_hashCode = cachedHashCode
        }

        return cachedHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals an instance
        // of this class.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyActivitySelectableSkullExclusionGroupDefinition

        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false

        return true
    }

    companion object {

        /**
         * Wraps parseFromJson so any exception becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivitySelectableSkullExclusionGroupDefinition> { jp -> try { parseFromJson(jp) } catch(e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyActivitySelectableSkullExclusionGroupDefinition): String {
            val writer = StringWriter()

            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // True makes the inner call write the enclosing braces, so the result is a standalone
            // object.
            serializeToJson(jg, obj, true)

            // Closing flushes the generator into the writer before its text is read.
            jg.close()

            return writer.toString()
        }

        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyActivitySelectableSkullExclusionGroupDefinition, writeMetaData: Boolean) {
            // False lets a caller that has already opened an object write just these fields into
            // it.
            if (writeMetaData) {
                jg.writeStartObject()
            }

            // Each null value is omitted. For example, hash = 42, index = null and redacted =
            // false give {"hash":42,"redacted":false}.
            if (obj.hash != null) { jg.writeFieldName("hash"); jg.writeNumber(obj.hash!!) }
            if (obj.index != null) { jg.writeFieldName("index"); jg.writeNumber(obj.index!!) }
            if (obj.redacted != null) { jg.writeFieldName("redacted"); jg.writeBoolean(obj.redacted!!) }

            if (writeMetaData) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivitySelectableSkullExclusionGroupDefinition? {
            var curr = jp.currentToken
            // Expects the parser on START_OBJECT. Otherwise it skips any nested structure and
            // returns null.
            if (curr != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var hash: Long? = null // The hash identifier for the entity as referenced by Torrino.net.
            var index: Int? = null
            var redacted: Boolean? = null // If this value is true, the definition for this entity does not exist.

            // iterate through the JSON object's fields
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken()
                // hash is read as a long, index as an int and redacted as a boolean. A JSON null
                // leaves the value null, and names that match no branch are ignored.
                when (name) {
                    "hash" -> hash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // Skips a nested object or array value, so the loop's next token is the next field
                // name or END_OBJECT.
                jp.skipChildren()
            }

            // Values that never appear in the input stay null in the new instance.
            return BnetDestinyActivitySelectableSkullExclusionGroupDefinition(hash, index, redacted)
        }
    }

}
