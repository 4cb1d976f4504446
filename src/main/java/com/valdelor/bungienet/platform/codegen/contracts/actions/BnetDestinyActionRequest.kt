/*
 * Models a request that carries only an optional membership type and moves it to and from JSON
 * with Jackson's streaming generator and parser. Writing emits membershipType as its numeric value
 * and leaves it out when null, while reading accepts either a number or a string for it. toString
 * goes through the one-argument serializer, and equals and hashCode give value-style comparison,
 * with the hash kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.actions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyActionRequest(
    var membershipType: BnetTorrinoMembershipType?
): BnetDataModel() {
    companion object {
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyActionRequest): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With start false only the field/value pairs are written, so a caller that already opened
         * an object can add these fields to it and must close it itself.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActionRequest, start: Boolean) {
            if (start) {
                generator.writeStartObject()
            }
            if (obj.membershipType != null) {
                generator.writeFieldName("membershipType")
                generator.writeNumber(obj.membershipType!!.value)
            }
            if (start) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActionRequest? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var membershipType: BnetTorrinoMembershipType? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if ("membershipType" == fieldName) {
                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                        membershipType = null
                    } else if (jp.currentToken.isNumeric) {
                        membershipType = BnetTorrinoMembershipType.fromInt(jp.intValue)
                    } else {
                        membershipType = BnetTorrinoMembershipType.fromString(jp.text)
                    }
                }

                // Skips a nested object or array value to its matching end so the next nextToken
                // lands on the following field name; scalar values are left as they are.
                jp.skipChildren()
            }

            return BnetDestinyActionRequest(membershipType)
        }
    }

    /**
     * On a serialization failure a warning is logged and the initial empty string is returned.
     */
    override fun toString(): String {
        var result: String? = ""
        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActionReques", "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(13, 69)
            membershipType?.let { { builder.append(it.value) } }
            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Needs the exact same runtime class, so a subclass instance is never equal to this type;
        // a null other also returns false here.
        if (other?.javaClass != javaClass) {
            return false
        }

        val cmp = other as BnetDestinyActionRequest
        if (this.membershipType != cmp.membershipType) {
            return false
        }

        return true
    }
}
