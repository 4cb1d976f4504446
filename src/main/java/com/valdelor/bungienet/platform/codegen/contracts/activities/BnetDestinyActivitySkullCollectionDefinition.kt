/*
 * Converts a collection of activity skulls to and from compact JSON with the Jackson streaming
 * API, and gives it value-based equality and cached hashing. Each skull in the list is written and
 * read by BnetDestinyActivitySkull's own serializeToJson and parseFromJson. The collection only
 * adds the surrounding array and the inherited hash, index and redacted fields.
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

/**
 * Pairs an optional list of skulls with the definition fields that it passes up to
 * BnetDestinyDefinition.
 */
class BnetDestinyActivitySkullCollectionDefinition(
    val skulls: List<BnetDestinyActivitySkull>?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(
    hash,
    index,
    redacted
) {
    /**
     * Yields the JSON text, or an empty string after logging a warning if serialization throws.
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
     * The result is cached in m_hashCode on the first call, so later changes to the skulls list
     * would not alter it.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val hashCode = HashCodeBuilder(57, 7)

            // Each skull's own hashCode is folded in, so a null list and an empty list contribute
            // nothing and hash alike.
            skulls?.forEach { hashCode.append(it) }
            hashCode.append(hash)
            hashCode.append(index)
            hashCode.append(redacted)

            m_hashCode = hashCode.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only objects of exactly this class can be equal.
        if (other == null || javaClass != other.javaClass) return false

        other as BnetDestinyActivitySkullCollectionDefinition

        // Skull lists must match element by element in order, and null is not equal to an empty
        // list.
        if (skulls != other.skulls) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false

        return true
    }

    companion object {
        // Static class deserializer instance
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // Any failure during parsing, including a null parser, returns null instead of
                // throwing to the caller.
                return@ClassDeserializer parseFromJson(jp!!)
            } catch (ex: Exception) {
                return@ClassDeserializer null
            }
        }

        fun serializeToJson(obj: BnetDestinyActivitySkullCollectionDefinition): String {
            val writer = StringWriter()

            JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
                .run {
                    serializeToJson(this, obj, true)
                    // Closing flushes the generator into the writer; without it the string could
                    // be incomplete.
                    close()
                }

            return writer.toString()
        }

        /**
         * Fields that are null are omitted, not written as JSON null; wrapInObject false lets a
         * caller embed these fields in an object it opened itself.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivitySkullCollectionDefinition, wrapInObject: Boolean) {
            if (wrapInObject) {
                generator.writeStartObject()
            }

            obj.skulls?.let {
                generator.writeFieldName("skulls")
                generator.writeStartArray()
                // Each skull is written as its own wrapped object inside the array.
                it.forEach { BnetDestinyActivitySkull.serializeToJson(generator, it, true) }
                generator.writeEndArray()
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

            if (wrapInObject) {
                generator.writeEndObject()
            }
        }


        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivitySkullCollectionDefinition? {
            // Anything other than an object start returns null, and a nested array or object is
            // skipped so that the caller stays aligned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var skulls: MutableList<BnetDestinyActivitySkull>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name onto its value so that each branch below reads the
                // value token.
                jp.nextToken()

                // Parse according to the field name
                if (fieldName != null) {
                    when (fieldName) {
                        "skulls" -> {
                            // A JSON null or non-array value still leaves an empty list, not null.
                            skulls = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null entries, and skulls that their parser returns as null,
                                    // are left out of the list.
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivitySkull.parseFromJson(jp)

                                    if (value != null) {
                                        skulls.add(value)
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

                // Skips the remainder of an unknown object or array value so that the next pass
                // starts on a field name.
                jp.skipChildren()
            }

            // Any field missing from the JSON comes back as null.
            return BnetDestinyActivitySkullCollectionDefinition(skulls, hash, index, redacted)

        }

        private const val TAG = "BnetDestinyActivitySkul"
    }
}
