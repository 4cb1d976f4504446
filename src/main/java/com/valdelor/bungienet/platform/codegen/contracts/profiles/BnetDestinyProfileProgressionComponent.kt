/*
 * Holds a profile's checklist completion map and seasonal artifact, and converts them to and from
 * JSON with Jackson's streaming API. serializeToJson writes only the fields that are not null and
 * hands the artifact to BnetDestinyArtifactProfileScoped; toString reuses that output.
 * parseFromJson reads tokens back into a new instance and expects the parser to sit on the
 * object's opening token. hashCode is computed once and stored in m_hashCode, while equals
 * compares both fields directly.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactProfileScoped
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import java.util.LinkedHashMap
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * checklists maps an outer Long key to an inner map of Long keys to Boolean flags. Either field is
 * null when the JSON left it out or gave null.
 */
@Suppress("RedundantModalityModifier")
open class BnetDestinyProfileProgressionComponent(
    val checklists: Map<Long /*KEY*/, Map<Long /*SubKEY*/, Boolean /*VALUE*/>>?,

    val seasonalArtifact: BnetDestinyArtifactProfileScoped?,

) : BnetDataModel() {

    /**
     * Any exception during writing is logged and turned into an empty string, so serialization
     * errors do not escape toString.
     */
    override fun toString(): String {
        return try {
            BnetDestinyProfileProgressionComponent.serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetDestinyProfileProgr", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The hash is built from both fields on the first call and cached in m_hashCode, so later
     * calls skip the builder. This relies on both fields being vals that are never reassigned.
     */
    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            hashCode = HashCodeBuilder(1, 59).apply {
                append(checklists)
                append(seasonalArtifact)
            }.toHashCode()

            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes are compared instead of using is, an instance of a subclass of
        // this open class is never equal to a base instance, even when the fields match.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyProfileProgressionComponent

        if (checklists != other.checklists) return false
        if (seasonalArtifact != other.seasonalArtifact) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, such as one from a non-numeric checklist key,
         * yields null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer {
            try { BnetDestinyProfileProgressionComponent.parseFromJson(it) } catch (e: Exception) { null }
        }

        /**
         * Closing the generator flushes its buffered output into the StringWriter, so it must
         * happen before the writer is read.
         */
        fun serializeToJson(obj: BnetDestinyProfileProgressionComponent): String {
            val jsonWriter = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonWriter)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return jsonWriter.toString()
        }

        /**
         * With writeObjectBraces false, only the field entries are written, so a caller can place
         * them inside an object it has already opened. Fields that are null are left out entirely
         * rather than written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyProfileProgressionComponent, writeObjectBraces: Boolean) {
            if (writeObjectBraces) generator.writeStartObject()

            obj.checklists?.let { checklists ->
                generator.writeFieldName("checklists")
                generator.writeStartObject()
                // JSON object keys must be strings, so each Long key is written in decimal, for
                // example 123 becomes the field name 123, and parseFromJson turns it back with
                // toLong.
                checklists.forEach { (k, value) ->
                    generator.writeFieldName(k.toString())
                    generator.writeStartObject()
                    value.forEach { (k, value) ->
                        generator.writeFieldName(k.toString())
                        generator.writeBoolean(value)
                    }
                    generator.writeEndObject()
                }
                generator.writeEndObject()
            }
            obj.seasonalArtifact?.let { seasonalArtifact ->
                generator.writeFieldName("seasonalArtifact")
                BnetDestinyArtifactProfileScoped.serializeToJson(generator, seasonalArtifact, true)
            }

            if (writeObjectBraces) generator.writeEndObject()
        }

        /**
         * Precondition: the parser sits on START_OBJECT. Any other token is skipped together with
         * its children and null is returned. On success the parser is left on the object's
         * END_OBJECT.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinyProfileProgressionComponent? {
            var obj: BnetDestinyProfileProgressionComponent? = null
            if (jp.currentToken == JsonToken.START_OBJECT) {
                var checklists: Map<Long /*KEY*/, Map<Long /*SubKEY*/, Boolean /*VALUE*/>>? = null
                var seasonalArtifact: BnetDestinyArtifactProfileScoped? = null

                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val property = jp.currentName
                    jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                    when (property) {
                        "checklists" -> {
                            // A checklists field that is present always yields a non-null map,
                            // even when its value is not an object. For example, an array value
                            // gives an empty map, and skipChildren below steps over the array.
                            checklists = LinkedHashMap()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // Keys are parsed with toLong, so a non-numeric key throws
                                    // NumberFormatException out of this method.
                                    val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                    jp.nextToken()

                                    val value = LinkedHashMap<Long /*SubKEY*/, Boolean /*VALUE*/>()
                                    if (jp.currentToken == JsonToken.START_OBJECT) {
                                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                                            val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                            jp.nextToken()
                                            // Null flags are dropped instead of stored, so
                                            // {"123":{"456":true,"789":null}} yields
                                            // {123={456=true}}. An inner value that is not an
                                            // object leaves an empty inner map.
                                            when (jp.currentToken) {
                                                JsonToken.VALUE_NULL -> null
                                                else -> jp.booleanValue
                                            }?.also { if (key != null) value.put(key, it) }
                                        }
                                    }
                                    if (key != null) checklists[key] = value
                                }
                            }
                        }
                        "seasonalArtifact" -> {
                            seasonalArtifact = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            }
                            else {
                                BnetDestinyArtifactProfileScoped.parseFromJson(jp)
                            }
                        }
                    }
                    // After a nested value has been consumed, the parser already sits on its
                    // closing token, so this call does nothing. For unknown properties or
                    // unexpected containers, it skips the whole subtree so the loop resumes at the
                    // next field name.
                    jp.skipChildren()
                }
                obj = BnetDestinyProfileProgressionComponent(
                    checklists,
                    seasonalArtifact
                )
            }
            else {
                jp.skipChildren()
            }
            return obj
        }
    }
}
