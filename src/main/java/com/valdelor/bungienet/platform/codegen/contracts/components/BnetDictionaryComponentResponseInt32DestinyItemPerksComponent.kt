/*
 * Holds an optional integer-keyed map of item perk components, plus the privacy and disabled flags
 * inherited from BnetComponentResponse, and converts it to and from JSON with Jackson's streaming
 * API. serializeToJson writes the map as a nested object whose keys are the integers as decimal
 * strings, then privacy as a number and disabled as a boolean, leaving out any null field.
 * parseFromJson reads that same shape back and hands each map value to
 * BnetDestinyItemPerksComponent.parseFromJson, so writer and reader must agree on the layout.
 * toString reuses the serializer, and equals and hashCode work over the same three fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPerksComponent

open class BnetDictionaryComponentResponseInt32DestinyItemPerksComponent(val data: Map<Int, BnetDestinyItemPerksComponent>?,
                                                                         privacyIn: com.valdelor.bungienet.platform.codegen.contracts.components.BnetComponentPrivacySetting?,
                                                                         disabledIn: Boolean?)
    : com.valdelor.bungienet.platform.codegen.contracts.components.BnetComponentResponse(privacyIn, disabledIn) {

    /**
     * Returns the JSON text from serializeToJson, or an empty string when serialization throws;
     * the failure is only logged as a warning.
     */
    override fun toString(): String {
        var json: String? = null
        try {
            json = BnetDictionaryComponentResponseInt32DestinyItemPerksComponent.serializeToJson(this)
        } catch (ex: Exception) {
            com.valdelor.bungiemobile.base.log.Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }

        return json ?: ""
    }

    /**
     * Computes the hash once and stores it in m_hashCode, so later calls return the stored value
     * without reading the fields again.
     */
    override fun hashCode(): Int {
        val cached = m_hashCode
        if (cached == null) {
            val builder = org.apache.commons.lang3.builder.HashCodeBuilder(33, 69)
            builder.append(data)
            // The privacy term is only wrapped in a lambda that is never invoked, so it does not affect the hash
            privacy?.let { { builder.append(it.value) } }
            builder.append(disabled)
            val newHash = builder.build()
            m_hashCode = newHash
            return newHash!!
        }
        return cached
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // instance of this class even when every field matches.
        if (javaClass != other?.javaClass) { return false }
        val that = other as BnetDictionaryComponentResponseInt32DestinyItemPerksComponent

        // Map equality compares entries by key and value, so two maps holding the same entries in
        // a different iteration order are still equal.
        if (data != that.data) { return false }
        if (privacy != that.privacy) { return false }
        if (disabled != that.disabled) { return false }
        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun serializeToJson(obj: BnetDictionaryComponentResponseInt32DestinyItemPerksComponent): String {
            val writer = java.io.StringWriter()
            val jsonGenerator = com.valdelor.bungienet.platform.JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return writer.toString()
        }

        @Suppress("UNCHECKED_CAST")
        fun serializeToJson(jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, obj: BnetDictionaryComponentResponseInt32DestinyItemPerksComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) { jsonGenerator.writeStartObject() }

            run {
                // Each entry becomes a field named by the key's decimal text, for example key 42
                // gives "42", followed by the perks component written as its own complete object.
                val funcToCall: ((t1: com.fasterxml.jackson.core.JsonGenerator, key: Int, value: BnetDestinyItemPerksComponent) -> Unit) = { t1, key, value ->
                    t1.writeFieldName(key.toString())
                    BnetDestinyItemPerksComponent.serializeToJson(t1, value, true)
                }
                val jsonObj = obj.data
                // A null map leaves out the data field entirely, while an empty map is written as
                // "data":{}.
                if (jsonObj != null) {
                    jsonGenerator.writeFieldName("data")
                    jsonGenerator.writeStartObject()
                    for (next in jsonObj.entries) {
                        funcToCall(jsonGenerator, next.key, next.value)
                    }
                    jsonGenerator.writeEndObject()
                }
            }
            run {
                // Privacy goes out as its numeric value, which is one of the two forms the parser
                // accepts.
                val funcToCall: ((t1: com.fasterxml.jackson.core.JsonGenerator, value: BnetComponentPrivacySetting) -> Unit) = { t1, value ->
                    t1.writeNumber(value.value)
                }
                val jsonObj = obj.privacy
                if (jsonObj != null) {
                    jsonGenerator.writeFieldName("privacy")
                    funcToCall.invoke(jsonGenerator, jsonObj)
                }
            }
            run {
                val funcToCall: ((t1: com.fasterxml.jackson.core.JsonGenerator, value: Boolean) -> Unit) = { t1, value ->
                    t1.writeBoolean(value)
                }
                val jsonObj = obj.disabled
                if (jsonObj != null) {
                    jsonGenerator.writeFieldName("disabled")
                    funcToCall.invoke(jsonGenerator, jsonObj)
                }
            }

            if (writeStartAndEnd) { jsonGenerator.writeEndObject() }
            return
        }

        @Suppress("UNCHECKED_CAST")
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDictionaryComponentResponseInt32DestinyItemPerksComponent? {
            val ret: BnetDictionaryComponentResponseInt32DestinyItemPerksComponent?

            if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                // This should be a JSON object
                jp.skipChildren()
                return null
            }

            var data: Map<Int, BnetDestinyItemPerksComponent>? = null
            var privacy: com.valdelor.bungienet.platform.codegen.contracts.components.BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // Each pass starts on a field name, steps onto its value, and ends with skipChildren,
            // which jumps past a nested object or array that was not consumed and does nothing on
            // a scalar or an object already read to its end.
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()
                when (fieldName) {
                    "data" -> {
                        // The map is created before the token is checked, so "data": null or a
                        // non-object value yields an empty map rather than null, and a repeated
                        // data field replaces the earlier map.
                        data = java.util.LinkedHashMap<Int, BnetDestinyItemPerksComponent>()
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                                // The key is taken from the field name text, so a name that is not
                                // a decimal integer makes toInt throw NumberFormatException out of
                                // this method.
                                val key = (if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.text)?.toInt()
                                jp.nextToken()
                                val value = if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyItemPerksComponent.parseFromJson(jp)
                                // Entries whose value is JSON null, or for which the nested parser
                                // returns null, are dropped; a repeated key keeps the last value
                                // read.
                                if (key != null && value != null) {
                                    data.put(key, value)
                                }
                            }
                        }
                    }
                    "privacy" -> {
                        privacy = (if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else {
                            // A numeric token is resolved with fromInt, and any other token, such
                            // as a string, is passed by its text to fromString.
                            if (jp.getCurrentToken().isNumeric) {
                                BnetComponentPrivacySetting.fromInt(jp.getIntValue())
                            } else {
                                BnetComponentPrivacySetting.fromString(jp.getText())
                            }
                        })
                    }
                    "disabled" -> {
                        // getBooleanValue throws when the token is not a JSON true or false, for
                        // example a quoted "true" string.
                        disabled = (if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.getBooleanValue())
                    }
                }
                // skip any value left unread, including unknown properties
                jp.skipChildren()
            }
            // Fields absent from the JSON stay null, so even an empty object {} produces a
            // non-null instance.
            ret = BnetDictionaryComponentResponseInt32DestinyItemPerksComponent(data, privacy, disabled)
            return ret
        }
    }
}
