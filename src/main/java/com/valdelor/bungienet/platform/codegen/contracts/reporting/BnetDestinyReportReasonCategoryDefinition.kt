/*
 * Models one report-reason category and converts it to and from JSON with Jackson's streaming API.
 * It holds optional display properties and a map from numeric hash to
 * BnetDestinyReportReasonDefinition, and passes hash, index and redacted to BnetDestinyDefinition.
 * serializeToJson writes the non-null fields in a fixed order, and parseFromJson reads them back.
 * Both hand nested objects to those types' own methods. equals and hashCode cover the same five
 * fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.reporting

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
 * Every property is nullable; null means absent or JSON null, and serializeToJson then leaves the
 * field out instead of writing null.
 */
open class BnetDestinyReportReasonCategoryDefinition(
      val displayProperties: BnetDestinyDisplayPropertiesDefinition?
    , val reasons: Map<Long, BnetDestinyReportReasonDefinition>?
    , hash: Long?
    , index: Int?
    , redacted: Boolean?)
    : BnetDestinyDefinition(hash, index, redacted) {

        /**
         * Returns the JSON form; if serialization throws, only a warning is logged and the empty
         * string is returned.
         */
        override fun toString(): String {
            try {
                return serializeToJson(this)
            } catch (ex: Exception) {
                Logger.w("BnetDestinyReportReason", "Failed to serialize ")
            }

            return ""
        }

        // caches the computed value in the inherited m_hashCode
        override fun hashCode(): Int {
            if (m_hashCode == null) {
                // Appends exactly the fields equals compares, so equal instances get equal hashes.
                var hashcodeBuilder = HashCodeBuilder(83, 91)

                hashcodeBuilder.append(displayProperties)
                hashcodeBuilder.append(reasons)
                hashcodeBuilder.append(hash)
                hashcodeBuilder.append(index)
                hashcodeBuilder.append(redacted)

                m_hashCode = hashcodeBuilder.build()
            }

            return m_hashCode!!
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Exact class match: a subclass instance never equals a base instance with identical
            // fields.
            if (javaClass != other?.javaClass) return false

            val model : BnetDestinyReportReasonCategoryDefinition = other as BnetDestinyReportReasonCategoryDefinition

            if (displayProperties != model.displayProperties) return false
            if (reasons != model.reasons) return false
            if (hash != model.hash) return false
            if (index != model.index) return false
            if (redacted != model.redacted) return false

            return true
        }

    companion object {
        /**
         * Any exception from parseFromJson, including a null parser failing the !! check, becomes
         * a null result.
         */
        val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (ex: Exception) {
                null
            }
        }

    fun serializeToJson(obj: BnetDestinyReportReasonCategoryDefinition): String {
        val writer = StringWriter()
        val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

        serializeToJson(jg, obj, true)

        // Closing flushes buffered output into the writer; reading it earlier could give
        // incomplete JSON.
        jg.close()
        return writer.toString()
    }

    /**
     * With writeStartAndEnd false only the fields are written, so the caller must already have
     * opened the enclosing object and must close it.
     */
    fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyReportReasonCategoryDefinition, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }

        if (obj.displayProperties != null) {
            jg.writeFieldName("displayProperties")
            BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, obj.displayProperties!!, true)
        }

        run {
            val map = obj.reasons
            if (map != null) {
                jg.writeFieldName("reasons")
                jg.writeStartObject()
                map.forEach { key: Long, value: BnetDestinyReportReasonDefinition ->
                    jg.writeFieldName(key.toString())
                    BnetDestinyReportReasonDefinition.serializeToJson(jg, value,true)
                }
                jg.writeEndObject()
            }
        }

        if (obj.hash != null) {
            jg.writeFieldName("hash")
            jg.writeNumber(obj.hash!!)
        }

        if (obj.index != null) {
            jg.writeFieldName("index")
            jg.writeNumber(obj.index!!)
        }

        if (obj.redacted != null) {
            jg.writeFieldName("redacted")
            jg.writeBoolean(obj.redacted!!)
        }

        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    // Parser
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyReportReasonCategoryDefinition? {
            // make sure that we are starting with an object
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // A non-object value such as a number or array is skipped whole and yields null.
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var reasons : MutableMap<Long, BnetDestinyReportReasonDefinition>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            while ((jp.nextToken() != JsonToken.END_OBJECT)) {
                val fieldName = jp.currentName

                // move to value
                jp.nextToken()
                when (fieldName) {
                    "displayProperties" -> displayProperties = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "reasons" -> {
                        // The map is created before the token check, so "reasons": null or a
                        // non-object value gives an empty map, not null.
                        reasons = linkedMapOf()
                        if(jp.currentToken == JsonToken.START_OBJECT) {
                            // keys are numeric hashes, values are reason objects
                            while((jp.nextToken() != JsonToken.END_OBJECT)) {
                                // A non-numeric key throws NumberFormatException, which escapes
                                // this method and makes DESERIALIZER return null.
                                val key = if(jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toLong() else null
                                // move to value
                                jp.nextToken()
                                val value = if(jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyReportReasonDefinition.parseFromJson(jp)
                                // Entries whose value is null or not an object are dropped, e.g.
                                // {"12": {...}, "34": null} keeps only key 12; a repeated key
                                // overwrites the earlier value.
                                if(key != null && value != null) {
                                    reasons[key] = value
                                }
                            }
                        }
                    }
                    "hash" -> hash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                }

                // Skips the subtree of an unrecognized field's object or array value; after a
                // handled nested object the token is already its END_OBJECT, so nothing is
                // skipped.
                jp.skipChildren()
            }

            // Fields missing from the JSON stay null.
            return BnetDestinyReportReasonCategoryDefinition(displayProperties, reasons, hash, index, redacted)
        }
    }
}
