/*
 * Wraps a kiosks component payload with the privacy and disabled flags held by
 * BnetComponentResponse, and reads and writes it as JSON through a Jackson JsonParser and
 * JsonGenerator. All constructor arguments default to null, and data is a var, so callers can
 * build an empty instance and fill in the payload later. The companion's serializeToJson emits the
 * fields that are not null, and toString uses its output. parseFromJson reverses that by scanning
 * object fields in any order. hashCode stores its first computed value in the inherited
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.kiosks.BnetDestinyKiosksComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyKiosksComponent constructor(
        var data: BnetDestinyKiosksComponent? = null,
        privacy: BnetComponentPrivacySetting? = null,
        disabled: Boolean? = null) : BnetComponentResponse(privacy, disabled) {

    /**
     * A serialization failure is logged, and the catch yields null, which becomes an empty string,
     * so callers of toString see "" instead of an exception.
     */
    override fun toString(): String {
        return try {
            BnetSingleComponentResponseDestinyKiosksComponent.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        // On the first call, this builds the hash from data and disabled with seeds 1 and 37 and
        // saves it in m_hashCode; every later call returns that saved number directly.
        return m_hashCode ?: HashCodeBuilder(/*initialNonZeroOddNumber=*/1, /*multiplierNonZeroOddNumber*/37)
                .append(data)
                .let { builder ->
                    // Only builds a lambda that is never invoked, so privacy is not part of the hash
                    privacy?.let {
                        { builder.append(it.value) }
                    }
                    builder // for fluent
                }
                .append(disabled)
                .build().also {
                    m_hashCode = it
                }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so a subclass of this open class never compares
        // equal to a base instance with the same data.
        if (javaClass != other?.javaClass) return false
        other as BnetSingleComponentResponseDestinyKiosksComponent
        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false
        return true
    }

    companion object {
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyKiosksComponent): String {
            val sw = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(g, obj, true)
            // Closing the generator pushes any buffered characters into sw, which is needed before
            // sw.toString() returns the full JSON.
            g.close()
            return sw.toString()
        }
        /**
         * Passing writeStartEnd as false appends the fields into an object that the caller has
         * already started. A null data, privacy or disabled produces no key at all.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetSingleComponentResponseDestinyKiosksComponent, writeStartEnd: Boolean) {
            if (writeStartEnd) g.writeStartObject()
            obj.data?.let { data ->
                g.writeFieldName("data")
                BnetDestinyKiosksComponent.serializeToJson(g, data, true)
            }
            obj.privacy?.let { privacy ->
                g.writeFieldName("privacy")
                // The enum is written by its numeric value only, never by name.
                g.writeNumber(privacy.value)
            }
            obj.disabled?.let { disabled ->
                g.writeFieldName("disabled")
                g.writeBoolean(disabled)
            }
            if (writeStartEnd) g.writeEndObject()
        }

        private val DESERIALIZER: ClassDeserializer<BnetSingleComponentResponseDestinyKiosksComponent?> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * This assumes we are on the START_OBJECT token. At the end of this call,
         * you will be on the END_OBJECT token.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyKiosksComponent? {
            // A token that is not an object is rejected with null; if it opens an array,
            // skipChildren consumes the whole array first, so the caller resumes after it.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data: BnetDestinyKiosksComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // Iterate over object fields:
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // move to value, or START_OBJECT/START_ARRAY
                when (fieldName) {
                    "data" -> {
                        data = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetDestinyKiosksComponent.parseFromJson(jp)
                        }
                    }
                    "privacy" -> {
                        privacy = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // This accepts privacy either as a number, through fromInt, or as
                            // text, through fromString.
                            if (jp.currentToken.isNumeric) {
                                BnetComponentPrivacySetting.fromInt(jp.intValue)
                            } else {
                                BnetComponentPrivacySetting.fromString(jp.text)
                            }
                        }
                    }
                    "disabled" -> {
                        disabled = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // A non-boolean token, such as a string, causes Jackson to throw, so
                            // the exception leaves this method instead of an instance being
                            // returned.
                            jp.booleanValue
                        }
                    }
                }
                // skipChildren jumps past any object or array value that was not consumed, such as
                // an unknown key holding {"a":1}; on scalar tokens and on END_OBJECT it is a
                // no-op, so the next nextToken lands on the following field name.
                jp.skipChildren()
            }
            return BnetSingleComponentResponseDestinyKiosksComponent(
                    data,
                    privacy,
                    disabled)
        }
    }
}
