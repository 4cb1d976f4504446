/*
 * Wraps one optional resolution state and converts it to and from JSON with Jackson's streaming
 * API. serializeToJson writes the state as its integer value. parseFromJson accepts either a
 * number or a constant name, so both {"resolution":1} and {"resolution":"Accepted"} read back as
 * Accepted, but only the numeric form is ever written. toString, equals and the cached hashCode
 * follow the same pattern as the request class, and the public DESERIALIZER exposes parseFromJson
 * as a ClassDeserializer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

class BnetGroupApplicationResponse(val resolution: BnetGroupApplicationResolveState?) : BnetDataModel() {

    // ===========================================================================
    //region Object Overrides
    // ===========================================================================
    /**
     * Serializes the object to JSON
     */
    override fun toString(): String {
        // Serialization failures are logged with a fixed message and replaced by an empty string.
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * Returns the hash code for the object.
     */
    override fun hashCode(): Int {
        // Once computed, the hash is kept in the inherited m_hashCode and returned directly.
        m_hashCode?.let {
            return it
        }
        // Both constructor numbers are odd, as HashCodeBuilder requires.
        val hashCodeBuilder = HashCodeBuilder(61, 35)
        // The lambda is only created, never invoked, so resolution does not feed into the hash
        resolution?.let {
            { hashCodeBuilder.append(it.value) }
        }
        m_hashCode = hashCodeBuilder.build()

        return m_hashCode!!
    }

    /**
     * Tests whether or not the object is equal to the passed obj.
     * This would do a deep compare.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Only the exact same runtime class can be equal, and a null other fails here.
        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs = other as BnetGroupApplicationResponse

        // Enum constants are singletons, so this compares the identity of the two states, and two
        // null resolutions count as equal.
        if (resolution != rhs.resolution) {
            return false
        }

        return true
    }
    //endregion Object Overrides

    companion object {
        private const val LOG_TAG = "BnetGroupApplicationRes"

        //region Object Serialization / Deserialization
        fun serializeToJson(obj: BnetGroupApplicationResponse): String {
            val sw = StringWriter()
            val g: JsonGenerator? = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            // Closing the generator flushes its buffer into the StringWriter; reading sw before
            // close could return partial output.
            serializeToJson(g!!, obj, true)
            g.close()
            return sw.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupApplicationResponse, useObjectBoilerPlate: Boolean) {
            if (useObjectBoilerPlate) {
                generator.writeStartObject()
            }

            // A null resolution is left out rather than written as JSON null, and a Rescinded
            // state is written as the number 3.
            obj.resolution?.let { resolution ->
                generator.writeFieldName("resolution")
                generator.writeNumber(resolution.value)
            }

            if (useObjectBoilerPlate) {
                generator.writeEndObject()
            }
        }


        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupApplicationResponse? {
            // The parser must be positioned on START_OBJECT; otherwise the value is skipped and
            // null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var resolution: BnetGroupApplicationResolveState? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName == "resolution") {
                    // An explicit JSON null leaves the field null. An out-of-range number such as
                    // 9, or an unrecognised name, gives Unknown instead of failing.
                    resolution = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                        if (jp.currentToken.isNumeric) {
                            BnetGroupApplicationResolveState.fromInt(jp.intValue)
                        } else {
                            BnetGroupApplicationResolveState.fromString(jp.text)
                        }
                    }
                }

                // skipChildren only consumes an object or array value, so unknown nested values
                // are passed over whole while scalar values stay put.
                jp.skipChildren()
            }

            return BnetGroupApplicationResponse(resolution)
        }
        //endregion Object Serialization / Deserialization

        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // Turns any exception thrown while parsing, including a null parser, into a null
                // result.
                return@ClassDeserializer BnetGroupApplicationResponse.parseFromJson(jp!!)
            } catch (ex: Exception) {
                return@ClassDeserializer null
            }
        }
    }
}
