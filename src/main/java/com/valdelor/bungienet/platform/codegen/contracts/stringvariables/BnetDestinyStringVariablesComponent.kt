/*
 * Holds a map of integer values keyed by long hashes and converts it to and from JSON with
 * Jackson's streaming API. parseFromJson reads the object token by token and builds an instance,
 * and DESERIALIZER wraps it so that any exception becomes a null result. serializeToJson writes
 * the same shape back. toString, equals and hashCode all work from the single map field, and the
 * hash is computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.stringvariables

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

open class BnetDestinyStringVariablesComponent(
        val integerValuesByHash: Map<Long, Int>?
) : BnetDataModel() {

    override fun toString(): String {
        var str: String? = null
        try {
            str = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyStringVariab", "Failed to serialize ")
        }

        return str ?: ""
    }

    override fun hashCode(): Int {
        // The hash is worked out on the first call and reused from m_hashCode afterwards, so it
        // stays valid only while the map's contents do not change.
        val hashCode = m_hashCode
        if (hashCode == null) {
            val newHashCode = HashCodeBuilder(87, 87)
                    .append(integerValuesByHash)
                    .build()
            m_hashCode = newHashCode
            return newHashCode!!
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Comparing runtime classes means a subclass instance never equals a base instance, even
        // when both hold the same map.
        if (javaClass != other?.javaClass) {
            return false
        }

        val obj = other as BnetDestinyStringVariablesComponent

        if (integerValuesByHash != obj.integerValuesByHash) {
            return false
        }

        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyStringVariablesComponent): String {
            val writer = StringWriter()

            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            gen.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false only the fields are written, so a caller that has already
         * opened an object can merge them into it.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyStringVariablesComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                gen.writeStartObject()
            }

            obj.integerValuesByHash?.let { tmp ->
                gen.writeFieldName("integerValuesByHash")
                gen.writeStartObject()

                // Keys are written as decimal field names because JSON object names must be
                // strings. For example, the map {123=5} becomes {"integerValuesByHash":{"123":5}}.
                for ((tmpKey, tmpValue) in tmp) {
                    gen.writeFieldName(tmpKey.toString())
                    gen.writeNumber(tmpValue)
                }

                gen.writeEndObject()
            }

            if (writeStartAndEnd) {
                gen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyStringVariablesComponent? {
            // Any non-object value, including a JSON null, is skipped and yields null rather than
            // an instance.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var integerValuesByHash: Map<Long, Int>? = null

            // Iterate over object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {

                val fieldName = jp.currentName
                jp.nextToken()                              // move to value, or START_OBJECT/START_ARRAY

                when (fieldName) {
                    "integerValuesByHash" -> {
                        // The map is assigned as soon as the field is seen, so a field whose value
                        // is null or not an object still gives an empty map, not null.
                        val tmpMap = LinkedHashMap<Long, Int>()
                        integerValuesByHash = tmpMap
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Here the current token is a field name, and its text is the key.
                                // A non-numeric key makes toLong throw, which ends the whole
                                // parse.
                                val tmpKey = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toLong() else null

                                jp.nextToken()
                                val tmpValue = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null

                                // Entries with a null value are dropped, so {"1":2,"3":null}
                                // parses to {1=2}.
                                if (tmpKey != null && tmpValue != null) {
                                    tmpMap.put(tmpKey, tmpValue)
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }

                // This skips the body of an unknown object or array field. It does nothing after a
                // scalar or after the fully read map, so the next nextToken lands on the next
                // field name.
                jp.skipChildren()   // if we didn't consume children
            }

            return BnetDestinyStringVariablesComponent(integerValuesByHash)
        }

        /**
         * Exceptions from parseFromJson, such as I/O errors or a bad key, are caught here and the
         * caller gets null.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyStringVariablesComponent> = ClassDeserializer { jp ->
            var retVal: BnetDestinyStringVariablesComponent? = null
            try {
                retVal = parseFromJson(jp)
            } catch (e: Exception) {
            }

            retVal
        }
    }
}
