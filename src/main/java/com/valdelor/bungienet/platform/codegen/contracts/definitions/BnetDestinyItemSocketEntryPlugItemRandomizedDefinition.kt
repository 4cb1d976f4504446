/*
 * Holds a randomized plug entry: the optional crafting requirements, a roll flag and a plug hash.
 * It converts this entry to and from JSON with Jackson's streaming parser and generator.
 * parseFromJson walks one JSON object field by field and builds an instance. serializeToJson
 * writes the non-null fields back out, either as a whole object or into an object the caller has
 * already opened. toString goes through the string form of serializeToJson, while equals and
 * hashCode use the same three fields, with the hash computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * This represents the template definition of a randomized plug item.
 */
open class BnetDestinyItemSocketEntryPlugItemRandomizedDefinition(
    /**
     * If this plug has a crafting requirements substructure (material requirements, etc...) it will show up here.
     */
    val craftingRequirements: BnetDestinyPlugItemCraftingRequirements?,
    val currentlyCanRoll: Boolean?,
    plugItemHash: Long?
) : BnetDestinyItemSocketEntryPlugItemDefinition(plugItemHash) {

    companion object {
        /**
         * Wraps parseFromJson so that any exception, such as a malformed number or boolean, yields
         * null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyItemSocketEntryPlugItemRandomizedDefinition.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Expects the parser to sit on the object's START_OBJECT and leaves it on the matching
         * END_OBJECT. Keys not handled below are ignored, a missing or null key leaves its field
         * null, and when a key repeats the last value wins.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemSocketEntryPlugItemRandomizedDefinition? {
            // If we're not parsing out an object then return null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Moves past the whole value if it is an array or object, so the caller's parser
                // stays in step after a null result.
                jp.skipChildren()
                return null
            }

            // Create local instances of each of the fields.
            var craftingRequirements: BnetDestinyPlugItemCraftingRequirements? = null
            var currentlyCanRoll: Boolean? = null
            var plugItemHash: Long? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName = jp.currentName

                // Advances from the field name to its value, which each branch below reads from
                // the current token.
                jp.nextToken()

                when (propName) {
                    "craftingRequirements" -> {
                        craftingRequirements = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            BnetDestinyPlugItemCraftingRequirements.parseFromJson(jp)
                    }
                    "plugItemHash" -> {
                        // longValue throws if the token is not a number, for example a quoted
                        // hash, and that exception leaves parseFromJson.
                        plugItemHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.longValue
                    }
                    "currentlyCanRoll" -> {
                        currentlyCanRoll = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.booleanValue
                    }
                }

                // For an unknown key whose value is an object or array, this skips the whole
                // value. On a scalar or an END token it does nothing, so values already read are
                // not skipped twice.
                jp.skipChildren()
            }

            return BnetDestinyItemSocketEntryPlugItemRandomizedDefinition(
                craftingRequirements = craftingRequirements,
                currentlyCanRoll = currentlyCanRoll,
                plugItemHash = plugItemHash
            )
        }

        /**
         * Serializes a BnetDestinyItemSocketEntryPlugItemRandomizedDefinition object to JSON
         */
        fun serializeToJson(
            jgen: JsonGenerator,
            obj: BnetDestinyItemSocketEntryPlugItemRandomizedDefinition,
            writeObject: Boolean
        ) {
            // With writeObject false only the fields are written, so the caller must already have
            // opened an object and must close it afterwards.
            if (writeObject) {
                jgen.writeStartObject()
            }

            val craftingRequirements = obj.craftingRequirements
            // Null fields are omitted rather than written as JSON null, and parsing treats absent
            // and null the same, so a round trip keeps them null.
            if (craftingRequirements != null) {
                jgen.writeFieldName("craftingRequirements")

                BnetDestinyPlugItemCraftingRequirements.serializeToJson(
                    jgen,
                    craftingRequirements,
                    true
                )
            }

            val currentlyCanRoll = obj.currentlyCanRoll
            if (currentlyCanRoll != null) {
                jgen.writeFieldName("currentlyCanRoll")
                jgen.writeBoolean(currentlyCanRoll)
            }

            val plugItemHash = obj.plugItemHash
            if (plugItemHash != null) {
                jgen.writeFieldName("plugItemHash")
                jgen.writeNumber(plugItemHash)
            }

            if (writeObject) {
                jgen.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyItemSocketEntryPlugItemRandomizedDefinition): String {
            val w = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(w)
            serializeToJson(jgen, obj, true)
            // Closing flushes the generator into the writer before the text is read.
            jgen.close()
            return w.toString()
        }
    }

    /**
     * The hash is built only on the first call and reused afterwards, which depends on the fields
     * being read-only vals.
     */
    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            // HashCodeBuilder requires an odd initial value and an odd multiplier.
            hashCode = HashCodeBuilder(47, 33)
                .append(craftingRequirements)
                .append(currentlyCanRoll)
                .append(plugItemHash)
                .build()

            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun toString(): String {
        val serialized = try {
            BnetDestinyItemSocketEntryPlugItemRandomizedDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemSocketEn", "Failed to serialize ")
            null
        }

        // A failed serialization is logged and turned into an empty string rather than an
        // exception.
        return serialized ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass is not equal to an instance of
        // this class, even with the same field values.
        if (other?.javaClass != javaClass) return false

        other as BnetDestinyItemSocketEntryPlugItemRandomizedDefinition

        if (craftingRequirements != other.craftingRequirements) return false
        if (currentlyCanRoll != other.currentlyCanRoll) return false
        if (plugItemHash != other.plugItemHash) return false

        return true
    }
}
