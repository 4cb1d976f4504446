/*
 * Converts a map of Destiny item render components, keyed by Int, to and from JSON, alongside the
 * privacy and disabled values held by BnetComponentResponse. Serialization writes data, privacy
 * and disabled in that order, skipping any that are null, and hands each map value to
 * BnetDestinyItemRenderComponent. Parsing reads those three fields from the object the parser
 * already sits on and builds a new instance; DESERIALIZER wraps that parse so any exception
 * becomes null. equals and hashCode use the same fields, and the hash is computed once and kept in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemRenderComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.LinkedHashMap

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseInt32DestinyItemRenderComponent(data: Map<Int, BnetDestinyItemRenderComponent>?, privacy: BnetComponentPrivacySetting?, disabled: Boolean?)
          : BnetComponentResponse(privacy, disabled) {
    /**
     * Null when the JSON had no data field; a data field that is present, even as null, parses to
     * a map, possibly empty.
     */
    val data: Map<Int, BnetDestinyItemRenderComponent>?

    override fun toString(): String {
        // Any exception while writing is logged and turned into an empty string, so serialization
        // failures never escape toString.
        val serialized = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
            null
        }
        return serialized ?: ""
    }

    override fun hashCode(): Int {
        // Built on the first call and stored in m_hashCode, so every later call returns that
        // stored value without recomputing.
        var localHashCode = m_hashCode
        if (localHashCode == null) {
            // HashCodeBuilder takes an odd initial value and an odd multiplier, and each append
            // folds one more field into the running hash.
            val localHash = HashCodeBuilder(3, 0x37)
            localHash.append(data)
            // The privacy lambda is created but never invoked, so privacy does not affect the hash
            privacy?.let { { localHash.append(it.value) } }
            localHash.append(disabled)
            localHashCode = localHash.build()
            m_hashCode = localHashCode
        }

        return (localHashCode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The runtime classes must match exactly, so an instance of a subclass never equals an
        // instance of this class, even with equal fields.
        if (javaClass != other?.javaClass) {
            return false
        }

        val otherObj = (other as BnetDictionaryComponentResponseInt32DestinyItemRenderComponent)
        // Map equality compares keys and values, not insertion order.
        if (data != otherObj.data) {
            return false
        }

        if (privacy != otherObj.privacy) {
            return false
        }
        if (disabled != otherObj.disabled) {
            return false
        }

        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDictionaryComponentResponseInt32DestinyItemRenderComponent): String {
            val writer = StringWriter()
            val jsonFactory = JsonFactoryHolder.APP_FACTORY
            val generator = jsonFactory.createGenerator(writer)
            // Passing true makes the helper write the enclosing braces; close flushes the
            // generator so the writer holds the full text.
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDictionaryComponentResponseInt32DestinyItemRenderComponent, omitStartEnd: Boolean) {
            // With true the braces are written here; with false the fields go straight into
            // whatever object the generator already has open.
            if (omitStartEnd) {
                jsonGen.writeStartObject()
            }

            run {
                val localData = (obj.data)
                if (localData != null) {
                    jsonGen.writeFieldName("data")

                    jsonGen.writeStartObject()
                    run {

                        for ((index, entryVal) in localData) {
                            val tempDataKey = index
                            val tempDataValue = entryVal
                            // JSON names are strings, so each Int key is written in decimal, e.g.
                            // key 42 becomes "42"; each value gets its own braces via true.
                            jsonGen.writeFieldName(tempDataKey.toString())
                            BnetDestinyItemRenderComponent.serializeToJson(jsonGen, tempDataValue, true)
                        }
                    }
                    jsonGen.writeEndObject()
                }
            }

            run {
                val localPrivacy = (obj.privacy)
                if (localPrivacy != null) {
                    jsonGen.writeFieldName("privacy")
                    // Privacy is always written as its numeric value, though parsing also accepts
                    // a string.
                    jsonGen.writeNumber(localPrivacy.value)
                }
            }

            run {
                val localDisabled = (obj.disabled)
                if (localDisabled != null) {
                    jsonGen.writeFieldName("disabled")
                    jsonGen.writeBoolean(localDisabled)
                }
            }

            if (omitStartEnd) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt32DestinyItemRenderComponent? {
            // The parser must sit on this value's START_OBJECT; for anything else skipChildren
            // passes over a nested array or does nothing on a scalar, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // We're not doing anything if we don't have an object start yet
                jp.skipChildren()
                return null
            }

            var localData: Map<Int, BnetDestinyItemRenderComponent>? = null
            var localPrivacy: BnetComponentPrivacySetting? = null
            var localDisabled: Boolean? = null
            // Each pass reads a field name, advances to its value, handles a known name, then
            // skipChildren passes over an unknown object or array; unknown scalars need no skip.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    // Dispatch on the name's hash, then the exact string comparison, so another
                    // name with the same hash is ignored like any unknown field.
                    when (fieldName.hashCode()) {
                        3076010 -> if (fieldName == "data") {
                            val tempData = LinkedHashMap<Int, BnetDestinyItemRenderComponent>()
                            // A data value that is not an object, including null, leaves tempData
                            // empty, so localData becomes an empty map rather than null.
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    val keyValue = if (jp.currentToken == JsonToken.VALUE_NULL)
                                        null
                                    else
                                        jp.text?.let { Integer.parseInt(it) }

                                    jp.nextToken()
                                    val entryValue = if (jp.currentToken == JsonToken.VALUE_NULL)
                                        null
                                    else
                                        BnetDestinyItemRenderComponent.parseFromJson(jp)

                                    // Null values are dropped, e.g. {"5":{...},"7":null} yields
                                    // only key 5; a repeated key keeps its last value in its
                                    // first-seen position.
                                    if (keyValue != null && entryValue != null) {
                                        tempData[keyValue] = entryValue
                                    }
                                }
                            }
                            localData = tempData
                        }
                        -314498168 -> if (fieldName == "privacy") {
                            localPrivacy = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else if (jp.currentToken.isNumeric)
                                BnetComponentPrivacySetting.fromInt(jp.intValue)
                            else
                                BnetComponentPrivacySetting.fromString(jp.text)
                        }
                        270940796 -> if (fieldName == "disabled") {
                            localDisabled = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                java.lang.Boolean.valueOf(jp.booleanValue)
                        }
                    }
                }

                jp.skipChildren()
            }

            // Any field missing from the JSON stays null in the result.
            return BnetDictionaryComponentResponseInt32DestinyItemRenderComponent(localData, localPrivacy, localDisabled)
        }

        /**
         * Any exception from parseFromJson, including I/O and number format errors, yields null
         * instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { parser: JsonParser ->
            try {
                var retval: BnetDictionaryComponentResponseInt32DestinyItemRenderComponent? = BnetDictionaryComponentResponseInt32DestinyItemRenderComponent.parseFromJson(parser)
                return@ClassDeserializer retval
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }
    }

    init {
        this.data = data
    }
}
