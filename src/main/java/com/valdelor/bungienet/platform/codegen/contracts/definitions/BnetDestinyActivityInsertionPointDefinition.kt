/*
 * Holds one optional phaseHash number and converts it to and from JSON with Jackson streaming
 * calls. parseFromJson expects the parser on an object's opening token and returns a new instance
 * once that object closes. serializeToJson writes the value back and omits it when it is null.
 * equals and hashCode depend only on phaseHash.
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

class BnetDestinyActivityInsertionPointDefinition(
        val phaseHash: Long?
) : BnetDataModel() {

    companion object {

        /**
         * Any exception from parseFromJson is caught here, and the caller receives null instead.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivityInsertionPointDefinition>{ p -> try { return@ClassDeserializer parseFromJson(p) } catch (e: Exception) { null } }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityInsertionPointDefinition? {
            // When the current token is not START_OBJECT, the whole value is skipped and null is
            // returned, so a stray array or scalar does not break the surrounding parse.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Iterate through each field
            var phaseHash: Long? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.getCurrentName()
                // Advances from the key to its value so that longValue reads the number itself.
                jp.nextToken()

                // Only phaseHash is read, and any other key falls into the empty else branch. A
                // value that is neither null nor a number makes longValue throw.
                when (fieldname) {
                    "phaseHash" -> phaseHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.longValue

                    else -> {
                    }
                }

                // Skips the body of a nested object or array under an unread key, keeping the loop
                // at this object's field level.
                jp.skipChildren()
            }

            return BnetDestinyActivityInsertionPointDefinition(
                phaseHash
            )
        }

        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyActivityInsertionPointDefinition, writeWrapper: Boolean) {

            if (writeWrapper) {
                jgen.writeStartObject()
            }

            // A null phaseHash produces no key, so both null and a missing key give {} on output
            // and come back as null.
            obj.phaseHash?.let {
                jgen.writeFieldName("phaseHash")
                jgen.writeNumber(it)
            }

            if (writeWrapper) {
                jgen.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyActivityInsertionPointDefinition): String {
            val sw = StringWriter()

            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jgen, obj, true)
            // Closing the generator flushes its buffered text into sw; without this step the
            // returned string could be incomplete.
            jgen.close()

            return sw.toString()
        }
    }

    override fun toString(): String {
        try {
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            // When serialization throws, a warning is logged and an empty string is returned.
            Logger.w("BnetDestinyActivityInse", "Failed to serialize ")
            return ""
        }

    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // The seed is 41 and the multiplier is 31, so a phaseHash of 5 gives 41*31 + 5 = 1276,
            // and null gives 1271.
            m_hashCode = HashCodeBuilder(41, 31)
                .append(phaseHash)
                .toHashCode()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires an exact class match, so a subclass instance is never equal.
        if (javaClass != other?.javaClass) {
            return false
        }
        val rhs = other as BnetDestinyActivityInsertionPointDefinition
        if (phaseHash != rhs.phaseHash) {
            return false
        }
        return true
    }

}
