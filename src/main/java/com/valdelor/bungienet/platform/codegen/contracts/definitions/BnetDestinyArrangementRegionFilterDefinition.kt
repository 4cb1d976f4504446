/*
 * Converts a region filter to and from JSON with Jackson's streaming API and gives it value
 * equality. parseFromJson walks the parser token by token, collects fields into locals and builds
 * a new instance at the end. serializeToJson writes only the non-null fields, and the one-argument
 * overload runs it into a StringWriter to return a string. toString reuses that serializer, while
 * equals and hashCode compare the same four fields, with the hash cached after its first
 * computation. The parser must sit on the object's START_OBJECT token before parseFromJson is
 * called.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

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

/**
 * Defines a filtering for the arrangements for a given region
 */
open class BnetDestinyArrangementRegionFilterDefinition(
    /**
     * The hash identifier of the region whose arrangements should be filtered
     */
    val artArrangementRegionHash: Long?, // long
    /**
     * The index of the art arrangement region.
     */
    val artArrangementRegionIndex: Int?, // int
    /**
     * The hash of the stat definition used as the value for determining the effective arrangement index for the item.
     */
    val statHash: Long?, // long
    /**
     * Map of arrangement index by stat value.
     */
    val arrangementIndexByStatValue: Map<Int, Int>? /* Mapping from integer to integer */
) : BnetDataModel() {

    companion object {
        /**
         * ClassDeserializer implementation for `BnetDestinyArrangementRegionFilterDefinition`
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                // Any exception from parsing is caught and turned into a null result, including
                // the NullPointerException that `it!!` raises when no parser is given.
                BnetDestinyArrangementRegionFilterDefinition.parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns a Json string represented of `obj`
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyArrangementRegionFilterDefinition): String {
            val writer = StringWriter()

            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)!!
            BnetDestinyArrangementRegionFilterDefinition.serializeToJson(generator, obj, true)
            // Closing flushes buffered output into the writer, so reading the writer before this
            // call could return incomplete JSON.
            generator.close()

            return writer.toString()
        }

        /**
         * Serializes `obj` to Json using `generator`. Will only start an object if `openObject` is `true`
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyArrangementRegionFilterDefinition, openObject: Boolean) {
            // With openObject false, the fields go into an object the caller has already started
            // and must end itself, which lets them be merged into a larger object.
            if (openObject)
                generator.writeStartObject()

            // Null properties are left out rather than written as JSON null, so parsing the output
            // gives null for them again.
            obj.artArrangementRegionHash?.let {
                generator.writeFieldName("artArrangementRegionHash")
                generator.writeNumber(it)
            }
            obj.artArrangementRegionIndex?.let {
                generator.writeFieldName("artArrangementRegionIndex")
                generator.writeNumber(it)
            }
            obj.statHash?.let {
                generator.writeFieldName("statHash")
                generator.writeNumber(it)
            }
            obj.arrangementIndexByStatValue?.let {
                generator.writeFieldName("arrangementIndexByStatValue")
                generator.writeStartObject()

                // Each key is written as a field name in decimal text, for example key 5 becomes
                // "5", and parseFromJson turns it back with toInt. An empty map is written as {}.
                for ((k,v) in it) {
                    generator.writeFieldName(k.toString())
                    v.let {
                        generator.writeNumber(it)
                    }
                }
                generator.writeEndObject()
            }

            if (openObject)
                generator.writeEndObject()
        }

        /**
         * Attempts to parse a `BnetDestinyArrangementRegionFilterDefinition` from `jp`
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyArrangementRegionFilterDefinition? {
            // Handle the case where this whole object is null
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                // For a scalar, including JSON null, skipChildren does nothing; for an array it
                // moves to the matching END_ARRAY, so the caller's parser stays aligned.
                jp.skipChildren()
                return null
            }

            // Temporary storage while we parse the values
            var artArrangementRegionHash: Long? = null
            var artArrangementRegionIndex: Int? = null
            var statHash: Long? = null
            var arrangementIndexByStatValue: MutableMap<Int, Int>? = null

            // Each pass reads a FIELD_NAME token and then steps onto its value, and the loop ends
            // on this object's END_OBJECT. If a field is repeated, the later value replaces the
            // earlier one.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "artArrangementRegionHash" -> {
                        artArrangementRegionHash = if(jp.getCurrentToken() == JsonToken.VALUE_NULL) null else {
                            jp.longValue!!
                        }
                    }
                    "artArrangementRegionIndex" -> {
                        artArrangementRegionIndex = if(jp.getCurrentToken() == JsonToken.VALUE_NULL) null else {
                            jp.intValue!!
                        }
                    }
                    "statHash" -> {
                        statHash = if(jp.getCurrentToken() == JsonToken.VALUE_NULL) null else {
                            jp.longValue!!
                        }
                    }
                    "arrangementIndexByStatValue" -> {
                        // The map is created before the token check, so a JSON null or a
                        // non-object value yields an empty map rather than null.
                        arrangementIndexByStatValue = mutableMapOf()
                        if (jp.getCurrentToken() === JsonToken.START_OBJECT) {
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                // A key that is not a decimal integer makes toInt throw
                                // NumberFormatException, which aborts the whole parse.
                                val key = (if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getText())?.toInt()
                                jp.nextToken()
                                val value = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else {
                                    jp.intValue
                                }

                                // Entries whose value is JSON null are dropped, and a repeated key
                                // keeps its last value.
                                if (key != null && value != null) {
                                    arrangementIndexByStatValue!!.put(key, value)
                                }
                            }
                        }
                    }
                }
                // Unknown fields may hold objects or arrays, and skipChildren jumps past them so
                // the next nextToken lands on a field name. After a scalar or a fully read map it
                // does nothing.
                jp.skipChildren()
            }
            return BnetDestinyArrangementRegionFilterDefinition(
                artArrangementRegionHash = artArrangementRegionHash,
                artArrangementRegionIndex = artArrangementRegionIndex,
                statHash = statHash,
                arrangementIndexByStatValue = arrangementIndexByStatValue
            )
        }
    }

    override fun toString(): String {
        val serialized = try {
            BnetDestinyArrangementRegionFilterDefinition.serializeToJson(this)
        } catch (e: Exception) {
            // A serialization failure is logged, and toString returns an empty string instead of
            // throwing.
            Logger.w("BnetDestinyArrangementR", "Failed to serialize ")
            null
        }

        return if (serialized != null) {
            serialized
        } else {
            ""
        }
    }

    override fun hashCode(): Int {
        m_hashCode?.let {
            return it
        }
        // The result is cached in m_hashCode and returned on later calls, which assumes the
        // fields, including the map's contents, do not change. HashCodeBuilder requires both seeds
        // to be odd and non-zero, and it accepts null fields.
        m_hashCode = HashCodeBuilder(87, 25)
                .append(artArrangementRegionHash)
                .append(artArrangementRegionIndex)
                .append(statHash)
                .append(arrangementIndexByStatValue)
                .build()
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the runtime classes are compared, an instance of a subclass never equals an
        // instance of this class, even when their fields match.
        if (javaClass != other?.javaClass) return false
        val cmp = other as BnetDestinyArrangementRegionFilterDefinition

        if (artArrangementRegionHash != cmp.artArrangementRegionHash) {
            return false
        }
        if (artArrangementRegionIndex != cmp.artArrangementRegionIndex) {
            return false
        }
        if (statHash != cmp.statHash) {
            return false
        }
        // Map equality compares entries, so two maps holding the same pairs match regardless of
        // their implementation or iteration order.
        if (arrangementIndexByStatValue != cmp.arrangementIndexByStatValue) {
            return false
        }
        return true
    }
}
