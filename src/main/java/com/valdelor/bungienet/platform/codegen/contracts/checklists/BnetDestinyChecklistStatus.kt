/*
 * Converts a checklist status, an optional hash plus a map from numeric entry hashes to booleans,
 * to and from JSON with Jackson's streaming API. serializeToJson omits null fields and writes map
 * keys as decimal strings. parseFromJson expects the parser on the object's opening brace and
 * turns those strings back into Long keys. toString reuses the string serializer, while equals and
 * hashCode compare both fields, and hashCode is computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.checklists

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

open class BnetDestinyChecklistStatus(
    val checklistHash: Long? = null,
    val entries: Map<Long, Boolean>? = null
) : BnetDataModel() {
    companion object {
        /** JSON field names */
        private const val CHECKLIST_HASH_KEY = "checklistHash"
        private const val ENTRIES_KEY = "entries"

        /**
         * Deserialize an object of this type from a JSON parser.
         * The parser should have the current token set to the beginning of an object.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyChecklistStatus> = ClassDeserializer { jp ->
            var obj: BnetDestinyChecklistStatus? = null
            // IOException and JSONException are printed and turn into a null result instead of
            // propagating.
            try {
                obj = parseFromJson(jp)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            obj
        }

        /**
         * Serialize the data model to a JSON string
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyChecklistStatus): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output, so the StringWriter holds the
            // complete text before it is read.
            generator.close()
            return stringWriter.toString()
        }

        /**
         * Write the fields of the data model to a JSON generator, optionally wrapped in an object
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyChecklistStatus, writeStartAndEnd: Boolean) {
            // With writeStartAndEnd false only the fields are written, so a caller can emit them
            // inside an object it has already opened.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            val checklistHash = obj.checklistHash
            if (checklistHash != null) {
                generator.writeFieldName(CHECKLIST_HASH_KEY)
                generator.writeNumber(checklistHash)
            }
            val entries = obj.entries
            if (entries != null) {
                generator.writeFieldName(ENTRIES_KEY)
                generator.writeStartObject()
                for ((key, value) in entries) {
                    // JSON field names are strings, so each Long key is written in decimal, e.g.
                    // 4021L becomes "4021", which parseFromJson turns back with toLong.
                    generator.writeFieldName(key.toString())
                    generator.writeBoolean(value)
                }
                generator.writeEndObject()
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Deserialize an object of this type from a JSON parser.
         * The parser should have the current token set to the beginning of an object.
         */
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyChecklistStatus? {
            var checklistHash: Long? = null
            var entries: MutableMap<Long, Boolean>? = null
            // Any other starting token yields null; skipChildren moves past an array or object so
            // the caller's parser stays in step, and does nothing for a scalar.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()

                when (propertyName) {
                    CHECKLIST_HASH_KEY -> {
                            checklistHash = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
                    }

                    ENTRIES_KEY -> {
                        // The map is created before the value is checked, so "entries": null or
                        // any non-object value yields an empty map, not null.
                        val entriesMap = mutableMapOf<Long, Boolean>()
                        entries = entriesMap
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            // Each pass reads a name, then nextToken moves onto its value; a
                            // non-numeric name makes toLong throw NumberFormatException.
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Map keys arrive as field names holding the numeric hash
                                val key: Long? = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toLong() else null
                                jp.nextToken()
                                val value: Boolean? = if (jp.currentToken != JsonToken.VALUE_NULL) jp.booleanValue else null

                                // Null values are dropped, and a repeated key overwrites the
                                // earlier one, e.g. {"5":true,"5":false} leaves 5 mapped to false.
                                if (key != null && value != null) {
                                    entriesMap[key] = value
                                }
                            }
                        }
                    }
                }

                // This does nothing after a scalar or a fully read entries object; for an unknown
                // field's object or array it skips the whole subtree, so the next pass lands on a
                // field name.
                jp.skipChildren()
            }

            return BnetDestinyChecklistStatus(checklistHash, entries)
        }
    }

    override fun toString(): String {
        var json: String? = null
        try {
            json = serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetDestinyChecklistSta", "Failed to serialize ")
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(57, 69)
            hashCodeBuilder.append(checklistHash)
            hashCodeBuilder.append(entries)

            hashCode = hashCodeBuilder.build()
            m_hashCode = hashCode
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass of this open class never equals a
        // plain instance, even with identical fields.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyChecklistStatus

        if (checklistHash != other.checklistHash) return false
        if (entries != other.entries) return false

        return true
    }
}
