/*
 * Holds a dictionary of item render components keyed by 64-bit numbers, plus the inherited privacy
 * and disabled flags, and converts it to and from JSON with Jackson's streaming API.
 * serializeToJson writes only the non-null fields and turns each map key into its decimal string.
 * parseFromJson reads the same shape back and turns those strings into Long keys. toString reuses
 * the string serializer, equals and hashCode compare the three fields, and the private
 * DESERIALIZER wraps parseFromJson so that any exception becomes a null result.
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
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent(
    val data: Map<Long, BnetDestinyItemRenderComponent>?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {
    override fun toString(): String {
        var retVal: String? = null
        try {
            retVal = BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }
        // If serialization throws, retVal stays null, so the caller gets an empty string instead
        // of an exception.
        return retVal ?: ""
    }

    override fun hashCode(): Int {
        // The hash is built on the first call and stored in m_hashCode, so later calls return the
        // stored value without reading the fields again.
        var hashCode = m_hashCode
        if (hashCode == null)
        {
            val hashCodeBuilder = HashCodeBuilder(39, 77)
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
        // Because runtime classes are compared, an instance of a subclass of this open class never
        // equals a plain instance, even when every field matches.
        if (javaClass != other?.javaClass) { return false }

        other as BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent

        // Map equality compares entries and ignores insertion order, so two parses with the same
        // keys and values compare equal.
        if (data != other.data) { return false }
        if (privacy != other.privacy) { return false }
        if (disabled != other.disabled) { return false }

        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent?> { jp ->
            try {
                BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Produces a standalone JSON object string. Closing the generator flushes its buffered
         * output into the writer before the writer is read.
         */
        fun serializeToJson(obj: BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent) : String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent.serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With writeStartEnd false, only the field/value pairs are emitted, so a caller can merge
         * them into an object it has already opened and will close itself.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }
            if (obj.data != null) {
                generator.writeFieldName("data")
                generator.writeStartObject()
                for (entry in obj.data.entries) {
                    val entryKey: Long = entry.key
                    val entryValue: BnetDestinyItemRenderComponent = entry.value

                    // JSON object keys must be strings, so a key such as 42 is written as "42",
                    // and parseFromJson converts it back with toLong.
                    generator.writeFieldName(entryKey.toString())
                    BnetDestinyItemRenderComponent.serializeToJson(generator, entryValue, true)
                }
                generator.writeEndObject()
            }
            // Null fields are left out entirely rather than written as JSON null, so parsing the
            // output leaves them null again.
            if (obj.privacy != null) {
                generator.writeFieldName("privacy")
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
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent? {
            // The parser must sit on an opening brace. Any other value, JSON null included, is
            // skipped whole and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var __data__: Map<Long, BnetDestinyItemRenderComponent>? = null
            var __privacy__: BnetComponentPrivacySetting? = null
            var __disabled__: Boolean? = null

            // Each pass reads one field name and moves to its value. After the value is handled,
            // skipChildren steps over any unread nested object or array, so the loop resumes at
            // the next name. Unknown names reach the empty else branch and are skipped the same
            // way.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val currentName = jp.currentName
                jp.nextToken() // move to value

                if (currentName != null) {
                    when (currentName) {
                        "data" -> {
                            // A present "data" key always gives a non-null map, which is empty
                            // when its value is not an object. A repeated "data" key replaces the
                            // earlier map.
                            __data__ = LinkedHashMap()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    val keyString: String? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text
                                    // A key that is not a decimal integer makes toLong throw
                                    // NumberFormatException, which propagates out of
                                    // parseFromJson.
                                    val keyAsLong = (keyString?.toLong())

                                    jp.nextToken()
                                    val valueObj: BnetDestinyItemRenderComponent? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemRenderComponent.parseFromJson(jp)
                                    // Entries whose key or value is null are dropped. For a
                                    // duplicated key the last value wins, and LinkedHashMap keeps
                                    // the document's key order.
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
                            // Any token other than null, true or false makes booleanValue throw.
                            __disabled__ = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                        else -> {}
                    }
                }
                jp.skipChildren()
            }

            // Fields absent from the JSON stay null in the built object.
            return BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent(__data__, __privacy__, __disabled__)
        }
    }

}
