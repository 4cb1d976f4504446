/*
 * Models one report reason, a reasonHash plus optional display properties, and converts it to and
 * from JSON with Jackson's streaming API. serializeToJson writes the non-null fields in order and
 * parseFromJson reads them back, delegating displayProperties to its own type. Instances serve as
 * the map values of BnetDestinyReportReasonCategoryDefinition. equals and hashCode use the same
 * two fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.reporting

import com.valdelor.bungiemobile.base.log.Logger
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

open class BnetDestinyReportReasonDefinition(
      val reasonHash: Long?
    , val displayProperties: BnetDestinyDisplayPropertiesDefinition?)
    : BnetDataModel() {

    /**
     * Returns the JSON form, or the empty string after logging a warning if serialization throws.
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
            // Appends the same two fields equals compares, so equal instances share a hash.
            var hashcodeBuilder = HashCodeBuilder(9, 85)

            hashcodeBuilder.append(reasonHash)
            hashcodeBuilder.append(displayProperties)

            m_hashCode = hashcodeBuilder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match: a subclass instance never equals a base instance with the same
        // fields.
        if (javaClass != other?.javaClass) return false

        val model : BnetDestinyReportReasonDefinition = other as BnetDestinyReportReasonDefinition

        if (reasonHash != model.reasonHash) return false
        if (displayProperties != model.displayProperties) return false

        return true
    }

    companion object {
        /**
         * Turns any exception from parseFromJson, including a null parser failing !!, into a null
         * result.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (ex: Exception) {
                null
            }
        }

    fun serializeToJson(obj: BnetDestinyReportReasonDefinition): String {
        val writer = StringWriter()
        val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

        serializeToJson(jg, obj, true)

        // Closing flushes the generator into the writer before its text is read.
        jg.close()
        return writer.toString()
    }

    /**
     * When writeStartAndEnd is false the caller owns the enclosing object's braces and only the
     * fields are written, as the category serializer does not do here but may do elsewhere.
     */
    fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyReportReasonDefinition, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }

        // A null field is omitted entirely, so parsing the output gives null back.
        if (obj.reasonHash != null) {
            jg.writeFieldName("reasonHash")
            jg.writeNumber(obj.reasonHash!!)
        }

        if (obj.displayProperties != null) {
            jg.writeFieldName("displayProperties")
            BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, obj.displayProperties!!, true)
        }

        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    // Parser
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyReportReasonDefinition? {
            // make sure that we are starting with an object
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // A non-object value is skipped and yields null, which makes the category parser
                // drop that map entry.
                jp.skipChildren()
                return null
            }

            var reasonHash: Long? = null
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null

            while ((jp.nextToken() != JsonToken.END_OBJECT)) {
                val fieldName = jp.currentName

                // move to value
                jp.nextToken()
                when (fieldName) {
                    "reasonHash" -> reasonHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "displayProperties" -> displayProperties = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                }

                // Consumes the subtree of an unknown field's object or array value; after a parsed
                // displayProperties object the token is already END_OBJECT, so nothing is skipped.
                jp.skipChildren()
            }

            return BnetDestinyReportReasonDefinition(reasonHash, displayProperties)
        }
    }
}
