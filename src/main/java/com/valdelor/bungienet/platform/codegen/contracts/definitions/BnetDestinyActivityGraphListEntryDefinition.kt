/*
 * Holds one optional activityGraphHash number and converts it to and from JSON with Jackson's
 * streaming parser and generator. parseFromJson reads an object token by token into a new
 * instance, and serializeToJson writes the field back; toString builds on the string form of
 * serializeToJson. hashCode and equals look only at activityGraphHash, and the hash is kept in
 * m_hashCode after the first call.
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

class BnetDestinyActivityGraphListEntryDefinition(
        val activityGraphHash: Long?
) : BnetDataModel() {

    companion object {

        /**
         * Any exception thrown while parsing, such as one from a non-numeric value, is caught here
         * and reported as a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivityGraphListEntryDefinition>{ p -> try { return@ClassDeserializer parseFromJson(p) } catch (e: Exception) { null } }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityGraphListEntryDefinition? {
            // The parser must already sit on the object's START_OBJECT. For any other token, the
            // value, including a whole array, is skipped and null is returned.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Iterate through each field
            var activityGraphHash: Long? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.getCurrentName()
                // Steps from the FIELD_NAME token to its value, so the when branch reads the value
                // token and not the key.
                jp.nextToken()

                when (fieldname) {
                    "activityGraphHash" -> activityGraphHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.longValue

                    else -> {
                    }
                }

                // Skips the rest of a nested object or array so that the next nextToken lands on a
                // field name; for scalar values it does nothing. Unknown keys are dropped this
                // way.
                jp.skipChildren()
            }

            return BnetDestinyActivityGraphListEntryDefinition(
                activityGraphHash
            )
        }

        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyActivityGraphListEntryDefinition, writeWrapper: Boolean) {

            if (writeWrapper) {
                jgen.writeStartObject()
            }

            // A null hash writes no key at all, so 5 gives {"activityGraphHash":5} and null gives
            // {}. When parsed back, both an absent key and a JSON null become null.
            obj.activityGraphHash?.let {
                jgen.writeFieldName("activityGraphHash")
                jgen.writeNumber(it)
            }

            if (writeWrapper) {
                jgen.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyActivityGraphListEntryDefinition): String {
            val sw = StringWriter()

            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jgen, obj, true)
            jgen.close()

            return sw.toString()
        }
    }

    override fun toString(): String {
        try {
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            // A failed serialization logs a warning and yields an empty string instead of
            // throwing.
            Logger.w("BnetDestinyActivityGrap", "Failed to serialize ")
            return ""
        }

    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // The seed is 23 and the multiplier is 17. For a hash of 5 the result is 23*17 + 5 =
            // 396, and for null it is 391.
            m_hashCode = HashCodeBuilder(23, 17)
                .append(activityGraphHash)
                .toHashCode()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires an exact class match, so an instance of a subclass never equals this one.
        if (javaClass != other?.javaClass) {
            return false
        }
        val rhs = other as BnetDestinyActivityGraphListEntryDefinition
        if (activityGraphHash != rhs.activityGraphHash) {
            return false
        }
        return true
    }

}
