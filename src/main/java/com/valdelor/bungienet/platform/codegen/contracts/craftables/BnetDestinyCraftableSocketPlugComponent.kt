/*
 * Models one plug of a craftable socket, its item hash and the indexes of requirements it failed,
 * and converts it to and from JSON with Jackson's streaming API. parseFromJson builds an instance
 * from an object the parser is positioned on. serializeToJson writes the same fields back, either
 * as a standalone string or into a caller's generator. hashCode keeps its first result in
 * m_hashCode.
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

class BnetDestinyCraftableSocketPlugComponent(
    val plugItemHash: Long?,
    val failedRequirementIndexes: List<Int>?
) : BnetDataModel() {
    /**
     * Any serialization exception is logged and turned into an empty string.
     */
    override fun toString(): String = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyCraftableSoc", "Failed to serialize "); null } ?: ""

    override fun hashCode(): Int = m_hashCode ?: run {
        val nextHashCode = HashCodeBuilder(59, 25)
        nextHashCode.append (plugItemHash)
        // Indexes are appended one by one in list order, so [1, 2] and [2, 1] hash differently,
        // which matches the order-sensitive list comparison in equals.
        failedRequirementIndexes?.also { for (value in it) { nextHashCode.append(value) } }
        // Later calls return the cached value, so the list is assumed not to change after the
        // first hash.
        nextHashCode.build().apply { m_hashCode = this }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDestinyCraftableSocketPlugComponent
        if (this.plugItemHash != that.plugItemHash) return false
        if (this.failedRequirementIndexes != that.failedRequirementIndexes) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception it throws, including one from a non-numeric
         * index, becomes null.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyCraftableSocketPlugComponent): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            gen.close()
            return writer.toString()
        }
        @Suppress("NAME_SHADOWING") fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyCraftableSocketPlugComponent, wrapInObject: Boolean) {
            if (wrapInObject) { generator.writeStartObject() }
            obj.plugItemHash?.also { generator.writeFieldName("plugItemHash"); generator.writeNumber(it) }
            obj.failedRequirementIndexes?.also { generator.writeFieldName("failedRequirementIndexes"); generator.writeStartArray(); for (element in it) { generator.writeNumber(element) }; generator.writeEndArray()}
            if (wrapInObject) { generator.writeEndObject() }
        }
        fun parseFromJson(jp: JsonParser): BnetDestinyCraftableSocketPlugComponent? {
            // Returns null for anything but an object, after skipping it, which is how the socket
            // parser drops non-object plug entries.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }
            var plugItemHash: Long? = null
            var failedRequirementIndexes: ArrayList<Int>? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken() // move to value

                // Indexes are read with intValue and null entries are skipped; a non-array value
                // such as {"failedRequirementIndexes": null} yields an empty list rather than
                // null.
                when (name) {
                    "plugItemHash" -> { plugItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue }
                    "failedRequirementIndexes" -> { failedRequirementIndexes = ArrayList(); if (jp.currentToken == JsonToken.START_ARRAY) { while (jp.nextToken() != JsonToken.END_ARRAY) { val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue; if (value != null) { failedRequirementIndexes!!.add(value) } } } }
                }
                // Consumes the rest of a nested value that was not read; after scalars and fully
                // read arrays, the parser stays where it is.
                jp.skipChildren()
            }
            return BnetDestinyCraftableSocketPlugComponent( plugItemHash, failedRequirementIndexes)
        }
    }
}
