/*
 * Models one craftable socket, a plug set hash plus its plug components, and converts it to and
 * from JSON with Jackson's streaming API. parseFromJson reads the fields in any order and passes
 * each plugs element to BnetDestinyCraftableSocketPlugComponent.parseFromJson. serializeToJson
 * writes the same fields back through that class's serializer. toString emits this JSON, and
 * hashCode stores its first result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.craftables

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.StringWriter

class BnetDestinyCraftableSocketComponent(
    val plugSetHash: Long?,
    val plugs: List<BnetDestinyCraftableSocketPlugComponent>?
) : BnetDataModel() {
    /**
     * Logs a warning and returns an empty string when serialization throws, so toString does not
     * propagate the exception.
     */
    override fun toString(): String = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyCraftableSoc", "Failed to serialize "); null } ?: ""

    override fun hashCode(): Int = m_hashCode ?: run {
        val nextHashCode = HashCodeBuilder(41, 89)
        nextHashCode.append (plugSetHash)
        // Null and empty plugs lists both add nothing here, so they hash alike while equals still
        // tells them apart.
        plugs?.also { for (value in it) { nextHashCode.append(value) } }
        nextHashCode.build().apply { m_hashCode = this }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDestinyCraftableSocketComponent
        if (this.plugSetHash != that.plugSetHash) return false
        if (this.plugs != that.plugs) return false

        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyCraftableSocketComponent): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // Closing flushes the generator's buffered output into the writer before the writer is
            // read.
            gen.close()
            return writer.toString()
        }
        @Suppress("NAME_SHADOWING") fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyCraftableSocketComponent, wrapInObject: Boolean) {
            if (wrapInObject) { generator.writeStartObject() }
            // Null fields are left out rather than written as JSON null. When wrapInObject is
            // false, the fields go into an object the caller has already opened.
            obj.plugSetHash?.also { generator.writeFieldName("plugSetHash"); generator.writeNumber(it) }
            obj.plugs?.also { generator.writeFieldName("plugs"); generator.writeStartArray(); for (element in it) { BnetDestinyCraftableSocketPlugComponent.serializeToJson(generator, element, true) }; generator.writeEndArray()}
            if (wrapInObject) { generator.writeEndObject() }
        }
        fun parseFromJson(jp: JsonParser): BnetDestinyCraftableSocketComponent? {
            // Expects the parser to sit on START_OBJECT; any other value is skipped and gives
            // null.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }
            var plugSetHash: Long? = null
            var plugs: ArrayList<BnetDestinyCraftableSocketPlugComponent>? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken() // move to value

                // A plugs value that is present but not an array gives an empty list, and null
                // elements are dropped, so [null, {"plugItemHash": 5}] yields one plug.
                when (name) {
                    "plugSetHash" -> { plugSetHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue }
                    "plugs" -> { plugs = ArrayList(); if (jp.currentToken == JsonToken.START_ARRAY) { while (jp.nextToken() != JsonToken.END_ARRAY) { val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyCraftableSocketPlugComponent.parseFromJson(jp); if (value != null) { plugs!!.add(value) } } } }
                }
                // Skips any object or array that was not read, such as one under an unknown name,
                // so the next token is a field name or END_OBJECT.
                jp.skipChildren()
            }
            return BnetDestinyCraftableSocketComponent( plugSetHash, plugs)
        }
    }
}
