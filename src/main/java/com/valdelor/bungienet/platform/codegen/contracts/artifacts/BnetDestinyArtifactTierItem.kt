/*
 * Holds one character's state for an artifact tier item in three nullable fields, and converts it
 * to and from JSON with Jackson's streaming API. serializeToJson writes only the non-null fields,
 * and parseFromJson reads them back by name, so a null field survives a round trip as an absent
 * key. toString renders through serializeToJson, and hashCode is computed once and then reused.
 */
package com.valdelor.bungienet.platform.codegen.contracts.artifacts

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * This is data keyed to a specific artifact tier gained for this character.
 */
open class BnetDestinyArtifactTierItem(
        val itemHash: Long?,
        val isActive: Boolean?,
        val isVisible: Boolean?) : BnetDataModel() {
    /**
     * Returns the JSON text, or logs a warning and returns an empty string when serialization
     * throws.
     */
    override fun toString(): String {
        var ret = ""
        try { ret = com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactTierItem.Companion.serializeToJson(this) }
        catch (e: Exception) { com.valdelor.bungiemobile.base.log.Logger.w("BnetDestinyArtifactTier", "Failed to serialize ") }
        return ret
    }

    override fun hashCode(): Int {
        // After the first call, the hash stored in m_hashCode is returned without being
        // recomputed.
        m_hashCode?.let { return it }

        // Both seeds are odd, as HashCodeBuilder requires.
        val hashCodeBuilder = HashCodeBuilder(41, 33)
        hashCodeBuilder.append(itemHash)
        hashCodeBuilder.append(isActive)
        hashCodeBuilder.append(isVisible)
        val newHashCode = hashCodeBuilder.build()
        m_hashCode = newHashCode
        return newHashCode
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Requires the exact same class, so a subclass instance never equals an instance of
            // this class.
            javaClass != other?.javaClass -> return false
            else -> other as BnetDestinyArtifactTierItem
        }

        if (itemHash != other.itemHash) return false
        if (isActive != other.isActive) return false
        if (isVisible != other.isVisible) return false

        return true
    }

    companion object {
        /**
         * Turns any exception from parseFromJson into a null result.
         */
        private val DESERIALIZER = ClassDeserializer { it ->
                try  {
                    BnetDestinyArtifactTierItem.Companion.parseFromJson(it)
                } catch (e: Exception) {
                    null
                }
        }

        /**
         * Closing the generator flushes its output into the StringWriter before the text is read.
         */
        fun serializeToJson(obj: BnetDestinyArtifactTierItem): String {
            val writer = StringWriter()
            val generator = com.valdelor.bungienet.platform.JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyArtifactTierItem.Companion.serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With writeStartEnd false, the braces are left to the caller. A null field is not written
         * at all, so an item with only itemHash 7 set gives {"itemHash":7}.
         */
        fun serializeToJson(generator: com.fasterxml.jackson.core.JsonGenerator, obj: BnetDestinyArtifactTierItem, writeStartEnd: Boolean) {
            if (writeStartEnd) generator.writeStartObject()
            obj.itemHash?.let { it ->
                generator.writeFieldName("itemHash")
                generator.writeNumber(it)
            }
            obj.isActive?.let { it ->
                generator.writeFieldName("isActive")
                generator.writeBoolean(it)
            }
            obj.isVisible?.let { it ->
                generator.writeFieldName("isVisible")
                generator.writeBoolean(it)
            }
            if (writeStartEnd) generator.writeEndObject()
        }

        @kotlin.jvm.Throws(IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyArtifactTierItem? {
            // A value that is not an object, including JSON null, is skipped and gives null.
            if (jp.currentToken !== com.fasterxml.jackson.core.JsonToken.START_OBJECT) { jp.skipChildren(); return null }

            var itemHash: Long? = null
            var isActive: Boolean? = null
            var isVisible: Boolean? = null
            // Unknown keys are ignored, and a key that appears twice keeps its last value.
            while (jp.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                when (fieldName) {
                    "itemHash" -> {
                        itemHash = if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "isActive" -> {
                        // Jackson's booleanValue throws if the token is not true or false, for
                        // example when the value is the string "true".
                        isActive = if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "isVisible" -> {
                        isVisible = if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    else -> {
                    }
                }
                // Skips the whole value when an unknown field holds an object or array; after a
                // scalar value it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyArtifactTierItem(itemHash, isActive, isVisible)
        }
    }
}
