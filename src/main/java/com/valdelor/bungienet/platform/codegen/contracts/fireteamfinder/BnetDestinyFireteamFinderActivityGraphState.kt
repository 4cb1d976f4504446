/*
 * Carries two optional flags, visible and available, and maps them to and from a JSON object with
 * Jackson streaming calls. Writing omits any null flag, and parsing leaves missing or null keys as
 * null, so the three states of each flag survive a round trip. equals, hashCode and toString are
 * all built on these two fields and on the same JSON writer.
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

public class BnetDestinyFireteamFinderActivityGraphState(
    public val isVisible: Boolean?,
    public val isAvailable: Boolean?
): BnetDataModel() {

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        // toString is the JSON form of the flags. For example, both flags true render as
        // {"isVisible":true,"isAvailable":true}, and a writer failure gives an empty string.
        val serialized = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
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
            // With both flags null, the total is 41*97 = 3977 and then 3977*97 = 385769. Because
            // the fields never change, the cached value stays correct.
            hash = HashCodeBuilder(41, 97)
                .append(this.isVisible)
                .append(this.isAvailable).build()
            setM_hashCode(hash)
        }
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Identity short-cuts the comparison, and a different class or null ends it with false.
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDestinyFireteamFinderActivityGraphState
        if (this.isVisible != that.isVisible) return false
        if (this.isAvailable != that.isAvailable) return false

        return true
    }

    companion object {

        private val DESERIALIZER: ClassDeserializer<BnetDestinyFireteamFinderActivityGraphState> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        // JSON Serialization helper methods

        fun serializeToJson(obj: BnetDestinyFireteamFinderActivityGraphState): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }

        /**
         * Only non-null flags are written, so an object with both flags null produces {} when
         * isRoot is true, and nothing at all when it is false.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyFireteamFinderActivityGraphState, isRoot: Boolean) {
            if (isRoot) {
                gen.writeStartObject()
            }


            obj.isVisible?.let { gen.writeBooleanField("isVisible", it) }
            obj.isAvailable?.let { gen.writeBooleanField("isAvailable", it) }

            if (isRoot) {
                gen.writeEndObject()
            }
        }

        // JSON Deserialization helper methods

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderActivityGraphState? {
            // The caller must position the parser on START_OBJECT before calling. Otherwise the
            // value is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var isVisible: Boolean? = null
            var isAvailable: Boolean? = null

            // Unknown keys are passed over. A non-boolean value under a known key makes
            // booleanValue throw, which the private deserializer turns into null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "isVisible" -> isVisible = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "isAvailable" -> isAvailable = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // For scalar values this is a no-op, so it matters only when a value is an object
                // or array.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderActivityGraphState(
                isVisible = isVisible,
                isAvailable = isAvailable
            )
        }
    }
}
