/*
 * Holds a map from numeric ids to BnetDestinyStat values and converts it to and from JSON with a
 * Jackson streaming generator and parser. serializeToJson writes a "stats" object whose field
 * names are the ids as decimal strings and hands each value to BnetDestinyStat. parseFromJson
 * turns those names back into Long keys. toString reuses the writer, and hashCode stores its
 * result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyStat
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * The stats of a Destiny item.
 */
open class BnetDestinyItemStatsComponent(

    /**
     * The item's stats, keyed by a numeric id.
     */
    val stats: Map<Long, BnetDestinyStat>?
) : BnetDataModel() {


    /**
     * Returns the JSON text of this object, or logs a warning and returns the empty string if
     * serialization throws.
     */
    override fun toString(): String {
        var result: String?
        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemStatsCom", "Failed to serialize ")
            result = null
        }

        return if (result != null) result else ""
    }

    /**
     * The builder runs only while m_hashCode is null; once a value is stored there, later calls
     * return it directly.
     */
    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            val builder = HashCodeBuilder(19, 41)
            builder.append(stats)
            hashCode = builder.build()
            m_hashCode = hashCode
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Comparing runtime classes means a subclass instance never equals a plain one, and it
        // also rejects null, so the rhs!! below cannot throw.
        if (javaClass != other?.javaClass) return false

        val rhs = other as BnetDestinyItemStatsComponent?

        if (stats != rhs!!.stats) return false

        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyItemStatsComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * With includeStartAndEnd false, only the field is written, so a caller can place it
         * inside an object it already opened. A null map writes nothing, so the field is left out
         * rather than written as null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemStatsComponent, includeStartAndEnd: Boolean) {
            if (includeStartAndEnd) {
                generator.writeStartObject()
            }

            val statsValue = obj.stats
            if (statsValue != null) {
                generator.writeFieldName("stats")
                generator.writeStartObject()
                for ((key, nextValue) in statsValue) {
                    // JSON names must be strings, so key 42 is written as the name "42".
                    generator.writeFieldName(key.toString())
                    BnetDestinyStat.serializeToJson(generator, nextValue, true)
                }
                generator.writeEndObject()
            }

            if (includeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemStatsComponent? {
            // The parser must already sit on START_OBJECT; any other value is skipped whole and
            // gives null. On success the parser ends on the matching END_OBJECT.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var stats: MutableMap<Long, BnetDestinyStat>? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                when (curName) {
                    "stats" -> {
                        // The map is created before the value is checked, so "stats": null or a
                        // non-object value yields an empty map, not null.
                        stats = LinkedHashMap()

                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                val innerKey: Long?
                                if (jp.currentToken !== JsonToken.VALUE_NULL) {
                                    val valString = jp.getText()
                                    // The key is the field name converted to Long; a name such as
                                    // "abc" throws NumberFormatException out of this method.
                                    innerKey = valString?.toLong()
                                } else {
                                    innerKey = null
                                }
                                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                                val innerValue: BnetDestinyStat?
                                if (jp.currentToken === JsonToken.VALUE_NULL) {
                                    innerValue = null
                                } else {
                                    innerValue = BnetDestinyStat.parseFromJson(jp)
                                }

                                // Entries whose value is JSON null, or that
                                // BnetDestinyStat.parseFromJson returns as null, are dropped.
                                if (innerKey != null && innerValue != null) {
                                    stats[innerKey] = innerValue
                                }
                            }
                        }
                    }
                }// process the next value from parser.getCurrentName()

                // An unread object or array value is skipped to its matching end, so unknown
                // nested fields cannot derail the loop; scalars and values already consumed are
                // left as they are.
                jp.skipChildren() // don't care about anything else that we didn't recognize
            }

            return BnetDestinyItemStatsComponent(stats)
        }

        /**
         * Turns any exception from parseFromJson, such as a bad key or malformed JSON, into a null
         * result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyItemStatsComponent> = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
