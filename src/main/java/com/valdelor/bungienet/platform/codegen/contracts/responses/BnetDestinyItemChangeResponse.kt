/*
 * Reads and writes, through Jackson's streaming API, the JSON response that reports one Destiny
 * item whose state changed together with the inventory items added and removed by that change. The
 * item is held here and the two lists are passed to the BnetInventoryChangedResponse superclass,
 * which this class reads them back from. parseFromJson builds an instance from a parser positioned
 * on an object, and DESERIALIZER wraps it so that any failure becomes null. serializeToJson writes
 * the same three fields back out, toString reuses it, and equals and hashCode compare the same
 * three values.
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
import java.util.ArrayList

import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyItemChangeResponse (
        /* (Type: Nullable) The item whose state was changed. */
        val item: BnetDestinyItemResponse?,
        addedInventoryItems: List<BnetDestinyItemComponent>?,
        removedInventoryItems: List<BnetDestinyItemComponent>?
) : BnetInventoryChangedResponse(
        addedInventoryItems,
        removedInventoryItems
) {
    override fun toString(): String {
        try {
            // Any exception thrown while serializing is only logged, so the caller gets an empty
            // string instead of the exception.
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemChangeRe", "Failed to serialize ")
        }

        return ""
    }

    // The computed value is cached in m_hashCode
    override fun hashCode(): Int {
        val cachedHashCode = m_hashCode
        if (cachedHashCode == null) {
            // The hash starts from the item, then takes each element of the added list and then
            // each element of the removed list. A null list adds nothing, so a null list and an
            // empty list give the same hash.
            val builder = HashCodeBuilder(21, 59)
            builder.append(item)
            val addedInventoryItems = this.addedInventoryItems
            if (addedInventoryItems != null) {
                for (item in addedInventoryItems) {
                    builder.append(item)
                }
            }

            val removedInventoryItems = this.removedInventoryItems
            if (removedInventoryItems != null) {
                for (item in removedInventoryItems) {
                    builder.append(item)
                }
            }
            val builtHashCode = builder.build()
            // The cached value is kept for the object's whole life, so the list contents must not
            // change once hashCode has been called.
            m_hashCode = builtHashCode
            return builtHashCode!!
        }
        return cachedHashCode
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj == null) {
            return false
        }
        // Because the exact runtime class must match, an instance of a subclass is never equal to
        // an instance of this class.
        if (javaClass != obj.javaClass) {
            return false
        }
        val other = obj as BnetDestinyItemChangeResponse
        if (item == null) {
            if (other.item != null) {
                return false
            }
        } else if (item != other.item) {
            return false
        }

        if (addedInventoryItems == null) {
            if (other.addedInventoryItems != null) {
                return false
            }
        } else if (addedInventoryItems != other.addedInventoryItems) {
            return false
        }

        if (removedInventoryItems == null) {
            if (other.removedInventoryItems != null) {
                return false
            }
        } else if (removedInventoryItems != other.removedInventoryItems) {
            return false
        }

        return true
    }

    companion object {
        val DESERIALIZER: ClassDeserializer<BnetDestinyItemChangeResponse> = ClassDeserializer { jp ->
            var bnetDestinyItemChangeResponse: BnetDestinyItemChangeResponse? = null
            try {
                // Any exception is swallowed, including the one from a null parser, so a malformed
                // payload gives a null result rather than an error.
                bnetDestinyItemChangeResponse = parseFromJson(jp!!)
            } catch (e: Exception) {
            }
            bnetDestinyItemChangeResponse
        }

        /* Contract scaffolding: serialization */
        fun serializeToJson(data: BnetDestinyItemChangeResponse): String {
            val stringWriter = StringWriter()
            val writer = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(writer, data, true)
            // The generator is closed before the writer is read, so that all buffered output is
            // flushed into it.
            writer.close()
            return stringWriter.toString()
        }

        /* Contract scaffolding: serialization */
        fun serializeToJson(writer: JsonGenerator, data: BnetDestinyItemChangeResponse, writeStartAndEnd: Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened.
            if (writeStartAndEnd) {
                writer.writeStartObject()
            }

            // (Type: Nullable) The item whose state was changed.
            val _tmpItem = data.item
            // Null fields are left out of the output, not written as JSON null, while an empty
            // list is still written as [].
            if (_tmpItem != null) {
                writer.writeFieldName("item")
                BnetDestinyItemResponse.serializeToJson(writer, _tmpItem, true)
            }

            // (Type: Nullable) A list of inventory items that are now in the inventory.
            val addedInventoryItems = data.addedInventoryItems
            if (addedInventoryItems != null) {
                writer.writeFieldName("addedInventoryItems")
                writer.writeStartArray()
                for (item in addedInventoryItems) {
                    BnetDestinyItemComponent.serializeToJson(writer, item, true)
                }

                writer.writeEndArray()
            }

            // (Type: Nullable) A list of inventory items that are no longer in the inventory.
            val removedInventoryItems = data.removedInventoryItems
            if (removedInventoryItems != null) {
                writer.writeFieldName("removedInventoryItems")
                writer.writeStartArray()
                for (item in removedInventoryItems) {
                    BnetDestinyItemComponent.serializeToJson(writer, item, true)
                }

                writer.writeEndArray()
            }

            if (writeStartAndEnd) {
                writer.writeEndObject()
            }
        }

        /* Contract scaffolding: deserialization */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemChangeResponse? {
            var currentToken: JsonToken?
            var item: BnetDestinyItemResponse? = null
            var addedInventoryItems: ArrayList<BnetDestinyItemComponent>? = null
            var removedInventoryItems: ArrayList<BnetDestinyItemComponent>? = null

            currentToken = jp.currentToken
            // The parser must already be on the object's opening token. Any other value is
            // skipped, its children too if it is an array or object, and null is returned.
            if (currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // On each pass nextToken lands on a field name. The nextToken call after the name
            // moves onto that field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName: String? = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "item" -> item = when (jp.currentToken) {
                        JsonToken.VALUE_NULL -> null
                        else -> BnetDestinyItemResponse.parseFromJson(jp)
                    }

                    "addedInventoryItems" -> {
                        // The list is created before the token is checked, so a null or non-array
                        // value gives an empty list rather than null. For example,
                        // "addedInventoryItems": null is read as an empty list and written back
                        // out as [].
                        addedInventoryItems = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            var fooObject: BnetDestinyItemComponent?
                            while (true) {
                                if (jp.nextToken() == JsonToken.END_ARRAY) {
                                    break
                                } else {
                                    fooObject = when (jp.currentToken) {
                                        JsonToken.VALUE_NULL -> null
                                        else -> BnetDestinyItemComponent.parseFromJson(jp)
                                    }

                                    // Null elements, and elements the component parser rejects,
                                    // are dropped. For example, [a, null, b] yields a list of two.
                                    if (fooObject != null) {
                                        addedInventoryItems.add(fooObject)
                                    }
                                }
                            }
                        }
                    }

                    "removedInventoryItems" -> {
                        // Works the same way as the added list: a value that is not an array gives
                        // an empty list, and null elements are dropped.
                        removedInventoryItems = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            var fooObject2: BnetDestinyItemComponent?
                            while (true) {
                                if (jp.nextToken() == JsonToken.END_ARRAY) {
                                    break
                                } else {
                                    fooObject2 = when (jp.currentToken) {
                                        JsonToken.VALUE_NULL -> null
                                        else -> BnetDestinyItemComponent.parseFromJson(jp)
                                    }

                                    if (fooObject2 != null) {
                                        removedInventoryItems.add(fooObject2)
                                    }
                                }
                            }
                        }
                    }
                }

                // This skips the whole value of an unrecognised field when it is an object or
                // array. For the handled fields the parser is already on a closing token, where
                // skipChildren does nothing.
                jp.skipChildren()
            }

            // Any field that is absent from the JSON stays null in the result.
            return BnetDestinyItemChangeResponse(item, addedInventoryItems, removedInventoryItems)
        }
    }
}
