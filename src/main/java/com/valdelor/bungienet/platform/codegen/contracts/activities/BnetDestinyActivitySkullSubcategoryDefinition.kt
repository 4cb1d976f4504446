/*
 * Holds a definition that groups activity skulls under a parent category and converts it to and
 * from JSON with Jackson's streaming API. Besides its own properties it forwards hash, index and
 * redacted to the BnetDestinyDefinition constructor, and both serializeToJson and parseFromJson
 * handle those inherited values in the same flat object. The nested displayProperties are handed
 * to BnetDestinyDisplayPropertiesDefinition's own serializer and parser. defaultSkullHashes
 * travels as a JSON array of numbers. equals compares every property, and hashCode is built once
 * and then cached through the base class accessors.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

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

/** The definition for grouping Activity Skulls in Categories. */
open class BnetDestinyActivitySkullSubcategoryDefinition
    (
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,

        val parentSkullCategoryHash: Long?,

        val availabilityTierRank: Int?,

        val defaultSkullHashes: List<Long>?,
        hash: Long?, index: Int?, redacted: Boolean?
        ) : BnetDestinyDefinition(hash, index, redacted) {

    // Returns "" after logging a warning if serialization throws, so callers never see the
    // exception.
    override fun toString(): String {
        var json: String? = null
        try {
            json = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivitySkul", "Failed to serialize ")
        }

        return json ?: ""
    }
    override fun hashCode(): Int {
        // The hash is built only while getM_hashCode returns null, and the result is stored with
        // setM_hashCode for later calls.
        var m_hashCode = getM_hashCode()
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(41, 39)
            builder.append(this.displayProperties)
            builder.append(this.parentSkullCategoryHash)
            builder.append(this.availabilityTierRank)
            // The elements are appended one at a time, not the list itself. For [1, 2] this gives
            // total = (total * 39 + 1) * 39 + 2, because a small Long hashes to its own value. A
            // null list and an empty list both add nothing and so hash alike, while equals still
            // tells them apart.
            if (this.defaultSkullHashes != null) {
                for (item in this.defaultSkullHashes) {
                    builder.append(item)
                }
            }
            builder.append(super.hash)
            builder.append(super.index)
            builder.append(super.redacted)
            m_hashCode = builder.build()
            setM_hashCode(m_hashCode)
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Matching on javaClass keeps equals symmetric for this open class: a subclass instance
        // never equals a plain instance of this type.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyActivitySkullSubcategoryDefinition

        if (this.displayProperties != other.displayProperties) return false
        if (this.parentSkullCategoryHash != other.parentSkullCategoryHash) return false
        if (this.availabilityTierRank != other.availabilityTierRank) return false
        // List equality compares elements in order, so [1, 2] and [2, 1] are unequal, and a null
        // list is unequal to an empty one.
        if (this.defaultSkullHashes != other.defaultSkullHashes) return false
        if (super.hash != other.hash) return false
        if (super.index != other.index) return false
        if (super.redacted != other.redacted) return false

        return true
    }

    companion object {

        /**
         * Wraps parseFromJson so that any exception, including IOException from malformed input,
         * becomes null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /** This will serialize to a JSON object including the start and end brackets  */
        fun serializeToJson(obj: BnetDestinyActivitySkullSubcategoryDefinition): String {
            val stringWriter = StringWriter()
            // Closing the generator flushes its buffer into the StringWriter, so the writer is
            // read only after close.
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return stringWriter.toString()
        }

        /**
         * @param shouldWriteObject if the Start/End object markers should be written
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivitySkullSubcategoryDefinition, shouldWriteObject: Boolean) {
            // With false, only the name/value pairs are written, so a caller can embed them in an
            // object it opened and will close itself.
            if (shouldWriteObject) {
                generator.writeStartObject()
            }
            run {
                if (obj.displayProperties != null) {
                    generator.writeFieldName("displayProperties")
                    // Passing true makes the nested definition write its own braces, so its fields
                    // sit in a separate JSON object under this name.
                    BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties, true)
                }
                if (obj.parentSkullCategoryHash != null) {
                    generator.writeFieldName("parentSkullCategoryHash")
                    generator.writeNumber(obj.parentSkullCategoryHash!!)
                }
                if (obj.availabilityTierRank != null) {
                    generator.writeFieldName("availabilityTierRank")
                    generator.writeNumber(obj.availabilityTierRank!!)
                }
                // An empty list is still written as [] and reads back as an empty list, while a
                // null list is omitted and reads back as null.
                if (obj.defaultSkullHashes != null) {
                    generator.writeFieldName("defaultSkullHashes")
                    generator.writeStartArray()
                    for (item in obj.defaultSkullHashes!!) {
                        generator.writeNumber(item)
                    }
                    generator.writeEndArray()
                }
                // hash, index and redacted belong to BnetDestinyDefinition but are written flat
                // into this same object, next to the subclass fields.
                if (obj.hash != null) {
                    generator.writeFieldName("hash")
                    generator.writeNumber(obj.hash!!)
                }
                if (obj.index != null) {
                    generator.writeFieldName("index")
                    generator.writeNumber(obj.index!!)
                }
                if (obj.redacted != null) {
                    generator.writeFieldName("redacted")
                    generator.writeBoolean(obj.redacted!!)
                }
            }

            if (shouldWriteObject) {
                generator.writeEndObject()
            }
        }

        /**
         * @return The deserialized object, or null if the current token does not start an object
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivitySkullSubcategoryDefinition? {
            // skipChildren moves past a whole array, or does nothing for a scalar, so the caller's
            // parser stays aligned before null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var tmpDisplayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var tmpParentSkullCategoryHash: Long? = null
            var tmpAvailabilityTierRank: Int? = null
            var tmpDefaultSkullHashes: MutableList<Long>? = null
            var tmpHash: Long? = null
            var tmpIndex: Int? = null
            var tmpRedacted: Boolean? = null

            // Each pass reads a FIELD_NAME and then advances onto its value. Names outside the
            // when are ignored, and a repeated name keeps its last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()

                when (fieldname) {
                    "displayProperties" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            tmpDisplayProperties = null
                        } else {
                            // The nested parser is called while the current token is the value's
                            // first token. The skipChildren call after the when then steps past
                            // anything it left unread, and does nothing if it stopped on an end
                            // token.
                            tmpDisplayProperties = BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        }
                    }
                    "parentSkullCategoryHash" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            tmpParentSkullCategoryHash = null
                        } else {
                            tmpParentSkullCategoryHash = jp.longValue
                        }
                    }
                    "availabilityTierRank" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            tmpAvailabilityTierRank = null
                        } else {
                            tmpAvailabilityTierRank = jp.intValue
                        }
                    }
                    "defaultSkullHashes" -> {
                        // The list is created before the token is checked. Any non-array value,
                        // including JSON null, therefore gives an empty list rather than null, and
                        // an object value is then skipped by skipChildren.
                        tmpDefaultSkullHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements are dropped, so [1, null, 2] becomes [1, 2]. A
                                // string element makes longValue throw and aborts the whole parse.
                                val value: Long? = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.longValue
                                }
                                if (value != null) {
                                    tmpDefaultSkullHashes.add(value)
                                }
                            }
                        }
                    }
                    "hash" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            tmpHash = null
                        } else {
                            tmpHash = jp.longValue
                        }
                    }
                    "index" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            tmpIndex = null
                        } else {
                            tmpIndex = jp.intValue
                        }
                    }
                    "redacted" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            tmpRedacted = null
                        } else {
                            tmpRedacted = jp.booleanValue
                        }
                    }
                }
                // Skip whatever part of the value was not consumed above
                jp.skipChildren()
            }

            // Fields absent from the JSON stay null, and defaultSkullHashes is passed as the
            // ArrayList built above, or null if the field never appeared.
            return BnetDestinyActivitySkullSubcategoryDefinition(tmpDisplayProperties, tmpParentSkullCategoryHash, tmpAvailabilityTierRank, tmpDefaultSkullHashes, tmpHash, tmpIndex, tmpRedacted)
        }

    }

}
