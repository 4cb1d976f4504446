/*
 * Holds a dictionary of string-variable components keyed by strings, together with the privacy
 * setting and disabled flag from BnetComponentResponse, and converts it to and from JSON with
 * Jackson's streaming API. serializeToJson writes each non-null field and hands every map value to
 * BnetDestinyStringVariablesComponent's own serializer. parseFromJson walks the object token by
 * token and calls that class's parser for each value. toString reuses the JSON writer, equals
 * compares all three fields, and hashCode covers data and disabled and caches its result in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.stringvariables.BnetDestinyStringVariablesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every constructor parameter defaults to null, so an instance can be built empty and given its
 * map later through the mutable data property.
 */
open class BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent (
    data: Map<String, BnetDestinyStringVariablesComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
    ) : BnetComponentResponse(privacy, disabled) {

    /**
     * Keys are kept as the JSON field names. On parsing they are HTML-unescaped before being
     * stored.
     */
    var data: Map<String, BnetDestinyStringVariablesComponent>? = data
    /**
     * Returns the compact JSON from serializeToJson. If serialization throws, it logs a warning
     * and returns an empty string, so it never returns null.
     */
    override fun toString(): String {
        val data: String?
        try {
            data = BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
            return ""
        }

        return if (data != null) { data } else { "" }
    }
    /**
     * The first call builds the hash and stores it in m_hashCode, and later calls return that
     * stored value. Objects that differ only in privacy get the same hash, which still agrees with
     * equals because equals only checks more fields.
     */
    override fun hashCode(): Int { var c = m_hashCode; if (c == null) {
        val builder = HashCodeBuilder(33, 35)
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
     * The javaClass check means an instance of a subclass of this open class is never equal to a
     * plain instance, even with identical fields. Map equality compares entries, so key order in
     * data does not matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val test = other as? BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent ?: return false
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
            fun serializeToJson(bnetDictionaryComponentResponseInt64DestinyStringVariablesComponent: BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent): String {
                // Closing the generator flushes its buffered output into the StringWriter, so the
                // text is read only after close.
                val writer = StringWriter()
                val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
                BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent.serializeToJson(jsonGenerator!!, bnetDictionaryComponentResponseInt64DestinyStringVariablesComponent, true)
                jsonGenerator.close()

                return writer.toString()
            }

            /**
             * With isRoot true the method opens and closes its own object. With false it writes
             * only the fields, so the caller must already have an object open. Null fields are
             * left out rather than written as JSON null.
             */
            fun serializeToJson(jsonGen: JsonGenerator, bnetDictionaryComponentResponseInt64DestinyStringVariablesComponent: BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent, isRoot: Boolean) {
                if (isRoot) { jsonGen.writeStartObject() }

                val data = bnetDictionaryComponentResponseInt64DestinyStringVariablesComponent.data
                if (data != null) {
                    jsonGen.writeFieldName("data")
                    jsonGen.writeStartObject()
                    // Each value is written with isRoot true, so it becomes a nested object under
                    // its key, as in {"data":{"abc":{...}}}.
                    for ((key, value) in data) {
                        jsonGen.writeFieldName(key)
                        BnetDestinyStringVariablesComponent.serializeToJson(jsonGen, value, true)
                    }
                    jsonGen.writeEndObject()
                }
                val privacy = bnetDictionaryComponentResponseInt64DestinyStringVariablesComponent.privacy
                if (privacy != null) {
                    jsonGen.writeFieldName("privacy")
                    // privacy is written as its numeric value. parseFromJson reads either that
                    // number or a text form.
                    jsonGen.writeNumber(privacy.value)
                }
                val disabled = bnetDictionaryComponentResponseInt64DestinyStringVariablesComponent.disabled
                if (disabled != null) {
                    jsonGen.writeFieldName("disabled")
                    jsonGen.writeBoolean(disabled)
                }

                if (isRoot) { jsonGen.writeEndObject() }
            }

            /**
             * Expects the parser to sit on this component's START_OBJECT. Any other token is
             * skipped along with its children, and null is returned. On success the parser is left
             * on the matching END_OBJECT. Unknown fields are ignored, and missing fields stay
             * null.
             */
            @Throws(IOException::class)
            fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent? {
                if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    jp.skipChildren()
                    return null
                }
                var data: MutableMap<String, BnetDestinyStringVariablesComponent>? = null
                var privacy: BnetComponentPrivacySetting? = null
                var disabled: Boolean? = null

                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    val fieldName = jp.currentName
                    // Moves from the field name to its value, so every branch below starts on the
                    // value token.
                    jp.nextToken()
                    when(fieldName) {
                        "data" -> {
                            // The map is created before the type check, so "data": null or an
                            // array yields an empty map rather than null.
                            data = mutableMapOf()
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // Here the current token is the key's field name, and its text
                                    // is HTML-unescaped, so "a&amp;b" becomes the key "a&b".
                                    val dataKey = if (jp.currentToken != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.text) else null
                                    jp.nextToken()
                                    val dataValue = if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) BnetDestinyStringVariablesComponent.parseFromJson(jp) else null
                                    // An entry whose value is JSON null, or whose nested parse
                                    // returns null, is dropped rather than stored.
                                    if (dataKey != null && dataValue != null) {
                                        data.put(dataKey, dataValue)
                                    }
                                }
                            }
                        }
                        "privacy" -> {
                            // A null token leaves privacy null. A numeric token goes through
                            // fromInt, and any other token goes through its text and fromString.
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                privacy = null
                            } else if (jp.currentToken.isNumeric) {
                                privacy = BnetComponentPrivacySetting.fromInt(jp.intValue)
                            } else {
                                privacy = BnetComponentPrivacySetting.fromString(jp.text)
                            }
                        }
                        "disabled" -> {
                            // booleanValue throws for a token that is not true or false, and that
                            // exception leaves parseFromJson.
                            disabled = if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) { jp.booleanValue } else { null }
                        }
                    }
                    // After a scalar value, or a nested object already consumed, skipChildren does
                    // nothing. For an unknown field holding an object or array, it skips to the
                    // matching end so the loop resumes at the next field name.
                    jp.skipChildren()
                }

            return BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent(data, privacy, disabled)
        }
        /**
         * Turns any exception from parseFromJson, such as a bad boolean or a failing nested parse,
         * into a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent> = ClassDeserializer { jp ->
            try {
                BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
