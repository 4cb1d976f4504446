/*
 * Maps a craftable's summary (a visibility flag, the indexes of failing requirements and a list of
 * socket components) to and from JSON with lowercase keys. Both lists are read element by element,
 * and null array entries are dropped. Socket entries are handed to
 * BnetDestinyCraftableSocketComponent's own parseFromJson and serializeToJson. equals compares
 * whole lists, while hashCode folds in each element and stores the result after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.craftables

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
 * Provides summary information about a Craftable (e.g. visibility, failed state)
 */
@Suppress("unused")
open class BnetDestinyCraftableComponent(
    /** Whether or not the Craftable is visible */
    val visible: Boolean?,
    /** The craftable requirements that are currently failing */
    val failedRequirementIndexes: MutableList<Number>?,
    /** Craftable Plugs Sockets and their current states */
    val sockets: MutableList<BnetDestinyCraftableSocketComponent>?
) : BnetDataModel() {

    companion object {
        /** This is the object you should use to deserialize contract instances */
        private val DESERIALIZER = ClassDeserializer { parser -> try { parseFromJson(parser) } catch (e: Exception) { null } }

        /** Serializes a contract instance to a string */
        fun serializeToJson(obj: BnetDestinyCraftableComponent): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return writer.toString()
        }

        /** Serialize a contract instance to a json stream */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyCraftableComponent, writeStartAndEnd: Boolean) {
            // Passing false lets a caller write these three fields into an object it has already
            // started.
            if (writeStartAndEnd) { jsonGenerator.writeStartObject() }
            run {
                val value = obj.visible
                if (value != null) {
                    jsonGenerator.writeFieldName("visible")
                    jsonGenerator.writeBoolean(value)
                }
            }
            run {
                val value = obj.failedRequirementIndexes
                if (value != null) {
                    jsonGenerator.writeFieldName("failedRequirementIndexes")
                    run({
                        jsonGenerator.writeStartArray()
                        for (listItem in value) {
                            val item = listItem
                            // Each index is written through toInt, so a Long is narrowed and a
                            // Double is truncated toward zero, for example 3.7 is written as 3.
                            listItem?.run({ jsonGenerator.writeNumber(item.toInt()) })
                        }
                        jsonGenerator.writeEndArray()
                    })
                }
            }
            run {
                val value = obj.sockets
                if (value != null) {
                    jsonGenerator.writeFieldName("sockets")
                    run({
                        jsonGenerator.writeStartArray()
                        for (listItem in value) {
                            val item = listItem
                            // Passing true makes each socket a complete object of its own within
                            // the array.
                            listItem?.run({ BnetDestinyCraftableSocketComponent.serializeToJson(jsonGenerator, item, true) })
                        }
                        jsonGenerator.writeEndArray()
                    })
                }
            }
            if (writeStartAndEnd) { jsonGenerator.writeEndObject() }
        }

        /** Deserializes from a json parser */
        @Throws(IOException::class)
        fun parseFromJson(jsonParser: JsonParser): BnetDestinyCraftableComponent? {
            // Returns null without consuming anything more when the current token is a scalar, and
            // skips the whole value when it is an array.
            if (jsonParser.currentToken != JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null }

            var visible: Boolean? = null
            var failedRequirementIndexes: MutableList<Number>? = null
            var sockets: MutableList<BnetDestinyCraftableSocketComponent>? = null

            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val property: String? = jsonParser.currentName
                // Moves from the field name onto its value, which the branches below inspect.
                jsonParser.nextToken()
                property?.run { when (this) {
                        "visible" -> visible = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue as Boolean?
                        "failedRequirementIndexes" -> {
                            // The list is created as soon as the key appears, even if the value is
                            // null or not an array. So a missing key leaves null, while
                            // "failedRequirementIndexes": null gives an empty list.
                            failedRequirementIndexes = ArrayList()
                            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                                    // JSON null entries are dropped, so [1, null, 4] becomes [1,
                                    // 4].
                                    val listItem: Int? = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.intValue
                                    listItem?.run {
                                        failedRequirementIndexes?.add(this)
                                    }
                                }
                            }
                        }
                        "sockets" -> {
                            // As with the indexes, a present key always produces a list, and it
                            // stays empty when the value is not an array.
                            sockets = ArrayList()
                            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                                    // The nested parse consumes one element, so this loop's
                                    // nextToken moves to the next element. Null entries, and any
                                    // entry the nested parse returns as null, are left out.
                                    val listItem: BnetDestinyCraftableSocketComponent? = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyCraftableSocketComponent.parseFromJson(jsonParser)
                                    listItem?.run {
                                        sockets?.add(this)
                                    }
                                }
                            }
                        }
                    else -> Unit
                } }
                // After an array branch the parser is on END_ARRAY, where this does nothing. For
                // unknown keys it skips any nested value.
                jsonParser.skipChildren()
            }

            return BnetDestinyCraftableComponent(
                 visible
                ,failedRequirementIndexes
                ,sockets
            )
        }
    }

    override fun toString(): String {
        var result = ""
        try {
            // A serialization failure is logged and leaves the result as "".
            serializeToJson(this) ?.run { result = this }
        } catch (e: Exception) {
            Logger.w("BnetDestinyCraftableCom", "Failed to serialize ")
        }
        return result
    }

    override fun hashCode(): Int {
        m_hashCode?.run { return this }

        // HashCodeBuilder requires an odd, non-zero seed and multiplier. The append order below is
        // part of the hash.
        val hashCodeBuilder = HashCodeBuilder(49, 9)
        hashCodeBuilder.append(this.visible)
        // Only list elements are appended, so a null list and an empty list add nothing and hash
        // the same. equals still tells those two cases apart.
        failedRequirementIndexes?.run{ for (listItem in this) { hashCodeBuilder.append(listItem.toInt()) } }
        sockets?.run{ for (listItem in this) { hashCodeBuilder.append(listItem) } }

        return hashCodeBuilder.build().also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)                     { return true }
        if (javaClass != other?.javaClass)      { return false }
        other as BnetDestinyCraftableComponent

        if (this.visible != other.visible) {
            return false
        }
        // List equality goes element by element and depends on order. A null list differs from an
        // empty one, and Number equality also compares types, so Int 1 differs from Long 1.
        if (failedRequirementIndexes != other.failedRequirementIndexes) {
            return false
        }
        if (sockets != other.sockets) {
            return false
        }

        return true
    }
}
