package com.valdelor.bungienet.platform.codegen.contracts.trending

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

class BnetTrendingEntryDestinyItem(
        /**
         * Uniquely identifies the item Trending has found. You can use this to
         * lookup the DestinyInventoryItemDefinition associated with it to get more
         * information.
         */
        val itemHash: Long? = null
) : BnetDataModel() {

    /**
     * On a serialization failure this logs a warning and returns an empty string.
     */
    override fun toString(): String {
        var ret: String? = null
        try {
            ret = BnetTrendingEntryDestinyItem.serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetTrendingEntryDestin", "Failed to serialize ")
        }

        return ret ?: ""
    }

    override fun hashCode(): Int {
        // Cached in m_hashCode after the first call.
        var ret = m_hashCode
        if (ret == null) {
            val hashBuilder = HashCodeBuilder(23, 55)
            hashBuilder.append(itemHash)
            ret = hashBuilder.build()
            m_hashCode = ret
        }

        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Classes must match exactly; subclass instances are never equal.
        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs = other as BnetTrendingEntryDestinyItem

        return if (itemHash != rhs.itemHash) {
            false
        } else true
    }

    companion object {
        /**
         * Exceptions are printed and swallowed; the deserializer then yields null.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            var ret: BnetTrendingEntryDestinyItem? = null
            try {
                ret = parseFromJson(jp)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            ret
        }

        /**
         * Serializes this type to JSON.
         *
         * @param obj The object to serialize.
         *
         * @return The object as JSON.
         *
         * @throws IOException If there is an error writing to the writer.
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetTrendingEntryDestinyItem): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jsonGen, obj, true)

            // Closing flushes buffered output into the writer, so it must come before toString.
            jsonGen.close()
            return writer.toString()
        }

        /**
         * Serializes this type to a JsonGenerator
         *
         * @param generator The json generator to write to.
         * @param obj The object to serialize.
         * @param writeStartAndEnd If set to true, this will include a start and end object surrounding the properties.
         *        If set to false, it will only write the properties.
         *
         * @throws IOException If there is an error writing to the writer.
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetTrendingEntryDestinyItem, writeStartAndEnd: Boolean) {
            // Passing false writes only the field, for embedding inside an object the caller has
            // already started.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            val itemHash = obj.itemHash
            // A null itemHash is left out of the output, not written as JSON null.
            if (itemHash != null) {
                generator.writeFieldName("itemHash")
                generator.writeNumber(itemHash)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Parses this type from JSON.
         */
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetTrendingEntryDestinyItem? {
            // Expects the parser on START_OBJECT; any other value is skipped whole and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var itemHash: Long? = null


            // Stops at this object's END_OBJECT; nested values of unknown fields are skipped by
            // skipChildren before the next pass.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to the value

                // Unknown names are ignored and a JSON null reads like a missing field, so an
                // empty object yields an item with itemHash null.
                when (fieldName) {
                    "itemHash" -> itemHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                }

                // Always skip the rest of the children even if they're a scalar value
                jp.skipChildren()
            }

            return BnetTrendingEntryDestinyItem(itemHash)
        }
    }
}
