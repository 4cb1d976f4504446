/*
 * Holds four optional lists of Long values plus the hash, index and redacted values passed to
 * BnetDestinyDefinition, and converts all seven to and from JSON with Jackson's streaming API.
 * serializeToJson writes the four lists as number arrays, followed by the three superclass values,
 * and skips nulls; parseFromJson reads them back field by field. toString renders that JSON, while
 * hashCode and equals both read all seven values, hashing lists element by element and comparing
 * them with List equality. A null list is omitted on output and reads back as null, while an empty
 * list round-trips as an empty list.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * hash, index and redacted are plain constructor parameters handed to the superclass; this class
 * reads them back through the superclass's properties.
 */
open class BnetDestinyActivityFamilyDefinition(
    val traits: List<Long>?,
    val disabledSkullCategoryHashes: List<Long>?,
    val disabledSkullSubcategoryHashes: List<Long>?,
    val fixedSkullSubcategoryHashes: List<Long>?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?,
) : BnetDestinyDefinition(hash, index, redacted) {
    /**
     * Returns the serialized JSON, or an empty string after logging a warning if serialization
     * throws.
     */
    override fun toString(): String {
        var serializedString: String? = null
        try {
            serializedString = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityFami", "Failed to serialize ")
        }
        if (serializedString != null) {
            return serializedString
        } else {
            return ""
        }
    }

    override fun hashCode(): Int {
        // Built on the first call and cached in m_hashCode; later calls return the stored value
        // without reading the lists again.
        if (m_hashCode == null) {
            val hashBuilder = HashCodeBuilder(83, 79)
            // Each list adds its elements in order, so a null list and an empty list add nothing
            // and hash the same, while equals still tells them apart. For example, traits [5] with
            // the other lists empty hashes the same as disabledSkullCategoryHashes [5] with traits
            // empty.
            if (traits != null) {
                for (_subhash in traits) {
                    hashBuilder.append(_subhash)
                }
            }
            if (disabledSkullCategoryHashes != null) {
                for (_subhash in disabledSkullCategoryHashes) {
                    hashBuilder.append(_subhash)
                }
            }
            if (disabledSkullSubcategoryHashes != null) {
                for (_subhash in disabledSkullSubcategoryHashes) {
                    hashBuilder.append(_subhash)
                }
            }
            if (fixedSkullSubcategoryHashes != null) {
                for (_subhash in fixedSkullSubcategoryHashes) {
                    hashBuilder.append(_subhash)
                }
            }
            hashBuilder.append(hash)
            hashBuilder.append(index)
            hashBuilder.append(redacted)
            m_hashCode = hashBuilder.build() as Int
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass keeps subclass instances from equaling instances of this open class.
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDestinyActivityFamilyDefinition

        // List inequality compares element by element in order, so two lists holding the same
        // numbers in a different order are unequal.
        if (traits != that.traits) return false
        if (disabledSkullCategoryHashes != that.disabledSkullCategoryHashes) return false
        if (disabledSkullSubcategoryHashes != that.disabledSkullSubcategoryHashes) return false
        if (fixedSkullSubcategoryHashes != that.fixedSkullSubcategoryHashes) return false
        if (hash != that.hash) return false
        if (index != that.index) return false
        if (redacted != that.redacted) return false

        return true
    }

    companion object {

        /**
         * Turns any exception thrown while parsing into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivityFamilyDefinition> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @Throws
        fun serializeToJson(obj: BnetDestinyActivityFamilyDefinition): String {
            val outputWriter = StringWriter()

            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(outputWriter)
            serializeToJson(jsonGen, obj, true)
            // Closing flushes the buffered output into outputWriter before its text is read.
            jsonGen.close()

            return outputWriter.toString()
        }

        @Throws
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyActivityFamilyDefinition, writeSurroundingBrackets: Boolean) {
            if (writeSurroundingBrackets) {
                jsonGen.writeStartObject()
            }

            // Each list becomes a JSON array in list order, so traits [3, 7] is written as
            // "traits":[3,7]; an empty list still writes [].
            run {
                val obj = obj.traits
                if (obj != null) {
                    jsonGen.writeFieldName("traits")
                    jsonGen.writeStartArray()
                    for (subObj in obj) {
                        jsonGen.writeNumber(subObj)
                    }
                    jsonGen.writeEndArray()
                }
            }

            run {
                val obj = obj.disabledSkullCategoryHashes
                if (obj != null) {
                    jsonGen.writeFieldName("disabledSkullCategoryHashes")
                    jsonGen.writeStartArray()
                    for (subObj in obj) {
                        jsonGen.writeNumber(subObj)
                    }
                    jsonGen.writeEndArray()
                }
            }

            run {
                val obj = obj.disabledSkullSubcategoryHashes
                if (obj != null) {
                    jsonGen.writeFieldName("disabledSkullSubcategoryHashes")
                    jsonGen.writeStartArray()
                    for (subObj in obj) {
                        jsonGen.writeNumber(subObj)
                    }
                    jsonGen.writeEndArray()
                }
            }

            run {
                val obj = obj.fixedSkullSubcategoryHashes
                if (obj != null) {
                    jsonGen.writeFieldName("fixedSkullSubcategoryHashes")
                    jsonGen.writeStartArray()
                    for (subObj in obj) {
                        jsonGen.writeNumber(subObj)
                    }
                    jsonGen.writeEndArray()
                }
            }

            // The superclass values come after the four arrays; field order does not matter to
            // parseFromJson, which matches fields by name.
            run {
                val obj = obj.hash
                if (obj != null) {
                    jsonGen.writeFieldName("hash")
                    jsonGen.writeNumber(obj)
                }
            }

            run {
                val obj = obj.index
                if (obj != null) {
                    jsonGen.writeFieldName("index")
                    jsonGen.writeNumber(obj)
                }
            }

            run {
                val obj = obj.redacted
                if (obj != null) {
                    jsonGen.writeFieldName("redacted")
                    jsonGen.writeBoolean(obj)
                }
            }

            if (writeSurroundingBrackets) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityFamilyDefinition? {
            // The parser must be on this object's START_OBJECT; any other token is skipped along
            // with its nested content, and null is returned.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var traits: MutableList<Long>? = null
            var disabledSkullCategoryHashes: MutableList<Long>? = null
            var disabledSkullSubcategoryHashes: MutableList<Long>? = null
            var fixedSkullSubcategoryHashes: MutableList<Long>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass takes a field name and steps onto its value; the loop ends with the parser
            // on this object's END_OBJECT.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken() // move to value, or StartObject, StartArray

                when (fieldname) {
                    "traits" -> {
                        // The list is replaced with a new empty one as soon as the key appears. So
                        // "traits":null or a non-array value gives an empty list rather than null,
                        // and a repeated key keeps only the last array.
                        traits = arrayListOf()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            // The inner loop stops on END_ARRAY, which the skipChildren call below
                            // leaves in place.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements are dropped, so [4,null,9] becomes [4,9]; a
                                // non-numeric element such as a string makes longValue throw.
                                val newValue = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                if (newValue != null) {
                                    traits.add(newValue)
                                }
                            }
                        }
                    }
                    "disabledSkullCategoryHashes" -> {
                        disabledSkullCategoryHashes = arrayListOf()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val newValue = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                if (newValue != null) {
                                    disabledSkullCategoryHashes.add(newValue)
                                }
                            }
                        }
                    }
                    "disabledSkullSubcategoryHashes" -> {
                        disabledSkullSubcategoryHashes = arrayListOf()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val newValue = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                if (newValue != null) {
                                    disabledSkullSubcategoryHashes.add(newValue)
                                }
                            }
                        }
                    }
                    "fixedSkullSubcategoryHashes" -> {
                        fixedSkullSubcategoryHashes = arrayListOf()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val newValue = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                if (newValue != null) {
                                    fixedSkullSubcategoryHashes.add(newValue)
                                }
                            }
                        }
                    }
                    "hash" -> hash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // This does nothing on END_ARRAY or a scalar; it only advances past an object or
                // array that no branch consumed, such as one under an unknown name.
                jp.skipChildren()
            }

            // Fields never seen stay null, and the list fields hold the ArrayLists built above.
            return BnetDestinyActivityFamilyDefinition(
                traits,
                disabledSkullCategoryHashes,
                disabledSkullSubcategoryHashes,
                fixedSkullSubcategoryHashes,
                hash,
                index,
                redacted,
            )
        }
    }
}
