/*
 * Describes an artifact as a definition record and converts it to and from JSON with Jackson's
 * streaming API. It adds display properties, a translation block and tier definitions to the hash,
 * index and redacted values it passes up to BnetDestinyDefinition. serializeToJson hands the
 * nested objects and each tier to their own classes' serializeToJson and writes the inherited
 * values last; parseFromJson reverses this through their parseFromJson methods. equals and
 * hashCode cover both own and inherited fields, and the hash is computed once and cached in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.artifacts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemTranslationBlockDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Artifact definition with its display properties, translation block and tiers.
 */
open class BnetDestinyArtifactDefinition(
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
        val translationBlock: BnetDestinyItemTranslationBlockDefinition?,
        val tiers: List<BnetDestinyArtifactTierDefinition>?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * The inherited hash, index and redacted values are folded in after the artifact fields. A
     * null tiers list and an empty one contribute nothing, so they hash alike.
     */
    override fun hashCode(): Int {
        var result = m_hashCode
        if (result == null) {
            val builder = HashCodeBuilder(85, 21)
            builder.append(this.displayProperties)
            builder.append(this.translationBlock)
            if (this.tiers != null) {
                for (value in tiers!!) {
                    builder.append(value)
                }
            }
            builder.append(this.hash)
            builder.append(this.index)
            builder.append(this.redacted)
            result = builder.build()
            m_hashCode = result
        }
        return result!!
    }
    /**
     * Returns the JSON text from serializeToJson, or an empty string after logging a warning if
     * serialization throws.
     */
    override fun toString(): String {
        return try {
            BnetDestinyArtifactDefinition.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyArtifactDefi", "Failed to serialize ")
            ""
        }
    }
    override fun equals(other: Any?): Boolean {
        var result = false
        when {
            this === other -> result = true

            other == null -> result = false

            // Only the exact same runtime class can match, so a subclass instance with identical
            // fields is still unequal.
            this.javaClass != other.javaClass -> result = false

            else -> {
                val derivedCasted = other as BnetDestinyArtifactDefinition
                when {
                    this.displayProperties != derivedCasted.displayProperties -> result = false

                    this.translationBlock != derivedCasted.translationBlock -> result = false

                    this.tiers != derivedCasted.tiers -> result = false

                    // Inherited fields count too, so two definitions with the same content but a
                    // different hash or index are unequal.
                    this.hash != derivedCasted.hash -> result = false

                    this.index != derivedCasted.index -> result = false

                    this.redacted != derivedCasted.redacted -> result = false

                    else -> result = true
                }
            }
        }
        return result
    }

    companion object {
        /**
         * Public, unlike some sibling models' deserializers; any exception thrown by parseFromJson
         * becomes a null result.
         */
        val DESERIALIZER = ClassDeserializer<BnetDestinyArtifactDefinition> {
                jp -> try
        { parseFromJson(jp) } catch (ignored: Exception) { null } }

        /**
         * Produces a complete JSON object string; closing the generator flushes it into the
         * StringWriter before it is read.
         */
        fun serializeToJson(obj: BnetDestinyArtifactDefinition): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyArtifactDefinition.serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, the fields go into an object the caller has already opened.
         * Each null property is omitted entirely instead of being written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyArtifactDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            obj.displayProperties?.apply {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, this, true)
            }
            obj.translationBlock?.apply {
                generator.writeFieldName("translationBlock")
                BnetDestinyItemTranslationBlockDefinition.serializeToJson(generator, this, true)
            }
            obj.tiers?.apply {
                generator.writeFieldName("tiers")
                generator.writeStartArray()
                for (tiers_child in this) {
                    BnetDestinyArtifactTierDefinition.serializeToJson(generator, tiers_child, true)
                }
                generator.writeEndArray()
            }
            // The inherited base-class values come after the artifact-specific fields and are
            // written as plain number and boolean tokens.
            obj.hash?.apply {
                generator.writeFieldName("hash")
                generator.writeNumber(this)
            }
            obj.index?.apply {
                generator.writeFieldName("index")
                generator.writeNumber(this)
            }
            obj.redacted?.apply {
                generator.writeFieldName("redacted")
                generator.writeBoolean(this)
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyArtifactDefinition? {
            var result: BnetDestinyArtifactDefinition? = null
            // Any value that is not an object, such as a JSON null or an array, is skipped whole
            // and produces null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var translationBlock: BnetDestinyItemTranslationBlockDefinition? = null
            var tiers: ArrayList<BnetDestinyArtifactTierDefinition>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // Each pass reads a field name and then moves to its value. Absent fields stay null,
            // and a repeated field keeps its last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    var tempParsed__: BnetDestinyArtifactTierDefinition? = null
                    if (fieldName == "displayProperties") {
                        // A nested value is handed to the nested type's parseFromJson while the
                        // parser sits on its first token; an explicit JSON null keeps the field
                        // null.
                        displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    } else if (fieldName == "translationBlock") {
                        translationBlock = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemTranslationBlockDefinition.parseFromJson(jp)
                    } else if (fieldName == "tiers") {
                        // A tiers value that is not an array, JSON null included, still yields an
                        // empty list rather than null. Null entries, and entries whose parse
                        // returns null, are left out.
                        tiers = ArrayList()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                tempParsed__ = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyArtifactTierDefinition.parseFromJson(jp)
                                if (tempParsed__ != null) {
                                    tiers!!.add(tempParsed__)
                                }
                            }
                        }
                    } else if (fieldName == "hash") {
                        // hash is read as a long and index as an int; a JSON null leaves either
                        // one null.
                        hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    } else if (fieldName == "index") {
                        index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    } else if (fieldName == "redacted") {
                        redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // Skips the nested content of an unrecognized object or array so the next pass
                // starts at a field name. For {"hash":7,"extra":[1,2]}, the array is skipped and
                // only hash is set.
                jp.skipChildren()
            }
            // Fields missing from the JSON arrive as null; the last three arguments go to the
            // BnetDestinyDefinition constructor.
            result = BnetDestinyArtifactDefinition(displayProperties, translationBlock, tiers, hash, index, redacted)

            return result
        }
    }
}
