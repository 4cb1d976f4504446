/*
 * Holds an item's value as a list of item quantities plus a description, and converts it to and
 * from JSON with Jackson's streaming generator and parser. The string serializer wraps the
 * generator overload, which omits null properties and hands each list element to
 * BnetDestinyItemQuantity. parseFromJson reads one JSON object and passes each array element to
 * BnetDestinyItemQuantity.parseFromJson. equals compares both properties, and hashCode is computed
 * once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/** Item value block definition.  */
open class BnetDestinyItemValueBlockDefinition(  val itemValue: List<BnetDestinyItemQuantity>?,
                                           val valueDescription: String?): BnetDataModel() {
    override fun toString(): String {
        // A failed serialization is logged as a warning and reported as an empty string.
        return try {
            BnetDestinyItemValueBlockDefinition.serializeToJson(this)
        } catch (e: java.lang.Exception) {
            Logger.w("BnetDestinyItemValueBlo", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        val cachedHash = m_hashCode

        // The hash is computed only on the first call and reused afterwards. Starting at 27, each
        // append multiplies the total by 81 and adds the value's hash.
        return if (cachedHash == null) {
            val hcb = HashCodeBuilder(27, 81)

            // Elements are appended one by one, so a null itemValue and an empty one add nothing
            // to the hash, though equals tells them apart.
            this.itemValue?.forEach {
                hcb.append(it)
            }

            hcb.append(valueDescription)

            m_hashCode = hcb.build()
            m_hashCode!!
        } else {
            cachedHash
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyItemValueBlockDefinition

        // List equality is checked element by element, so the order of the quantities matters.
        if (itemValue != other.itemValue) return false
        if (valueDescription != other.valueDescription) return false

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyItemValueBlockDefinition): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            BnetDestinyItemValueBlockDefinition.serializeToJson(jg, obj, true)

            // Closing flushes the buffered output into sw before it is read.
            jg.close()

            return sw.toString()
        }

        /**
         * With isRootObject false, the caller must have opened the surrounding object and must
         * close it later.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyItemValueBlockDefinition, isRootObject: Boolean) {
            if (isRootObject) {
                jg.writeStartObject()
            }

            obj.itemValue?.let { itemValue ->
                jg.writeFieldName("itemValue")
                jg.writeStartArray()

                for (item in itemValue) {
                    // Passing true makes each quantity write its own braces, so the array holds
                    // one object per element.
                    BnetDestinyItemQuantity.serializeToJson(jg, item, true)
                }

                jg.writeEndArray()
            }

            obj.valueDescription?.let { valueDescription ->
                jg.writeFieldName("valueDescription")
                jg.writeString(valueDescription)
            }

            if (isRootObject) {
                jg.writeEndObject()
            }
        }

        private val DESERIALIZER: ClassDeserializer<BnetDestinyItemValueBlockDefinition> = ClassDeserializer { jp ->
            try {
                // Exceptions become a null result, including the one jp!! throws for a null
                // parser.
                return@ClassDeserializer BnetDestinyItemValueBlockDefinition.parseFromJson(jp!!)
            } catch (e: Exception) {
                // do nothing
                null
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyItemValueBlockDefinition? {
            // Anything other than an object is skipped whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return  null
            }

            var _itemValue: ArrayList<BnetDestinyItemQuantity>? = null
            var _valueDescription: String? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // Unknown keys are ignored, and a repeated key keeps its last value. Strings are
                // HTML-unescaped, so "&lt;" becomes "<".
                when (fieldName) {
                    "itemValue" -> {
                        // The list is created as soon as the key appears, so "itemValue": null
                        // gives an empty list rather than null.
                        _itemValue = ArrayList()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null entries are left out, as are entries the quantity parser
                                // rejects by returning null. For example, three entries with one
                                // null give a two-element list.
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemQuantity.parseFromJson(jp)
                                if (obj != null) {
                                    _itemValue.add(obj)
                                }
                            }
                        }
                    }
                    "valueDescription" -> _valueDescription = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }

                // In case we didn't process everything that was there... skip forward.
                jp.skipChildren()
            }

            // A missing key leaves its property null.
            return BnetDestinyItemValueBlockDefinition(_itemValue, _valueDescription)
        }
    }
}
