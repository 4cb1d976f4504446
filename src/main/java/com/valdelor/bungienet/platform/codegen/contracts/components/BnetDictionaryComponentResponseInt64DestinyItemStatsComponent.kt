/*
 * Holds a string-keyed map of item stats components together with the privacy and disabled values
 * passed to BnetComponentResponse, and converts it to and from JSON with Jackson's streaming API.
 * Serialization writes data as a nested object, handing each entry to
 * BnetDestinyItemStatsComponent, then privacy as a number and disabled as a boolean, leaving out
 * null fields. Parsing reads the fields of one object in any order and skips unknown ones.
 * toString, equals and hashCode all use these same three fields, and the hash is cached after its
 * first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemStatsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDictionaryComponentResponseInt64DestinyItemStatsComponent(var data: Map<String, BnetDestinyItemStatsComponent>? = null,
                                                                         privacy: BnetComponentPrivacySetting? = null,
                                                                         disabled: Boolean? = null)
    : BnetComponentResponse(privacy, disabled) {

    //region Serialization

    override fun toString(): String {
        // Stays empty if serialization throws, so toString never propagates the exception and only
        // logs a warning.
        var result = ""

        try {
            val canonicalString = serializeToJson(this)
            if (canonicalString != null) {
                result = canonicalString
            }
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }

        return result
    }

    override fun hashCode(): Int {
        // Once a hash is cached it is returned as is, so the result reflects data and disabled as
        // they were on the first call.
        var curHashCode: Int? = m_hashCode

        if (curHashCode != null) {
            return curHashCode
        }

        // Both seeds are odd, as HashCodeBuilder requires; data contributes through the map's own
        // hashCode.
        val builder = HashCodeBuilder(99, 27)
        builder.append(data)
        // the inner lambda is only created, never invoked, so privacy does not affect the hash
        privacy?.let { { builder.append(it.value) } }
        builder.append(disabled)

        curHashCode = builder.toHashCode()
        m_hashCode = curHashCode

        return curHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Requiring the exact class means an instance of a subclass of this open class never
        // equals an instance of this class.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDictionaryComponentResponseInt64DestinyItemStatsComponent

        if (data != other.data) {
            return false
        }

        // Privacy is compared by reference, not with equals, so both sides must hold the same
        // instance or both hold null.
        if (privacy !== other.privacy) {
            return false
        }

        if (disabled != other.disabled) {
            return false
        }


        return true
    }

    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetDictionaryComponentResponseInt64DestinyItemStatsComponent> = object : ClassDeserializer<BnetDictionaryComponentResponseInt64DestinyItemStatsComponent> {
            override fun deserializer(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyItemStatsComponent? {
                return try {
                    // Any exception from parsing, such as a non-boolean disabled value, becomes a
                    // null result here; calling parseFromJson directly lets it propagate.
                    parseFromJson(jp)
                } catch (e: Exception) {
                    null
                }
            }
        }

        fun serializeToJson(obj: BnetDictionaryComponentResponseInt64DestinyItemStatsComponent): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            // Closing the generator flushes the written JSON into the StringWriter before it is
            // read.
            jg.close()

            return sw.toString()
        }

        /**
         * Passing false for writeStartAndEndObject appends these fields to an object the caller
         * has already opened and will close.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDictionaryComponentResponseInt64DestinyItemStatsComponent, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                jg.writeStartObject()
            }

            // Null data writes no data field, while an empty map writes "data":{}; each entry
            // becomes a field named by its key.
            obj.data?.let { d ->
                run {
                    jg.writeFieldName("data")
                    jg.writeStartObject()
                    for ((key, value) in d) {
                        jg.writeFieldName(key)
                        BnetDestinyItemStatsComponent.serializeToJson(jg, value, true)
                    }
                    jg.writeEndObject()
                }
            }
            // Privacy goes out as its numeric value, which parseFromJson reads back through
            // fromInt.
            obj.privacy?.let { p -> jg.writeNumberField("privacy", p.value) }
            obj.disabled?.let { d -> jg.writeBooleanField("disabled", d) }

            if (writeStartAndEndObject) {
                jg.writeEndObject()
            }
        }

        /**
         * The parser must sit on this value's START_OBJECT; for any other token the value is
         * skipped and null is returned.
         */
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyItemStatsComponent? {
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // field values
            var data: MutableMap<String, BnetDestinyItemStatsComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // iterate over the fields
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                // Each pass starts on a FIELD_NAME, and after nextToken the parser rests on that
                // field's value.
                val value = jp.currentName
                jp.nextToken()
                if (value != null) {
                    var objData: MutableMap<String, BnetDestinyItemStatsComponent>?
                    when (value) {
                        "data" -> {
                            // data becomes an empty map, not null, whenever the field is present,
                            // even for "data":null or an array.
                            objData = mutableMapOf()
                            if (jp.currentToken === JsonToken.START_OBJECT) {
                                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                    // Keys are HTML-unescaped, so a key sent as "a&amp;b" is
                                    // stored as "a&b".
                                    val key: String? = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                    jp.nextToken()
                                    // Entries whose value is JSON null, or whose nested parse
                                    // returns null, are dropped; a repeated key keeps its last
                                    // value.
                                    val objIterator: BnetDestinyItemStatsComponent? = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else BnetDestinyItemStatsComponent.parseFromJson(jp)
                                    if (key != null && objIterator != null) {
                                        objData[key] = objIterator
                                    }
                                }
                            }
                            data = objData
                        }
                        "privacy" -> privacy = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) {
                            BnetComponentPrivacySetting.fromInt(jp.intValue)
                        } else {
                            BnetComponentPrivacySetting.fromString(jp.text)
                        }
                        "disabled" -> disabled = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // Skips any object or array left unconsumed, such as an unknown field's value;
                // after a parsed data object the parser already sits on its END_OBJECT, so nothing
                // is skipped.
                jp.skipChildren()
            }
            // Fields absent from the JSON stay null, and a repeated field name overwrites the
            // earlier value.
            return BnetDictionaryComponentResponseInt64DestinyItemStatsComponent(data, privacy, disabled)
        }
    }

    //endregion
}
