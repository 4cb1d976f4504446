/*
 * Holds a character's kiosk items grouped by a numeric kiosk hash and converts that map to and
 * from JSON with Jackson's streaming API. Field names under kioskItems carry the hashes as decimal
 * text. Each value is an array whose elements are read and written by BnetDestinyKioskItem's
 * parser and serializer. toString, hashCode and equals all work from the single map field, and the
 * hash is cached once computed.
 */
package com.valdelor.bungienet.platform.codegen.contracts.kiosks

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
The kiosk items available for a given character, broken out by the hash of
the entity that represents the collection of kiosks.
*/
class BnetDestinyKiosksComponent(

        /**
        This is the list of kiosks, indexed by hash. The values are kiosk
        items, ordered as they are in the API.
        */
        var kioskItems: Map<Long, MutableList<BnetDestinyKioskItem>>? = null
    ) : BnetDataModel() {
    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetDestinyKiosksComponent> {
            try {
                parseFromJson(it)
            } catch (ignored: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyKiosksComponent): String {
            val stringWriter = StringWriter()
            val writer = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(writer, obj, true)
            writer.close()
            return stringWriter.toString()
        }

        /**
         * Each map key becomes an object field name through toString, so key 123 is written as
         * "123" and parses back to the same Long. Entries are written in the map's iteration
         * order.
         */
        fun serializeToJson(writer: JsonGenerator, obj: BnetDestinyKiosksComponent, writeStartEnd: Boolean) {
            if (writeStartEnd) writer.writeStartObject()
            val kioskItems = obj.kioskItems
            if (kioskItems != null) {
                writer.writeFieldName("kioskItems")
                writer.writeStartObject()
                for (entry in kioskItems.entries) {
                    val kioskItemslocalKey = entry.key
                    val kioskItemslocalValue = entry.value
                    writer.writeFieldName(kioskItemslocalKey.toString())
                    writer.writeStartArray()
                    for (kioskItemslocalValueValue in kioskItemslocalValue) {
                        BnetDestinyKioskItem.serializeToJson(writer, kioskItemslocalValueValue, true)
                    }
                    writer.writeEndArray()
                }
                writer.writeEndObject()
            }

            if (writeStartEnd) writer.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyKiosksComponent? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var kioskItems: MutableMap<Long, MutableList<BnetDestinyKioskItem>>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val prop = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                if ("kioskItems" == prop) {
                    // A LinkedHashMap keeps kiosks in the order their keys appear in the JSON. The
                    // map is created even when the value is null or not an object.
                    kioskItems = LinkedHashMap()
                    if (jp.currentToken == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {

                            var entryKey: Long? = null

                            if (jp.currentToken != JsonToken.VALUE_NULL) {
                                // On a field-name token the text is the key itself. Text that is
                                // not a decimal long makes parseLong throw NumberFormatException,
                                // which propagates out of parseFromJson.
                                val entryKeyText = jp.text
                                if (entryKeyText != null) {
                                    val entryKeyValue = java.lang.Long.parseLong(entryKeyText)

                                    entryKey = entryKeyValue
                                }
                            }
                            jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                            val entryValue: MutableList<BnetDestinyKioskItem>
                            entryValue = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    var value: BnetDestinyKioskItem? = null

                                    value = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                                        val valueValue = BnetDestinyKioskItem.parseFromJson(jp)
                                        valueValue
                                    }
                                    // Null elements and elements that are not objects both parse
                                    // to null and are dropped: [{...}, null] keeps one item.
                                    entryValue!!.add(value ?: continue)
                                }
                            }
                            // Only entries with a parsed key are stored. A repeated key replaces
                            // the earlier list.
                            if (entryKey != null) {
                                kioskItems.put(entryKey, entryValue!!)
                            }
                        }
                    }
                }
                // Skips the value of any field other than kioskItems when it is an object or
                // array.
                jp.skipChildren()
            }

            return BnetDestinyKiosksComponent(kioskItems)
        }
    }

    /**
     * Uses the string serializer. A failure is logged under a shortened tag and gives an empty
     * string.
     */
    override fun toString(): String {
        var result: String? = null
        try {
            result = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyKiosksCompon", "Failed to serialize ")
        }

        return result ?: ""
    }

    /**
     * Hashes the map with initial value 11 and multiplier 33 and caches the result in m_hashCode,
     * so later calls return it without recomputing.
     */
    override fun hashCode(): Int {
        var l: Int? = m_hashCode
        if (l == null) {
            run {
                val hcb = HashCodeBuilder(11, 33)
                hcb.append(kioskItems)
                l = hcb.toHashCode()
            }
            m_hashCode = l
        }
        return l!!
    }

    /**
     * Equality needs the exact same runtime class and maps that are both null or equal by Map
     * equality, where each key must map to an equal list of items.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (if (obj == null) true else javaClass != obj.javaClass) {
            return false
        }
        val other = obj as BnetDestinyKiosksComponent
        run {
            if (if (kioskItems == null) other.kioskItems != null else kioskItems != other.kioskItems) {
                return false
            }
        }
        return true
    }
}
