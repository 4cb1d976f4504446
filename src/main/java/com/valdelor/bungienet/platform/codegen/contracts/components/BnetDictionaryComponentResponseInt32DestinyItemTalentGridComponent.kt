/*
 * Holds a component response whose payload maps integer keys to talent grid components, and
 * converts it to and from JSON with Jackson's streaming API. parseFromJson walks the tokens of one
 * object to fill data, privacy and disabled, and hands each map value to
 * BnetDestinyItemTalentGridComponent.parseFromJson. serializeToJson writes the same three fields
 * back and delegates map values the same way. toString renders the JSON form, hashCode caches its
 * result in the inherited m_hashCode field, and DESERIALIZER wraps parsing so that any exception
 * yields null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemTalentGridComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent (
    val data: Map<Int, BnetDestinyItemTalentGridComponent>?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?,
) : BnetComponentResponse(
    privacy,
    disabled,
) {
    /**
     * Returns compact JSON text; if serialization throws, it logs a warning and returns an empty
     * string instead of propagating the exception.
     */
    override fun toString(): String {
        return try {
            BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
            ""
        }

    }
    override fun hashCode(): Int {
        // A hash cached by an earlier call is returned without rebuilding it.
        m_hashCode?.let { return it }
        val builder = HashCodeBuilder(65, 73)
        builder.append(data)
        // The lambda is only created, never invoked, so privacy does not contribute to the hash
        privacy?.let { { builder.append(it.`value`) } }
        builder.append(disabled)
        val result = builder.build()
        m_hashCode = result
        return result!!
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Compares exact runtime classes, so an instance of a subclass of this open class never
        // equals a plain instance, even with equal fields.
        if(javaClass != other?.javaClass) {
            return false
        }

        other as BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent

        if (data != other.data) {
            return false
        }

        if (privacy != other.privacy) {
            return false
        }

        if (disabled != other.disabled) {
            return false
        }


        return true
    }

    companion object {
        /**
         * Any exception during parsing, including a non-numeric map key, becomes a null result
         * here.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent>(
            { parser ->
                try {
                    BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent.parseFromJson(parser!!)
                } catch (ex: Exception) {
                    null
                }
            })

          fun serializeToJson(obj: BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes buffered output into the writer, so the writer is read
            // only after this.
            generator.close()

            return writer.toString()
        }

        /**
         * With isRootLevel false, the caller must already have opened an enclosing object, and the
         * fields are written into it without braces of their own. Null fields are omitted rather
         * than written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent, isRootLevel: Boolean) {
            if (isRootLevel) {
                generator.writeStartObject()
            }

            obj.data?.let { val value = it
                generator.writeFieldName("data")
                generator.writeStartObject()
                value.forEach {
                    // JSON object keys are strings, so an Int key such as 42 is written as "42".
                    // Passing true makes each value a complete object of its own.
                    generator.writeFieldName(it.key.toString())
                    BnetDestinyItemTalentGridComponent.serializeToJson(generator, it.value, true)
                }
                generator.writeEndObject()
            }
            obj.privacy?.let { val value = it
                generator.writeFieldName("privacy")
                // Writes the enum's numeric value, which parseFromJson reads back through fromInt.
                generator.writeNumber(value.`value`)
            }
            obj.disabled?.let { val value = it
                generator.writeFieldName("disabled")
                generator.writeBoolean(value)
            }

            if (isRootLevel) {
                generator.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent? {
            // The parser must sit on START_OBJECT. Any other token is skipped, together with its
            // children if it opens an array, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var data: Map<Int, BnetDestinyItemTalentGridComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyNameString: String? = jp.getCurrentName()

                // Moves from the field name to its value, so each branch below starts on the value
                // token.
                jp.nextToken()

                when (propertyNameString) {
                    "data" ->  {
                        
                        // The map is created before the token is checked, so a JSON null or a
                        // non-object value yields an empty map, not null.
                        data = mutableMapOf<Int, BnetDestinyItemTalentGridComponent>()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Keys arrive as text and go through toInt; a key such as "abc"
                                // throws NumberFormatException out of parseFromJson.
                                val key: Int? = (if( jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.text)?.toInt()
                                jp.nextToken()
                                val value: BnetDestinyItemTalentGridComponent? = if( jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDestinyItemTalentGridComponent.parseFromJson(jp)
                                // Entries with a null key or value are dropped, and a repeated key
                                // keeps its last value.
                                if (key != null && value != null) {
                                    data[key] = value
                                }
                            }
                        }
                        
                    }

                    // Parse "privacy" from a number or from its name
                    "privacy" -> {
                        privacy = if( jp.getCurrentToken() == JsonToken.VALUE_NULL) { null } else if (jp.currentToken.isNumeric) { BnetComponentPrivacySetting.fromInt(jp.intValue) } else {
                            BnetComponentPrivacySetting.fromString(jp.text)
                        }
                    }

                    // Parse "disabled" as a boolean
                    "disabled" -> {
                        disabled =
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // Jackson throws here for tokens other than true or false, such as
                                // the string "true".
                                jp.booleanValue
                            }
                    }

                    else -> {
                        // Ignore unrecognized fields
                    }
                }

                // Skip any nested content of the current value that was not consumed
                jp.skipChildren()
            }

            // Absent fields stay null, so an empty object {} produces an instance whose three
            // fields are all null.
            return BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent(
                data,
                privacy,
                disabled,
            )
        }

    }
}
