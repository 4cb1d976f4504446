/*
 * Holds the items added to and removed from an inventory as two optional lists and converts them
 * to and from JSON with the Jackson streaming API. When writing, it emits each non-null list as an
 * array, with every element passed to BnetDestinyItemComponent.serializeToJson. When reading, it
 * collects array elements through BnetDestinyItemComponent.parseFromJson and builds the instance
 * after the object's closing brace. equals compares both lists, and hashCode is computed once from
 * the elements and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetInventoryChangedResponse(
    val addedInventoryItems: List<BnetDestinyItemComponent>?,
    val removedInventoryItems: List<BnetDestinyItemComponent>?
): BnetDataModel() {
    override fun toString(): String {
        // Serialization failures are logged and turned into an empty string instead of an
        // exception.
        val result = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetInventoryChangedRes", "Failed to serialize "); null }
        if(result != null) return result
        return ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(77, 21)
            // Elements are appended one by one, so a null list and an empty list both add nothing
            // and hash alike, while equals still tells them apart.
            addedInventoryItems?.let{ for (p in it) { builder.append(p) } }
            removedInventoryItems?.let{ for (p in it) { builder.append(p) } }
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        // Because javaClass must match exactly, a subclass instance never equals a base instance,
        // even when both lists match.
        if (javaClass != other?.javaClass) return false

        other as BnetInventoryChangedResponse

        if (addedInventoryItems != other.addedInventoryItems) return false
        if (removedInventoryItems != other.removedInventoryItems) return false

        return true
    }

    companion object {
        /**
         * Produces a standalone JSON object string, and close flushes the generator before the
         * writer is read.
         */
        fun serializeToJson(obj: BnetInventoryChangedResponse) : String {
            val writer = StringWriter()
            val generator : JsonGenerator? = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(generator!!, obj, true)

            generator.close()
            return writer.toString()
        }

        /**
         * Null lists are left out instead of being written as null, while an empty list is written
         * as []. When writeStartAndEndObject is false, the caller must supply the enclosing
         * braces.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetInventoryChangedResponse, writeStartAndEndObject: Boolean)
        {
            if (writeStartAndEndObject) generator.writeStartObject()

            obj.addedInventoryItems?.let {
                generator.writeFieldName("addedInventoryItems")
                generator.writeStartArray()

                for (item in it.iterator()) {
                    BnetDestinyItemComponent.serializeToJson(generator, item, true)
                }

                generator.writeEndArray()
            }
            obj.removedInventoryItems?.let {
                generator.writeFieldName("removedInventoryItems")
                generator.writeStartArray()

                for (item in it.iterator()) {
                    BnetDestinyItemComponent.serializeToJson(generator, item, true)
                }

                generator.writeEndArray()
            }

            if (writeStartAndEndObject) generator.writeEndObject()
        }

        /**
         * Any exception during parsing, including one from a null parser through jp!!, becomes a
         * null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetInventoryChangedResponse> = ClassDeserializer { jp ->
            try {
                BnetInventoryChangedResponse.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun parseFromJson(jp: JsonParser) : BnetInventoryChangedResponse? {
            // Unless the parser sits on START_OBJECT, the value is skipped and null is returned.
            if(jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var addedInventoryItems : MutableList<BnetDestinyItemComponent>? = null
            var removedInventoryItems : MutableList<BnetDestinyItemComponent>? = null

            while(jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when(fieldName) {
                    "addedInventoryItems" -> {
                        // The list exists once the key is seen, so a JSON null or non-array value
                        // gives an empty list instead of null. Null elements, and elements whose
                        // parse returns null, are left out, so [ {...}, null ] yields one item.
                        addedInventoryItems = mutableListOf()
                        if(jp.currentToken == JsonToken.START_ARRAY) {
                            while(jp.nextToken() != JsonToken.END_ARRAY) {
                                val listItem : BnetDestinyItemComponent? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemComponent.parseFromJson(jp)
                                if(listItem != null) addedInventoryItems.add(listItem)
                            }
                        }
                    }
                    "removedInventoryItems" -> {
                        removedInventoryItems = mutableListOf()
                        if(jp.currentToken == JsonToken.START_ARRAY) {
                            while(jp.nextToken() != JsonToken.END_ARRAY) {
                                val listItem : BnetDestinyItemComponent? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemComponent.parseFromJson(jp)
                                if(listItem != null) removedInventoryItems.add(listItem)
                            }
                        }
                    }
                }

                // This skips an object or array value that no branch consumed, such as one under
                // an unknown field, and does nothing on a scalar or closing token.
                jp.skipChildren()
            }

            val result = BnetInventoryChangedResponse(
                addedInventoryItems = addedInventoryItems,
                removedInventoryItems = removedInventoryItems
            )
            return result
        }
    }
}
