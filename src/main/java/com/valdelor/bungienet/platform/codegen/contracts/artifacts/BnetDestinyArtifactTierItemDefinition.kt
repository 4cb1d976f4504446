/*
 * Wraps a single nullable itemHash for an item grantable at an artifact tier, and converts it to
 * and from JSON with Jackson's streaming API. BnetDestinyArtifactTierDefinition uses these
 * serializers for each element of its items array. parseFromJson starts with the parser on the
 * element's opening brace and leaves it on the matching close, which lets the caller's array loop
 * continue. hashCode is computed once and reused, and equals compares only itemHash.
 */
package com.valdelor.bungienet.platform.codegen.contracts.artifacts

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Items that are grantable at the given tier.
 */
open class BnetDestinyArtifactTierItemDefinition(
        val itemHash: Long?) : BnetDataModel() {
    /**
     * Returns the JSON text, or logs a warning and returns an empty string if serialization
     * throws.
     */
    override fun toString(): String {
        var ret = ""
        try { ret = com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactTierItemDefinition.Companion.serializeToJson(this) }
        catch (e: Exception) { com.valdelor.bungiemobile.base.log.Logger.w("BnetDestinyArtifactTier", "Failed to serialize ") }
        return ret
    }

    override fun hashCode(): Int {
        // Reuses the hash stored in m_hashCode by a previous call.
        m_hashCode?.let { return it }

        val hashCodeBuilder = HashCodeBuilder(55, 19)
        hashCodeBuilder.append(itemHash)
        val newHashCode = hashCodeBuilder.build()
        m_hashCode = newHashCode
        return newHashCode
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // This is an exact class check, so subclasses never compare equal to this class.
            javaClass != other?.javaClass -> return false
            else -> other as BnetDestinyArtifactTierItemDefinition
        }

        if (itemHash != other.itemHash) return false

        return true
    }

    companion object {
        /**
         * Any exception from parseFromJson is swallowed and reported as null.
         */
        private val DESERIALIZER = ClassDeserializer { it ->
                try  {
                    BnetDestinyArtifactTierItemDefinition.Companion.parseFromJson(it)
                } catch (e: Exception) {
                    null
                }
        }

        fun serializeToJson(obj: BnetDestinyArtifactTierItemDefinition): String {
            val writer = StringWriter()
            val generator = com.valdelor.bungienet.platform.JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyArtifactTierItemDefinition.Companion.serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * A null itemHash writes nothing, so with writeStartEnd true the result is {}. Reading {}
         * back gives an instance whose itemHash is null.
         */
        fun serializeToJson(generator: com.fasterxml.jackson.core.JsonGenerator, obj: BnetDestinyArtifactTierItemDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) generator.writeStartObject()
            obj.itemHash?.let { it ->
                generator.writeFieldName("itemHash")
                generator.writeNumber(it)
            }
            if (writeStartEnd) generator.writeEndObject()
        }

        @kotlin.jvm.Throws(IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyArtifactTierItemDefinition? {
            // Values that are not objects are skipped whole and return null, and the tier
            // definition parser then drops such array elements.
            if (jp.currentToken !== com.fasterxml.jackson.core.JsonToken.START_OBJECT) { jp.skipChildren(); return null }

            var itemHash: Long? = null
            while (jp.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                when (fieldName) {
                    "itemHash" -> {
                        // Jackson throws if the number does not fit in a Long.
                        itemHash = if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    else -> {
                    }
                }
                // For unknown keys holding objects or arrays, this skips to the matching close, so
                // the loop stays on this object's field names.
                jp.skipChildren()
            }

            return BnetDestinyArtifactTierItemDefinition(itemHash)
        }
    }
}
