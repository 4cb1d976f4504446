/*
 * Holds one optional activity graph hash and converts it to and from JSON with Jackson streaming
 * calls. serializeToJson writes the field only when it is non-null, and parseFromJson reads it
 * back from an object, so a null hash round-trips as a missing key. equals and hashCode both
 * depend on that single field, and the hash is cached after its first computation.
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

public class BnetDestinyActivityGraphReference(
    public val activityGraphHash: Long?
): BnetDataModel() {

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        // A serialization exception is logged and replaced by an empty string rather than
        // propagated.
        val serialized = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityGrap", "Failed to serialize ")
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
            // Starts at 11 and multiplies by 63 per appended value. A null hash adds nothing,
            // giving 693, and a hash of 5 gives 693 + 5 = 698. Caching is sound because the field
            // is read-only.
            hash = HashCodeBuilder(11, 63)
                .append(this.activityGraphHash).build()
            setM_hashCode(hash)
        }
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never matches. A null
        // other also fails here.
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDestinyActivityGraphReference
        if (this.activityGraphHash != that.activityGraphHash) return false

        return true
    }

    companion object {

        /**
         * Any exception from parseFromJson becomes null instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyActivityGraphReference> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        // JSON Serialization helper methods

        fun serializeToJson(obj: BnetDestinyActivityGraphReference): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }

        /**
         * With isRoot false, the caller must already have opened an object, and the field is
         * written into it, so this model can be embedded in an enclosing object.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyActivityGraphReference, isRoot: Boolean) {
            if (isRoot) {
                gen.writeStartObject()
            }


            obj.activityGraphHash?.let { gen.writeNumberField("activityGraphHash", it) }

            if (isRoot) {
                gen.writeEndObject()
            }
        }

        // JSON Deserialization helper methods

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityGraphReference? {
            // The parser must sit on the object's start token. Any other value is skipped,
            // including a whole array, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var activityGraphHash: Long? = null

            // Each pass reads a field name and steps onto its value. skipChildren then jumps over
            // nested values of unknown keys, so {"activityGraphHash":7,"x":{"y":1}} yields 7 and
            // stops on the closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "activityGraphHash" -> activityGraphHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                }
                jp.skipChildren()
            }

            return BnetDestinyActivityGraphReference(
                activityGraphHash = activityGraphHash
            )
        }
    }
}
