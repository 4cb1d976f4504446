/*
 * Wraps a list of loadout requirements and converts it to and from JSON, handing each element to
 * BnetDestinyActivityLoadoutRequirement's own serializeToJson and parseFromJson. Writing leaves
 * the list out when it is null. Reading rebuilds the list from the requirements array and drops
 * nulls and entries that do not parse. hashCode is computed once from the elements' hash codes and
 * cached in m_hashCode, and equals compares the lists after an exact class check.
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

open class BnetDestinyActivityLoadoutRequirementSet(
    val requirements: List<BnetDestinyActivityLoadoutRequirement>?
) : BnetDataModel() {

    /**
     * Gives the JSON text, or an empty string after a warning if serializing throws.
     */
    override fun toString(): String {
        val s: String? = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityLoad", "Failed to serialize ")
            null
        }
        return s ?: ""
    }

    override fun hashCode(): Int {
        var cachedHashCode = m_hashCode

        // Computed only on the first call. A null list and an empty list both leave the builder at
        // its seed value, so they hash alike.
        return if (cachedHashCode == null) {
            val builder = HashCodeBuilder(99, 33)
            if (requirements != null) {
                for (item in requirements) {
                    // Each element adds its own cached hash, so the result depends on the order of
                    // the elements.
                    builder.append(item)
                }
            }
            cachedHashCode = builder.build()
            m_hashCode = cachedHashCode
            cachedHashCode!!
        } else {
            cachedHashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Because runtime classes must match, a subclass instance never equals a plain instance.
        if (javaClass != other?.javaClass) {
            return false
        }

        val otherV3: BnetDestinyActivityLoadoutRequirementSet = other as BnetDestinyActivityLoadoutRequirementSet
        // List equality calls each element's equals in order, which compares the slot hash, item
        // hashes and subtypes.
        if (requirements != otherV3.requirements) {
            return false
        }

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyActivityLoadoutRequirementSet): String {
            val writer = StringWriter()

            val generator: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)

            generator.close()
            return writer.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivityLoadoutRequirementSet, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            val requirements: List<BnetDestinyActivityLoadoutRequirement>? = obj.requirements
            if (requirements != null) {
                generator.writeFieldName("requirements")
                generator.writeStartArray()
                for (item in requirements) {
                    // Passing true writes every element as a complete object with braces, which
                    // produces an array of objects.
                    BnetDestinyActivityLoadoutRequirement.serializeToJson(generator, item, true)
                }
                generator.writeEndArray()
            }


            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityLoadoutRequirementSet? {
            // The parser should always be on the start object token
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                // A start token that is not an object, such as null, is skipped and produces null.
                jp.skipChildren()
                return null
            }

            var requirements: MutableList<BnetDestinyActivityLoadoutRequirement>? = null


            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                var fieldName: String? = jp.getCurrentName()
                jp.nextToken()

                // Only "requirements" is read. The value of any other field is skipped by
                // skipChildren below.
                if (fieldName == "requirements") {
                    requirements = ArrayList()
                    if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                        while (jp.nextToken() !== JsonToken.END_ARRAY) {
                            val arrayEntry: BnetDestinyActivityLoadoutRequirement? = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                                // protect against inserting nulls into the list
                                null
                            } else {
                                // The nested parse leaves the parser on the element's closing
                                // brace, so the next nextToken moves to the following element. An
                                // element that is not an object is skipped and returns null, so
                                // for example [{...}, 5, null] produces a one-element list.
                                BnetDestinyActivityLoadoutRequirement.parseFromJson(jp)
                            }

                            if (arrayEntry != null) {
                                requirements.add(arrayEntry)
                            }
                        }
                    }
                }

                // Once the array has been read, the parser sits on its closing bracket, so this
                // call does nothing at that point.
                jp.skipChildren()
            }

            return BnetDestinyActivityLoadoutRequirementSet(requirements)
        }


        /**
         * Any exception while parsing, including a null parser failing the !! check, becomes a
         * null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyActivityLoadoutRequirementSet> = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
