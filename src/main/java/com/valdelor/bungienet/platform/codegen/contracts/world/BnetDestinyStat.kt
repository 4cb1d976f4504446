/*
 * Holds one stat as a hash and a numeric value, both nullable, and converts it to and from JSON
 * with Jackson. parseFromJson reads an object token by token into locals, then builds the
 * immutable instance. serializeToJson writes only the non-null fields. toString uses the
 * serializer, and equals and hashCode compare both fields, with the hash cached after first use.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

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

@Suppress("unused", "UNUSED_PARAMETER", "unused")
class BnetDestinyStat(
    /**
     * The hash ID of the stat definition.
     */
    val statHash: Long?,
    /**
     * The numeric value of the stat.
     */
    val value: Int?
) : BnetDataModel() {

    companion object {

        /**
         * Returns null instead of throwing when parsing fails partway.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                BnetDestinyStat.parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Closing the generator flushes its buffered output into the writer before the text is
         * read; a stat with both fields null gives {}.
         */
        fun serializeToJson(obj: BnetDestinyStat): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            BnetDestinyStat.serializeToJson(generator, obj, true)
            generator.close()
            return stringWriter.toString()
        }

        /**
         * Passing withObject false writes bare fields, so a caller can add them to an object it
         * has already opened and will close.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyStat, withObject: Boolean) {
            if (withObject) {
                generator.writeStartObject()
            }
            if (obj.statHash != null) {
                generator.writeFieldName("statHash")
                generator.writeNumber(obj.statHash)
            }
            if (obj.value != null) {
                generator.writeFieldName("value")
                generator.writeNumber(obj.value)
            }

            if (withObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyStat? {
            // The parser must sit on the object's opening token; otherwise the current value and
            // any children are skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var statHash: Long? = null
            var value: Int? = null

            // Each pass reads a field name, then steps to its value. Unknown fields are ignored,
            // and skipChildren passes over a nested object or array so the loop resumes at the
            // next name.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName = jp.currentName
                jp.nextToken()
                if ("statHash" == propName) {
                    statHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                } else if ("value" == propName) {
                    value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                }

                jp.skipChildren()
            }

            return BnetDestinyStat(statHash, value)
        }
    }

    override fun toString(): String {
        var value: String? = null

        try {
            value = BnetDestinyStat.serializeToJson(this)
        } catch (ioEx: Exception) {
            Logger.w("BnetDestinyStat", "Failed to serialize ")
        }

        return value ?: ""
    }

    override fun hashCode(): Int {
        // The cached hash stays valid because both fields are read-only.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(47, 97)
            hashCodeBuilder.append(statHash)
            hashCodeBuilder.append(value)
            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    @Suppress("KotlinEqualsAndHashcode", "UNCHECKED_CAST", "RedundantIf", "TRivialEquals")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a BnetDestinyStat.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyStat

        if (statHash != other.statHash) return false
        if (value != other.value) return false

        return true
    }
}
