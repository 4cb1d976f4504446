/*
 * Holds one difficulty tier collection, made of its hash and its tiers, and converts it to and
 * from JSON with Jackson's streaming parser and generator. Parsing walks the object field by field
 * and passes each array element to the tier component's parser. Writing calls the tier component's
 * writer for each element, so both directions nest through that class. toString emits the JSON
 * form, and equals and hashCode compare both fields, with the hash built once and then cached in
 * the base model.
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
 * A collection of difficulty tiers.
 */
class BnetDestinyActivityDifficultyTierCollectionComponent(
    /** The hash identifier of the collection. */
    val difficultyTierCollectionHash: Long?,
    /** The difficulty tiers in this collection. */
    val difficultyTiers: List<BnetDestinyActivityDifficultyTierComponent>?
) : BnetDataModel() {

    /**
     * Any exception from serializing is logged and becomes an empty string, so toString never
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

    /**
     * The first call builds the hash and stores it with setM_hashCode; later calls return the
     * stored value without reading the fields again.
     */
    override fun hashCode(): Int {
        return getM_hashCode() ?: run {
            // Starts at 93 and multiplies the running total by 47 before adding each appended
            // value, so the order of the tiers changes the result.
            val hashCodeBuilder = HashCodeBuilder(93, 47)
            hashCodeBuilder.append(difficultyTierCollectionHash)
            // A null list and an empty list both add nothing, so they hash alike even though
            // equals tells them apart.
            difficultyTiers?.let { difficultyTiers ->
                for (technical in difficultyTiers) {
                    hashCodeBuilder.append(technical)
                }
            }
            val built = hashCodeBuilder.build()
            setM_hashCode(built)

            built
        }
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true

        // Needs the exact same runtime class, so a subclass instance or a null obj never counts as
        // equal.
        if (obj?.javaClass != this.javaClass)
            return false

        // Cast and deep equality compare

        val cast = obj as BnetDestinyActivityDifficultyTierCollectionComponent

        if (difficultyTierCollectionHash != cast.difficultyTierCollectionHash) return false

        if (difficultyTiers != cast.difficultyTiers) return false

        return true
    }

    companion object {

        /**
         * Expects the parser on the object's opening brace. On any other token it skips that
         * value, including a whole array, and returns null.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityDifficultyTierCollectionComponent? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var difficultyTierCollectionHash: Long? = null
            var difficultyTiers: MutableList<BnetDestinyActivityDifficultyTierComponent>? = null

            // Each pass reads a field name and then steps onto its value. Fields may come in any
            // order, and a repeated field overwrites the earlier one.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val trueFieldName = jp.currentName
                jp.nextToken()

                when (trueFieldName) {
                    "difficultyTierCollectionHash" -> { difficultyTierCollectionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue }
                    "difficultyTiers" -> {
                        // The list is created before the array check, so "difficultyTiers": null
                        // or a non-array value gives an empty list, not null.
                        difficultyTiers = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements and elements that are not objects are dropped, so
                                // the list can be shorter than the JSON array.
                                val technical = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityDifficultyTierComponent.parseFromJson(jp)
                                if (technical != null) {
                                    difficultyTiers.add(technical)
                                }
                            }
                        }
                    }
                }

                // Skips the whole value of an unknown object or array field; after a scalar, or
                // after an array read to its end, it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyActivityDifficultyTierCollectionComponent(difficultyTierCollectionHash, difficultyTiers)
        }

        /**
         * The generator is closed before the writer is read, so any buffered output is flushed
         * into the string.
         */
        fun serializeToJson(obj: BnetDestinyActivityDifficultyTierCollectionComponent): String {
            val stringWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jg, obj, true)
            jg.close()

            return stringWriter.toString()
        }

        /**
         * With writeStartAndEnd false only the fields are written, for a caller that has already
         * opened the enclosing object. Null fields are left out rather than written as JSON null.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyActivityDifficultyTierCollectionComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) jg.writeStartObject()
            obj.difficultyTierCollectionHash?.let { difficultyTierCollectionHash ->
                jg.writeFieldName("difficultyTierCollectionHash")
                jg.writeNumber(difficultyTierCollectionHash)
            }
            obj.difficultyTiers?.let { difficultyTiers ->
                jg.writeFieldName("difficultyTiers")

                jg.writeStartArray()

                for (technical in difficultyTiers) {
                    BnetDestinyActivityDifficultyTierComponent.serializeToJson(jg, technical, true)
                }

                jg.writeEndArray()
            }
            if (writeStartAndEnd) jg.writeEndObject()
        }

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer BnetDestinyActivityDifficultyTierCollectionComponent.parseFromJson(jp)
            } catch (e: Exception) { null }
        }
    }
}
