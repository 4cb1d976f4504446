/*
 * Models a single plug item reference holding one nullable hash, with the same JSON round trip,
 * cached hash and equality pattern as the socket entry that lists it; the socket entry calls both
 * serializeToJson and parseFromJson here for each element of its array.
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

open class BnetDestinyItemSocketEntryPlugItemDefinition(val plugItemHash: Long?) : BnetDataModel() {

    override fun toString(): String {
        return try {
            serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemSocketEn", "Failed to serialize ")
            ""
        }
    }

    /**
     * Cached in m_hashCode after the first call; built from plugItemHash alone with initial value
     * 57 and multiplier 23.
     */
    public override fun hashCode(): Int {
        m_hashCode?.let { return it }

        val hashCodeBuilder = HashCodeBuilder(57, 23)

        hashCodeBuilder.append(this.plugItemHash)

        val hashCode = hashCodeBuilder.build()

        m_hashCode = hashCode

        return hashCode
    }

    /**
     * Equal only when the runtime classes match exactly and both hashes match, with null counting
     * as equal to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyItemSocketEntryPlugItemDefinition

        return if (this.plugItemHash != that.plugItemHash) {
            false
        } else true

    }

    companion object {

        /**
         * Turns any exception during parsing into a null result.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyItemSocketEntryPlugItemDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * A null hash writes nothing, so the object serializes as {} when startEndObject is true
         * and as no output at all otherwise.
         */
        @Suppress("NAME_SHADOWING", "UNUSED_CHANGED_VALUE")
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemSocketEntryPlugItemDefinition, startEndObject: Boolean) {
            var obj = obj
            if (startEndObject) {
                generator.writeStartObject()
            }

            do {
                val plugItemHash = obj.plugItemHash
                if (plugItemHash == null) {
                    break
                }

                generator.writeFieldName("plugItemHash")
                generator.writeNumber(plugItemHash)
            } while (false)

            if (startEndObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Returns null after skipping the value if the parser is not on START_OBJECT, which is how
         * the socket entry drops non-object array entries; otherwise it stops on this object's
         * END_OBJECT. Any field other than plugItemHash is skipped along with its children, and an
         * absent or null field leaves the hash null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemSocketEntryPlugItemDefinition? {
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var plugItemHash: Long? = null
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "plugItemHash" -> plugItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                    }
                }

                jp.skipChildren()
            }

            return BnetDestinyItemSocketEntryPlugItemDefinition(plugItemHash)
        }
    }
}
