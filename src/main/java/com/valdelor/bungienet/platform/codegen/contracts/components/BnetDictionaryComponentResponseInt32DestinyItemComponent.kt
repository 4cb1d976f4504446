/*
 * Carries a map from integer keys to item components, together with the inherited privacy and
 * disabled flags, and converts it to and from JSON. The map is written as a JSON object keyed by
 * the decimal form of each integer, with each value serialised as its own object by
 * BnetDestinyItemComponent. Parsing reverses this with parseInt and
 * BnetDestinyItemComponent.parseFromJson. Both directions repeat the base class's privacy and
 * disabled handling instead of calling it.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseInt32DestinyItemComponent
(
    // This is the specialized data for this dictionary component.
    val data: Map<Int, BnetDestinyItemComponent>?,

    // The privacy setting of this component's data.
    privacy: BnetComponentPrivacySetting?,

    // If this is true, then this component is disabled.
    disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {

    override fun toString(): String {
        var retval = ""

        try {
            retval = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }
        return retval
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so this never equals a plain BnetComponentResponse with the same
        // privacy and disabled values.
        if (javaClass != other?.javaClass) return false
        val hashObject: BnetDictionaryComponentResponseInt32DestinyItemComponent = other as BnetDictionaryComponentResponseInt32DestinyItemComponent
        // Map equality compares entries by key and value, regardless of iteration order.
        if (this.data != hashObject.data) return false
        if (this.privacy !== hashObject.privacy) return false
        if (this.disabled != hashObject.disabled) return false
        return true
    }

    override fun hashCode(): Int {
        var hc = m_hashCode
        // Computed once and cached in m_hashCode, so the data map's contents count as they are on
        // that first call.
        if (hc == null) {
            val hb = HashCodeBuilder(61, 1)
            hb.append(this.data)
            // Builds a lambda that is never invoked, so privacy is not part of the hash.
            this.privacy?.let { { hb.append(it.value) } }
            hb.append(this.disabled)
            hc = hb.build()
            m_hashCode = hc
        }
        return hc
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDictionaryComponentResponseInt32DestinyItemComponent): String {
             val writer = StringWriter()
             val generator: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
             serializeToJson(generator, obj, true)
             generator.close()
             return writer.toString()
        }


        fun serializeToJson(generator: JsonGenerator, obj: BnetDictionaryComponentResponseInt32DestinyItemComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (obj.data != null) {
                generator.writeFieldName("data")
                generator.writeStartObject()
                // Keys become field names because JSON object keys are strings, e.g. key 42 is
                // written as "42"; each value is written as a complete object.
                for ((key, value) in obj.data) {
                    val fnameintValue: Int = key
                    val fnameentryValue: BnetDestinyItemComponent = value
                    generator.writeFieldName(fnameintValue.toString())
                    BnetDestinyItemComponent.serializeToJson(generator, fnameentryValue, true)
                }
                generator.writeEndObject()
            }

            if (obj.privacy != null) {
                generator.writeFieldName("privacy")
                generator.writeNumber(obj.privacy!!.value)
            }

            if (obj.disabled != null) {
                generator.writeFieldName("disabled")
                generator.writeBoolean(obj.disabled!!)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }


        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt32DestinyItemComponent? {
            var returnObject: BnetDictionaryComponentResponseInt32DestinyItemComponent? = null
            var currentName: String? = null
            var tmpdata: MutableMap<Int, BnetDestinyItemComponent>? = null
            var tmpprivacy: BnetComponentPrivacySetting? = null
            var tmpdisabled: Boolean? = null

            // Parsing must start on START_OBJECT; otherwise the value is skipped and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                currentName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                if ("data".equals(currentName)) {
                    // A new map is created each time "data" appears, so a repeated "data" keeps
                    // only the last one. A "data" value that is null or not an object leaves an
                    // empty map rather than null, while an absent "data" stays null.
                    tmpdata = LinkedHashMap()
                    if (jp.currentToken === JsonToken.START_OBJECT) {
                        // Each pass starts on a field name and must end on the last token of its
                        // value, so the value parse has to leave the parser there for nextToken to
                        // reach the following key or END_OBJECT.
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            // The field name is read as the key. Text that is not a decimal
                            // integer throws NumberFormatException, which escapes parseFromJson
                            // and becomes null only through DESERIALIZER.
                            val mapKey0: Int? = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.text?.let { Integer.parseInt(it) }
                            jp.nextToken()
                            val mapValue1: BnetDestinyItemComponent? = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyItemComponent.Companion.parseFromJson(jp)
                            // Entries whose value is JSON null, or whose parse returns null, are
                            // left out, so the map can hold fewer entries than the JSON object.
                            if (mapKey0 != null && mapValue1 != null) {
                                // LinkedHashMap keeps the JSON key order; a repeated key
                                // overwrites the earlier value in its original position.
                                tmpdata.put(mapKey0, mapValue1)
                            }
                        }
                    }
                } else if ("privacy".equals(currentName)) {
                    if (jp.currentToken === JsonToken.VALUE_NULL) {
                        tmpprivacy = null
                    } else if (jp.currentToken.isNumeric) {
                        tmpprivacy = BnetComponentPrivacySetting.Companion.fromInt(jp.intValue)
                    } else {
                        tmpprivacy = BnetComponentPrivacySetting.Companion.fromString(jp.text)
                    }
                } else if ("disabled".equals(currentName)) {
                    if (jp.currentToken === JsonToken.VALUE_NULL) {
                        tmpdisabled = null
                    } else {
                        tmpdisabled = jp.booleanValue
                    }
                }
                // After the data object the parser sits on its END_OBJECT, where this does
                // nothing; for unknown fields it skips their nested content.
                jp.skipChildren()
            }

            returnObject = BnetDictionaryComponentResponseInt32DestinyItemComponent(tmpdata, tmpprivacy, tmpdisabled)

            return returnObject
        }
    }



}
