/*
 * Holds one talent-node exclusive set as an optional list of node indexes and converts it to and
 * from JSON with a Jackson streaming parser and generator. toString writes the instance out
 * through serializeToJson, and parseFromJson builds a new instance from a parser placed on an
 * object start. equals compares the lists element by element, and hashCode feeds the same elements
 * into a HashCodeBuilder. The hash is computed once, stored in m_hashCode and returned from that
 * field on later calls.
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
import java.io.StringWriter

class BnetDestinyTalentNodeExclusiveSetDefinition(
        val nodeIndexes: List<Int>?) : BnetDataModel() {

    /**
     * If serialization throws, a warning is logged, the try expression yields null and the elvis
     * turns it into "", so toString never throws.
     */
    override fun toString(): String = try {
        serializeToJson(this)
    } catch (e: Exception) {
        Logger.w(LOG_TAG, "Failed to serialize ")
        null
    } ?: ""

    override fun hashCode(): Int {
        m_hashCode?.let { return it }

        // A null list appends nothing, so a null list and an empty list get the same hash code,
        // although equals treats them as different.
        val hashCodeBuilder = HashCodeBuilder(5, 59)
        nodeIndexes?.forEach { hashCodeBuilder.append(it) }

        val newHashCode = hashCodeBuilder.build()
        m_hashCode = newHashCode
        return newHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as BnetDestinyTalentNodeExclusiveSetDefinition

        // Kotlin's != on lists calls equals, so [1, 2] and [2, 1] are different, while two null
        // lists are equal.
        if (nodeIndexes != other.nodeIndexes) return false

        return true
    }

    companion object {
        private val LOG_TAG by lazy { "BnetDestinyTalentNodeEx" } // 23 chars or less for Android
        private val DESERIALIZER = ClassDeserializer<BnetDestinyTalentNodeExclusiveSetDefinition> {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(Exception::class)
        fun serializeToJson(obj: BnetDestinyTalentNodeExclusiveSetDefinition): String {
            val stringWriter = StringWriter()
            val jGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)

            // Passing true wraps the field in its own braces, for example {"nodeIndexes":[1,4]}.
            serializeToJson(jGenerator, obj, true)
            // Closing flushes the generator's buffer into the StringWriter, so the string must be
            // read only after this call.
            jGenerator.close()

            return stringWriter.toString()
        }

        @Throws(Exception::class)
        fun serializeToJson(jGen: JsonGenerator, obj: BnetDestinyTalentNodeExclusiveSetDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jGen.writeStartObject()
            }

            // A null list leaves the field out entirely, while an empty list is written as [].
            obj.nodeIndexes?.let {
                jGen.writeFieldName("nodeIndexes")
                jGen.writeStartArray()
                it.forEach { jGen.writeNumber(it) }
                jGen.writeEndArray()
            }

            if (writeStartAndEnd) {
                jGen.writeEndObject()
            }
        }

        @Throws(Exception::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyTalentNodeExclusiveSetDefinition? {
            // Any other token means the value is not an object, so skipChildren steps over it and
            // null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var nodeIndexes: MutableList<Int>? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val currentName = jp.currentName
                // Moves from the field name onto its value, so the branches below read the value
                // token.
                jp.nextToken()
                when (currentName) {
                    "nodeIndexes" -> {
                        // The list is created before the token is checked, so "nodeIndexes": null
                        // or a non-array value gives an empty list rather than null.
                        nodeIndexes = mutableListOf()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // JSON null entries are dropped, so [3, null, 5] becomes [3, 5].
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                                item?.let { nodeIndexes.add(it) }
                            }
                        }
                    }
                }
                // Skips the contents of an object or array under an unknown field, and does
                // nothing after a scalar or after the fully read array.
                jp.skipChildren()
            }

            return BnetDestinyTalentNodeExclusiveSetDefinition(nodeIndexes)
        }
    }
}
