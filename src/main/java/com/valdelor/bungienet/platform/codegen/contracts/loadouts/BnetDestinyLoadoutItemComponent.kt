/*
 * Holds one loadout item, made of an instance ID and a list of plug hashes, and converts it to and
 * from JSON with Jackson's streaming API. parseFromJson reads an object field by field and
 * collects the array into a new list. The private DESERIALIZER wraps it so failures become null.
 * serializeToJson writes the same fields back, and toString reuses it. hashCode mixes the ID with
 * each list element as a long and caches the result in m_hashCode, while equals compares the ID
 * and the lists directly.
 */
package com.valdelor.bungienet.platform.codegen.contracts.loadouts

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
import org.unbescape.html.HtmlEscape

class BnetDestinyLoadoutItemComponent (
    /** The unique instance ID that we want to equip onto a character. */
    val itemInstanceId: String?,
    /** A list of plugs to dynamically apply to the item when we equip it to a character. */
    val plugItemHashes: MutableList<Number>?
) : BnetDataModel() {

    /**
     * Returns the JSON form. If serialization throws, it logs a warning and returns an empty
     * string.
     */
    override fun toString(): String {
        var serialized: String? = null
        try {
            serialized = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyLoadoutItemC", "Failed to serialize ")
        }
        return serialized ?: ""
    }

    /**
     * The first result is stored in m_hashCode and returned by every later call.
     */
    override fun hashCode(): Int {
        var localHashCode = m_hashCode
        if (localHashCode != null) {
            return localHashCode
        }
        val result = HashCodeBuilder(69, 7)
        result.append(itemInstanceId)
        // A null list appends nothing, so a null list and an empty list hash alike even though
        // equals tells them apart. The list [1, 2] appends 1L and then 2L, so element order
        // affects the result.
        if (plugItemHashes != null) {

            for (element in plugItemHashes) {
                // Converting to Long makes an Int 5 and a Long 5 contribute the same value.
                result.append(element.toLong())
            }
        }
        localHashCode = result.build()
        m_hashCode = localHashCode
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyLoadoutItemComponent

        if (itemInstanceId != other.itemInstanceId) return false
        // List equality compares elements pairwise in order, using each Number's own equals.
        if (plugItemHashes != other.plugItemHashes) return false

        return true
    }


    companion object {

        /**
         * This is private, so only code inside this class can use it. A null parser or any parse
         * exception produces null.
         */
        private val DESERIALIZER = ClassDeserializer(fun(jp: JsonParser?): BnetDestinyLoadoutItemComponent? {
            var result: BnetDestinyLoadoutItemComponent? = null
            try {
                result = parseFromJson(jp!!)
            } catch (e: Exception) {
            }

            return result
        })

        fun serializeToJson(po: BnetDestinyLoadoutItemComponent): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, po, true /*writeStartAndEnd*/)
            jg.close()
            return writer.toString()
        }

        /**
         * The list is written as a JSON array of longs, so [3, 4] becomes "plugItemHashes":[3,4].
         * An empty list becomes [], and a null list is left out entirely. With writeStartAndEnd
         * false, the caller owns the surrounding braces.
         */
        fun serializeToJson(jg: JsonGenerator, po: BnetDestinyLoadoutItemComponent, writeStartAndEnd: Boolean) {
            // Start of object
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }

            val bnetItemInstanceId = po.itemInstanceId
            if (bnetItemInstanceId != null) {
                jg.writeFieldName("itemInstanceId")
                jg.writeString(bnetItemInstanceId)
            }

            val bnetPlugItemHashes = po.plugItemHashes
            if (bnetPlugItemHashes != null) {
                jg.writeFieldName("plugItemHashes")

                jg.writeStartArray()
                run {
                    for (plugItemHash in bnetPlugItemHashes) {
                        jg.writeNumber(plugItemHash.toLong())
                    }
                }
                jg.writeEndArray()
            }

            // End of object
            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        /**
         * The current token must be START_OBJECT. Anything else is skipped whole and null is
         * returned. Keys that are missing leave their field null. A numeric itemInstanceId is kept
         * as its text.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyLoadoutItemComponent? {

            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            val localBnetItemInstanceIdDefault: String? = null
            var bnetItemInstanceId: String? = localBnetItemInstanceIdDefault
            var bnetPlugItemHashes: MutableList<Number>? = null

            // Iterate over object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // Get the value

                if (fieldName == null) {
                    jp.skipChildren()
                    continue
                }

                when (fieldName) {

                    "itemInstanceId" -> {
                        bnetItemInstanceId = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                        // Unescape the value
                            HtmlEscape.unescapeHtml(jp.text)
                    }

                    "plugItemHashes" -> {
                        // The list is created as soon as the key is seen. So "plugItemHashes":
                        // null, or any value that is not an array, gives an empty list rather than
                        // null. A repeated key replaces the earlier list.
                        bnetPlugItemHashes = ArrayList<Number>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Reads up to END_ARRAY and leaves the parser on it, so the
                            // skipChildren below does nothing. For [1, null, 3] the null is
                            // dropped and the list holds 1 and 3 as Long. A non-numeric element
                            // makes longValue throw.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (obj != null) {
                                    bnetPlugItemHashes.add(obj)
                                }
                            }
                        }
                    }
                    else -> {}
                }
                // Skips nested content under keys that are not handled, so the loop stays aligned
                // on field names.
                jp.skipChildren()
            }


            return BnetDestinyLoadoutItemComponent(
                    bnetItemInstanceId,
                    bnetPlugItemHashes)
        }
    }
}
