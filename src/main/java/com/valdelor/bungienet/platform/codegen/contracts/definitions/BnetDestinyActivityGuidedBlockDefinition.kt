/*
 * Holds three optional integers, guidedMaxLobbySize, guidedMinLobbySize and guidedDisbandCount,
 * and maps them to and from JSON with Jackson streaming. parseFromJson fills local variables as
 * keys arrive and builds the instance only once the object closes, so key order in the input does
 * not matter. serializeToJson writes only the non-null values, and toString returns that output as
 * a string. equals and hashCode compare all three values, and the hash is computed once and then
 * kept in m_hashCode.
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

class BnetDestinyActivityGuidedBlockDefinition(
        val guidedMaxLobbySize: Int?,

        val guidedMinLobbySize: Int?,

        val guidedDisbandCount: Int?
) : BnetDataModel() {

    companion object {

        /**
         * Wraps parseFromJson so that any exception, for example from a non-integer value, becomes
         * a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivityGuidedBlockDefinition>{ p -> try { return@ClassDeserializer parseFromJson(p) } catch (e: Exception) { null } }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityGuidedBlockDefinition? {
            // Parsing requires the current token to be START_OBJECT. Anything else is skipped
            // along with its children, and null is returned.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Iterate through each field
            var guidedMaxLobbySize: Int? = null
            var guidedMinLobbySize: Int? = null
            var guidedDisbandCount: Int? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.getCurrentName()
                // Moves from the key to its value token, which is the token the branches below
                // read.
                jp.nextToken()

                // A key other than the three known ones matches no branch and is ignored. A
                // repeated key keeps its last value.
                if (fieldname != null) {
                    when (fieldname) {
                        "guidedMaxLobbySize" -> guidedMaxLobbySize = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.intValue
                        "guidedMinLobbySize" -> guidedMinLobbySize = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.intValue
                        "guidedDisbandCount" -> guidedDisbandCount = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.intValue

                    }
                }

                // Consumes any nested object or array under the current key, so the loop always
                // resumes at the next field name of this object.
                jp.skipChildren()
            }

            return BnetDestinyActivityGuidedBlockDefinition(
                guidedMaxLobbySize,
                guidedMinLobbySize,
                guidedDisbandCount
            )
        }

        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyActivityGuidedBlockDefinition, writeWrapper: Boolean) {

            if (writeWrapper) {
                jgen.writeStartObject()
            }

            // Each null value is left out rather than written as JSON null, so (4, null, 1)
            // serializes as {"guidedMaxLobbySize":4,"guidedDisbandCount":1}.
            obj.guidedMaxLobbySize?.let {
                jgen.writeFieldName("guidedMaxLobbySize")
                jgen.writeNumber(it)
            }
            obj.guidedMinLobbySize?.let {
                jgen.writeFieldName("guidedMinLobbySize")
                jgen.writeNumber(it)
            }
            obj.guidedDisbandCount?.let {
                jgen.writeFieldName("guidedDisbandCount")
                jgen.writeNumber(it)
            }

            if (writeWrapper) {
                jgen.writeEndObject()
            }
        }

        /**
         * This form always writes the enclosing braces. Calling the three-argument form with
         * writeWrapper false lets a caller emit these fields into an object it has already opened.
         */
        fun serializeToJson(obj: BnetDestinyActivityGuidedBlockDefinition): String {
            val sw = StringWriter()

            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jgen, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter before the
            // text is read.
            jgen.close()

            return sw.toString()
        }
    }

    override fun toString(): String {
        try {
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            // A failed serialization logs a warning and returns an empty string instead of
            // throwing.
            Logger.w("BnetDestinyActivityGuid", "Failed to serialize ")
            return ""
        }

    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // The seed is 81 and the multiplier is 47, with values appended in field order. For
            // (4, 2, 1) the running total is ((3807+4)*47+2)*47+1 = 8418594. With all three null
            // it is 81*47^3 = 8409663.
            m_hashCode = HashCodeBuilder(81, 47)
                .append(guidedMaxLobbySize)
                .append(guidedMinLobbySize)
                .append(guidedDisbandCount)
                .toHashCode()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires an exact class match, so a subclass instance is never equal even when its
        // values match.
        if (javaClass != other?.javaClass) {
            return false
        }
        val rhs = other as BnetDestinyActivityGuidedBlockDefinition
        if (guidedMaxLobbySize != rhs.guidedMaxLobbySize) {
            return false
        }
        if (guidedMinLobbySize != rhs.guidedMinLobbySize) {
            return false
        }
        if (guidedDisbandCount != rhs.guidedDisbandCount) {
            return false
        }
        return true
    }

}
