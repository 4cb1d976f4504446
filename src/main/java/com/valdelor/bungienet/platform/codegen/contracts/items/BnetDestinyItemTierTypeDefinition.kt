/*
 * Defines an item tier type: its display properties, an infusion block, and the hash, index and
 * redacted values passed to BnetDestinyDefinition. serializeToJson writes these five values as a
 * flat JSON object with Jackson streaming calls. It hands displayProperties and infusionProcess to
 * the serializers of their own classes. parseFromJson reads the same names back in any order.
 * equals and hashCode cover the inherited values as well as the two declared here.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Definition of an item tier type.
 */
open class BnetDestinyItemTierTypeDefinition(

    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,

    /**
     * Information about the infusion process for this tier type.
     */
    val infusionProcess: BnetDestinyItemTierTypeInfusionBlock?,

    /**
     * The hash identifier for the entry.
     */
    hash: Long?,

    /**
     * The index of the entry.
     */
    index: Int?,

    /**
     * Whether this entry is redacted.
     */
    redacted: Boolean?

) : BnetDestinyDefinition(hash, index, redacted) {


    /**
     * If serialization throws, a warning is logged and the empty string is returned.
     */
    override fun toString(): String {
        var result: String?
        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemTierType", "Failed to serialize ")
            result = null
        }

        return if (result != null) result else ""
    }

    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            // The inherited hash, index and redacted take part, so two definitions that differ
            // only in index hash differently. The result is kept in m_hashCode for later calls.
            val builder = HashCodeBuilder(89, 41)
            builder.append(displayProperties)
            builder.append(infusionProcess)
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            hashCode = builder.build()
            m_hashCode = hashCode
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // A subclass instance never equals a plain one, and a null argument is rejected here, so
        // rhs!! below is reached only with a non-null value.
        if (javaClass != other?.javaClass) return false

        val rhs = other as BnetDestinyItemTierTypeDefinition?

        if (displayProperties != rhs!!.displayProperties) return false

        if (infusionProcess != rhs.infusionProcess) return false

        if (hash != rhs.hash) return false

        if (index != rhs.index) return false

        if (redacted != rhs.redacted) return false


        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyItemTierTypeDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * The inherited values follow the two nested objects, and null values are left out. For
         * example, only hash 5 and redacted false gives {"hash":5,"redacted":false}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemTierTypeDefinition, includeStartAndEnd: Boolean) {
            if (includeStartAndEnd) {
                generator.writeStartObject()
            }

            val displayPropertiesValue = obj.displayProperties
            if (displayPropertiesValue != null) {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, displayPropertiesValue, true)
            }

            val infusionProcessValue = obj.infusionProcess
            if (infusionProcessValue != null) {
                generator.writeFieldName("infusionProcess")
                // The infusion block is written as its own nested object.
                BnetDestinyItemTierTypeInfusionBlock.serializeToJson(generator, infusionProcessValue, true)
            }

            val hashValue = obj.hash
            if (hashValue != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(hashValue)
            }

            val indexValue = obj.index
            if (indexValue != null) {
                generator.writeFieldName("index")
                // index is written as an Int, matching the intValue read in parseFromJson.
                generator.writeNumber(indexValue)
            }

            val redactedValue = obj.redacted
            if (redactedValue != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(redactedValue)
            }

            if (includeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemTierTypeDefinition? {
            // The parser must already be on START_OBJECT; otherwise the value is skipped and null
            // is returned. A successful parse leaves it on the closing END_OBJECT.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }


            // Locals stay null until their field is seen, so fields may come in any order or not
            // at all. A repeated field keeps its last value.
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null

            var infusionProcess: BnetDestinyItemTierTypeInfusionBlock? = null

            var hash: Long? = null

            var index: Int? = null

            var redacted: Boolean? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val curName = jp.currentName
                // The next token is the field's value. intValue throws when "index" exceeds the
                // Int range, and any wrong-typed scalar throws too; none of these are caught here.
                jp.nextToken()
                // move to value, or START_OBJECT/START_ARRAY

                when (curName) {
                    "displayProperties" -> displayProperties = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "infusionProcess" -> infusionProcess = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyItemTierTypeInfusionBlock.parseFromJson(jp)
                    "hash" -> hash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                }// process the next value from parser.getCurrentName()

                // Unknown fields with object or array values are skipped whole, keeping the loop
                // aligned on field names.
                jp.skipChildren() // don't care about anything else that we didn't recognize
            }

            // The three inherited values go to the constructor in the order hash, index, redacted.
            return BnetDestinyItemTierTypeDefinition(displayProperties, infusionProcess, hash, index, redacted)
        }

        /**
         * Exceptions from parseFromJson become null here instead of reaching the caller.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyItemTierTypeDefinition> = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
