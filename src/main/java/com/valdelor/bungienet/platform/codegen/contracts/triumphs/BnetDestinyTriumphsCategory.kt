/*
 * Holds optional display properties and an optional list of records, and converts them to and from
 * JSON with Jackson's streaming API. Writing emits only non-null fields and hands each nested
 * value to that type's own serializeToJson. Parsing walks the tokens of one object and hands
 * nested values to their parseFromJson. toString, equals and hashCode all build on the same two
 * fields, and hashCode keeps its result in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.triumphs

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

class BnetDestinyTriumphsCategory (
    val displayProperties: BnetDestinyDisplayPropertiesDefinition? = null,
    val records: List<BnetDestinyTriumphsRecord>? = null
 ) : BnetDataModel() {
    /**
     * Returns the JSON text, or logs a warning and returns an empty string when the generator
     * throws IOException.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetDestinyTriumphsCate", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        // The hash is worked out on the first call and then reused, which relies on both fields
        // being read-only vals.
        if (m_hashCode == null) {
            m_hashCode = run {
                        val builder = HashCodeBuilder(45, 59)
                        builder.append(displayProperties)
                        // Records are appended one at a time, so a null list and an empty list add
                        // nothing and give the same hash.
                        if (records != null) { for (i in records) { builder.append(i) } }
 
                        builder.build()
                    }
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyTriumphsCategory
        if (displayProperties != other.displayProperties) return false
        if (records != other.records) return false
 
        return true
    }
    companion object {
        /**
         * Wraps parseFromJson so that an IOException or JSONException prints a stack trace and
         * yields null instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyTriumphsCategory?> = ClassDeserializer { p -> try { parseFromJson(p) } catch (e: IOException) { e.printStackTrace(); null } catch (e: JSONException) { e.printStackTrace(); null } }
        


        @Throws(IOException::class)
        fun serializeToJson(obj:BnetDestinyTriumphsCategory): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj:BnetDestinyTriumphsCategory, writeStartAndEnd: Boolean) {
            // When writeStartAndEnd is false, only the fields are written, so a caller can place
            // them inside an object it has already opened.
            if(writeStartAndEnd)   generator.writeStartObject()

            obj.displayProperties?.let {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, it, true)
            }

            // A null list is left out of the output, while an empty list is written as an empty
            // array.
            obj.records?.let { 
                generator.writeFieldName("records")
                generator.writeStartArray()
                it.forEach { v ->
                    run { 
                        BnetDestinyTriumphsRecord.serializeToJson(generator, v, true) 
                    }
                }
 
                generator.writeEndArray()
            }

            if(writeStartAndEnd)   generator.writeEndObject()
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyTriumphsCategory? {
            // Expects the parser to sit on START_OBJECT; on any other token, including VALUE_NULL,
            // it skips that value and returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

 
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var records: MutableList<BnetDestinyTriumphsRecord?>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName

                // Steps from the field name to its value token, which each branch below then
                // reads.
                jp.nextToken()

                when(fieldname) {
                    "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "records" -> records = mutableListOf<BnetDestinyTriumphsRecord?>().apply {if (jp.currentToken == JsonToken.START_ARRAY) { while(jp.nextToken() != JsonToken.END_ARRAY) { this.add(if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyTriumphsRecord.parseFromJson(jp)) } } }
 
                }
                // Scalars are already consumed and nested values leave the parser on their end
                // token, so this only skips object or array values the branches did not read, such
                // as those under unknown field names.
                jp.skipChildren()
            }

            // Null entries are dropped, so the array [r1, null, r2] gives a two-item list; a
            // records value that is not an array gives an empty list, and a missing field stays
            // null.
            return BnetDestinyTriumphsCategory(
                displayProperties = displayProperties,
                records = records?.filterNotNull()
            )
        }

 
    }
}
