/*
 * Holds a list of per-weapon stats and two string-keyed maps of stat values, and converts them to
 * and from JSON with Jackson's streaming generator and parser. serializeToJson writes the three
 * fields in a fixed order and hands each element to that element type's own serializer.
 * parseFromJson reads one object token by token and passes nested values to those types in the
 * same way. hashCode and equals use the same three fields, and the hash is stored through
 * BnetDataModel state so it is built only while that state reads null. toString returns the JSON
 * text, or an empty string if writing fails.
 */
package com.valdelor.bungienet.platform.codegen.contracts.historicalstats

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

public class BnetDestinyPostGameCarnageReportExtendedData(

    public val weapons: List<BnetDestinyHistoricalWeaponStats>?,

    public val values: Map<String, BnetDestinyHistoricalStatsValue>?,

    public val scoreboardValues: Map<String, BnetDestinyHistoricalStatsValue>?

) : BnetDataModel() {

    /**
     * Returns the compact JSON from serializeToJson; any exception is logged and gives "" instead
     * of being thrown to the caller.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyPostGameCarn", "Failed to serialize ")
            ""
        }
    }

    /**
     * The hash is stored after the first build, so this relies on the lists and maps not being
     * changed later. Example: with weapons and both maps null, the two null appends each multiply
     * the starting 49 by 97, giving 49 * 97 * 97 = 461041.
     */
    override fun hashCode(): Int {
        var theHashCode = this.getM_hashCode()
        if (theHashCode == null) {
            val hcb = HashCodeBuilder(49, 97)
            // Weapons are appended one at a time, so a null list and an empty list add nothing and
            // give the same hash, though equals tells them apart.
            if (weapons != null) {
                for (entry in weapons) {
                    hcb.append(entry)
                }
            }
            hcb.append(this.values)
            hcb.append(this.scoreboardValues)
            theHashCode = hcb.build()
            this.setM_hashCode(theHashCode)
        }

        return theHashCode
    }

    /**
     * Lists and maps are compared with ==, so equality goes element by element and does not use
     * the stored hash; map equality ignores entry order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val that = other as BnetDestinyPostGameCarnageReportExtendedData

        if (this.weapons != that.weapons) {
            return false
        }
        if (this.values != that.values) {
            return false
        }
        if (this.scoreboardValues != that.scoreboardValues) {
            return false
        }

        return true
    }

    companion object {
        /**
         * close() flushes buffered output into the writer, which is why it must run before
         * writer.toString().
         */
        public fun serializeToJson(obj: BnetDestinyPostGameCarnageReportExtendedData): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Null fields are left out rather than written as JSON null, so they read back as null.
         * With start_object false, the fields go into an object the caller has already opened and
         * will close.
         */
        public fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPostGameCarnageReportExtendedData, start_object: Boolean) {
            if (start_object) {
                generator.writeStartObject()
            }
            val ary_weapons = obj.weapons
            if (ary_weapons != null) {
                generator.writeFieldName("weapons")
                generator.writeStartArray()
                for (item_ary_weapons in ary_weapons) {
                    BnetDestinyHistoricalWeaponStats.serializeToJson(generator, item_ary_weapons, true)
                }
                generator.writeEndArray()
            }
            val map_values = obj.values
            if (map_values != null) {
                generator.writeFieldName("values")
                generator.writeStartObject()
                // Keys are written as stored, so a key that was HTML-unescaped on parse is not
                // escaped again here.
                for ((key, value) in map_values) {
                    generator.writeFieldName(key)
                    BnetDestinyHistoricalStatsValue.serializeToJson(generator, value, true)
                }
                generator.writeEndObject()
            }
            val map_scoreboardValues = obj.scoreboardValues
            if (map_scoreboardValues != null) {
                generator.writeFieldName("scoreboardValues")
                generator.writeStartObject()
                for ((key, value) in map_scoreboardValues) {
                    generator.writeFieldName(key)
                    BnetDestinyHistoricalStatsValue.serializeToJson(generator, value, true)
                }
                generator.writeEndObject()
            }
            if (start_object) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser to sit on the object's START_OBJECT; any other token is skipped along
         * with its children and gives null. On return, the parser rests on the matching
         * END_OBJECT.
         */
        public fun parseFromJson(jp: JsonParser): BnetDestinyPostGameCarnageReportExtendedData? {
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var weapons: ArrayList<BnetDestinyHistoricalWeaponStats>? = null
            var values: LinkedHashMap<String, BnetDestinyHistoricalStatsValue>? = null
            var scoreboardValues: LinkedHashMap<String, BnetDestinyHistoricalStatsValue>? = null

            // Each pass reads a field name, moves to its value and handles it; unknown names fall
            // through to skipChildren.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {

                val property = jp.getCurrentName()
                jp.nextToken()

                when (property) {
                    "weapons" -> {
                        // A present "weapons" key always gives a list, which is empty if the value
                        // is null or not an array, while an absent key leaves weapons null. Null
                        // items are dropped, so [null, {...}] gives at most one entry.
                        weapons = ArrayList()
                        if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                var item: BnetDestinyHistoricalWeaponStats? = null
                                if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) {
                                    item = BnetDestinyHistoricalWeaponStats.parseFromJson(jp)
                                }
                                if (item != null) {
                                    weapons.add(item)
                                }
                            }
                        }
                    }
                    "values" -> {
                        values = LinkedHashMap()
                        if (jp.getCurrentToken() === JsonToken.START_OBJECT) {
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                var key: String? = null
                                if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) {
                                    // Keys are HTML-unescaped, so "a&amp;b" is stored as "a&b".
                                    key = HtmlEscape.unescapeHtml(jp.getText())
                                }

                                // Moves from the key to its value token.
                                jp.nextToken()

                                var value: BnetDestinyHistoricalStatsValue? = null
                                if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) {
                                    value = BnetDestinyHistoricalStatsValue.parseFromJson(jp)
                                }

                                // An entry is kept only when both key and value exist; a repeated
                                // key overwrites the earlier value, and LinkedHashMap keeps the
                                // position of its first insertion.
                                if (key != null && value != null) {
                                    values.put(key, value)
                                }
                            }
                        }
                    }
                    "scoreboardValues" -> {
                        // Same rules as values: a present key gives a map, which is empty when the
                        // value is not an object.
                        scoreboardValues = LinkedHashMap()
                        if (jp.getCurrentToken() === JsonToken.START_OBJECT) {
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                var key: String? = null
                                if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) {
                                    key = HtmlEscape.unescapeHtml(jp.getText())
                                }

                                jp.nextToken()

                                var value: BnetDestinyHistoricalStatsValue? = null
                                if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) {
                                    value = BnetDestinyHistoricalStatsValue.parseFromJson(jp)
                                }

                                if (key != null && value != null) {
                                    scoreboardValues.put(key, value)
                                }
                            }
                        }
                    }
                }
                // After a fully read array or map, the parser rests on its end token and
                // skipChildren does nothing; for an unknown field holding an object or array, it
                // skips the whole value.
                jp.skipChildren()
            }

            return BnetDestinyPostGameCarnageReportExtendedData(
                weapons,
                values,
                scoreboardValues
            )
        }

        /**
         * Wraps parseFromJson so that any exception thrown while parsing gives null instead.
         */
        private val sDeserializer = ClassDeserializer<BnetDestinyPostGameCarnageReportExtendedData>(
            {
                try {
                    return@ClassDeserializer parseFromJson(it)
                } catch (ex: Exception) {
                    return@ClassDeserializer null
                }
            }
        )
    }
}
