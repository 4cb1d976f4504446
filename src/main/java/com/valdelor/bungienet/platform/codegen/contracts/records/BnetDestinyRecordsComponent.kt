/*
 * Holds a records component, made of a map from hash keys to nested BnetDestinyRecordComponent
 * values plus two root-node hashes, and reads and writes it as JSON with the Jackson streaming
 * API. parseFromJson builds the map by handing each entry's value to
 * BnetDestinyRecordComponent.parseFromJson, and serializeToJson hands each value back to that
 * class's writer, so the two classes must keep matching JSON shapes. toString renders this JSON,
 * and hashCode is computed once and then reused from m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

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

open class BnetDestinyRecordsComponent(
    records: Map<Long, BnetDestinyRecordComponent>?,
    val recordCategoriesRootNodeHash: Long?,
    val recordSealsRootNodeHash: Long?) : BnetDataModel() {

    /**
     * Unlike the other fields, this is a var and can be reassigned after construction; hashCode
     * still returns the value computed on its first call.
     */
    var records: Map<Long, BnetDestinyRecordComponent>?

    init {
        this.records = records
    }

    /**
     * When serialization throws, a warning is logged under TAG and an empty string is returned.
     */
    override fun toString(): String  {
        var ret: String? = null
        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }
        return ret ?: ""
    }

    override fun hashCode(): Int {
        var hashCode: Int? = this.m_hashCode
        if (hashCode === null) {
            // HashCodeBuilder requires both seeds to be odd; records contributes through the map's
            // own hashCode.
            hashCode = HashCodeBuilder(83, 31)
                .append(this.records)
                .append(this.recordCategoriesRootNodeHash)
                .append(this.recordSealsRootNodeHash)
                .build()
            this.m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // This is a strict class match: subclass instances never equal this class, and a null
        // other returns false.
        if (other?.javaClass !== this.javaClass) {
            return false
        }

        val rhs: BnetDestinyRecordsComponent = other as BnetDestinyRecordsComponent
        if (this.records != rhs.records) {
            return false
        }
        if (this.recordCategoriesRootNodeHash != rhs.recordCategoriesRootNodeHash) {
            return false
        }
        if (this.recordSealsRootNodeHash != rhs.recordSealsRootNodeHash) {
            return false
        }
        return true
    }


    companion object {
        private val TAG: String = "BnetDestinyRecordsCompo"
        /**
         * Any parse exception, or a null parser, produces null here.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyRecordsComponent> = ClassDeserializer<BnetDestinyRecordsComponent> { parser ->
            try {
                BnetDestinyRecordsComponent.parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyRecordsComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyRecordsComponent.serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyRecordsComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            // Reading the var once into a local lets Kotlin smart-cast it to non-null, because a
            // property that can change cannot be smart-cast.
            val records = obj.records
            if (records !== null) {
                val value = records
                generator.writeFieldName("records")
                generator.writeStartObject()
                for (entry in value) {
                    val key = entry.key
                    val innerValue = entry.value
                    generator.writeFieldName(key.toString())
                    // Each value is written as a complete object of its own under the stringified
                    // key, so key 7 gives "7": {...}.
                    BnetDestinyRecordComponent.serializeToJson(generator, innerValue, true)
                }
                generator.writeEndObject()
            }
            if (obj.recordCategoriesRootNodeHash !== null) {
                val value = obj.recordCategoriesRootNodeHash
                generator.writeFieldName("recordCategoriesRootNodeHash")
                generator.writeNumber(value)
            }
            if (obj.recordSealsRootNodeHash !== null) {
                val value = obj.recordSealsRootNodeHash
                generator.writeFieldName("recordSealsRootNodeHash")
                generator.writeNumber(value)
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the current token to be START_OBJECT; any other value is skipped and null is
         * returned. Missing fields stay null, and unrecognised ones are skipped.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyRecordsComponent? {
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            
            var records: MutableMap<Long, BnetDestinyRecordComponent>?

            var recordCategoriesRootNodeHash: Long?
            var recordSealsRootNodeHash: Long?

            records = null
            recordCategoriesRootNodeHash = null
            recordSealsRootNodeHash = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val t: String? = jp.currentName
                jp.nextToken()
                if (t != null) {
                    when (t) {
                        "records" -> {
                            // The map is assigned before the START_OBJECT check, so a JSON null
                            // here yields an empty map, not null.
                            records = mutableMapOf<Long, BnetDestinyRecordComponent>()
                            if (jp.currentToken === JsonToken.START_OBJECT) {
                                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                    val keyString: String? = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.text
                                    // A key that is not a valid Long makes toLong throw, and that
                                    // exception ends the parse.
                                    val key: Long? = keyString?.toLong()
                                    jp.nextToken()
                                    // The inner loop's next nextToken must land on the following
                                    // key, so this relies on the nested parse leaving the parser
                                    // on the value's END_OBJECT.
                                    val value: BnetDestinyRecordComponent? = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyRecordComponent.parseFromJson(jp)

                                    // Entries with a JSON null value, or whose nested parse
                                    // returned null, are dropped.
                                    if (key !== null && value !== null) {
                                        records[key] = value
                                    }
                                }
                            }
                        }
                        "recordCategoriesRootNodeHash" -> {
                            recordCategoriesRootNodeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "recordSealsRootNodeHash" -> {
                            recordSealsRootNodeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        else -> { }
                    }
                }
                // Skips the body of an unrecognised object or array value so that the loop's next
                // token is the next field name.
                jp.skipChildren()
            }

            return BnetDestinyRecordsComponent(
                    records,
                    recordCategoriesRootNodeHash,
                    recordSealsRootNodeHash)
        }
    }
}
