/*
 * Holds two optional longs, nodeActivityId and activityHash, and moves them to and from JSON
 * through Jackson's streaming API. serializeToJson emits only the non-null fields, and
 * parseFromJson rebuilds an instance from an object, so a null field survives a round trip as an
 * absent key. Instances are the elements of the activities list in
 * BnetDestinyActivityGraphNodeDefinition, which calls both methods once per element. equals
 * compares both fields, and hashCode hashes the same two and caches the result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.director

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

class BnetDestinyActivityGraphNodeActivityDefinition(

    val nodeActivityId: Long?,
    val activityHash: Long?
) : BnetDataModel() {

    /**
     * Yields the JSON text, such as {"nodeActivityId":3,"activityHash":7}. A serialization
     * exception is logged as a warning and turned into an empty string.
     */
    override fun toString(): String {
        var out: String? = null
        try {
            out = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityGrap", "Failed to serialize ")
        }
        return out ?: ""
    }

    /**
     * While m_hashCode is still null, both fields are fed to the builder and the result is stored.
     * Later calls return the stored value, which remains valid because the constructor-set vals
     * cannot change.
     */
    override fun hashCode(): Int {
        var computed = m_hashCode
        if (computed == null) {
            val builder = HashCodeBuilder(65, 95)
            builder.append(nodeActivityId)
            builder.append(activityHash)
            computed = builder.build()
            m_hashCode = computed
        }
        return computed!!
    }

     override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The runtime-class comparison returns false for null and for subclass instances.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyActivityGraphNodeActivityDefinition

        if (nodeActivityId != other.nodeActivityId) {
            return false
        }
        if (activityHash != other.activityHash) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Catches every exception from parseFromJson and returns null, so malformed input gives no
         * object rather than an error.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivityGraphNodeActivityDefinition> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /***************************************************
         * SERIALIZATION AND DESERIALIZATION FOR THIS CLASS
         ***************************************************/
        fun serializeToJson(obj: BnetDestinyActivityGraphNodeActivityDefinition): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // close flushes the generator, so the whole JSON text is in the writer before toString
            // reads it.
            gen.close()
            return writer.toString()
        }

        fun serializeToJson(
                gen: JsonGenerator,
                obj: BnetDestinyActivityGraphNodeActivityDefinition,
                writeStartAndEndObject: Boolean) {
            // With false, the fields are written into whatever object the generator is already
            // inside, so the caller owns the braces.
            if (writeStartAndEndObject) { gen.writeStartObject() }

            obj.nodeActivityId?.let {
                gen.writeFieldName("nodeActivityId")
                gen.writeNumber(it)
            }

            obj.activityHash?.let {
                gen.writeFieldName("activityHash")
                gen.writeNumber(it)
            }

            if (writeStartAndEndObject) { gen.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityGraphNodeActivityDefinition? {
            // Needs the parser on START_OBJECT. On any other token the current value and its
            // children are skipped and null is returned, which the node parser treats as an entry
            // to drop.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var nodeActivityId: Long? = null
            var activityHash: Long? = null

            var jsonField: String?
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                jsonField = jp.currentName
                jp.nextToken()

                when (jsonField) {
                    "nodeActivityId" -> {
                        // A JSON null clears the field. Any other non-numeric token makes
                        // longValue throw out of this method.
                        nodeActivityId = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "activityHash" -> {
                        activityHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                }

                // Skips the full subtree when an unrecognized key holds an object or array, which
                // keeps the loop aligned on field names. Scalar values need no skipping.
                jp.skipChildren()
            }

            return BnetDestinyActivityGraphNodeActivityDefinition(
                    nodeActivityId,
                    activityHash)
        }
    }
}
