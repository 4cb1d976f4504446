/*
 * Carries the items added to and removed from the inventory by a dismantle, and converts them to
 * and from JSON arrays of item components. The lists themselves are stored in the base
 * inventory-change class. parseFromJson rebuilds both lists element by element through the item
 * component parser, and serializeToJson writes each list as an array through the item component
 * serializer. toString prints that JSON, equals compares the two lists, and hashCode folds every
 * list element into one cached value.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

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

/**
 * Adds no fields of its own; both lists are passed straight to BnetInventoryChangedResponse and
 * read back from there.
 */
open class BnetDestinyDismantleItemResponse(addedInventoryItems: List<BnetDestinyItemComponent>?, removedInventoryItems: List<BnetDestinyItemComponent>?) : BnetInventoryChangedResponse(addedInventoryItems, removedInventoryItems) {
    override fun toString(): String {
        var str = ""
        try {
            str = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }
        return str
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // The elements of both lists are appended as one flat sequence. A null list and an
            // empty list therefore hash alike, giving 87 when nothing is appended, and added [a]
            // with removed [] hashes the same as added [] with removed [a].
            val builder = HashCodeBuilder(87, 77)

            if (addedInventoryItems != null) {
                for (x in addedInventoryItems) {
                    builder.append(x)
                }
            }
            if (removedInventoryItems != null) {
                for (x in removedInventoryItems) {
                    builder.append(x)
                }
            }

            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDestinyDismantleItemResponse
        // List equality checks elements one by one in order, and unlike the hash, a null list does
        // not equal an empty one.
        if (addedInventoryItems != that.addedInventoryItems) return false
        if (removedInventoryItems != that.removedInventoryItems) return false

        return true
    }

    companion object {
        private const val TAG = "BnetDestinyDismantleIte"

        /**
         * Parse failures become null rather than a thrown exception.
         */
        val DESERIALIZER = ClassDeserializer<BnetDestinyDismantleItemResponse> { jp ->
            try {
                BnetDestinyDismantleItemResponse.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyDismantleItemResponse): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            jg.close()
            return writer.toString()
        }

        /**
         * Null lists are omitted from the output. An empty list is written as [], which parses
         * back to an empty list, not to null.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyDismantleItemResponse, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                jg.writeStartObject()
            }
            run {
                // Read once into a local, so the null check applies to the same list that is
                // iterated.
                val addedInventoryItems = obj.addedInventoryItems
                if (addedInventoryItems != null) {
                    jg.writeFieldName("addedInventoryItems")
                    jg.writeStartArray()
                    for (x in addedInventoryItems) {
                        BnetDestinyItemComponent.Companion.serializeToJson(jg, x, true)
                    }
                    jg.writeEndArray()
                }
            }
            run {
                val removedInventoryItems = obj.removedInventoryItems
                if (removedInventoryItems != null) {
                    jg.writeFieldName("removedInventoryItems")
                    jg.writeStartArray()
                    for (x in removedInventoryItems) {
                        BnetDestinyItemComponent.Companion.serializeToJson(jg, x, true)
                    }
                    jg.writeEndArray()
                }
            }
            if (writeStartEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyDismantleItemResponse? {
            var addedInventoryItems: ArrayList<BnetDestinyItemComponent>? = null
            var removedInventoryItems: ArrayList<BnetDestinyItemComponent>? = null

            // Input that is not an object is skipped as a whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken()

                // Check for possible field name
                if (curName == "addedInventoryItems") {
                    // The list is created as soon as the field is seen. A JSON null or any
                    // non-array value therefore yields an empty list, while a missing field leaves
                    // it null.
                    addedInventoryItems = ArrayList()
                    if (jp.currentToken == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            // Null entries, and entries the item parser returns null for, are
                            // dropped instead of stored, so [{...}, null] gives a one-element
                            // list.
                            val tmp: BnetDestinyItemComponent = (if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemComponent.Companion.parseFromJson(jp)) ?: continue
                            addedInventoryItems.add(tmp)
                        }
                    }
                } else if (curName == "removedInventoryItems") {
                    removedInventoryItems = ArrayList()
                    if (jp.currentToken == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            val tmp: BnetDestinyItemComponent = (if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemComponent.Companion.parseFromJson(jp)) ?: continue
                            removedInventoryItems.add(tmp)
                        }
                    }
                }

                jp.skipChildren()
            }

            return BnetDestinyDismantleItemResponse(addedInventoryItems, removedInventoryItems)
        }
    }

}
