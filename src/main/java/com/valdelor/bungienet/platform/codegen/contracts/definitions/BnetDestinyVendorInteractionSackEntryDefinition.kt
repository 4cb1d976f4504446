/*
 * Wraps one optional sackType number and converts it to and from JSON with Jackson's streaming
 * parser and generator. parseFromJson reads one object and serializeToJson writes it back, and
 * toString goes through the serializer. equals compares sackType, and hashCode keeps its result in
 * the inherited m_hashCode after the first call.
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

@Suppress("CanBeVal", "RedundantNullableReturnType", "unused", "UNUSED_VARIABLE")
open class BnetDestinyVendorInteractionSackEntryDefinition(val sackType: Long?) : BnetDataModel() {
    override fun toString(): String {
        return try {
            serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        var hash = m_hashCode

        if (hash == null) {
            // With sackType null, the append step only multiplies, giving 39 × 91 = 3549; a
            // non-null value also adds its own hash to that product.
            val hcb = HashCodeBuilder(39, 91)
            hcb.append(sackType)
            hash = hcb.build()
            m_hashCode = hash
        }

        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val rhs = other as BnetDestinyVendorInteractionSackEntryDefinition
        if (sackType != rhs.sackType) return false

        return true
    }

    companion object {
        private const val LOG_TAG = "BnetDestinyVendorIntera"
        private val DESERIALIZER = ClassDeserializer<BnetDestinyVendorInteractionSackEntryDefinition> { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyVendorInteractionSackEntryDefinition): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jgen, obj, true)

            jgen.close()
            return writer.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorInteractionSackEntryDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) generator.writeStartObject()

            // A null sackType writes no field at all, so the output is just {}, which parses back
            // to an equal object.
            obj.sackType?.let {
                generator.writeFieldName("sackType")
                generator.writeNumber(it)
            }

            if (writeStartEnd) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorInteractionSackEntryDefinition? {
            // Any token other than START_OBJECT is skipped with its children and gives null, which
            // leaves the parser past that value.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var sackType: Long? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                when (fieldName) {
                    "sackType" -> {
                        // jp.longValue throws for a string or boolean token and for a number
                        // outside Long's range; when called through DESERIALIZER, that exception
                        // becomes a null result.
                        sackType = when {
                            jp.currentToken === JsonToken.VALUE_NULL -> null
                            else -> jp.longValue
                        }
                    }
                    else -> Unit // noop, but let's just skip
                }
                // Moves past a nested value under an unknown key, so the loop picks up again at
                // the next field name or at END_OBJECT.
                jp.skipChildren()
            }

            return BnetDestinyVendorInteractionSackEntryDefinition(sackType)
        }
    }
}
