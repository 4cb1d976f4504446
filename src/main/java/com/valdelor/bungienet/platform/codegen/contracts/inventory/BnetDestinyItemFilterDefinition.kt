/*
 * Models an item filter that carries an optional list of allowed item numbers plus the hash, index
 * and redacted values handled by BnetDestinyDefinition, and converts it to and from JSON with
 * streaming Jackson calls. parseFromJson reads one object field by field into local variables and
 * builds the instance at the end. serializeToJson writes the same field names back and leaves out
 * null values, and toString reuses that writer. hashCode and equals cover all four values.
 */
package com.valdelor.bungienet.platform.codegen.contracts.inventory

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * Allows you to optionally limit the items to a specific list of items. */
open class BnetDestinyItemFilterDefinition(
            val allowedItems: List<Number>?,

            hash: Long?,
            index: Int?,
            redacted: Boolean?
            ) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Returns the JSON form; if serialization throws, it logs a warning and returns an empty
     * string instead of propagating the error.
     */
    override fun toString(): String {
        return try { serializeToJson(this) } catch (ex: Exception) { Logger.w("BnetDestinyItemFilterDe", "Failed to serialize "); null } ?: ""
    }

    override fun hashCode(): Int {
        // The hash is worked out once and stored in the inherited m_hashCode, so later calls
        // return the stored value.
        if (m_hashCode == null) {
            // The builder starts at 73 and multiplies by 17 for each appended value: with
            // allowedItems [5] and the other three values null, 73*17+5 = 1246, then three nulls
            // give 1246*17*17*17 = 6121598.
            val builder = HashCodeBuilder(73, 17)
            // each allowed item is hashed on its own, not the list as a whole
            allowedItems?.let {
                // A null list and an empty list add nothing here, so they hash alike while equals
                // still tells them apart.
                for (tmpcollentry in it) {
                    builder.append(tmpcollentry.toLong())
                }
            }
            m_hashCode = builder
                        .append(hash)
                        .append(index)
                        .append(redacted)
                    .build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs: BnetDestinyItemFilterDefinition = other as BnetDestinyItemFilterDefinition
            // Lists compare element by element in order, so the same numbers in another order make
            // the objects unequal.
            if (allowedItems != rhs.allowedItems) return false
                    if (hash != rhs.hash) return false
                    if (index != rhs.index) return false
                    if (redacted != rhs.redacted) return false
        return true
    }

    companion object {

        /**
         * Parses a BnetDestinyItemFilterDefinition, returning null on failure
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyItemFilterDefinition> = ClassDeserializer { jp ->
            try {
                // Any exception from parsing, including a null parser failing the !! check,
                // becomes a null result.
                parseFromJson(jp!!)
            }
            catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyItemFilterDefinition): String {
            var writer: StringWriter = StringWriter()
            val jgen: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jgen, obj, true)

            // Closing the generator flushes its buffered output into the writer, so this must come
            // before the writer's text is read.
            jgen.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false only the fields are written, so a caller that has already
         * opened an object can add them to it. Null fields are left out rather than written as
         * JSON null.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyItemFilterDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            // allowedItems
                        var tmp_allowedItems: List<Number>? = obj.allowedItems
                        if (tmp_allowedItems != null) {
                            jgen.writeFieldName("allowedItems")
                            jgen.writeStartArray()
                            run {
                                for (tmpcollentry in tmp_allowedItems) {
                                    // Each Number is narrowed with toLong, so a fractional value
                                    // such as 2.7 is written as 2.
                                    jgen.writeNumber(tmpcollentry.toLong())
                                }
                            }
                            jgen.writeEndArray()
                        }

                // hash
                        var tmp_hash: Long? = obj.hash
                        if (tmp_hash != null) {
                            jgen.writeFieldName("hash")
                            jgen.writeNumber(tmp_hash)
                        }

                // index
                        var tmp_index: Int? = obj.index
                        if (tmp_index != null) {
                            jgen.writeFieldName("index")
                            jgen.writeNumber(tmp_index)
                        }

                // redacted
                        var tmp_redacted: Boolean? = obj.redacted
                        if (tmp_redacted != null) {
                            jgen.writeFieldName("redacted")
                            jgen.writeBoolean(tmp_redacted)
                        }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemFilterDefinition? {
            // The parser must sit on START_OBJECT; any other value is skipped whole and null is
            // returned. On success the parser is left on the matching END_OBJECT.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            
            var allowedItems: ArrayList<Long>? = null
                    var hash: Long? = null
                    var index: Int? = null
                    var redacted: Boolean? = null
            
            var fieldName: String? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                fieldName = jp.currentName
                jp.nextToken() // move to field value
                when (fieldName) {
                    "allowedItems" -> {
                        // The list is created as soon as the key is seen, so a JSON null or a
                        // non-array value gives an empty list, not null; null entries inside the
                        // array are dropped, so [1, null, 3] becomes [1, 3].
                        allowedItems = ArrayList<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) { // might be null
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val tmp_item: Long? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (tmp_item != null) {
                                    allowedItems.add(tmp_item)
                                }
                            }
                        }
                    }
                            "hash" -> hash =  if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                            "index" -> index =  if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                            "redacted" -> redacted =  if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                                    else -> {}
                }
                // Skips the body of any object or array value left unread, such as an unknown
                // field's nested value, so the next token is a field name; after scalars and the
                // consumed array it does nothing.
                jp.skipChildren()
            }

            // Fields missing from the JSON stay null, so {} parses to an instance with all four
            // values null.
            return BnetDestinyItemFilterDefinition(
                allowedItems,
                            hash,
                            index,
                            redacted
                        )
        }
    }
}
