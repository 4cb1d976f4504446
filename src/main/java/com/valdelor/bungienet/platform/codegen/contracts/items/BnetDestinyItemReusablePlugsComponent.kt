/*
 * Converts a map of BnetDestinyItemPlugBase lists, keyed by Int, to and from JSON, and gives the
 * class value semantics over that map. serializeToJson writes each list as a JSON array under the
 * decimal text of its key and writes each element with BnetDestinyItemPlugBase.serializeToJson.
 * parseFromJson rebuilds the map from a Jackson token stream, using
 * BnetDestinyItemPlugBase.parseFromJson for each element. toString, equals and hashCode all rely
 * on the plugs field alone, and the hash is computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinyItemPlugBase
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Torrino.Net Platform generated data class BnetDestinyItemReusablePlugsComponent
 */

open class BnetDestinyItemReusablePlugsComponent(
    // Reusable plug lists, keyed by an integer index.
    val plugs: Map<Int, List<BnetDestinyItemPlugBase>?>?) : BnetDataModel() {

    /**
     * Returns "" after a warning if writing fails, for example when a key maps to a null list and
     * the !! in serializeToJson throws.
     */
    override fun toString(): String {

        val serializedString: String?
        try {
            serializedString = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemReusable", "Failed to serialize ")
            return ""
        }

        return serializedString ?: ""
    }

    override fun hashCode(): Int {
        // A null cached value means the hash has not been built yet; the map is hashed once and
        // that value is reused on later calls.
        var tmpCode = m_hashCode
        if (tmpCode == null) {
            var hashCodeBuilder = HashCodeBuilder(11, 99)
            hashCodeBuilder = hashCodeBuilder.append(plugs)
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

        // The cast cannot fail here because the class check above has already matched.
        val that = other as BnetDestinyItemReusablePlugsComponent

        if (plugs != that.plugs) {
            return false
        }

        return true
    }

    companion object {

        /**
         * The generator must be closed before swr is read so that buffered output reaches the
         * writer; plugs {0: []} gives {"plugs":{"0":[]}}.
         */
        fun serializeToJson(obj: BnetDestinyItemReusablePlugsComponent): String {
            val swr = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(swr)
            serializeToJson(jgen, obj, true)
            jgen.close()

            return swr.toString()
        }

        /**
         * When writeStartEnd is false the caller owns the surrounding braces, and a null plugs map
         * adds nothing between them.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemReusablePlugsComponent, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }
            // writing property
            if (obj.plugs != null) {
                val propVal = obj.plugs
                generator.writeFieldName("plugs")
                generator.writeStartObject()
                for (entry in propVal!!.entries) {
                    // Int keys become JSON field names through toString, so 3 becomes "3", which
                    // matches the toInt call in parseFromJson.
                    generator.writeFieldName(entry.key.toString())// Writing map value ArrayList
                    generator.writeStartArray()
                    for (i1 in entry.value!!) {
                        BnetDestinyItemPlugBase.serializeToJson(generator, i1, true)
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
         * Requires the parser on START_OBJECT and returns with it on the matching END_OBJECT; for
         * any other token it skips that token with its children and returns null.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinyItemReusablePlugsComponent? {

            // look for the 'START_OBJECT' to know if we should call next token
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // This isn't the beginning of a serialized data model object.
                jp.skipChildren()
                return null
            }

            var fields_plugs: MutableMap<Int, List<BnetDestinyItemPlugBase>?>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "plugs" -> {
                        // The map is set before the type check, so "plugs": null yields an empty
                        // map rather than a null field.
                        fields_plugs = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                var key: Int?
                                // Read the key.
                                key = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    // A name that is not an Int throws NumberFormatException out
                                    // of this method; "3000000000", for example, is too large for
                                    // Int.
                                    jp.text?.toInt()
                                }

                                // Read the value.
                                jp.nextToken()
                                val value = ArrayList<BnetDestinyItemPlugBase>()
                                // A value that is not an array, for example null, is stored as an
                                // empty list under its key.
                                if (jp.currentToken == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                        val instance: BnetDestinyItemPlugBase?

                                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                                            instance = null
                                        } else {
                                            instance = BnetDestinyItemPlugBase.parseFromJson(jp)
                                        }

                                        // Elements that are JSON null, or that the nested parser
                                        // returns as null, are dropped, which shortens the list.
                                        if (instance != null) {
                                            value.add(instance)
                                        }
                                    }
                                }

                                if (key != null) {
                                    fields_plugs[key] = value
                                }
                            }
                        }
                    }
                }
                // Skips the value of any unrecognized object or array field; after plugs the token
                // is already END_OBJECT, so nothing more is consumed.
                jp.skipChildren()
            }

            return BnetDestinyItemReusablePlugsComponent(fields_plugs)
        }

        // Yields null when parsing fails.
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemReusablePlugsComponent> { parser ->
            try {
                // The try around parseFromJson means a null parser or a thrown parse error returns
                // null instead of propagating.
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
