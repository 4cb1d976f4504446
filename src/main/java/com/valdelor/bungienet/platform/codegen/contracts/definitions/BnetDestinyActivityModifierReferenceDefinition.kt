/*
 * Holds one optional activityModifierHash and converts it to and from JSON through Jackson
 * streaming calls. serializeToJson writes the field only when it is non-null, and parseFromJson
 * reads it back from an object while skipping other fields, so a round trip keeps the value.
 * equals and hashCode both depend on that single field, and hashCode stores its first result in
 * the base model for later calls.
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

open class BnetDestinyActivityModifierReferenceDefinition(
        val activityModifierHash: Long?) : BnetDataModel() {

    /**
     * Caching holds up because activityModifierHash is a val, so an instance's hash cannot change
     * after construction.
     */
    override fun hashCode(): Int {
        // the hash is computed once and cached in the base model
        val cachedHash = m_hashCode
        if (cachedHash == null) {
            val builder = HashCodeBuilder(17, 75)
            builder.append(activityModifierHash)
            val builtHash = builder.build()
            m_hashCode = builtHash
            return builtHash!!
        }
        return cachedHash
    }

    /**
     * Returns the JSON form: {"activityModifierHash":12} for hash 12, and {} when the hash is
     * null. A serialization failure is logged and yields an empty string instead of an exception.
     */
    override fun toString(): String {
        var ret: String?
        try {
            ret = BnetDestinyActivityModifierReferenceDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityModi", "Failed to serialize ")
            ret = null
        }

        if (ret != null) {
            return ret
        }
        return ""
    }

    /**
     * Classes must match exactly, so a subclass instance never equals a base instance even with
     * the same hash. Two instances whose hashes are both null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyActivityModifierReferenceDefinition
        if (activityModifierHash != other.activityModifierHash) {
            return false
        }
        return true
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer {
            try {
                BnetDestinyActivityModifierReferenceDefinition.parseFromJson(it!!)
            } catch (exception: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyActivityModifierReferenceDefinition) : String {
            val sw = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            BnetDestinyActivityModifierReferenceDefinition.serializeToJson(gen, obj, true)

            gen.close()
            return sw.toString()
        }

        /**
         * Passing false writes only the field, so a caller that has already opened an object can
         * embed it among its own fields.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivityModifierReferenceDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            val activityModifierHash = obj.activityModifierHash
            if (activityModifierHash != null) {
                generator.writeFieldName("activityModifierHash")
                generator.writeNumber(activityModifierHash)
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityModifierReferenceDefinition? {
            // Expects the parser on START_OBJECT; any other token is skipped together with its
            // children, and null is returned. On success the parser is left on the object's
            // END_OBJECT.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var activityModifierHash: Long? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if ("activityModifierHash" == name) {
                    activityModifierHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                }
                // Skips nested objects or arrays under any field name so the loop stays on field
                // names; for scalar values it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyActivityModifierReferenceDefinition(activityModifierHash)
        }
    }
}
