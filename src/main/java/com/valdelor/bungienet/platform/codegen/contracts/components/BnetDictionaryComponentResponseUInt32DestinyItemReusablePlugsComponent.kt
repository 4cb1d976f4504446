/*
 * Holds a map from 64-bit numeric keys to reusable-plugs components, along with the privacy and
 * disabled flags kept by the base response, and moves it to and from JSON through Jackson's
 * streaming generator and parser. Serialization skips null fields and writes keys as decimal
 * strings. Parsing reverses this and rebuilds the map with Long keys in document order. toString,
 * equals and hashCode all work from the same three fields, and the private DESERIALIZER turns any
 * parse exception into null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemReusablePlugsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent(
    val data: Map<Long, BnetDestinyItemReusablePlugsComponent>?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {
    override fun toString(): String {
        var retVal: String? = null
        try {
            retVal = BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }
        // Errors during serialization are logged and swallowed, so toString yields "" rather than
        // throwing.
        return retVal ?: ""
    }

    override fun hashCode(): Int {
        // Only the first call computes the hash. The result is kept in m_hashCode and returned
        // as-is afterwards.
        var hashCode = m_hashCode
        if (hashCode == null)
        {
            val hashCodeBuilder = HashCodeBuilder(7, 87)
            hashCodeBuilder.append(data)
            // The inner lambda is only created, never invoked, so privacy does not feed into the hash
            privacy?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(disabled)

            hashCode = hashCodeBuilder.build()
            m_hashCode = hashCode
        }
        return hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        // The exact-class check keeps a subclass instance from ever equalling a base instance,
        // whatever their field values.
        if (javaClass != other?.javaClass) { return false }

        other as BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent

        // Maps are compared entry by entry, so differing insertion order does not affect equality.
        if (data != other.data) { return false }
        if (privacy != other.privacy) { return false }
        if (disabled != other.disabled) { return false }

        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent?> { jp ->
            try {
                BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Closing the generator flushes pending output to the StringWriter; reading the writer
         * before the close could return incomplete JSON.
         */
        fun serializeToJson(obj: BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent) : String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent.serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Passing writeStartEnd false writes only the inner fields, letting an enclosing
         * serializer embed them in an object it opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }
            if (obj.data != null) {
                generator.writeFieldName("data")
                generator.writeStartObject()
                for (entry in obj.data.entries) {
                    val entryKey: Long = entry.key
                    val entryValue: BnetDestinyItemReusablePlugsComponent = entry.value

                    // Each Long key becomes an object key string, for example 1234 becomes "1234",
                    // because JSON keys cannot be numbers.
                    generator.writeFieldName(entryKey.toString())
                    BnetDestinyItemReusablePlugsComponent.serializeToJson(generator, entryValue, true)
                }
                generator.writeEndObject()
            }
            // Null values are skipped rather than emitted as null, so a round trip keeps them
            // null.
            if (obj.privacy != null) {
                generator.writeFieldName("privacy")
                // The numeric form is always written here, though the parser also accepts a
                // string.
                generator.writeNumber(obj.privacy!!.value)
            }
            obj.disabled?.let { disabled ->
                generator.writeFieldName("disabled")
                generator.writeBoolean(disabled)
            }
            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent? {
            // Anything other than an object start, including JSON null, is skipped entirely and
            // returns null. On success the parser ends on this object's closing brace.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var __data__: Map<Long, BnetDestinyItemReusablePlugsComponent>? = null
            var __privacy__: BnetComponentPrivacySetting? = null
            var __disabled__: Boolean? = null

            // One field per iteration: take the name, advance to the value, handle it, then
            // skipChildren jumps past any nested structure the handler did not consume. Names not
            // listed fall through and are skipped.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val currentName = jp.currentName
                jp.nextToken() // move to value

                if (currentName != null) {
                    when (currentName) {
                        "data" -> {
                            // Once "data" appears the map is never null, even if its value is a
                            // scalar. A later duplicate "data" field discards the earlier map.
                            __data__ = LinkedHashMap()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    val keyString: String? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text
                                    // Non-numeric key text makes toLong throw
                                    // NumberFormatException out of this method.
                                    val keyAsLong = (keyString?.toLong())

                                    jp.nextToken()
                                    val valueObj: BnetDestinyItemReusablePlugsComponent? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemReusablePlugsComponent.parseFromJson(jp)
                                    // A null key or null value drops that entry, and a repeated
                                    // key overwrites the earlier value.
                                    if (keyAsLong != null && valueObj != null) {
                                        __data__[keyAsLong] = valueObj
                                    }
                                }
                            }
                        }
                        "privacy" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                __privacy__ = null
                            } else if (jp.currentToken.isNumeric) {
                                val privacyInt: Int = jp.intValue
                                __privacy__ = BnetComponentPrivacySetting.fromInt(privacyInt)
                            } else {
                                val privacyString: String = jp.text
                                __privacy__ = BnetComponentPrivacySetting.fromString(privacyString)
                            }
                        }
                        "disabled" -> {
                            // Only null, true and false are accepted here; any other token makes
                            // booleanValue throw.
                            __disabled__ = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                        else -> {}
                    }
                }
                jp.skipChildren()
            }

            // Any of the three fields missing from the input stays null in the result.
            return BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent(__data__, __privacy__, __disabled__)
        }
    }

}
