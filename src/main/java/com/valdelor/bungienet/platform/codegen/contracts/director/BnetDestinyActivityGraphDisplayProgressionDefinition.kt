/*
 * Holds two optional longs, id and progressionHash, and converts them to and from JSON with
 * Jackson's streaming API. serializeToJson writes only the fields that are non-null, and
 * parseFromJson reads an object back, so a field left out on write comes back as null. toString,
 * hashCode and equals all work from the same two fields, and hashCode stores its result in
 * m_hashCode on the first call so later calls reuse it.
 */
package com.valdelor.bungienet.platform.codegen.contracts.director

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

class BnetDestinyActivityGraphDisplayProgressionDefinition(

    val id: Long?,
    val progressionHash: Long?
) : BnetDataModel() {

    /**
     * Returns the compact JSON form, for example {"id":5} when progressionHash is null. If
     * serialization throws, a warning is logged and an empty string is returned, so the exception
     * does not propagate.
     */
    override fun toString(): String {
        var out: String? = null
        try {
            out = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityGrap", "Failed to serialize ")
        }
        return out ?: ""
    }

    /**
     * The hash is built from both fields only while m_hashCode is still null, then stored there.
     * The stored value stays correct because both fields are vals and cannot change after
     * construction.
     */
    override fun hashCode(): Int {
        var computed = m_hashCode
        if (computed == null) {
            val builder = HashCodeBuilder(81, 7)
            builder.append(id)
            builder.append(progressionHash)
            computed = builder.build()
            m_hashCode = computed
        }
        return computed!!
    }

     override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes rather than using is makes a subclass instance unequal to an
        // instance of this class, and it also rejects null.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyActivityGraphDisplayProgressionDefinition

        if (id != other.id) {
            return false
        }
        if (progressionHash != other.progressionHash) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, such as a non-numeric id that makes longValue
         * fail, yields null instead of escaping.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivityGraphDisplayProgressionDefinition> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /***************************************************
         * SERIALIZATION AND DESERIALIZATION FOR THIS CLASS
         ***************************************************/
        fun serializeToJson(obj: BnetDestinyActivityGraphDisplayProgressionDefinition): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter. Reading the
            // writer before this could return incomplete JSON.
            gen.close()
            return writer.toString()
        }

        fun serializeToJson(
                gen: JsonGenerator,
                obj: BnetDestinyActivityGraphDisplayProgressionDefinition,
                writeStartAndEndObject: Boolean) {
            // Passing false lets a caller that has already opened an object write these fields
            // straight into it.
            if (writeStartAndEndObject) { gen.writeStartObject() }

            obj.id?.let {
                gen.writeFieldName("id")
                gen.writeNumber(it)
            }

            obj.progressionHash?.let {
                gen.writeFieldName("progressionHash")
                gen.writeNumber(it)
            }

            if (writeStartAndEndObject) { gen.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityGraphDisplayProgressionDefinition? {
            // The parser must be positioned on the object's START_OBJECT. Any other value is
            // skipped whole, including a nested array, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var id: Long? = null
            var progressionHash: Long? = null

            var jsonField: String?
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                jsonField = jp.currentName
                jp.nextToken()

                when (jsonField) {
                    "id" -> {
                        id = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "progressionHash" -> {
                        progressionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                }

                // skipChildren consumes the whole value of an unknown field that is an object or
                // array, so the next nextToken lands on a field name or on the closing END_OBJECT.
                // For scalars it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyActivityGraphDisplayProgressionDefinition(
                    id,
                    progressionHash)
        }
    }
}
