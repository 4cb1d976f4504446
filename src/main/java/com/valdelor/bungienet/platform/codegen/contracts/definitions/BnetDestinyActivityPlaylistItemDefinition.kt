/*
 * Holds an optional activity hash, direct mode hash and direct mode type, plus lists of mode
 * hashes and mode types, and converts them to and from JSON with Jackson's streaming API.
 * parseFromJson walks the tokens field by field into local variables and builds the object once
 * the matching END_OBJECT is reached. The serializeToJson pair writes only the non-null fields,
 * and mode types are written as numbers. equals compares every field, and hashCode stores its
 * result in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * Contract generated for:
 * BnetDestinyActivityPlaylistItemDefinition

 */
class BnetDestinyActivityPlaylistItemDefinition(

            val activityHash: Long?,

            val directActivityModeHash: Long?,

            val directActivityModeType: BnetDestinyActivityModeType?,

            val activityModeHashes: List<Long>?,

            val activityModeTypes: List<BnetDestinyActivityModeType>?) : BnetDataModel() {
    /**
     * A serializer error is logged and turned into an empty string instead of propagating out of
     * toString.
     */
    override fun toString(): String {
        return try { serializeToJson(this) ?: "" } catch (e: Exception) { Logger.w("BnetDestinyActivityPlay", "Failed to serialize "); "" }
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // The hash is computed once and kept in m_hashCode. List elements are appended one by
            // one, so a null list and an empty list add nothing and hash the same, while equals
            // still tells them apart.
            m_hashCode = HashCodeBuilder(53, 27)
                .append(activityHash)
                .append(directActivityModeHash)
                .append(directActivityModeType)
                .apply { activityModeHashes?.forEach { append(it) } }
                .apply { activityModeTypes?.forEach { append(it) } }
                .build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match exactly, so an instance of a subclass is never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyActivityPlaylistItemDefinition

        if (activityHash != other.activityHash)                         { return false }
        if (directActivityModeHash != other.directActivityModeHash)     { return false }
        if (directActivityModeType != other.directActivityModeType)     { return false }
        // List comparison is element by element and depends on order, which matches the order in
        // which hashCode appends the elements.
        if (activityModeHashes != other.activityModeHashes)             { return false }
        if (activityModeTypes != other.activityModeTypes)               { return false }

        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer and turns any exception into a null result.
         * One such exception is a non-numeric token read through longValue.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyActivityPlaylistItemDefinition): String {
            val writer = StringWriter()
            val jp = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jp, obj, true)
            // Closing the generator flushes its buffered output into the writer, so reading the
            // writer before this could give incomplete JSON.
            jp.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, so a caller can place
         * them inside an object it has already opened.
         */
        fun serializeToJson(jp: JsonGenerator, obj: BnetDestinyActivityPlaylistItemDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jp.writeStartObject()
            }

            // A null field is left out rather than written as JSON null. parseFromJson reads an
            // absent field back as null, so both cases give the same object.
            obj.activityHash?.let {
                jp.writeFieldName("activityHash")
                jp.writeNumber(it)
            }

            obj.directActivityModeHash?.let {
                jp.writeFieldName("directActivityModeHash")
                jp.writeNumber(it)
            }

            // An enum is written as its numeric value, which parseFromJson reads back through
            // fromInt.
            obj.directActivityModeType?.let {
                jp.writeFieldName("directActivityModeType")
                jp.writeNumber(it.value)
            }

            obj.activityModeHashes?.let {
                jp.writeFieldName("activityModeHashes")
                jp.writeStartArray()
                for (listItem in it) {
                    jp.writeNumber(listItem)
                }
                jp.writeEndArray()
            }

            obj.activityModeTypes?.let {
                jp.writeFieldName("activityModeTypes")
                jp.writeStartArray()
                for (listItem in it) {
                    jp.writeNumber(listItem.value)
                }
                jp.writeEndArray()
            }

            if (writeStartAndEnd) {
                jp.writeEndObject()
            }
        }

        /**
         * Expects the parser to sit on this object's START_OBJECT token. Any other token, such as
         * START_ARRAY, has its children skipped and yields null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityPlaylistItemDefinition? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var activityHash                    : Long?                                         = null
            var directActivityModeHash          : Long?                                         = null
            var directActivityModeType          : BnetDestinyActivityModeType?                  = null
            var activityModeHashes              : ArrayList<Long>?                              = null
            var activityModeTypes               : ArrayList<BnetDestinyActivityModeType>?       = null

            // Each pass reads a FIELD_NAME, and the following nextToken moves onto its value.
            // Field names that match no branch below are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when(fieldName){
                    "activityHash" ->                   { activityHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue }
                    "directActivityModeHash" ->         { directActivityModeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue }
                    "directActivityModeType" ->         { directActivityModeType = when {
                                                                                jp.currentToken == JsonToken.VALUE_NULL -> null
                                                                                // A mode given as a JSON number goes to fromInt, and
                                                                                // any other token goes to fromString with its text.
                                                                                jp.currentToken.isNumeric -> BnetDestinyActivityModeType.fromInt(jp.intValue)
                                                                                else -> BnetDestinyActivityModeType.fromString(jp.text)
                                                                            } }
                    "activityModeHashes" ->             {
                        // The list is created before the token check. A value that is not an
                        // array, including JSON null, therefore gives an empty list rather than
                        // null.
                        activityModeHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val listItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                // Null entries are dropped, so [1, null, 3] becomes [1, 3].
                                listItem?.let { activityModeHashes.add(listItem) }
                            }
                        }
                    }
                    "activityModeTypes" ->              {
                        activityModeTypes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val listItem = when {
                                    jp.currentToken == JsonToken.VALUE_NULL -> null
                                    jp.currentToken.isNumeric -> BnetDestinyActivityModeType.fromInt(jp.intValue)
                                    else -> BnetDestinyActivityModeType.fromString(jp.text)
                                }
                                // Null entries are left out of the list, and so is any null
                                // returned by fromInt or fromString.
                                listItem?.let { activityModeTypes.add(listItem) }
                            }
                        }
                    }
                }

                // Skips a nested object or array under an unrecognized field. After a parsed list
                // the current token is END_ARRAY, so nothing more is skipped there.
                jp.skipChildren()
            }

            return BnetDestinyActivityPlaylistItemDefinition(
                            activityHash,
                            directActivityModeHash,
                            directActivityModeType,
                            activityModeHashes,
                            activityModeTypes
            )
        }
    }
}
