/*
 * Holds an item's summary block, a single optional sortPriority, and converts it to and from JSON
 * with Jackson's streaming API. parseFromJson reads tokens into a local and builds the instance,
 * and serializeToJson writes the field back only when it is present. toString, equals and hashCode
 * all rest on that one field, with the hash kept in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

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

@Suppress("unused")
class BnetDestinyItemSummaryBlockDefinition(
    val sortPriority: Int?
) : BnetDataModel() {
    companion object {

        /**
         * Turns any exception from parseFromJson into null.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemSummaryBlockDefinition> { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyItemSummaryBlockDefinition): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jg, obj, true)

            // Closing flushes the buffered output, so it must come before the writer is read.
            jg.close()
            return writer.toString()
        }

        /**
         * Writes the object's fields to the generator. When writeStartAndEnd is true the fields are
         * wrapped in their own json object.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyItemSummaryBlockDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }

            // With sortPriority null no key is written, so the wrapped form is just {}.
            if (obj.sortPriority != null) {
                jg.writeFieldName("sortPriority")
                jg.writeNumber(obj.sortPriority)
            }

            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }



        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemSummaryBlockDefinition? {
            // Any value other than an object is skipped and gives null. On success the parser
            // stops on the matching END_OBJECT.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var fieldName: String?
            var sortPriority: Int? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                // A number outside the Int range, or a non-numeric token, makes intValue throw.
                when (fieldName) {
                    "sortPriority" -> sortPriority = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    else -> {  /* skip */ }
                }
                // Skips the whole value of an unknown nested field, so its inner names are not
                // read as fields of this object.
                jp.skipChildren() // safety valve in case start-object/etc
            }

            return BnetDestinyItemSummaryBlockDefinition(sortPriority)
        }
    }

    /**
     * Returns the JSON form, or logs a warning and returns an empty string if serializing throws.
     */
    override fun toString(): String {
        try {
            return BnetDestinyItemSummaryBlockDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemSummaryB", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        // Start a HashCodeBuilder with a non-zero odd number and a different odd number for each class.
        var mhashCode = m_hashCode
        if (mhashCode == null) {
            // Gives 11 * 43 + the hash of sortPriority, so 5 yields 478 and null yields 473. Both
            // arguments must stay odd, because HashCodeBuilder throws IllegalArgumentException
            // otherwise.
            val hashbuilder = HashCodeBuilder(11, 43)
            hashbuilder.append(sortPriority)
            mhashCode = hashbuilder.build()
            m_hashCode = mhashCode
        }

        return mhashCode!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj?.javaClass != javaClass) {
            return false
        }

        val rhs = obj as BnetDestinyItemSummaryBlockDefinition? ?: return false

        if (sortPriority != rhs.sortPriority) {
            return false
        }

        return true
    }
}
