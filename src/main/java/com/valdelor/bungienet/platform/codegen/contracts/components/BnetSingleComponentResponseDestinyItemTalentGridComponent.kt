/*
 * Holds one kiosk component payload together with the privacy and disabled flags that are passed
 * up to BnetComponentResponse, and converts it to and from JSON with Jackson's streaming API.
 * Serialization writes only the fields that are not null and nests the payload through
 * BnetDestinyItemTalentGridComponent's own serializer; toString reuses that JSON text.
 * parseFromJson walks an object field by field and builds a new instance from what it finds.
 * equals compares all three values, while hashCode keeps its first result in m_hashCode and
 * returns it on later calls.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemTalentGridComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyItemTalentGridComponent(
        val data: BnetDestinyItemTalentGridComponent?,
        privacy: BnetComponentPrivacySetting?,
        disabled: Boolean?) : BnetComponentResponse(privacy, disabled) {

    /**
     * Any exception thrown while serializing is logged and turned into null, which the elvis
     * operator then maps to an empty string, so a serialization failure does not escape toString.
     */
    override fun toString(): String {
        return try {
            BnetSingleComponentResponseDestinyItemTalentGridComponent.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        // Returns the cached value when m_hashCode is already set; otherwise it folds data and
        // disabled into a builder seeded with 37 and 37, then stores the result for later calls.
        return m_hashCode ?: HashCodeBuilder(/*initialNonZeroOddNumber=*/37, /*multiplierNonZeroOddNumber*/37)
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
        // Comparing runtime classes rather than using an is check means an instance of a subclass
        // of this open class is never equal to a plain instance, even when all fields match.
        if (javaClass != other?.javaClass) return false
        other as BnetSingleComponentResponseDestinyItemTalentGridComponent
        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false
        return true
    }

    companion object {
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyItemTalentGridComponent): String {
            val sw = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(g, obj, true)
            // close flushes buffered output into the StringWriter; reading sw before this could
            // return incomplete JSON.
            g.close()
            return sw.toString()
        }
        /**
         * With writeStartEnd false, the caller must already have opened an object, and these
         * fields are added to it. Fields that are null are left out entirely rather than written
         * as JSON null.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetSingleComponentResponseDestinyItemTalentGridComponent, writeStartEnd: Boolean) {
            if (writeStartEnd) g.writeStartObject()
            obj.data?.let { data ->
                g.writeFieldName("data")
                BnetDestinyItemTalentGridComponent.serializeToJson(g, data, true)
            }
            obj.privacy?.let { privacy ->
                g.writeFieldName("privacy")
                // Privacy is always written as its numeric value, even though parseFromJson also
                // accepts a text form.
                g.writeNumber(privacy.value)
            }
            obj.disabled?.let { disabled ->
                g.writeFieldName("disabled")
                g.writeBoolean(disabled)
            }
            if (writeStartEnd) g.writeEndObject()
        }

        private val DESERIALIZER: ClassDeserializer<BnetSingleComponentResponseDestinyItemTalentGridComponent?> = ClassDeserializer { jp ->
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
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyItemTalentGridComponent? {
            // For a token that is not an object, skipChildren consumes a whole array if one starts
            // here and does nothing for a scalar; then null is returned.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data: BnetDestinyItemTalentGridComponent? = null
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
                            BnetDestinyItemTalentGridComponent.parseFromJson(jp)
                        }
                    }
                    "privacy" -> {
                        privacy = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Numeric tokens are mapped through fromInt and any other token
                            // through fromString, so both a number such as 2 and a quoted name are
                            // accepted.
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
                            // If the token is neither true nor false, Jackson throws, and
                            // parseFromJson ends with that exception instead of returning a
                            // result.
                            jp.booleanValue
                        }
                    }
                }
                // Unknown fields whose values are objects or arrays are skipped whole here; for
                // scalars, or when the parser already sits on an END_OBJECT, this does nothing.
                // Example: {"privacy":2,"x":[1,2],"disabled":true} sets privacy from fromInt(2),
                // skips the x array, sets disabled to true and leaves data null.
                jp.skipChildren()
            }
            return BnetSingleComponentResponseDestinyItemTalentGridComponent(
                    data,
                    privacy,
                    disabled)
        }
    }
}
