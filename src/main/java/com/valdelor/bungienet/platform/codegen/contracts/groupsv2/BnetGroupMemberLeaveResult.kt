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
 * Both fields are nullable. A field missing from the JSON stays null, and null fields are left out
 * when written.
 */
open class BnetGroupMemberLeaveResult(val group: BnetGroupV2?, val groupDeleted: kotlin.Boolean?) : BnetDataModel() {
    /**
     * Returns a string representation of the object.
     * @return a string representation of the object.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetGroupMemberLeaveRes", "Failed to serialize ")
        }

        // This is reached only when serialization throws, so a failed toString gives an empty
        // string rather than an exception.
        return ""
    }

    /**
     * Returns a hash code value for the object.
     * This method is supported for the benefit of hash tables such as those provided by HashMap.
     * @return a hash code value for this object.
     */
    override fun hashCode(): Int {
        // The hash is built once and cached in m_hashCode, and the cache is never cleared here.
        if (m_hashCode == null) {
            // HashCodeBuilder requires both seeds to be odd and throws otherwise.
            val builder = HashCodeBuilder(65, 49)
                .append(group)
                .append(groupDeleted)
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
        // This is an exact class match, so a subclass instance never equals this class, even with
        // the same field values.
        if (this.javaClass != other?.javaClass) return false

        other as BnetGroupMemberLeaveResult
        if (group != other.group) return false
        if (groupDeleted != other.groupDeleted) return false

        return true
    }

    companion object {
        /**
         * Any exception, including a null parser hitting jp!!, is swallowed and yields null.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            var data: BnetGroupMemberLeaveResult? = null

            try {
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
        fun serializeToJson(obj: BnetGroupMemberLeaveResult): String {
            val outStringWriter = StringWriter()

            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(outStringWriter)

            serializeToJson(generator, obj, true)

            generator.close()
            return outStringWriter.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupMemberLeaveResult, writeStartAndEndHandler: kotlin.Boolean) {

            if (writeStartAndEndHandler) {
                generator.writeStartObject()
            }

            if (obj.group != null) {
                generator.writeFieldName("group")
                BnetGroupV2.serializeToJson(generator, obj.group, true)
            }

            if (obj.groupDeleted != null) {
                val value = obj.groupDeleted
                generator.writeFieldName("groupDeleted")
                generator.writeBoolean(value)
            }
            if (writeStartAndEndHandler) {
                generator.writeEndObject()
            }
        }
        /**
         * Parses a JSON response from Torrino.net that represents this object.
         * @param jp JsonParser
         * @return Returns a BnetGroupMemberLeaveResult object with properties populated from the JSON response
         * @throws IOException @{code IOException}
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupMemberLeaveResult? {
            // If the current token isn't a START_OBJECT, then we have an empty object. Return null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // For an array this skips the whole array. For a scalar or null it does nothing.
                // Either way the result is null.
                jp.skipChildren()
                return null
            }

            // For each field in the object
            var group: BnetGroupV2? = null
            var groupDeleted: kotlin.Boolean? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {

                // We should be on the field name
                val fieldName = jp.currentName

                // Move to the field value
                jp.nextToken()

                // Unknown field names match nothing, and their values are skipped below. A
                // repeated field keeps the last value.
                when (fieldName) {

                    "group" -> group = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupV2.parseFromJson(jp)
                    "groupDeleted" -> groupDeleted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }

                // After a nested parse the parser sits on that object's END_OBJECT, so this does
                // nothing. For an unknown object or array value it skips the whole subtree.
                jp.skipChildren()
            }
            return BnetGroupMemberLeaveResult(group, groupDeleted)
        }
    }
}
