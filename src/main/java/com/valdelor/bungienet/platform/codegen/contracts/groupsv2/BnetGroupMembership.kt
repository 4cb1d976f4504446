package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * group is passed to BnetGroupMembershipBase and stored there. This class adds only member.
 */
open class BnetGroupMembership(val member: BnetGroupMember?, group: BnetGroupV2?) : BnetGroupMembershipBase(group) {
    /**
     * Returns a string representation of the object.
     * @return a string representation of the object.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetGroupMembership", "Failed to serialize ")
        }

        return ""
    }

    /**
     * Returns a hash code value for the object.
     * This method is supported for the benefit of hash tables such as those provided by HashMap.
     * @return a hash code value for this object.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // The seeds differ from the base class, and both must stay odd for HashCodeBuilder.
            // group is included here because the base hash is replaced, not combined.
            val builder = HashCodeBuilder(97, 89)
                .append(member)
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
        // The exact class match keeps a BnetGroupMembershipBase with the same group unequal to
        // this, in both directions.
        if (this.javaClass != other?.javaClass) return false

        other as BnetGroupMembership
        if (member != other.member) return false
        if (group != other.group) return false

        return true
    }

    companion object {
        /**
         * This returns null on any parse exception instead of propagating it.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            var data: BnetGroupMembership? = null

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
        fun serializeToJson(obj: BnetGroupMembership): String {
            val outStringWriter = StringWriter()

            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(outStringWriter)

            serializeToJson(generator, obj, true)

            generator.close()
            return outStringWriter.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupMembership, writeStartAndEndHandler: kotlin.Boolean) {

            if (writeStartAndEndHandler) {
                generator.writeStartObject()
            }

            // Output order is member, then group, and null fields are omitted.
            if (obj.member != null) {
                generator.writeFieldName("member")
                BnetGroupMember.serializeToJson(generator, obj.member, true)
            }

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
         * @return Returns a BnetGroupMembership object with properties populated from the JSON response
         * @throws IOException @{code IOException}
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupMembership? {
            // If the current token isn't a START_OBJECT, then we have an empty object. Return null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // A non-object value yields null. An array value is skipped whole, so the caller's
                // next token comes after it.
                jp.skipChildren()
                return null
            }

            // For each field in the object
            var group: BnetGroupV2? = null
            var member: BnetGroupMember? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {

                // We should be on the field name
                val fieldName = jp.currentName

                // Move to the field value
                jp.nextToken()

                // Fields may arrive in any order. Unknown ones are skipped below, and a repeated
                // field keeps its last value.
                when (fieldName) {

                    "group" -> group = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupV2.parseFromJson(jp)
                    "member" -> member = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupMember.parseFromJson(jp)
                }

                // This does nothing after a nested parse, which ends on END_OBJECT. It skips the
                // subtree of an unknown object or array value.
                jp.skipChildren()
            }
            // The constructor takes member first, then group, unlike the local declarations above.
            return BnetGroupMembership(member, group)
        }
    }
}
