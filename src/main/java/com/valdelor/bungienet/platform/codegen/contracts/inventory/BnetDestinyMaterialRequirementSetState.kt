/*
 * Holds a material requirement set hash and a list of individual requirement states, and converts
 * the set to and from JSON with streaming Jackson calls. Each list element is written and read by
 * delegating to BnetDestinyMaterialRequirementState's own serializeToJson and parseFromJson on the
 * same generator or parser, so the nested objects appear inline in one JSON document. Null values
 * are left out when writing, and unknown fields are skipped when reading.
 */
package com.valdelor.bungienet.platform.codegen.contracts.inventory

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

/**
 * Represents a set of material requirements. */
open class BnetDestinyMaterialRequirementSetState(
            val materialRequirementSetHash: Long?, 
            val materialRequirementStates: List<BnetDestinyMaterialRequirementState>?
            ) : BnetDataModel() {

    override fun toString(): String {
        // Falls back to an empty string, after logging a warning, when serialization throws.
        return try { serializeToJson(this) } catch (ex: Exception) { Logger.w("BnetDestinyMaterialRequ", "Failed to serialize "); null } ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Starts at 89 with multiplier 23; the set hash goes in first and then each element's
            // own hashCode, so element order changes the result. The value is stored in m_hashCode
            // and reused on later calls.
            val builder = HashCodeBuilder(89, 23)
                        .append(materialRequirementSetHash)
            // each state is hashed on its own, not the list as a whole
            materialRequirementStates?.let {
                for (tmpcollentry in it) {
                    builder.append(tmpcollentry)
                }
            }
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs: BnetDestinyMaterialRequirementSetState = other as BnetDestinyMaterialRequirementSetState
            if (materialRequirementSetHash != rhs.materialRequirementSetHash) return false
                    // List equality relies on BnetDestinyMaterialRequirementState.equals for each
                    // pair of elements, taken in order.
                    if (materialRequirementStates != rhs.materialRequirementStates) return false
        return true
    }

    companion object {

        /**
         * Parses a BnetDestinyMaterialRequirementSetState, returning null on failure
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyMaterialRequirementSetState> = ClassDeserializer { jp ->
            try {
                // Exceptions from parsing, or from a null parser, become a null result rather than
                // propagating.
                parseFromJson(jp!!)
            }
            catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyMaterialRequirementSetState): String {
            var writer: StringWriter = StringWriter()
            val jgen: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jgen, obj, true)

            // close flushes the generator into the StringWriter, which must happen before its text
            // is read.
            jgen.close()
            return writer.toString()
        }

        /**
         * Passing false writes only the fields, for a caller that opens and closes the enclosing
         * object itself.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyMaterialRequirementSetState, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            // materialRequirementSetHash
                        var tmp_materialRequirementSetHash: Long? = obj.materialRequirementSetHash
                        if (tmp_materialRequirementSetHash != null) {
                            jgen.writeFieldName("materialRequirementSetHash")
                            jgen.writeNumber(tmp_materialRequirementSetHash)
                        }

                // materialRequirementStates
                        var tmp_materialRequirementStates: List<BnetDestinyMaterialRequirementState>? = obj.materialRequirementStates
                        if (tmp_materialRequirementStates != null) {
                            jgen.writeFieldName("materialRequirementStates")
                            jgen.writeStartArray()
                            run {
                                for (tmpcollentry in tmp_materialRequirementStates) {
                                    // Elements are written with true so each one becomes a
                                    // complete object inside the array.
                                    BnetDestinyMaterialRequirementState.serializeToJson(jgen, tmpcollentry, true)
                                }
                            }
                            jgen.writeEndArray()
                        }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMaterialRequirementSetState? {
            // Requires the parser to be on START_OBJECT; other values are skipped and null is
            // returned, and a parsed object leaves the parser on its END_OBJECT.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            
            var materialRequirementSetHash: Long? = null
                    var materialRequirementStates: ArrayList<BnetDestinyMaterialRequirementState>? = null
            
            var fieldName: String? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                fieldName = jp.currentName
                jp.nextToken() // move to field value
                when (fieldName) {
                    "materialRequirementSetHash" -> materialRequirementSetHash =  if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "materialRequirementStates" -> {
                        // The list is created as soon as the key appears, so a null or non-array
                        // JSON value yields an empty list rather than null.
                        materialRequirementStates = ArrayList<BnetDestinyMaterialRequirementState>()
                        if (jp.currentToken == JsonToken.START_ARRAY) { // might be null
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // The nested parseFromJson returns with the parser on the
                                // element's END_OBJECT, ready for the next nextToken; JSON nulls
                                // and non-object elements come back null and are dropped, so
                                // [{...}, null, 7] gives a one-element list.
                                val tmp_item: BnetDestinyMaterialRequirementState? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMaterialRequirementState.parseFromJson(jp)
                                if (tmp_item != null) {
                                    materialRequirementStates.add(tmp_item)
                                }
                            }
                        }
                    }
                                    else -> {}
                }
                // Skips any nested value not consumed above, such as an unknown field's object or
                // array, keeping the loop on field names.
                jp.skipChildren()
            }

            return BnetDestinyMaterialRequirementSetState(
                materialRequirementSetHash,
                            materialRequirementStates
                        )
        }
    }
}
