/*
 * Converts a character's records component to and from JSON with the Jackson streaming API. It
 * carries featured record hashes on top of the records map and the two root node hashes of
 * BnetDestinyRecordsComponent. serializeToJson writes each present field, delegating record values
 * to BnetDestinyRecordComponent.serializeToJson. parseFromJson rebuilds the four values from the
 * tokens, delegating record values to BnetDestinyRecordComponent.parseFromJson, and passes them to
 * the constructor. toString reuses the serializer. hashCode caches its result in m_hashCode, so
 * the data should not change once it is built.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Only featuredRecordHashes is declared here. The records map and both root hashes go to the
 * BnetDestinyRecordsComponent constructor and are read back through inherited properties.
 */
open class BnetDestinyCharacterRecordsComponent(val featuredRecordHashes: MutableList<Long>?, records: MutableMap<Long, BnetDestinyRecordComponent>?, recordCategoriesRootNodeHash: Long?, recordSealsRootNodeHash: Long?) : BnetDestinyRecordsComponent(records, recordCategoriesRootNodeHash, recordSealsRootNodeHash) {
    companion object {
        /**
         * Turns any exception from parseFromJson into a null result.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(`object`: BnetDestinyCharacterRecordsComponent): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, `object`, true)
            jsonGenerator.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, the fields go into an object that the caller opens and
         * closes.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, `object`: BnetDestinyCharacterRecordsComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }

            // A non-null list is always written as an array, so an empty list gives
            // "featuredRecordHashes":[].
            if(`object`.featuredRecordHashes != null) {
                val featuredRecordHashes_Temp = `object`.featuredRecordHashes
                val featuredRecordHashes_Value = featuredRecordHashes_Temp

                jsonGenerator.writeFieldName("featuredRecordHashes")
                jsonGenerator.writeStartArray()
                if (featuredRecordHashes_Value != null) {
                    for (featuredRecordHashes_ArrayValue in featuredRecordHashes_Value) {
                    jsonGenerator.writeNumber(featuredRecordHashes_ArrayValue)
                    }
                }
                jsonGenerator.writeEndArray()
            }

            if(`object`.records != null) {
                val records_Temp = `object`.records
                val records_Value = records_Temp

                jsonGenerator.writeFieldName("records")
                jsonGenerator.writeStartObject()
                // JSON object keys must be strings, so each Long key is written through toString.
                // For example, key 123 becomes the field name "123", and the parser turns it back
                // into a Long.
                for ((records_Key, records_Value) in records_Value ?: emptyMap()) {
                    val records_ObjectKey = records_Key
                    val records_ObjectValue = records_Value

                    jsonGenerator.writeFieldName(records_ObjectKey.toString())
                    BnetDestinyRecordComponent.serializeToJson(jsonGenerator, records_ObjectValue, true)
                }
                jsonGenerator.writeEndObject()
            }

            if(`object`.recordCategoriesRootNodeHash != null) {
                val recordCategoriesRootNodeHash_Temp = `object`.recordCategoriesRootNodeHash
                val recordCategoriesRootNodeHash_Value = recordCategoriesRootNodeHash_Temp

                jsonGenerator.writeFieldName("recordCategoriesRootNodeHash")
                jsonGenerator.writeNumber(recordCategoriesRootNodeHash_Value)
            }

            if(`object`.recordSealsRootNodeHash != null) {
                val recordSealsRootNodeHash_Temp = `object`.recordSealsRootNodeHash
                val recordSealsRootNodeHash_Value = recordSealsRootNodeHash_Temp

                jsonGenerator.writeFieldName("recordSealsRootNodeHash")
                jsonGenerator.writeNumber(recordSealsRootNodeHash_Value)
            }

            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCharacterRecordsComponent? {
            var featuredRecordHashes: MutableList<Long>? = null
            var records: MutableMap<Long, BnetDestinyRecordComponent>? = null
            var recordCategoriesRootNodeHash: Long? = null
            var recordSealsRootNodeHash: Long? = null

            // The parser must be on START_OBJECT. Otherwise that value is skipped and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.getCurrentName()
                jp.nextToken()

                if(fieldname == "featuredRecordHashes") {
                    var featuredRecordHashes_Value: MutableList<Long>? = null
                    var featuredRecordHashes_Value_Deserialized: MutableList<Long>?

                    featuredRecordHashes_Value_Deserialized = mutableListOf<Long>()
                    // A value that is not an array gives an empty list. JSON null elements are
                    // dropped, so [1,null,2] becomes [1,2].
                    if(jp.currentToken == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            var featuredRecordHashes_Value_Member_Value: Long?
                            if(jp.currentToken == JsonToken.VALUE_NULL) {
                                featuredRecordHashes_Value_Member_Value = null
                            } else {
                                featuredRecordHashes_Value_Member_Value = jp.longValue
                            }

                            if (featuredRecordHashes_Value_Member_Value != null) {
                                featuredRecordHashes_Value_Deserialized.add(featuredRecordHashes_Value_Member_Value)
                            }
                        }
                    }

                    featuredRecordHashes_Value = featuredRecordHashes_Value_Deserialized

                    featuredRecordHashes = featuredRecordHashes_Value
                }

                if(fieldname == "records") {
                    var records_Value: MutableMap<Long, BnetDestinyRecordComponent>? = null
                    var records_Value_Deserialized: MutableMap<Long, BnetDestinyRecordComponent>?

                    records_Value_Deserialized = mutableMapOf<Long, BnetDestinyRecordComponent>()
                    // A value that is not an object gives an empty map. The loop leaves the parser
                    // on the map's END_OBJECT.
                    if(jp.currentToken == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            var records_Value_Obj_Key: Long?
                            if(jp.currentToken == JsonToken.VALUE_NULL) {
                                records_Value_Obj_Key = null

                                val records_Value_Obj_Key_Temp = records_Value_Obj_Key

                                val records_Value_Obj_Value_Temp: BnetDestinyRecordComponent?
                                var records_Value_Obj_Value: BnetDestinyRecordComponent? = null
                                jp.nextToken()
                                if(jp.currentToken != JsonToken.VALUE_NULL) {
                                    records_Value_Obj_Value = BnetDestinyRecordComponent.parseFromJson(jp)
                                }
                                records_Value_Obj_Value_Temp = records_Value_Obj_Value

                                if (records_Value_Obj_Key_Temp != null && records_Value_Obj_Value_Temp != null) {
                                records_Value_Deserialized[records_Value_Obj_Key_Temp] = records_Value_Obj_Value_Temp
                                }

                                continue
                            }
                            // The field name is parsed as a decimal Long. A name such as "abc"
                            // throws NumberFormatException, which escapes parseFromJson and makes
                            // DESERIALIZER return null.
                            records_Value_Obj_Key = jp.text?.toLong()
                            jp.nextToken()
                            val records_Value_Obj_Key_Temp = records_Value_Obj_Key

                            val records_Value_Obj_Value_Temp: BnetDestinyRecordComponent?
                            var records_Value_Obj_Value: BnetDestinyRecordComponent? = null
                            if(jp.currentToken != JsonToken.VALUE_NULL) {
                                records_Value_Obj_Value = BnetDestinyRecordComponent.parseFromJson(jp)
                            }
                            records_Value_Obj_Value_Temp = records_Value_Obj_Value

                            // Entries whose value is JSON null, or fails to parse, are left out. A
                            // repeated key keeps the last value read.
                            if (records_Value_Obj_Key_Temp != null && records_Value_Obj_Value_Temp != null) {
                                records_Value_Deserialized[records_Value_Obj_Key_Temp] = records_Value_Obj_Value_Temp
                            }
                        }
                    }

                    records_Value = records_Value_Deserialized

                    records = records_Value
                }

                if(fieldname == "recordCategoriesRootNodeHash") {
                    var recordCategoriesRootNodeHash_Value: Long? = null
                    if(jp.currentToken != JsonToken.VALUE_NULL) {
                        recordCategoriesRootNodeHash_Value = jp.longValue
                    }

                    recordCategoriesRootNodeHash = recordCategoriesRootNodeHash_Value
                }

                if(fieldname == "recordSealsRootNodeHash") {
                    var recordSealsRootNodeHash_Value: Long? = null
                    if(jp.currentToken != JsonToken.VALUE_NULL) {
                        recordSealsRootNodeHash_Value = jp.longValue
                    }

                    recordSealsRootNodeHash = recordSealsRootNodeHash_Value
                }

                // This skips the nested content of unknown object or array fields, and of known
                // fields holding the wrong container type, so the next pass starts at a field
                // name.
                jp.skipChildren()
            }

            return BnetDestinyCharacterRecordsComponent(
                   featuredRecordHashes,
                   records,
                   recordCategoriesRootNodeHash,
                   recordSealsRootNodeHash
            )
        }
    }

    /**
     * Returns the JSON text, or an empty string after a logged warning if serialization throws.
     */
    override fun toString(): String {
        var serialized: String? = null
        try {
            serialized = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyCharacterRec", "Failed to serialize ")
        }

        if (serialized != null) {
            return serialized
        } else {
            return ""
        }
    }

    /**
     * Computed once and cached in m_hashCode. Featured hashes are appended one by one, with a null
     * list adding nothing, while the records map is appended as a single object.
     */
    override fun hashCode(): Int {
        var m_hashCode = m_hashCode

        if (m_hashCode == null) {
            val builder = HashCodeBuilder(91, 3)

            for (builder_Loop in featuredRecordHashes ?: emptyList()) {
                builder.append(builder_Loop)
            }
            builder.append(records)
            builder.append(recordCategoriesRootNodeHash)
            builder.append(recordSealsRootNodeHash)

            m_hashCode = builder.build().also { this.m_hashCode = it }
        }

        return m_hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing the runtime class means that a subclass instance never equals an instance of
        // this class. The field comparisons then use structural equality, including for the list
        // and the map.
        if (javaClass != other?.javaClass)
        return false
        val obj = other as BnetDestinyCharacterRecordsComponent

        if (featuredRecordHashes != obj.featuredRecordHashes)
            return false
        if (records != obj.records)
            return false
        if (recordCategoriesRootNodeHash != obj.recordCategoriesRootNodeHash)
            return false
        if (recordSealsRootNodeHash != obj.recordSealsRootNodeHash)
            return false

        return true
    }


}
