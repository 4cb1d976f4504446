/*
 * Holds item-instance components keyed by Long values, with the privacy setting and disabled flag
 * from BnetComponentResponse, and converts it to and from JSON through Jackson's streaming
 * generator and parser. On output the keys become decimal field names, and on input Long.parseLong
 * reads them back. Each value is passed to BnetDestinyItemInstanceComponent's own serializer and
 * parser. toString is built on the JSON writer, equals compares all three fields, and hashCode is
 * cached in m_hashCode and covers data and disabled.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemInstanceComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * No parameter has a default, so callers must pass all three, and each may be null.
 */
open class BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent (
    data: Map<Long, BnetDestinyItemInstanceComponent>?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?
    ) : BnetComponentResponse(privacy, disabled) {

    /**
     * Read-only and set only through the constructor. Its Long keys are written out as their
     * decimal text.
     */
    val data: Map<Long, BnetDestinyItemInstanceComponent>? = data
    /**
     * Returns an empty string, after logging a warning, when serialization throws, so the result
     * is never null.
     */
    override fun toString(): String {
        val data: String?
        try {
            data = BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
            return ""
        }

        return if (data != null) { data } else { "" }
    }
    /**
     * Built once from data and disabled with HashCodeBuilder(29, 37) and stored in m_hashCode.
     * Every later call returns the stored value without rehashing.
     */
    override fun hashCode(): Int { var c = m_hashCode; if (c == null) {
        val builder = HashCodeBuilder(29, 37)
        builder.append(data)
        // The privacy lambda is created but never invoked, so privacy is not part of the hash
        privacy?.let { { builder.append(it.value) } }
        builder.append(disabled)
        c = builder.build()
            m_hashCode = c
            return c
        }
        return c

    }
    /**
     * Requires the exact same runtime class, so a subclass instance with equal fields still
     * compares unequal. data is compared entry by entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val test = other as? BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent ?: return false
        if (this.data != test.data) {
            return false
        }
        if (this.privacy != test.privacy) {
            return false
        }
        if (this.disabled != test.disabled) {
            return false
        }
        return true
    }
    companion object {
        // Serialization helpers
            fun serializeToJson(bnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent: BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent): String {
                // The generator writes into the StringWriter and is closed before the writer is
                // read, so no buffered output is lost.
                val writer = StringWriter()
                val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
                BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent.serializeToJson(jsonGenerator!!, bnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent, true)
                jsonGenerator.close()

                return writer.toString()
            }

            /**
             * isRoot decides whether this call opens and closes the enclosing object or writes
             * fields into one the caller already opened. Null fields are omitted.
             */
            fun serializeToJson(jsonGen: JsonGenerator, bnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent: BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent, isRoot: Boolean) {
                if (isRoot) { jsonGen.writeStartObject() }

                val data = bnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent.data
                if (data != null) {
                    jsonGen.writeFieldName("data")
                    jsonGen.writeStartObject()
                    for ((key, value) in data) {
                        // A Long key becomes its decimal text, so 42L is written as the field name
                        // "42".
                        jsonGen.writeFieldName(key.toString())
                        BnetDestinyItemInstanceComponent.serializeToJson(jsonGen, value, true)
                    }
                    jsonGen.writeEndObject()
                }
                val privacy = bnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent.privacy
                if (privacy != null) {
                    jsonGen.writeFieldName("privacy")
                    // Written as the numeric value. parseFromJson also accepts a text form for
                    // this field.
                    jsonGen.writeNumber(privacy.value)
                }
                val disabled = bnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent.disabled
                if (disabled != null) {
                    jsonGen.writeFieldName("disabled")
                    jsonGen.writeBoolean(disabled)
                }

                if (isRoot) { jsonGen.writeEndObject() }
            }

            /**
             * The parser must be on this component's START_OBJECT, otherwise the value is skipped
             * and null is returned. Success leaves the parser on the matching END_OBJECT, with
             * absent or unknown fields leaving their values null.
             */
            @Throws(IOException::class)
            fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent? {
                if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    jp.skipChildren()
                    return null
                }
                var data: MutableMap<Long, BnetDestinyItemInstanceComponent>? = null
                var privacy: BnetComponentPrivacySetting? = null
                var disabled: Boolean? = null

                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    val fieldName = jp.currentName
                    jp.nextToken()
                    when(fieldName) {
                        "data" -> {
                            // Set before the object check, so a null or non-object "data" yields
                            // an empty map, not null.
                            data = mutableMapOf()
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // The field name is parsed as a decimal Long, so "42" gives
                                    // 42L. A name that is not a number makes parseLong throw
                                    // NumberFormatException, which leaves parseFromJson.
                                    val dataKey = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.let { java.lang.Long.parseLong(it) } else null
                                    jp.nextToken()
                                    val dataValue = if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) BnetDestinyItemInstanceComponent.parseFromJson(jp) else null
                                    // Entries with a JSON null value, or whose nested parse
                                    // returns null, are not stored.
                                    if (dataKey != null && dataValue != null) {
                                        data.put(dataKey, dataValue)
                                    }
                                }
                            }
                        }
                        "privacy" -> {
                            // A null token keeps privacy null. Numbers go through fromInt, and
                            // other tokens go through fromString on their text.
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                privacy = null
                            } else if (jp.currentToken.isNumeric) {
                                privacy = BnetComponentPrivacySetting.fromInt(jp.intValue)
                            } else {
                                privacy = BnetComponentPrivacySetting.fromString(jp.text)
                            }
                        }
                        "disabled" -> {
                            // A token that is neither true nor false makes booleanValue throw out
                            // of this method.
                            disabled = if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) { jp.booleanValue } else { null }
                        }
                    }
                    // This is a no-op after scalars and consumed nested objects. For an
                    // unrecognised field holding an object or array, it jumps to the matching end
                    // before the next field is read.
                    jp.skipChildren()
                }

            return BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent(data, privacy, disabled)
        }
        /**
         * Any exception thrown while parsing, including a failed key parse, becomes a null result
         * here.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent> = ClassDeserializer { jp ->
            try {
                BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
