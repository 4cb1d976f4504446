/*
 * Holds whether the current user ignores a target and the set of flags saying how, and converts it
 * to and from JSON with Jackson's streaming API. serializeToJson writes only the non-null fields
 * and packs the flags into one bitmask through BnetIgnoreStatus.enumSetValue. parseFromJson turns
 * that number back into a set with BnetIgnoreStatus.fromInt. toString reuses the serializer, and
 * hashCode caches its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.ignores

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * The response for any operation that can ignore or unignore
 */
public class BnetIgnoreResponse(
        /**
         * To the current user, is the target subject to some kind of ignore?
         */
        var isIgnored: Boolean?,

        /**
         * To the current user, how is the target being ignored?
         */
        var ignoreFlags: EnumSet<BnetIgnoreStatus>?
    ) : BnetDataModel() {

    override fun toString(): String {
        // Gives the JSON text, or an empty string if serialization throws; the failure is only
        // logged.
        var json: String? = null
        try {
            json = serializeToJson(this) // use serialized form of document
        } catch (e: Exception) {
            Logger.w("BnetIgnoreResponse", "Failed to serialize ")
        }

        if (json != null) {
            return json;
        }
        return "";
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call only; every later call returns the value stored
        // in m_hashCode.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(15, 45)

            hashCodeBuilder.append(isIgnored)
            val flags = ignoreFlags
            if (flags != null) {
                // An EnumSet iterates in declaration order, so two sets holding the same flags
                // append the same values in the same order.
                for (flag in flags) {
                    hashCodeBuilder.append(flag.value)
                }
            }

            m_hashCode = hashCodeBuilder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetIgnoreResponse

        if (isIgnored != other.isIgnored) {
            return false
        }
        // EnumSet equality compares membership only, so sets with the same flags match, and null
        // matches only null.
        if (ignoreFlags != other.ignoreFlags) {
            return false
        }

        return true
    }

    public companion object {
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        public fun serializeToJson(obj: BnetIgnoreResponse): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetIgnoreResponse.serializeToJson(jg, obj, true)
            // Closing the generator flushes the written object into the StringWriter before its
            // text is read.
            jg.close()
            return sw.toString()
        }

        /**
         * With includeStartAndEnd false, only the field entries are written, so a caller can place
         * them inside an object it has already opened.
         */
        public fun serializeToJson(jg: JsonGenerator, obj: BnetIgnoreResponse, includeStartAndEnd: Boolean) {
            if (includeStartAndEnd) {
                jg.writeStartObject()
            }

            if (obj.isIgnored != null) {
                jg.writeFieldName("isIgnored")
                jg.writeBoolean(obj.isIgnored!!)
            }

            if (obj.ignoreFlags != null) {
                jg.writeFieldName("ignoreFlags")
                // Flags are OR-ed into one number: {IgnoredUser, IgnoredPost} becomes 1 or 8 = 9.
                // An empty set writes 0, which fromInt reads back as {NotIgnored}.
                jg.writeNumber(BnetIgnoreStatus.enumSetValue(obj.ignoreFlags!!))
            }

            if (includeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetIgnoreResponse? {
            var tmpIsIgnored: Boolean? = null
            var tmpIgnoreFlags: EnumSet<BnetIgnoreStatus>? = null

            // The parser must already sit on the opening brace; any other value is skipped whole
            // and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName

                jp.nextToken()

                if ("isIgnored" == propertyName) {
                    tmpIsIgnored = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                } else if ("ignoreFlags" == propertyName) {
                    tmpIgnoreFlags = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetIgnoreStatus.fromInt(jp.intValue)
                }

                // skipChildren jumps past an object or array stored under an unrecognised key and
                // does nothing for a scalar, so the next nextToken lands on a field name. Keys
                // that never appear stay null.
                jp.skipChildren()
            }

            return BnetIgnoreResponse(
                    isIgnored = tmpIsIgnored,
                    ignoreFlags = tmpIgnoreFlags
            )
        }
    }
}
