/*
 * Converts an item peer view, an optional item hash plus an optional list of dye references, to
 * and from JSON with Jackson's streaming API. Serialization leaves out null fields and writes each
 * dye through BnetDyeReference. Parsing walks the tokens of one object. toString returns the
 * serialized JSON text, and hashCode caches its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.character

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDyeReference
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/* A single item's peer view. */
open class BnetDestinyItemPeerView(val itemHash: Long?, val dyes: List<BnetDyeReference>?) : BnetDataModel() {

    companion object {
        /**
         * Any exception, including the one from a null parser hitting !!, becomes a null result
         * instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(data: BnetDestinyItemPeerView): String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jgen, data, true)
            // Closing the generator flushes its buffered output, so the writer holds the full text
            // only after this call.
            jgen.close()

            return sw.toString()
        }

        /**
         * Passing false for writeStartAndEnd lets a caller add these fields to an object it has
         * already opened.
         */
        fun serializeToJson(jgen: JsonGenerator, data: BnetDestinyItemPeerView, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            if (data.itemHash != null) {
                val itemHash_raw_value = data.itemHash!!
                jgen.writeFieldName("itemHash")
                jgen.writeNumber(itemHash_raw_value)
            }

            if (data.dyes != null) {
                val dyes_raw_value = data.dyes!!
                jgen.writeFieldName("dyes")
                jgen.writeStartArray()
                for (dyes_chunked_value in dyes_raw_value) {
                    BnetDyeReference.serializeToJson(jgen, dyes_chunked_value, true)
                }
                jgen.writeEndArray()
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemPeerView? {
            // The parser must sit on the object's START_OBJECT; any other value is skipped whole
            // and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var itemHash: Long? = null
            var dyes: ArrayList<BnetDyeReference>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName == "itemHash") {
                    itemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                } else if (fieldName == "dyes") {
                    val dyesList = ArrayList<BnetDyeReference>()
                    // If the dyes value is not an array, for example JSON null, dyes ends up as an
                    // empty list, not null.
                    if (jp.currentToken == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            // Null entries and dyes that parse to null are dropped, so a list like
                            // [ {…}, null ] yields one element.
                            val dyesItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDyeReference.parseFromJson(jp)
                            if (dyesItem != null) {
                                dyesList.add(dyesItem)
                            }
                        }
                    }
                    dyes = dyesList
                }
                // This skips the value of an unknown field when it is an object or array; after a
                // parsed array the current token is END_ARRAY, so it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyItemPeerView(itemHash, dyes)
        }
    }

    override fun toString(): String {
        try {
            // On failure this logs a warning and returns an empty string.
            this.let { return serializeToJson(it) }
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemPeerView", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        // The hash is built once, with dyes appended in list order; a null list and an empty list
        // add nothing, so they hash alike.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(19, 53)

            hashCodeBuilder.append(itemHash)
            if (dyes != null) {
                for (item in dyes) {
                    hashCodeBuilder.append(item)
                }
            }

            m_hashCode = hashCodeBuilder.build()
        }

        return m_hashCode!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        // Comparing exact classes means an instance never equals an instance of a subclass.
        if (javaClass != obj?.javaClass) {
            return false
        }

        val other = obj as BnetDestinyItemPeerView?

        if (itemHash != other!!.itemHash) {
            return false
        }

        // List equality is element by element in order, and a null list equals only another null
        // list.
        return dyes == other.dyes
    }
}
