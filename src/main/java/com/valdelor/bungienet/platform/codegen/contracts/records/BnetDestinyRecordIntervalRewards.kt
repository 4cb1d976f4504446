/*
 * Models one set of interval rewards as an optional list of item quantities and converts it to and
 * from JSON with Jackson's streaming API. Each list element is written and parsed by
 * BnetDestinyItemQuantity's companion methods, so this type only frames the array. hashCode hashes
 * the elements in order, equals compares the lists, and toString yields the JSON text.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyRecordIntervalRewards(
        val intervalRewardItems: MutableList<BnetDestinyItemQuantity>?
) : BnetDataModel() {

    /**
     * Returns the serialized JSON; on any serialization exception it logs a warning and returns an
     * empty string.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyRecordInterv", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The hash is cached in m_hashCode on first use, so adding to or removing from the list
     * afterwards is not reflected.
     */
    override fun hashCode(): Int {
        var result = m_hashCode
        if (result == null) {
            // Elements are appended in list order, so the same items in another order usually hash
            // differently. A null or empty list leaves the starting value, giving 71.
            with (HashCodeBuilder(71, 41)) {
                intervalRewardItems?.forEach { append(it) }

                result = build()
            }

            m_hashCode = result
        }

        return result!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact same runtime class can be equal, so an instance of a subclass never
        // equals a base instance.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyRecordIntervalRewards
        if (intervalRewardItems != other.intervalRewardItems) return false

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyRecordIntervalRewards): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * Passing false lets a caller merge this field into an object it is already writing. A
         * null list writes nothing, and an empty list writes "intervalRewardItems":[].
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyRecordIntervalRewards, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) generator.writeStartObject()

            obj.intervalRewardItems?.let {
                generator.writeFieldName("intervalRewardItems")
                generator.writeStartArray()

                it.forEach { subObj ->
                    BnetDestinyItemQuantity.serializeToJson(generator, subObj, true)
                }

                generator.writeEndArray()
            }

            if (writeStartAndEndObject) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyRecordIntervalRewards? {
            // Expects the parser on START_OBJECT; any other value is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var arg_intervalRewardItems: MutableList<BnetDestinyItemQuantity>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken()
                when (name) {
                    "intervalRewardItems" -> {
                        // Any presence of the key gives a non-null list: a non-array value such as
                        // null or 3 leaves it empty.
                        arg_intervalRewardItems = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null entries, and entries that the item parser rejects, are not
                                // added. For example [null, {...}] yields a list of one item.
                                val subObj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemQuantity.parseFromJson(jp)
                                if (subObj != null) arg_intervalRewardItems.add(subObj)
                            }
                        }
                    }
                }
                // After the array loop, the current token is END_ARRAY, so this does nothing. For
                // unknown keys it skips an object or array value entirely.
                jp.skipChildren()
            }

            return BnetDestinyRecordIntervalRewards(arg_intervalRewardItems)
        }

        /**
         * Wraps parseFromJson and maps any thrown exception to a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
    }
}
