/*
 * Converts a map of objective-progress lists, keyed by Long, to and from JSON, and gives the class
 * value semantics over that map. toString and the one-argument serializeToJson build a JSON string
 * through the generator-based overload, which writes each list element with
 * BnetDestinyObjectiveProgress.serializeToJson. parseFromJson walks a Jackson token stream the
 * other way and reads each element with BnetDestinyObjectiveProgress.parseFromJson. equals and
 * hashCode both depend only on objectivesPerPlug, and hashCode caches its result in m_hashCode
 * from BnetDataModel.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Torrino.Net Platform generated data class BnetDestinyItemPlugObjectivesComponent
 */

open class BnetDestinyItemPlugObjectivesComponent(
    // Objective progress lists, keyed by plug.
    val objectivesPerPlug: Map<Long, List<BnetDestinyObjectiveProgress>?>?) : BnetDataModel() {

    /**
     * Returns the JSON text, or an empty string after a warning if serialization throws; for
     * example, a null list inside the map fails the !! in serializeToJson and prints as "".
     */
    override fun toString(): String {

        val serializedString: String?
        try {
            serializedString = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemPlugObje", "Failed to serialize ")
            return ""
        }

        return serializedString ?: ""
    }

    override fun hashCode(): Int {
        // m_hashCode, inherited from BnetDataModel, holds null until the first call; after that
        // the stored value is returned without hashing the map again.
        var tmpCode = m_hashCode
        if (tmpCode == null) {
            var hashCodeBuilder = HashCodeBuilder(13, 75)
            hashCodeBuilder = hashCodeBuilder.append(objectivesPerPlug)
            tmpCode = hashCodeBuilder.build()
            m_hashCode = tmpCode
        }

        return tmpCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyItemPlugObjectivesComponent

        if (objectivesPerPlug != that.objectivesPerPlug) {
            return false
        }

        return true
    }

    companion object {

        /**
         * The generator buffers its output, so it must be closed before the StringWriter is read;
         * a map of {12: []} gives {"objectivesPerPlug":{"12":[]}}.
         */
        fun serializeToJson(obj: BnetDestinyItemPlugObjectivesComponent): String {
            val swr = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(swr)
            serializeToJson(jgen, obj, true)
            jgen.close()

            return swr.toString()
        }

        /**
         * With writeStartEnd false only the field is written, so a caller can place it inside an
         * object it has already opened; a null map writes no field at all, and an instance with no
         * data produces {}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemPlugObjectivesComponent, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }
            // writing property
            if (obj.objectivesPerPlug != null) {
                val propVal = obj.objectivesPerPlug
                generator.writeFieldName("objectivesPerPlug")
                generator.writeStartObject()
                for (entry in propVal!!.entries) {
                    // JSON field names must be strings, so the Long key is written with toString
                    // and read back with toLong in parseFromJson.
                    generator.writeFieldName(entry.key.toString())// Writing map value ArrayList
                    generator.writeStartArray()
                    for (i1 in entry.value!!) {
                        BnetDestinyObjectiveProgress.serializeToJson(generator, i1, true)
                    }
                    generator.writeEndArray()
                }
                generator.writeEndObject()
            }
            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser on the object's START_OBJECT and returns with it on the matching
         * END_OBJECT; any other starting token is skipped along with its children, and the method
         * returns null.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinyItemPlugObjectivesComponent? {

            // look for the 'START_OBJECT' to know if we should call next token
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // This isn't the beginning of a serialized data model object.
                jp.skipChildren()
                return null
            }

            var fields_objectivesPerPlug: MutableMap<Long, List<BnetDestinyObjectiveProgress>?>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "objectivesPerPlug" -> {
                        // The map is created before the type check, so "objectivesPerPlug": null
                        // or any other non-object value gives an empty map rather than a null one.
                        fields_objectivesPerPlug = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                var key: Long?
                                // Read the key.
                                key = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.text?.toLong()
                                }

                                // Read the value.
                                jp.nextToken()
                                val value = ArrayList<BnetDestinyObjectiveProgress>()
                                if (jp.currentToken == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                        val instance: BnetDestinyObjectiveProgress?

                                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                                            instance = null
                                        } else {
                                            instance = BnetDestinyObjectiveProgress.parseFromJson(jp)
                                        }

                                        // Null array elements, and elements for which the nested
                                        // parser returns null, are left out, so [ {...}, null ]
                                        // becomes a one-item list.
                                        if (instance != null) {
                                            value.add(instance)
                                        }
                                    }
                                }

                                if (key != null) {
                                    // A later duplicate key replaces the earlier list, while
                                    // LinkedHashMap keeps the key in the position where it first
                                    // appeared.
                                    fields_objectivesPerPlug[key] = value
                                }
                            }
                        }
                    }
                }
                // For an unknown field whose value is an object or array, this skips to the end of
                // that value; for scalars, and for the objectivesPerPlug object that was already
                // read to its END_OBJECT, it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyItemPlugObjectivesComponent(fields_objectivesPerPlug)
        }

        // Yields null when parsing fails.
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemPlugObjectivesComponent> { parser ->
            try {
                // A null parser fails the !! and, like any exception thrown during parsing, ends
                // in the catch that returns null.
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
