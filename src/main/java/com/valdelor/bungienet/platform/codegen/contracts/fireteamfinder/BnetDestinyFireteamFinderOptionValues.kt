/*
 * Models a set of fireteam finder option values and converts it to and from JSON with Jackson's
 * streaming API. The companion's serializeToJson writes only the non-null properties, writing the
 * two enum fields as their numeric value and handing the nested display properties and each value
 * definition to those types' own serializers. The String overload wraps that call in a generator
 * over a StringWriter. parseFromJson walks one JSON object token by token into local variables and
 * builds the instance only at the end. toString reuses the serializer, while equals compares the
 * five fields and hashCode stores its result in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionDisplayFormat
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionValueProviderType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyFireteamFinderOptionValues(
        val optionalNull: BnetDestinyDisplayPropertiesDefinition?,
        
        val optionalFormatString: String?,
        
        val displayFormatType: BnetFireteamFinderOptionDisplayFormat?,
        val type: BnetFireteamFinderOptionValueProviderType?,
        
        val valueDefinitions: List<BnetDestinyFireteamFinderOptionValueDefinition>?
) : BnetDataModel() {
    companion object {
        /**
         * Passing false for writeStartObject lets a caller that has already opened an object add
         * these fields to it; the closing writeEndObject is skipped as well, so the braces stay
         * balanced.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderOptionValues, writeStartObject: Boolean) {
            if (writeStartObject) {
                generator.writeStartObject()
            }
            // Null properties are left out rather than written as JSON null, so an instance whose
            // fields are all null serializes as {}.
            obj.optionalNull?.let {
                generator.writeFieldName("optionalNull")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, it, true)   
            }
            obj.optionalFormatString?.let {
                generator.writeFieldName("optionalFormatString")
                generator.writeString(it)   
            }
            obj.displayFormatType?.let {
                generator.writeFieldName("displayFormatType")
                // Enums are written as their numeric value, which parseFromJson reads back through
                // fromInt.
                generator.writeNumber(it.value)
            }
            obj.type?.let {
                generator.writeFieldName("type")
                generator.writeNumber(it.value)
            }
            obj.valueDefinitions?.let {
                generator.writeFieldName("valueDefinitions")
                // An empty list still writes "valueDefinitions":[], whereas a null list leaves the
                // key out entirely.
                generator.writeStartArray()
                for (e in it) {
                    BnetDestinyFireteamFinderOptionValueDefinition.serializeToJson(generator, e, true)
                }
                generator.writeEndArray()
            }
            
            if (writeStartObject) {
                generator.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyFireteamFinderOptionValues): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer before the text is
            // read.
            generator.close()
            return stringWriter.toString()
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderOptionValues? {
            // The parser must sit on START_OBJECT; for any other token the value is skipped (an
            // array together with its contents) and null is returned, so the caller's stream stays
            // in step.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var optionalNull: BnetDestinyDisplayPropertiesDefinition? = null
            var optionalFormatString: String? = null
            var displayFormatType: BnetFireteamFinderOptionDisplayFormat? = null
            var type: BnetFireteamFinderOptionValueProviderType? = null
            var valueDefinitions: MutableList<BnetDestinyFireteamFinderOptionValueDefinition>? = null
            // Each pass reads one field name and then steps onto its value; names not listed fall
            // through the when, and the skipChildren at the bottom moves past any object or array
            // value that was not consumed.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                if (propName != null) {
                    when (propName) {
                        "optionalNull" -> {
                            optionalNull = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        }
                        "optionalFormatString" -> {
                            // Text is HTML-unescaped, so a value of "a &amp; b" is stored as "a &
                            // b".
                            optionalFormatString = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "displayFormatType" -> {
                            displayFormatType = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else if (jp.currentToken.isNumeric) {
                                BnetFireteamFinderOptionDisplayFormat.fromInt(jp.intValue)
                            } else {
                                BnetFireteamFinderOptionDisplayFormat.fromString(jp.text)
                            }
                        }
                        "type" -> {
                            type = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else if (jp.currentToken.isNumeric) {
                                BnetFireteamFinderOptionValueProviderType.fromInt(jp.intValue)
                            } else {
                                BnetFireteamFinderOptionValueProviderType.fromString(jp.text)
                            }
                        }
                        "valueDefinitions" -> {
                            // The list is created as soon as the key appears, so a present value
                            // that is not an array yields an empty list rather than null.
                            valueDefinitions = ArrayList()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val valueDefinition = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderOptionValueDefinition.parseFromJson(jp)
                                    // Null elements, and elements whose parse returns null, are
                                    // dropped, so [null, {...}] gives a one-item list.
                                    if (valueDefinition != null) valueDefinitions!!.add(valueDefinition)
                                }
                            }
                        }
                    }
                }
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderOptionValues(optionalNull, optionalFormatString, displayFormatType, type, valueDefinitions)
        }

        /**
         * Any exception thrown while parsing becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyFireteamFinderOptionValues> { jp -> try { return@ClassDeserializer parseFromJson(jp) } catch (e: Exception) { return@ClassDeserializer null } }
    }

    override fun toString(): String {
        var ret: String? = null
        // If serialization throws, a warning is logged and the empty string is returned, so
        // toString itself does not throw.
        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
        }

        return ret ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed once and kept in m_hashCode; later calls return the stored value
        // without reading the fields again.
        if (m_hashCode == null) {
            val hcb = HashCodeBuilder(59, 77)
            hcb.append(this.optionalNull)
            hcb.append(this.optionalFormatString)
            // the inner lambdas are created but never invoked, so the enum values are not hashed
            this.displayFormatType?.let { 
                { hcb.append(it.value) }
            }
            this.type?.let {
                { hcb.append(it.value) }
            }
            valueDefinitions?.let {
                // Elements are appended in list order, so the same definitions in a different
                // order give a different hash.
                for (e in it) {
                    hcb.append(e)
                }
            }
            m_hashCode = hcb.toHashCode()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Comparing javaClass means an instance of a subclass never equals an instance of this
        // class, even when every field matches.
        if (other == null || javaClass != other.javaClass) return false

        val rhs = other as BnetDestinyFireteamFinderOptionValues
        if (optionalNull != rhs.optionalNull) return false
        if (optionalFormatString != rhs.optionalFormatString) return false
        if (displayFormatType != rhs.displayFormatType) return false
        if (type != rhs.type) return false
        // List equality is element by element and depends on order.
        if (valueDefinitions != rhs.valueDefinitions) return false
        return true
    }
}
