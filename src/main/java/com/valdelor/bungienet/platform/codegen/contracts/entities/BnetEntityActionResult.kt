/*
 * Models the outcome of acting on one entity, pairing an entity id with a platform error code, and
 * converts it to and from JSON with a Jackson streaming generator and parser. Writing goes through
 * the companion's serializeToJson overloads, which toString also uses. Reading goes through
 * parseFromJson, which DESERIALIZER wraps so that any failure yields null. Both fields are
 * read-only, so the hash cached in m_hashCode stays in step with equals, which compares the same
 * two fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.entities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetEntityActionResult(
    /**
     * The id of the entity being acted upon.
     */
    val entityId: String?,

    /**
     * The result of the operation. If operation failed, then this will indicate the reason.
     */
    val result: BnetPlatformErrorCodes?
) : BnetDataModel() {

    /**
     * Returns the JSON form, so an id "42" with a null result prints as {"entityId":"42"}. A
     * serialization exception is logged as a warning and gives an empty string.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetEntityActionResult", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(7, 75)
            builder.append(entityId)
            // A null result adds nothing to the hash, and a non-null one adds its integer value.
            result?.let { builder.append(it.value) }
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a plain
        // BnetEntityActionResult, even when its fields match.
        if (javaClass != other?.javaClass) return false
        val obj = other as BnetEntityActionResult
        if (entityId != obj.entityId) return false
        return if (result != obj.result) false else true
    }


    companion object {
        /**
         * A deserializer for this class
         */
        val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // Any exception from parsing, including Jackson IO errors, is swallowed and
                // becomes null.
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Serializes this class into JSON
         */
        fun serializeToJson(obj: BnetEntityActionResult): String {
            val sw = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(gen, obj, true)
            // Closing the generator flushes buffered output into the StringWriter before it is
            // read.
            gen.close()
            return sw.toString()
        }

        /**
         * Serializes this class into JSON
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetEntityActionResult, writeStartAndEndObject: Boolean) {
            // Start object
            if (writeStartAndEndObject) {
                // Passing false lets a caller that has already opened an object write these fields
                // into it.
                generator.writeStartObject()
            }

            // Null fields are left out rather than written as JSON null.
            if (obj.entityId != null) {
                generator.writeFieldName("entityId")
                generator.writeString(obj.entityId)
            }
            if (obj.result != null) {
                generator.writeFieldName("result")
                generator.writeNumber(obj.result.value)
            }

            // End object
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Parses this class from JSON
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetEntityActionResult? {
            // Make sure we are starting at the object
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // The parser must sit on START_OBJECT. Otherwise the current value, with any
                // nested content, is skipped and null is returned.
                jp.skipChildren()
                return null
            }

            // Iterate through each field in the object
            var entityId: String? = null
            var result: BnetPlatformErrorCodes? = null
            // Fields may come in any order. Missing ones stay null.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                // Get the field name
                val fieldName = jp.currentName

                // Move to the value token
                jp.nextToken()

                // Read in the value based on the field name
                if (fieldName == "entityId") {
                    // HTML entities in the id are decoded, so &amp; becomes &.
                    entityId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                } else if (fieldName == "result") {
                    // The code is accepted either as a number through fromInt or as a name through
                    // fromString.
                    result = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) {
                        BnetPlatformErrorCodes.fromInt(jp.intValue)
                    } else {
                        BnetPlatformErrorCodes.fromString(jp.text)
                    }
                }

                // Skips an object or array value, such as one under an unknown field name, so the
                // next token is the following field name. It does nothing for scalar values.
                jp.skipChildren()
            }
            return BnetEntityActionResult(entityId, result)
        }
    }
}
