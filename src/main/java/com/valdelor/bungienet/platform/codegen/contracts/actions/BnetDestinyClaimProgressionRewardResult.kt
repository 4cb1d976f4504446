/*
 * Models a result with no fields. Serializing always writes an empty JSON object, and parsing
 * steps past every field of an incoming object and returns a new empty instance. DESERIALIZER
 * wraps parseFromJson so that any thrown exception becomes null, and toString reuses the string
 * serializer. hashCode caches its value in m_hashCode, and equals treats any two instances of
 * exactly this class as equal.
 */
package com.valdelor.bungienet.platform.codegen.contracts.actions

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

open class BnetDestinyClaimProgressionRewardResult : BnetDataModel() {

    companion object {

        val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyClaimProgressionRewardResult): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return writer.toString()
        }

        /**
         * There are no fields, so this writes "{}" when writeStartAndEnd is true and nothing at
         * all when it is false.
         */
        @Throws(IOException::class)
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyClaimProgressionRewardResult, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyClaimProgressionRewardResult? {
            // The parser must sit on the object's START_OBJECT. On any other token, skipChildren
            // passes over a whole array or object, leaves a scalar as is, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null  // Expected a start object. Just skip it.
            }
            var curToken = jp.nextToken()
            // Each pass reads a field name, moves to its value, skips that value if it is an
            // object or array, then advances to the next name. The loop leaves the parser on the
            // closing END_OBJECT.
            while (curToken != JsonToken.END_OBJECT) {
                val curField = jp.currentName
                curToken = jp.nextToken()  // Move to the value
                if (curField == null) {
                } else {
                    jp.skipChildren()
                }
                jp.skipChildren()
                curToken = jp.nextToken()
            }

            return BnetDestinyClaimProgressionRewardResult()
        }
    }

    override fun toString(): String {
        var ret: String? = null

        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyClaimProgres", "Failed to serialize ")
        }

        return ret ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Nothing is appended, so the builder returns its initial value and every instance
            // hashes to 73.
            val builder = HashCodeBuilder(73, 85)

            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val rhs = other as BnetDestinyClaimProgressionRewardResult?
        val ret = true

        return ret
    }
}
