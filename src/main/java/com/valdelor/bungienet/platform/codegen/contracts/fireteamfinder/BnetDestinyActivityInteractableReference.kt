/*
 * Pairs an optional interactable hash with an optional element index and converts both to and from
 * JSON through Jackson's streaming API. The two serializeToJson overloads share one writer: the
 * String form opens and closes a root object around the field-writing form. parseFromJson is their
 * inverse, and absent or null keys become null properties. Equality and the cached hash code use
 * both fields in declaration order.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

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

public class BnetDestinyActivityInteractableReference(
    public val activityInteractableHash: Long?,
    public val activityInteractableElementIndex: Int?
): BnetDataModel() {

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        // Output is the JSON built by serializeToJson, or an empty string if writing throws.
        val serialized = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityInte", "Failed to serialize ")
            null
        }
        return serialized ?: ""
    }

    /**
     * Returns a hash code value for the object, cached after the first call.
     */
    override fun hashCode(): Int {
        var hash = getM_hashCode()
        if (hash == null) {
            // Each append multiplies the running total by 53 before adding the value's hash. With
            // both fields null, this gives 13*53 = 689 and then 689*53 = 36517.
            hash = HashCodeBuilder(13, 53)
                .append(this.activityInteractableHash)
                .append(this.activityInteractableElementIndex).build()
            setM_hashCode(hash)
        }
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Both fields are compared by value, and two nulls count as equal.
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDestinyActivityInteractableReference
        if (this.activityInteractableHash != that.activityInteractableHash) return false
        if (this.activityInteractableElementIndex != that.activityInteractableElementIndex) return false

        return true
    }

    companion object {

        /**
         * Converts any parsing exception, including a type mismatch on a field, into a null
         * result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyActivityInteractableReference> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        // JSON Serialization helper methods

        fun serializeToJson(obj: BnetDestinyActivityInteractableReference): String {
            val sw = StringWriter()
            // The generator writes into the StringWriter, and close flushes it, so the writer
            // holds the complete text only after close.
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }

        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyActivityInteractableReference, isRoot: Boolean) {
            if (isRoot) {
                gen.writeStartObject()
            }


            // Null fields are left out rather than written as JSON null. Reading then restores
            // them as null, so both encodings parse the same.
            obj.activityInteractableHash?.let { gen.writeNumberField("activityInteractableHash", it) }
            obj.activityInteractableElementIndex?.let { gen.writeNumberField("activityInteractableElementIndex", it) }

            if (isRoot) {
                gen.writeEndObject()
            }
        }

        // JSON Deserialization helper methods

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityInteractableReference? {
            // Anything other than an object start, such as a number or array, yields null after
            // its contents are skipped.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var activityInteractableHash: Long? = null
            var activityInteractableElementIndex: Int? = null

            // The loop exits on this object's own end token. Nested objects cannot end it early
            // because skipChildren consumes them.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "activityInteractableHash" -> activityInteractableHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "activityInteractableElementIndex" -> activityInteractableElementIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                }
                jp.skipChildren()
            }

            return BnetDestinyActivityInteractableReference(
                activityInteractableHash = activityInteractableHash,
                activityInteractableElementIndex = activityInteractableElementIndex
            )
        }
    }
}
