/*
 * Holds one difficulty tier: its index within a collection, its fixed skull modifiers and whether
 * it is enabled. It converts to and from JSON with Jackson's streaming API, and each skull is
 * handed to the skull component's own parser and writer. The collection component calls
 * parseFromJson and serializeToJson for every tier it holds. toString gives the JSON text, and
 * equals and hashCode cover all three fields, with the hash built on first use and cached in the
 * base model.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A component representing a single possible difficulty tier.
 */
class BnetDestinyActivityDifficultyTierComponent(
    /** The index for the tier in the collection it is attached to. */
    val difficultyTierIndex: Int?,
    /** The skull modifiers fixed for this tier. */
    val fixedActivitySkulls: List<BnetDestinyActivitySkullComponent>?,
    /** Whether the difficulty tier is enabled. */
    val isEnabled: Boolean?
) : BnetDataModel() {

    /**
     * Serializing errors are logged and replaced by an empty string, so printing a tier never
     * throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this) ?: ""
        } catch (ex: Exception) {
            Logger.w("BnetDestinyActivityDiff", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The hash is computed once and reused; later calls return the stored value without
        // reading the fields again.
        return getM_hashCode() ?: run {
            // With a multiplier of 1 each appended hash is simply added to 61, so reordering the
            // skulls leaves the hash unchanged.
            val hashCodeBuilder = HashCodeBuilder(61, 1)
            hashCodeBuilder.append(difficultyTierIndex)
            // A null skull list adds nothing, the same as an empty one, and a null index or flag
            // adds nothing either.
            fixedActivitySkulls?.let { fixedActivitySkulls ->
                for (technical in fixedActivitySkulls) {
                    hashCodeBuilder.append(technical)
                }
            }
            hashCodeBuilder.append(isEnabled)
            val built = hashCodeBuilder.build()
            setM_hashCode(built)

            built
        }
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true

        // Only the exact same runtime class can be equal; null and subclasses fail here.
        if (obj?.javaClass != this.javaClass)
            return false

        // Cast and deep equality compare

        val cast = obj as BnetDestinyActivityDifficultyTierComponent

        if (difficultyTierIndex != cast.difficultyTierIndex) return false

        // Skull lists are equal only with the same elements in the same order; null equals only
        // null, so null and an empty list differ.
        if (fixedActivitySkulls != cast.fixedActivitySkulls) return false

        if (isEnabled != cast.isEnabled) return false

        return true
    }

    companion object {

        /**
         * Must be called with the parser on the tier's opening brace; any other token is skipped
         * along with its children, and null is returned.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityDifficultyTierComponent? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var difficultyTierIndex: Int? = null
            var fixedActivitySkulls: MutableList<BnetDestinyActivitySkullComponent>? = null
            var isEnabled: Boolean? = null

            // For example, {"difficultyTierIndex":2,"isEnabled":true,"extra":{"a":1}} gives index
            // 2, skulls null and enabled true. The unknown "extra" object is skipped by the
            // skipChildren call at the end of the loop.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val trueFieldName = jp.currentName
                jp.nextToken()

                when (trueFieldName) {
                    "difficultyTierIndex" -> { difficultyTierIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue }
                    "fixedActivitySkulls" -> {
                        // Assigned before the token check, so a JSON null or a non-array value
                        // gives an empty list rather than null.
                        fixedActivitySkulls = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null entries and entries that the skull parser rejects are left
                                // out of the list.
                                val technical = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivitySkullComponent.parseFromJson(jp)
                                if (technical != null) {
                                    fixedActivitySkulls.add(technical)
                                }
                            }
                        }
                    }
                    "isEnabled" -> { isEnabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue }
                }

                // After a scalar, or after an array consumed to its closing bracket, this does
                // nothing; it only skips an unknown object or array value.
                jp.skipChildren()
            }

            return BnetDestinyActivityDifficultyTierComponent(difficultyTierIndex, fixedActivitySkulls, isEnabled)
        }

        fun serializeToJson(obj: BnetDestinyActivityDifficultyTierComponent): String {
            val stringWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jg, obj, true)
            jg.close()

            return stringWriter.toString()
        }

        /**
         * Fields that are null are omitted, so parsing the output gives null again for them. A
         * false writeStartAndEnd writes bare fields into an object the caller has opened.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyActivityDifficultyTierComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) jg.writeStartObject()
            obj.difficultyTierIndex?.let { difficultyTierIndex ->
                jg.writeFieldName("difficultyTierIndex")
                jg.writeNumber(difficultyTierIndex)
            }
            obj.fixedActivitySkulls?.let { fixedActivitySkulls ->
                jg.writeFieldName("fixedActivitySkulls")

                jg.writeStartArray()

                for (technical in fixedActivitySkulls) {
                    // Each skull is written as its own complete object inside the array.
                    BnetDestinyActivitySkullComponent.serializeToJson(jg, technical, true)
                }

                jg.writeEndArray()
            }
            obj.isEnabled?.let { isEnabled ->
                jg.writeFieldName("isEnabled")
                jg.writeBoolean(isEnabled)
            }
            if (writeStartAndEnd) jg.writeEndObject()
        }

        /**
         * Any exception from parsing is swallowed and becomes null.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer BnetDestinyActivityDifficultyTierComponent.parseFromJson(jp)
            } catch (e: Exception) { null }
        }
    }
}
