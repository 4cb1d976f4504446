/*
 * Maps a JSON object to and from an immutable model holding an execution time in seconds and a
 * socket action type. parseFromJson reads the action type from either a number or a string, while
 * serializeToJson always writes it as its numeric value. toString shows the serialized form,
 * equals compares both fields, and hashCode caches its result in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sockets

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetSocketTypeActionType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Model of the Destiny insert plug action definition.
 */
open class BnetDestinyInsertPlugActionDefinition (
    val actionExecuteSeconds: Int?
    , val actionType: BnetSocketTypeActionType?
)
    : BnetDataModel() {

    /**
     * Shows the model as its JSON text; any serialization exception is logged as a warning and
     * gives an empty string instead of throwing.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this) ?: ""
        }
        catch (_: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        var tempHash = m_hashCode
        if (tempHash == null) {
            // Starts at 5 and multiplies by 25 per append, so actionExecuteSeconds 7 gives 5*25+7
            // = 132, and a null value gives 125.
            val builder = HashCodeBuilder(5, 25)
            builder.append(actionExecuteSeconds)
            // The lambda is only created, never invoked, so actionType does not enter the hash
            actionType?.let {
                { builder.append(it.value) }
            }
            tempHash = builder.build()
            m_hashCode = tempHash
        }
        return tempHash
    }

    /**
     * Requires the exact same runtime class, then compares both fields, the action type included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyInsertPlugActionDefinition
        if (actionExecuteSeconds != other.actionExecuteSeconds) return false
        if (actionType != other.actionType) return false

        return true
    }

    companion object {
        private val LOG_TAG = "BnetDestinyInsertPlugAc"

        /* This is the list of JSON fields specific to this entity */
        private const val JSON_ACTION_EXECUTE_SECONDS = "actionExecuteSeconds"
        private const val JSON_ACTION_TYPE = "actionType"

        /**
         * Wraps parseFromJson so that any exception during parsing becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            }
            catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyInsertPlugActionDefinition): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            gen.close()
            return writer.toString()
        }

        /**
         * Null fields are omitted; writeStartEnd false lets a caller add these fields to an object
         * it has already opened.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyInsertPlugActionDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) gen.writeStartObject()
            obj.actionExecuteSeconds?.let {
                gen.writeFieldName(JSON_ACTION_EXECUTE_SECONDS)
                gen.writeNumber(it)
            }
            obj.actionType?.let {
                gen.writeFieldName(JSON_ACTION_TYPE)
                gen.writeNumber(it.value)
            }
            if (writeStartEnd) gen.writeEndObject()
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyInsertPlugActionDefinition? {
            // Any token other than START_OBJECT is skipped with its children and null is returned;
            // otherwise the loop stops on the matching END_OBJECT.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren() ; return null }

            var actionExecuteSeconds: Int? = null
            var actionType: BnetSocketTypeActionType? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val current = jp.currentName
                jp.nextToken()
                when (current) {
                    JSON_ACTION_EXECUTE_SECONDS -> {
                        actionExecuteSeconds = if (jp.currentToken != JsonToken.VALUE_NULL)
                            jp.intValue
                        else null
                    }
                    JSON_ACTION_TYPE -> {
                        // Accepts both encodings, numeric through fromInt and anything else
                        // through fromString on the token text.
                        actionType = if (jp.currentToken == JsonToken.VALUE_NULL) null
                        else if (jp.currentToken.isNumeric) {
                            BnetSocketTypeActionType.fromInt(jp.intValue)
                        }
                        else BnetSocketTypeActionType.fromString(jp.text)
                    }
                }
                // Skips the nested content of an unknown object or array value so the loop resumes
                // at the next field name; on scalar values it does nothing.
                jp.skipChildren()
            }
            return BnetDestinyInsertPlugActionDefinition(actionExecuteSeconds, actionType)
        }
    }
}
