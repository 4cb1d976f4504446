/*
 * Holds a map from numeric keys to lists of item plugs and converts it to and from JSON with
 * Jackson's streaming generator and parser. serializeToJson writes the map as a JSON object whose
 * field names are the keys as decimal text, each holding an array of plugs written by
 * BnetDestinyItemPlug. parseFromJson reads that shape back, turning the field names into Long
 * keys. toString goes through the serializer, and hashCode caches its result in m_hashCode after
 * the first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.plugsets

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinyItemPlug
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Equality and hashing both depend on plugs alone.
 */
open class BnetDestinyPlugSetsComponent constructor(
    var plugs: Map<Long, List<BnetDestinyItemPlug>>? = null
) : BnetDataModel() {
    override fun toString(): String {
        // Any serialization failure is logged and swallowed, so toString returns an empty string
        // instead of throwing.
        var str: String? = ""
        try {
            str = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyPlugSetsComp", "Failed to serialize ")
        }

        return str ?: ""
    }

    override fun hashCode(): Int {
        // The hash is built once and stored in m_hashCode, and later calls return the stored value
        // without reading plugs again.
        var hash = m_hashCode
        if (hash == null) {
            val builder = HashCodeBuilder(57, 75)
            builder.append(plugs)
            hash = builder.build()
            m_hashCode = hash
        }

        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // The runtime classes must match exactly, so a subclass instance never equals a base
        // instance even when their plugs are equal.
        if (javaClass != other?.javaClass)
            return false
        other as BnetDestinyPlugSetsComponent
        if (plugs != other.plugs)
            return false
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, including one from a non-numeric map key,
         * yields null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyPlugSetsComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * With writeBraces false the caller has already opened the enclosing object, so these
         * fields are merged into it.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPlugSetsComponent, writeBraces: Boolean) {
            if (writeBraces) {
                generator.writeStartObject()
            }

            val plugs = obj.plugs
            // A null map is left out of the output entirely, and parsing that output gives plugs
            // back as null.
            if (plugs != null) {
                generator.writeFieldName("plugs")
                generator.writeStartObject()
                for ((key, value) in plugs.entries) {
                    // JSON object keys must be strings, so each Long key is written as its decimal
                    // text; for example, 42 becomes "42".
                    generator.writeFieldName(key.toString())
                    generator.writeStartArray()
                    for (v in value) {
                        BnetDestinyItemPlug.serializeToJson(generator, v, true)
                    }
                    generator.writeEndArray()
                }
                generator.writeEndObject()
            }

            if (writeBraces) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPlugSetsComponent? {
            var obj: BnetDestinyPlugSetsComponent? = null
            // Any value other than an object is skipped whole, and the method returns null.
            if (jp.currentToken === JsonToken.START_OBJECT) {
                var plugs: MutableMap<Long, List<BnetDestinyItemPlug>>? = null

                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                    val fieldname = jp.currentName
                    // Moves from the field name onto its value, which the when branch then reads.
                    jp.nextToken()

                    when (fieldname) {
                        "plugs" -> {
                            // The map is created before the token is checked, so "plugs": null or
                            // a non-object value yields an empty map rather than null.
                            plugs = LinkedHashMap()
                            if (jp.currentToken === JsonToken.START_OBJECT) {
                                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                    var plugs__k: Long? = null
                                    var plugs__v: List<BnetDestinyItemPlug>? = null

                                    if (jp.currentToken !== JsonToken.VALUE_NULL) {
                                        // The current token here is the field name, so its text is
                                        // the key; text that is not a valid long throws
                                        // NumberFormatException.
                                        plugs__k = jp.text?.toLong()
                                    }

                                    jp.nextToken()

                                    plugs__v = mutableListOf()
                                    if (jp.currentToken === JsonToken.START_ARRAY) {
                                        while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                            var plugs__v__value: BnetDestinyItemPlug? = null
                                            // Null array elements are dropped, so [{...}, null]
                                            // yields a one-element list.
                                            if (jp.currentToken === JsonToken.VALUE_NULL) {
                                                continue
                                            } else {
                                                plugs__v__value = BnetDestinyItemPlug.parseFromJson(jp)
                                            }

                                            if (plugs__v__value !== null) {
                                                plugs__v.add(plugs__v__value)
                                            }
                                        }
                                    }

                                    if (plugs__k != null) {
                                        // A repeated key replaces the earlier list, while
                                        // LinkedHashMap keeps the order in which keys were first
                                        // seen.
                                        plugs.put(plugs__k, plugs__v)
                                    }
                                }
                            }
                        }
                    }
                    // Skips the nested value of an unknown field; after a parsed plugs object the
                    // current token is already its end token, so nothing more is skipped.
                    jp.skipChildren()
                }

                obj = BnetDestinyPlugSetsComponent(
                    plugs = plugs
                )
            } else {
                jp.skipChildren()
            }

            return obj
        }
    }
}
