/*
 * Wraps a string-keyed map of talent grid components with the privacy and disabled values passed
 * to BnetComponentResponse, and reads and writes it as JSON through Jackson's streaming parser and
 * generator. Writing emits data as a nested object whose values are serialized by
 * BnetDestinyItemTalentGridComponent, followed by privacy as a number and disabled as a boolean,
 * with null fields left out. Reading accepts the fields in any order and skips unknown ones. The
 * same three fields drive toString, equals and hashCode, with the hash kept after first use.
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
import org.unbescape.html.HtmlEscape

open class BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent(var data: Map<String, BnetDestinyItemTalentGridComponent>? = null,
                                                                              privacy: BnetComponentPrivacySetting? = null,
                                                                              disabled: Boolean? = null)
    : BnetComponentResponse(privacy, disabled) {

    //region Serialization

    override fun toString(): String {
        // Remains the empty string when serialization throws, so the caller gets "" instead of an
        // exception and a warning is logged.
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
        // A cached hash short-circuits the computation, so later changes to data or disabled do
        // not alter the returned value.
        var curHashCode: Int? = m_hashCode

        if (curHashCode != null) {
            return curHashCode
        }

        // HashCodeBuilder needs odd seeds, and 23 and 11 both are; the map is hashed through its
        // own hashCode.
        val builder = HashCodeBuilder(23, 11)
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

        // Comparing exact classes keeps instances of subclasses of this open class from ever
        // equalling instances of this class.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent

        if (data != other.data) {
            return false
        }

        // Reference comparison: two responses match only when they share the same privacy instance
        // or both have none.
        if (privacy !== other.privacy) {
            return false
        }

        if (disabled != other.disabled) {
            return false
        }


        return true
    }

    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent> = object : ClassDeserializer<BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent> {
            override fun deserializer(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent? {
                return try {
                    // Exceptions thrown while parsing, for example by booleanValue on a
                    // non-boolean token, are swallowed and turned into null here.
                    parseFromJson(jp)
                } catch (e: Exception) {
                    null
                }
            }
        }

        fun serializeToJson(obj: BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            // close flushes buffered output into the StringWriter, so it must happen before
            // toString reads it.
            jg.close()

            return sw.toString()
        }

        /**
         * With writeStartAndEndObject false, only the fields are written, for embedding in an
         * object the caller opens and closes.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                jg.writeStartObject()
            }

            // A null map omits the field entirely; an empty map still writes "data":{}. Each key
            // becomes a field name holding one nested object.
            obj.data?.let { d ->
                run {
                    jg.writeFieldName("data")
                    jg.writeStartObject()
                    for ((key, value) in d) {
                        jg.writeFieldName(key)
                        BnetDestinyItemTalentGridComponent.serializeToJson(jg, value, true)
                    }
                    jg.writeEndObject()
                }
            }
            // Written as a number so that parseFromJson takes the fromInt branch when reading it
            // back.
            obj.privacy?.let { p -> jg.writeNumberField("privacy", p.value) }
            obj.disabled?.let { d -> jg.writeBooleanField("disabled", d) }

            if (writeStartAndEndObject) {
                jg.writeEndObject()
            }
        }

        /**
         * Requires the parser to be positioned on START_OBJECT; otherwise the value's children are
         * skipped and null is returned.
         */
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent? {
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // field values
            var data: MutableMap<String, BnetDestinyItemTalentGridComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // iterate over the fields
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                // The current token here is a FIELD_NAME; the following nextToken moves onto that
                // field's value.
                val value = jp.currentName
                jp.nextToken()
                if (value != null) {
                    var objData: MutableMap<String, BnetDestinyItemTalentGridComponent>?
                    when (value) {
                        "data" -> {
                            // Any present data field yields a map, empty if the value is null or
                            // not an object, so data is null only when the field is absent.
                            objData = mutableMapOf()
                            if (jp.currentToken === JsonToken.START_OBJECT) {
                                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                    // Map keys are HTML-unescaped before storing, e.g. "x&lt;y"
                                    // becomes "x<y".
                                    val key: String? = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                    jp.nextToken()
                                    // A JSON null value or a null result from the nested parse
                                    // drops the entry, and a later duplicate key replaces an
                                    // earlier one.
                                    val objIterator: BnetDestinyItemTalentGridComponent? = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else BnetDestinyItemTalentGridComponent.parseFromJson(jp)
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
                // Skips nested objects or arrays of unhandled fields; when data was parsed, the
                // parser is already on its END_OBJECT and nothing moves.
                jp.skipChildren()
            }
            // Missing fields remain null, and when a field name repeats, the last occurrence wins.
            return BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent(data, privacy, disabled)
        }
    }

    //endregion
}
