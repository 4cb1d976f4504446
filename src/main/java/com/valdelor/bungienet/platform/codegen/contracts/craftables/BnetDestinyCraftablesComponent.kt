/*
 * Models the craftables result, a map from item hash to BnetDestinyCraftableComponent plus a
 * crafting root node hash, and converts it to and from JSON with Jackson's streaming API. The map
 * travels as a JSON object whose field names are the decimal keys. parseFromJson turns each name
 * back into a Long, and serializeToJson writes key.toString(), so keys round-trip. Values go
 * through BnetDestinyCraftableComponent's own parser and serializer.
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

class BnetDestinyCraftablesComponent(
    val craftables: Map<Long, BnetDestinyCraftableComponent>?,
    val craftingRootNodeHash: Long?
) : BnetDataModel() {
    override fun toString(): String = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyCraftablesCo", "Failed to serialize "); null } ?: ""

    /**
     * The map is appended through its hashCode, which does not depend on iteration order, and the
     * result is cached in m_hashCode after the first call.
     */
    override fun hashCode(): Int = m_hashCode ?: run {
        val nextHashCode = HashCodeBuilder(95, 15)
        nextHashCode.append (craftables)
        nextHashCode.append (craftingRootNodeHash)
        nextHashCode.build().apply { m_hashCode = this }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDestinyCraftablesComponent
        if (this.craftables != that.craftables) return false
        if (this.craftingRootNodeHash != that.craftingRootNodeHash) return false

        return true
    }

    companion object {
        /**
         * Turns any parse exception, such as one from a non-numeric map key, into null.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyCraftablesComponent): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            gen.close()
            return writer.toString()
        }
        @Suppress("NAME_SHADOWING") fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyCraftablesComponent, wrapInObject: Boolean) {
            if (wrapInObject) { generator.writeStartObject() }
            // Keys become field names via toString, so 123L is written as "123"; each value is
            // written wrapped in its own object.
            obj.craftables?.also { generator.writeFieldName("craftables"); generator.writeStartObject(); for ((key, value) in it) { generator.writeFieldName(key.toString()); BnetDestinyCraftableComponent.serializeToJson(generator, value, true); }; generator.writeEndObject() }
            obj.craftingRootNodeHash?.also { generator.writeFieldName("craftingRootNodeHash"); generator.writeNumber(it) }
            if (wrapInObject) { generator.writeEndObject() }
        }
        fun parseFromJson(jp: JsonParser): BnetDestinyCraftablesComponent? {
            // Expects the parser to sit on START_OBJECT; any other value is skipped and gives
            // null.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }
            var craftables: MutableMap<Long, BnetDestinyCraftableComponent>? = null
            var craftingRootNodeHash: Long? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken() // move to value

                // For craftables, each entry starts on its field name, whose text is parsed with
                // toLong: "123" becomes 123L, and "abc" throws NumberFormatException. Entries
                // whose value is null or parses to null are not stored, and a non-object
                // craftables value leaves an empty map.
                when (name) {
                    "craftables" -> { craftables = mutableMapOf(); if (jp.currentToken == JsonToken.START_OBJECT) { while (jp.nextToken() != JsonToken.END_OBJECT) { val mapKey = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong(); jp.nextToken(); val mapValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyCraftableComponent.parseFromJson(jp); if (mapKey != null && mapValue != null) { craftables!![mapKey] = mapValue } } } }
                    "craftingRootNodeHash" -> { craftingRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue }
                }
                // Skips the rest of nested values that were not read, such as objects under
                // unrecognised names.
                jp.skipChildren()
            }
            return BnetDestinyCraftablesComponent( craftables, craftingRootNodeHash)
        }
    }
}
