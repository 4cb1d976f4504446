/*
 * Holds one equipment slot record and converts it to and from JSON with the Jackson streaming API.
 * The record adds display, category, bucket and art dye fields to the hash, index and redacted
 * values passed up to BnetDestinyDefinition. serializeToJson writes each non-null field, with the
 * three inherited ones last. parseFromJson reads the same keys back, handing the nested display
 * properties and each art dye entry to those types' own parse and serialize methods. Equality and
 * the hash kept in m_hashCode cover all eight values, and toString reuses the serializer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * hash, index and redacted are passed to the superclass constructor rather than stored here, and
 * this class reads them back through the inherited properties.
 */
open class BnetDestinyEquipmentSlotDefinition(
    displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    equipmentCategoryHash: Long?,
    bucketTypeHash: Long?,
    applyCustomArtDyes: Boolean?,
    artDyeChannels: List<BnetDestinyArtDyeReference>?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?,
) : BnetDestinyDefinition(hash, index, redacted) {
    val displayProperties: BnetDestinyDisplayPropertiesDefinition? = displayProperties
    val equipmentCategoryHash: Long? = equipmentCategoryHash

    /**
     * With this, you can determine what bucket the item resides in when in your inventory.
     */
    val bucketTypeHash: Long? = bucketTypeHash

    /**
     * Some equipment slots support using a custom set of art dyes.
     */
    val applyCustomArtDyes: Boolean? = applyCustomArtDyes
    val artDyeChannels: List<BnetDestinyArtDyeReference>? = artDyeChannels

    /**
     * Falls back to an empty string after logging a warning when serialization throws.
     */
    override fun toString(): String {
        val json = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyEquipmentSlo", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // Once computed, the stored hash is returned without reading the fields again.
        m_hashCode?.let { return it }
        val builder = HashCodeBuilder(13, 15)
        builder.append(this.displayProperties)
        builder.append(this.equipmentCategoryHash)
        builder.append(this.bucketTypeHash)
        builder.append(this.applyCustomArtDyes)
        // Appends each list element in turn. A null list appends nothing, so it hashes like an
        // empty list, while equals below still tells the two apart.
        artDyeChannels?.forEach { builder.append(it) }
        builder.append(this.hash)
        builder.append(this.index)
        builder.append(this.redacted)
        m_hashCode = builder.build()
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false
        other as BnetDestinyEquipmentSlotDefinition
        if (this.displayProperties != other.displayProperties) return false
        if (this.equipmentCategoryHash != other.equipmentCategoryHash) return false
        if (this.bucketTypeHash != other.bucketTypeHash) return false
        if (this.applyCustomArtDyes != other.applyCustomArtDyes) return false
        // List equality compares element by element in order, so the same references in a
        // different order make the records unequal.
        if (this.artDyeChannels != other.artDyeChannels) return false
        if (this.hash != other.hash) return false
        if (this.index != other.index) return false
        if (this.redacted != other.redacted) return false
        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Writes one complete object into an in-memory writer. Closing the generator flushes its
         * output before the text is taken.
         */
        fun serializeToJson(obj: BnetDestinyEquipmentSlotDefinition): String {
            val writer = StringWriter()
            val factory = JsonFactoryHolder.APP_FACTORY
            val generator = factory.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, for a caller that has
         * opened the enclosing object itself.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyEquipmentSlotDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (obj.displayProperties != null) {
                val displayProperties = obj.displayProperties
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, displayProperties, true)
            }

            if (obj.equipmentCategoryHash != null) {
                val equipmentCategoryHash = obj.equipmentCategoryHash
                generator.writeFieldName("equipmentCategoryHash")
                generator.writeNumber(equipmentCategoryHash)
            }

            if (obj.bucketTypeHash != null) {
                val bucketTypeHash = obj.bucketTypeHash
                generator.writeFieldName("bucketTypeHash")
                generator.writeNumber(bucketTypeHash)
            }

            if (obj.applyCustomArtDyes != null) {
                val applyCustomArtDyes = obj.applyCustomArtDyes
                generator.writeFieldName("applyCustomArtDyes")
                generator.writeBoolean(applyCustomArtDyes)
            }

            // A non-null list is always written as an array, so an empty list becomes
            // "artDyeChannels":[] rather than being left out.
            if (obj.artDyeChannels != null) {
                val artDyeChannels = obj.artDyeChannels
                generator.writeFieldName("artDyeChannels")
                generator.writeStartArray()
                for (reference in artDyeChannels) {
                    // Each reference is written with its own braces as one array element.
                    BnetDestinyArtDyeReference.serializeToJson(generator, reference, true)
                }
                generator.writeEndArray()
            }

            if (obj.hash != null) {
                val hash = obj.hash
                generator.writeFieldName("hash")
                generator.writeNumber(hash)
            }

            if (obj.index != null) {
                val index = obj.index
                generator.writeFieldName("index")
                generator.writeNumber(index)
            }

            if (obj.redacted != null) {
                val redacted = obj.redacted
                generator.writeFieldName("redacted")
                generator.writeBoolean(redacted)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyEquipmentSlotDefinition? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var equipmentCategoryHash: Long? = null
            var bucketTypeHash: Long? = null
            var applyCustomArtDyes: Boolean? = null
            var artDyeChannels: MutableList<BnetDestinyArtDyeReference>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()


                if (fieldName != null) when (fieldName) {
                    "displayProperties" -> {
                        displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    }
                    "equipmentCategoryHash" -> {
                        equipmentCategoryHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "bucketTypeHash" -> {
                        bucketTypeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "applyCustomArtDyes" -> {
                        applyCustomArtDyes = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "artDyeChannels" -> {
                        // The list is created as soon as the key appears, so JSON null or a
                        // non-array value yields an empty list rather than the null the other
                        // fields get.
                        artDyeChannels = ArrayList<BnetDestinyArtDyeReference>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Null entries and entries the element parser returns null for are
                            // dropped, so an array holding a null and one valid object gives a
                            // one-element list. The loop stops on the array's closing token.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val itm = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyArtDyeReference.parseFromJson(jp)
                                if (itm != null) {
                                    artDyeChannels.add(itm)
                                }
                            }
                        }
                    }
                    "hash" -> {
                        hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "index" -> {
                        index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "redacted" -> {
                        redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    else -> {
                        // unhandled field!
                    }
                }

                // Skips the contents of any object or array value not consumed above, such as a
                // non-array artDyeChannels value or an unknown key's object. After a consumed
                // array or nested object it does nothing.
                jp.skipChildren()
            }

            // artDyeChannels is passed in as the mutable list built above, or null if the key
            // never appeared.
            return BnetDestinyEquipmentSlotDefinition(
                    displayProperties,
                    equipmentCategoryHash,
                    bucketTypeHash,
                    applyCustomArtDyes,
                    artDyeChannels,
                    hash,
                    index,
                    redacted
                )
        }
    }
}
