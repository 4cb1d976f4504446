/*
 * Holds two optional numbers for an item tier's infusion block and converts them to and from JSON
 * with Jackson's streaming API. Serializing writes only the non-null properties. Parsing reads
 * them back from an object and leaves a key that is absent or JSON null as null, so nulls survive
 * a round trip. toString, equals and hashCode all use these same two properties. The hash is
 * computed on first use and then reused, which stays correct because both properties are
 * read-only.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyItemTierTypeInfusionBlock(
        val baseQualityTransferRatio: Float?,
        val minimumQualityIncrement: Int?
) : BnetDataModel() {
    /**
     * Returns the JSON text, such as {"baseQualityTransferRatio":0.8,"minimumQualityIncrement":1},
     * or logs a warning and returns an empty string when writing throws.
     */
    override fun toString(): String {
        return try {
            return serializeToJson(this) ?: ""
        } catch (ex: Exception) {
            Logger.w("BnetDestinyItemTierType", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Both seeds are odd, as HashCodeBuilder requires; it throws on an even seed. The
            // append order is part of the result, so reordering these calls changes every hash.
            m_hashCode = HashCodeBuilder(3, 73)
                    .append(baseQualityTransferRatio)
                    .append(minimumQualityIncrement)
                    .build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so an instance of a subclass never equals this one.
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDestinyItemTierTypeInfusionBlock

        if (baseQualityTransferRatio != that.baseQualityTransferRatio) return false
        if (minimumQualityIncrement != that.minimumQualityIncrement) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { p ->
            try {
                parseFromJson(p)
            } catch (ignored: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyItemTierTypeInfusionBlock): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // Closing flushes buffered output into the writer; reading the writer before this
            // could return partial text.
            gen.close()
            return writer.toString()
        }

        /**
         * Writes each non-null property as a field and leaves a null one out rather than writing
         * JSON null. With enclosingObject false the caller must already have opened an object and
         * must close it, which lets these fields merge into a larger object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemTierTypeInfusionBlock, enclosingObject: Boolean) {
            if (enclosingObject) { generator.writeStartObject() }
            val baseQualityTransferRatio = obj.baseQualityTransferRatio
            if (baseQualityTransferRatio != null) {
                generator.writeFieldName("baseQualityTransferRatio")
                generator.writeNumber(baseQualityTransferRatio)
            }
            val minimumQualityIncrement = obj.minimumQualityIncrement
            if (minimumQualityIncrement != null) {
                generator.writeFieldName("minimumQualityIncrement")
                generator.writeNumber(minimumQualityIncrement)
            }
            if (enclosingObject) { generator.writeEndObject() }
        }

        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemTierTypeInfusionBlock? {
            // The parser must be on this object's START_OBJECT token; on return it is on the
            // matching END_OBJECT.
            return if (jp.getCurrentToken() === JsonToken.START_OBJECT) {
                var baseQualityTransferRatio: Float? = null
                var minimumQualityIncrement: Int? = null
                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                    val name = jp.getCurrentName()
                    // Moves from the field name onto its value.
                    jp.nextToken()
                    if ("baseQualityTransferRatio" == name) {
                        // A non-numeric value such as a string makes Jackson throw here instead of
                        // yielding null.
                        baseQualityTransferRatio = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getFloatValue()
                    } else if ("minimumQualityIncrement" == name) {
                        minimumQualityIncrement = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getIntValue()
                    }
                    // For an unknown key with a nested value, such as "x":{"y":1}, this skips the
                    // whole value so the next nextToken lands on a field name; on a scalar it does
                    // nothing.
                    jp.skipChildren()
                }
                BnetDestinyItemTierTypeInfusionBlock(baseQualityTransferRatio, minimumQualityIncrement)
            } else {
                // Anything other than an object, such as a bare number or an array, is consumed
                // and reported as null.
                jp.skipChildren()
                null
            }
        }
    }
}
