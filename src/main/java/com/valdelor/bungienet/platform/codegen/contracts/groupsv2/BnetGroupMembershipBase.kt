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

/**
 * This is an open base for types that add fields. Subclasses override equals, hashCode and
 * serialization with their own fields.
 */
open class BnetGroupMembershipBase(val group: BnetGroupV2?) : BnetDataModel() {
    /**
     * Returns a string representation of the object.
     * @return a string representation of the object.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetGroupMembershipBase", "Failed to serialize ")
        }

        // This is returned only when serialization throws.
        return ""
    }

    /**
     * Returns a hash code value for the object.
     * This method is supported for the benefit of hash tables such as those provided by HashMap.
     * @return a hash code value for this object.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Both seeds must be odd or HashCodeBuilder throws. The result is cached and never
            // recomputed.
            val builder = HashCodeBuilder(35, 99)
                .append(group)
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    /**
     * Compares this object to the specified object.
     * The result is true if and only if the argument is not null, is of the same type,
     * and has identical property values.
     * @param other The object to compare this instance with.
     * @return true if the objects are equal; false otherwise.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        // This is an exact class match, so a subclass instance is never equal to a base instance
        // with the same group.
        if (this.javaClass != other?.javaClass) return false

        other as BnetGroupMembershipBase
        if (group != other.group) return false

        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp ->
            var data: BnetGroupMembershipBase? = null

            try {
                // Any exception, including a null parser failing jp!!, becomes a null result.
                data = parseFromJson(jp!!)
            } catch (e: Exception) {
                // A parse failure yields null
            }

            data
        }

        /**
         * Serializes an object to JSON
         * @param obj The object
         * @return Returns a JSON string representing this object
         * @throws IOException @{code IOException}
         */
        fun serializeToJson(obj: BnetGroupMembershipBase): String {
            val outStringWriter = StringWriter()

            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(outStringWriter)

            serializeToJson(generator, obj, true)

            generator.close()
            return outStringWriter.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupMembershipBase, writeStartAndEndHandler: kotlin.Boolean) {

            if (writeStartAndEndHandler) {
                generator.writeStartObject()
            }

            // A null group is left out of the output entirely, so parsing the output gives null
            // again.
            if (obj.group != null) {
                generator.writeFieldName("group")
                BnetGroupV2.serializeToJson(generator, obj.group, true)
            }
            if (writeStartAndEndHandler) {
                generator.writeEndObject()
            }
        }
        /**
         * Parses a JSON response from Torrino.net that represents this object.
         * @param jp JsonParser
         * @return Returns a BnetGroupMembershipBase object with properties populated from the JSON response
         * @throws IOException @{code IOException}
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupMembershipBase? {
            // If the current token isn't a START_OBJECT, then we have an empty object. Return null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // This skips an array value whole and does nothing for a scalar. Either way the
                // result is null.
                jp.skipChildren()
                return null
            }

            // For each field in the object
            var group: BnetGroupV2? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {

                // We should be on the field name
                val fieldName = jp.currentName

                // Move to the field value
                jp.nextToken()

                // Only group is read, and every other field is skipped below. A repeated group
                // keeps the last value.
                when (fieldName) {

                    "group" -> group = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupV2.parseFromJson(jp)
                }

                // This leaves the parser on the value's last token, so the next nextToken reads
                // the following field name.
                jp.skipChildren()
            }
            return BnetGroupMembershipBase(group)
        }
    }
}
