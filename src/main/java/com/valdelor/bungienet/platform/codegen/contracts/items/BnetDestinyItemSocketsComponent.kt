/*
 * Wraps an optional list of BnetDestinyItemSocketState values and converts it to and from JSON
 * shaped like {"sockets":[{...},...]}. Each element is written and read by
 * BnetDestinyItemSocketState's companion methods, so the element format is defined there. While
 * parsing, elements that are JSON null or not objects are dropped. hashCode combines the element
 * hashes in order and keeps the result in m_hashCode, and equals compares the two lists.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyItemSocketsComponent(val sockets: List<BnetDestinyItemSocketState>?) : BnetDataModel() {

    override fun toString(): String {
        // If serialization throws, a warning is logged and toString returns an empty string.
        val str = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemSocketsC", "Failed to serialize ")
            null
        }
        return str ?: ""
    }

    override fun hashCode(): Int {
        val cachedHashCode = m_hashCode
        if (cachedHashCode == null) {
            val builder = HashCodeBuilder(77, 33)
            // Each element adds its own hashCode, which that element caches. A null list and an
            // empty list leave the builder unchanged and hash alike, although equals tells them
            // apart.
            if (sockets != null) {
                for (_sockets in sockets) {
                    builder.append(_sockets)
                }
            }
            val result = builder.build()
            m_hashCode = result
            return result!!
        }
        return cachedHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        val that = other as BnetDestinyItemSocketsComponent
        // List equality compares the sockets one by one in order, using
        // BnetDestinyItemSocketState.equals.
        if (sockets != that.sockets)
            return false
        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyItemSocketsComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        fun serializeToJson(
            generator: JsonGenerator,
            obj: BnetDestinyItemSocketsComponent,
            writeStartAndEnd: Boolean
        ) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (obj.sockets != null) {
                generator.writeFieldName("sockets")
                generator.writeStartArray()
                for (sockets in obj.sockets) {
                    // Passing true makes each socket a separate braced object inside the array.
                    BnetDestinyItemSocketState.serializeToJson(generator, sockets, true)
                }
                generator.writeEndArray()
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // An exception from any nested socket makes the whole component come back as null,
                // not just that one socket.
                return@ClassDeserializer parseFromJson(parser!!)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemSocketsComponent? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var sockets: MutableList<BnetDestinyItemSocketState>? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                when (fieldName) {
                    "sockets" -> {
                        // As in the socket parser, a null or non-array sockets value gives an
                        // empty list, not null.
                        val list = ArrayList<BnetDestinyItemSocketState>()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // The nested parser starts on the element's opening brace and ends
                                // on its closing brace, so the next nextToken moves to the next
                                // element; a non-object element makes it return null and is
                                // dropped, for example [{"plugHash":1},null,5] gives one socket.
                                val item = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyItemSocketState.parseFromJson(jp)
                                if (item != null) {
                                    list.add(item)
                                }
                            }
                        }
                        sockets = list
                    }
                    else -> {
                    }
                }
                // Skips the body of an unknown object or array field so the loop keeps reading
                // this object's fields; after the sockets array it does nothing.
                jp.skipChildren()
            }
            return BnetDestinyItemSocketsComponent(sockets)
        }
    }


}
