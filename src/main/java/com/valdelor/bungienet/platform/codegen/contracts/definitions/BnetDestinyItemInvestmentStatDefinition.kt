/*
 * Holds one stat entry of an item definition: a stat hash, an integer value and an
 * isConditionallyActive flag, all nullable. It converts the entry to and from JSON with the
 * streaming Jackson API. parseFromJson reads one object field by field and builds the instance at
 * the end. serializeToJson writes only the non-null properties, so a missing key and a null one
 * both parse back as null. toString returns that JSON, equals compares the three properties by
 * value, and hashCode is built once and cached in m_hashCode.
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

open class BnetDestinyItemInvestmentStatDefinition(
    val statTypeHash: Long?,
    val value: Int?,
    val isConditionallyActive: Boolean?
) : BnetDataModel() {
    /**
     * Gives the JSON text, for example {"statTypeHash":10,"value":5} when isConditionallyActive is
     * null. If serializing throws, it logs a warning and returns an empty string.
     */
    override fun toString(): String {
        val json: String
        try {
            json = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemInvestme", "Failed to serialize ")
            return ""
        }
        return json
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Values are appended in declaration order, so changing that order changes the hash.
            val builder = HashCodeBuilder(45, 41)
            builder.append(this.statTypeHash)
            builder.append(this.value)
            builder.append(this.isConditionallyActive)

            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes are compared, so an instance of a subclass never equals an instance of
        // this class.
        if (other == null || javaClass != other.javaClass) return false
        val obj = other as BnetDestinyItemInvestmentStatDefinition?
        if (this.statTypeHash != obj!!.statTypeHash) return false
        if (this.value != obj.value) return false
        if (this.isConditionallyActive != obj.isConditionallyActive) return false

        return true
    }

    companion object {

        /**
         * Wraps parseFromJson so that any exception it throws becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemInvestmentStatDefinition>() { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyItemInvestmentStatDefinition): String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetDestinyItemInvestmentStatDefinition.serializeToJson(jgen, obj, true)
            jgen.close()
            return sw.toString()
        }

        /**
         * With false, only the field entries are written, for a caller that opened the enclosing
         * object itself and will close it.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemInvestmentStatDefinition, writeStartAndEndObject: Boolean) {

            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            obj.statTypeHash?.let {
                generator.writeFieldName("statTypeHash")
                generator.writeNumber(it)
            }

            obj.value?.let {
                generator.writeFieldName("value")
                generator.writeNumber(it)
            }

            obj.isConditionallyActive?.let {
                generator.writeFieldName("isConditionallyActive")
                generator.writeBoolean(it)
            }

            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemInvestmentStatDefinition? {
            // The parser must be on START_OBJECT. Otherwise any nested array or object is skipped
            // and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var statTypeHash: Long? = null
            var value: Int? = null
            var isConditionallyActive: Boolean? = null
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // A value of the wrong type, such as a string for value, makes intValue or
                // longValue throw, and that exception propagates out of this method.
                when (fieldName) {
                    "statTypeHash" -> statTypeHash = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.longValue
                    "value" -> value = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.intValue
                    "isConditionallyActive" -> isConditionallyActive = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.booleanValue
                    else -> {
                        // unknown field, skipped below
                    }
                }

                // Skips an object or array value as a whole, so its nested keys are not read as
                // fields of this object.
                jp.skipChildren()
            }

            return BnetDestinyItemInvestmentStatDefinition(statTypeHash, value, isConditionallyActive)
        }
    }
}
