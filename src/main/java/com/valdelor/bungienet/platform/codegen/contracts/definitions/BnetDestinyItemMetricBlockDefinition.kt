/*
 * Holds one optional list of numeric node hashes and converts it to and from JSON with Jackson's
 * streaming generator and parser. toString goes through the string form of serializeToJson, which
 * wraps the streaming form. parseFromJson rebuilds an instance from a parser that sits on an
 * object's opening brace. equals compares the list directly, while hashCode walks it as longs and
 * caches the result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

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

open class BnetDestinyItemMetricBlockDefinition(
    val availableMetricCategoryNodeHashes: List<Number>?
) : BnetDataModel() {
    override fun hashCode(): Int {
        // The hash is computed once and then read from m_hashCode. A null list and an empty list
        // add nothing, so they hash alike even though equals tells them apart.
        return m_hashCode ?: HashCodeBuilder(95, 77).apply {
            availableMetricCategoryNodeHashes?.forEach { this.append(it.toLong()) }
        }.build().also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class match, so a subclass instance never equals a base instance. A
        // null other fails here too.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyItemMetricBlockDefinition

        if (availableMetricCategoryNodeHashes != other.availableMetricCategoryNodeHashes) return false

        return true
    }

    override fun toString(): String {
        return try {
            // On failure a warning is logged and an empty string is returned instead of JSON.
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemMetricBl", "Failed to serialize ")
            ""
        }
    }

    companion object {
        // Serialization

        fun serializeToJson(obj: BnetDestinyItemMetricBlockDefinition): String {
            val sw = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            val wrapInObject = true
            serializeToJson(gen, obj, wrapInObject)

            // Closing flushes the generator's buffered output into sw, so it must come before sw
            // is read.
            gen.close()
            return sw.toString()
        }

        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyItemMetricBlockDefinition, wrapInObject: Boolean) {
            // With wrapInObject false, the fields go into an object the caller has already opened.
            if (wrapInObject) gen.writeStartObject()

            obj.let {
                val availableMetricCategoryNodeHashes = it.availableMetricCategoryNodeHashes
                // A null list writes no field at all, while an empty list writes [].
                if (availableMetricCategoryNodeHashes != null) {
                    gen.writeFieldName("availableMetricCategoryNodeHashes")
                    gen.writeStartArray()
                    for (value in availableMetricCategoryNodeHashes) {
                        gen.writeNumber(value.toLong())
                    }
                    gen.writeEndArray()
                }
            }
            if (wrapInObject) gen.writeEndObject()
        }

        // Deserialization

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemMetricBlockDefinition? {
            // Any other token yields null. An array is skipped up to its matching end, and a
            // scalar is left as is.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var availableMetricCategoryNodeHashes: MutableList<Number>? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "availableMetricCategoryNodeHashes" -> {
                        // The list is created as soon as the field appears, so a non-array value
                        // gives an empty list, not null. Null entries are dropped, e.g. [4, null,
                        // 9] gives [4, 9].
                        availableMetricCategoryNodeHashes = arrayListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            var item: Number?
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                item = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (item != null) availableMetricCategoryNodeHashes.add(item)
                            }
                        }
                    }
                }
                // This skips nested objects or arrays of unknown fields, so the next nextToken
                // lands on a field name or the closing brace. After a known field it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyItemMetricBlockDefinition(
                availableMetricCategoryNodeHashes
            )
        }

        // Deserializer for just this class; parse failures yield null.

        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemMetricBlockDefinition> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
    }
}
