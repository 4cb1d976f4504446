/*
 * Converts a skull category definition to and from compact JSON with the Jackson streaming API,
 * and gives it value-based equality and hashing. serializeToJson writes each non-null property
 * under its JSON name, and parseFromJson reads the same names back. The two methods round-trip the
 * same five fields that equals and hashCode compare. The hash is computed on first request and
 * kept in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Holds a category's display data and the hashes of its subcategories; hash, index and redacted go
 * to BnetDestinyDefinition and are read back through it by every method below.
 */
class BnetDestinyActivitySkullCategoryDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?,
    val skullSubcategoryHashes: List<Long>?
) : BnetDestinyDefinition(
    hash,
    index,
    redacted
) {
    /**
     * Returns the compact JSON from serializeToJson; any serialization error is logged as a
     * warning and yields an empty string instead of propagating.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }
        return ""
    }

    /**
     * Builds the hash only on the first call and reuses m_hashCode afterwards, so the result
     * assumes the fields do not change after that call.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val hashCode = HashCodeBuilder(55, 47)

            hashCode.append(displayProperties)
            hashCode.append(hash)
            hashCode.append(index)
            hashCode.append(redacted)
            // Elements are appended one at a time, so a null list and an empty list hash the same,
            // while [1, 2] and [2, 1] hash differently.
            skullSubcategoryHashes?.forEach { hashCode.append(it) }

            m_hashCode = hashCode.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality requires the exact same runtime class, so a subclass instance never equals a
        // base instance with matching fields.
        if (other == null || javaClass != other.javaClass) return false

        other as BnetDestinyActivitySkullCategoryDefinition

        if (displayProperties != other.displayProperties) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false
        // Lists compare element by element in order, and a null list is not equal to an empty one.
        if (skullSubcategoryHashes != other.skullSubcategoryHashes) return false

        return true
    }

    companion object {
        // Static class deserializer instance
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // Adapts parseFromJson to the ClassDeserializer callback; any exception, including
                // a null parser failing the !! check, becomes a null result.
                return@ClassDeserializer parseFromJson(jp!!)
            } catch (ex: Exception) {
                return@ClassDeserializer null
            }
        }

        fun serializeToJson(obj: BnetDestinyActivitySkullCategoryDefinition): String {
            val writer = StringWriter()

            JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
                .run {
                    serializeToJson(this, obj, true)
                    // Closing the generator flushes its buffered output into the writer, which
                    // must happen before the writer is read.
                    close()
                }

            return writer.toString()
        }

        /**
         * Only non-null fields are written, so a null field is left out rather than written as
         * JSON null; with wrapInObject false the fields go into an object the caller has already
         * opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivitySkullCategoryDefinition, wrapInObject: Boolean) {
            if (wrapInObject) {
                generator.writeStartObject()
            }

            obj.displayProperties?.let { currentDisplayProperties ->
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, currentDisplayProperties, true)
            }
            obj.hash?.let {
                generator.writeFieldName("hash")
                generator.writeNumber(it)
            }
            obj.index?.let {
                generator.writeFieldName("index")
                generator.writeNumber(it)
            }
            obj.redacted?.let {
                generator.writeFieldName("redacted")
                generator.writeBoolean(it)
            }
            // An empty list is still written as [], which parseFromJson reads back as an empty
            // list.
            obj.skullSubcategoryHashes?.let {
                generator.writeFieldName("skullSubcategoryHashes")
                generator.writeStartArray()
                it.forEach { number ->
                    generator.writeNumber(number)
                }
                generator.writeEndArray()
            }

            if (wrapInObject) {
                generator.writeEndObject()
            }
        }


        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivitySkullCategoryDefinition? {
            // The parser must be on an opening brace; any other container is skipped whole and a
            // scalar is left as is, and either way null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var skullSubcategoryHashes: MutableList<Long>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass starts on a field name, reads it, then moves onto that field's value; the
            // loop stops at the object's closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // Parse according to the field name
                if (fieldName != null) {
                    when (fieldName) {
                        "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        "skullSubcategoryHashes" -> {
                            // The list is created before the token check, so a JSON null or a
                            // non-array value yields an empty list rather than null.
                            skullSubcategoryHashes = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null elements are dropped, so [1, null, 3] becomes [1, 3].
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue

                                    if (value != null) {
                                        skullSubcategoryHashes.add(value)
                                    }
                                }
                            }
                        }
                        "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        else -> {
                        }
                    }
                }

                // Skips the rest of an unrecognized object or array value; after the array loop
                // the parser is on END_ARRAY, and there this does nothing.
                jp.skipChildren()
            }

            // Fields absent from the JSON stay null in the result.
            return BnetDestinyActivitySkullCategoryDefinition(displayProperties, hash, index, redacted, skullSubcategoryHashes)

        }

        private const val TAG = "BnetDestinyActivitySkul"
    }
}
