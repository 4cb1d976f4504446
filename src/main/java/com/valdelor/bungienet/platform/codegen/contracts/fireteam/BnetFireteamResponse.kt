/*
 * Holds a fireteam summary with member and alternate lists, and converts it to and from JSON with
 * Jackson's streaming generator and parser. Serialization writes only the non-null properties and
 * hands nested values to BnetFireteamSummary and BnetFireteamMember. Parsing walks the tokens of
 * one object and rebuilds the same three properties. toString reuses the JSON writer, and hashCode
 * stores its result in m_hashCode, while equals compares the properties directly.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteam

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetFireteamResponse(
        val summary: BnetFireteamSummary?,
        val members: List<BnetFireteamMember>?,
        val alternates: List<BnetFireteamMember>?
) : BnetDataModel() {

    companion object {
        /**
         * Wraps parseFromJson so that any exception, including an IOException from malformed
         * input, gives null instead of propagating.
         */
        val DESERIALIZER: ClassDeserializer<BnetFireteamResponse> = ClassDeserializer<BnetFireteamResponse> { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }


        fun serializeToJson(obj: BnetFireteamResponse): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            // Closing the generator flushes its buffered output into the writer, so the string
            // read on the next line is complete.
            jsonGenerator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetFireteamResponse, isRoot: Boolean) {
            // With isRoot false, the caller must already have opened an object, because only field
            // name and value pairs are written here.
            if (isRoot) {
                generator.writeStartObject()
            }
            obj.summary?.let { summary ->
                generator.writeFieldName("Summary")
                // The summary is passed isRoot true, so it writes its own braces as the value of
                // "Summary".
                BnetFireteamSummary.serializeToJson(generator, summary, true)
            }

            // A null list omits the field entirely, while an empty list writes "Members": [].
            obj.members?.let { members ->
                generator.writeFieldName("Members")
                generator.writeStartArray()

                for (member in members) {
                    BnetFireteamMember.serializeToJson(generator, member, true)
                }

                generator.writeEndArray()
            }

            obj.alternates?.let { alternates ->
                generator.writeFieldName("Alternates")
                generator.writeStartArray()

                for (alternate in alternates) {
                    BnetFireteamMember.serializeToJson(generator, alternate, true)
                }

                generator.writeEndArray()
            }
            if (isRoot) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetFireteamResponse? {
            var summary: BnetFireteamSummary? = null
            var members: MutableList<BnetFireteamMember>? = null
            var alternates: MutableList<BnetFireteamMember>? = null

            // Precondition: the parser must already be on this object's START_OBJECT token. Any
            // other value is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // We expect an object!
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                // For {"Members":[...]}, the loop stops on the "Members" name token and this call
                // moves the parser to START_ARRAY.
                jp.nextToken() // We're now on the value

                when (fieldName) {
                    "Summary" -> summary = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetFireteamSummary.parseFromJson(jp)
                    "Members" -> {
                        // Any "Members" field, even one whose value is null or not an array,
                        // yields an empty list. After parsing, null means the field was absent.
                        members = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val objMember = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetFireteamMember.parseFromJson(jp)
                                // Null array entries and entries the member parser returns as null
                                // are dropped, so [null, {...}] can give a one-element list.
                                if (null != objMember) {
                                    members.add(objMember)
                                }
                            }
                        }
                    }
                    "Alternates" -> {
                        alternates = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val objAlternate = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetFireteamMember.parseFromJson(jp)
                                if (null != objAlternate) {
                                    alternates.add(objAlternate)
                                }
                            }
                        }
                    }
                }

                // Skips the nested object or array of an unknown field, so the next call to
                // nextToken lands on the following field name. On scalar values and end tokens it
                // does nothing.
                jp.skipChildren()
            }

            return BnetFireteamResponse(summary, members, alternates)
        }
    }


    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            // A serialization failure is logged and gives an empty string, so toString does not
            // throw.
            Logger.w("BnetFireteamResponse", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        var result = m_hashCode
        // The hash is computed on the first call and then reused from m_hashCode.
        if (null == result) {
            val hashCodeBuilder = HashCodeBuilder(93, 77)
            hashCodeBuilder.append(summary)
            // List items are appended in order, members before alternates. A null list adds
            // nothing, so a null list and an empty list hash alike.
            if (null != members) {
                for (item in members) {
                    hashCodeBuilder.append(item)
                }
            }
            if (null != alternates) {
                for (item in alternates) {
                    hashCodeBuilder.append(item)
                }
            }
            result = hashCodeBuilder.build()
            m_hashCode = result
        }

        return result!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means a subclass instance never equals a base instance, even when
        // their fields match.
        if (javaClass != other?.javaClass) return false

        val that = other as BnetFireteamResponse
        if (summary != that.summary) return false
        // List equality is element by element and in order, and null differs from an empty list.
        if (members != that.members) return false
        return alternates == that.alternates
    }
}
