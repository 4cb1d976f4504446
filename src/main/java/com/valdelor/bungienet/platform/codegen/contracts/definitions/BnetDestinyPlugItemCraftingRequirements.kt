/*
 * Holds the crafting requirements of a plug item: a list of unlock requirements, a required level
 * and a list of material requirement hashes. It converts them to and from JSON with Jackson's
 * streaming API. parseFromJson reads list fields element by element, delegating each unlock
 * requirement to BnetDestinyPlugItemCraftingUnlockRequirement.parseFromJson and reading hashes as
 * Long values, and serializeToJson writes them back as JSON arrays. toString uses the serializer,
 * and hashCode hashes list elements one by one and caches the result in m_hashCode.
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

open class BnetDestinyPlugItemCraftingRequirements(
        val unlockRequirements: List<BnetDestinyPlugItemCraftingUnlockRequirement>?,
        val requiredLevel: Int?,
        val materialRequirementHashes: List<Number>?) : BnetDataModel() {

    override fun toString(): String {
        return try {
            BnetDestinyPlugItemCraftingRequirements.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(7, 29)
            // Elements are appended one by one, with hashes as Long. A null list and an empty list
            // both add nothing and so hash alike, while equals still tells them apart.
            unlockRequirements?.forEach {

                builder.append(it)
            }
            builder.append(this.requiredLevel)
            materialRequirementHashes?.forEach {

                builder.append(it.toLong())
            }

            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass !== other?.javaClass) return false

        other as BnetDestinyPlugItemCraftingRequirements
        // List equality is element-wise and in order, so the same hashes in a different order make
        // two instances unequal.
        if (this.unlockRequirements != other.unlockRequirements) return false
        if (this.requiredLevel != other.requiredLevel) return false
        if (this.materialRequirementHashes != other.materialRequirementHashes) return false

        return true
    }

    companion object {
        // Log tag, cut to the 23-character limit
        private const val TAG = "BnetDestinyPlugItemCraf"

        /**
         * Adapts parseFromJson to ClassDeserializer, returning null instead of throwing when
         * parsing fails, for example when a hash is not numeric.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer BnetDestinyPlugItemCraftingRequirements.parseFromJson(jp)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        fun serializeToJson(obj: BnetDestinyPlugItemCraftingRequirements): String {
            val writer = StringWriter()
            val jw = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jw, obj, true)
            jw.close()
            return writer.toString()
        }

        /**
         * Lists are written as JSON arrays, each unlock requirement with its own braces and each
         * hash via toLong. An empty list gives [], while a null list omits the key.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPlugItemCraftingRequirements, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            obj.unlockRequirements?.let {
                generator.writeFieldName("unlockRequirements")
                generator.writeStartArray()
                it.forEach {
                    BnetDestinyPlugItemCraftingUnlockRequirement.serializeToJson(generator, it, true)
                }
                generator.writeEndArray()
            }
            obj.requiredLevel?.let {
                generator.writeFieldName("requiredLevel")
                generator.writeNumber(it)
            }
            obj.materialRequirementHashes?.let {
                generator.writeFieldName("materialRequirementHashes")
                generator.writeStartArray()
                it.forEach {
                    generator.writeNumber(it.toLong())
                }
                generator.writeEndArray()
            }

            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPlugItemCraftingRequirements? {
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var unlockRequirements: MutableList<BnetDestinyPlugItemCraftingUnlockRequirement>? = null
            var requiredLevel: Int? = null
            var materialRequirementHashes: MutableList<Number>? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val __currentFieldName = jp.currentName
                jp.nextToken()

                if (__currentFieldName != null) {
                    when (__currentFieldName) {
                        "unlockRequirements" -> {
                            // The list is created as soon as the key appears, so
                            // "unlockRequirements": null or a non-array value yields an empty
                            // list, not null.
                            unlockRequirements = ArrayList<BnetDestinyPlugItemCraftingUnlockRequirement>()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                // Walks the array until its END_ARRAY. Null elements, and elements
                                // for which parseFromJson returns null, are dropped, so [{...},
                                // null] gives a one-item list.
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyPlugItemCraftingUnlockRequirement.parseFromJson(jp)
                                    value?.let { unlockRequirements.add(it) }
                                }
                            }
                        }
                        "requiredLevel" -> requiredLevel = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        "materialRequirementHashes" -> {
                            materialRequirementHashes = ArrayList<Number>()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    // Each hash is stored as a Long via longValue, and null
                                    // entries are dropped, so [1, null, 3] becomes [1, 3].
                                    val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                    value?.let { materialRequirementHashes.add(it) }
                                }
                            }
                        }
                    }
                }
                // After an array field has been walked, the parser sits on END_ARRAY and this does
                // nothing. It skips object or array values that were not walked, such as those of
                // unknown keys or an object given where an array is expected.
                jp.skipChildren()
            }
            return BnetDestinyPlugItemCraftingRequirements(
                    unlockRequirements,
                    requiredLevel,
                    materialRequirementHashes)
        }
    }
}
