/*
 * Models one time period of historical stats, holding a timestamp, optional activity details and a
 * map of per-stat values, and converts it to and from JSON with Jackson's streaming API. The
 * parser walks the tokens of one object by hand and hands nested objects to the parseFromJson of
 * BnetDestinyHistoricalStatsActivity and BnetDestinyHistoricalStatsValue. Serialization mirrors
 * this and calls the matching serializeToJson of each nested type. toString is the JSON text, and
 * equals and hashCode compare all three properties.
 */
package com.valdelor.bungienet.platform.codegen.contracts.historicalstats

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.LinkedHashMap
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

class BnetDestinyHistoricalStatsPeriodGroup (
    val period: DateTime?,

    val activityDetails: BnetDestinyHistoricalStatsActivity?,

    /**Values for the stats returned with this time period, keyed by stat.*/
    val values: Map<String, BnetDestinyHistoricalStatsValue>?
) : BnetDataModel() {

    companion object {

        /**
         * Builds standalone JSON text by writing the whole object, braces included, into an
         * in-memory writer.
         */
        fun serializeToJson(obj: BnetDestinyHistoricalStatsPeriodGroup): String {
            StringWriter().let {
                JsonFactoryHolder.APP_FACTORY.createGenerator(it).let { j ->
                    serializeToJson(j, obj, true)
                    // Closing flushes the generator's buffered output into the writer, so it must
                    // come before the writer is read.
                    j.close()
                    return it.toString()
                }
            }
        }

        /**
         * With wrapInStartEnd false, a caller can write these fields into an object it has already
         * opened. Null properties are left out rather than written as JSON null.
         */
        fun serializeToJson(json: JsonGenerator, obj: BnetDestinyHistoricalStatsPeriodGroup, wrapInStartEnd: Boolean) {
            if (wrapInStartEnd) json.writeStartObject()

            obj.apply {
                // The DateTime is written as its toString() text, which the parser reads back
                // through DateTime(String).
                period?.toString()?.let { period -> json.writeFieldName("period");json.writeString(period) }

                activityDetails?.let { activityDetails -> json.writeFieldName("activityDetails"); BnetDestinyHistoricalStatsActivity.serializeToJson(json,activityDetails, true) }

                // Entries are written in the map's iteration order, and the parser's LinkedHashMap
                // keeps the order of the incoming JSON.
                values?.let { list ->
                    json.writeFieldName("values")
                    json.writeStartObject()
                    list.forEach { mapEntry ->
                        mapEntry.key.let { json.writeFieldName(it); }
                        mapEntry.value.let { value -> BnetDestinyHistoricalStatsValue.serializeToJson(json,value, true) }
                    }
                    json.writeEndObject()
                }

            }
            if (wrapInStartEnd) json.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser) : BnetDestinyHistoricalStatsPeriodGroup? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var bungienetVal_period: DateTime? = null
            var bungienetVal_activityDetails: BnetDestinyHistoricalStatsActivity? = null
            var bungienetVal_values: Map<String, BnetDestinyHistoricalStatsValue>? = null

            // Never returns null. A "values" of null or an array gives an empty map, while a
            // missing field leaves the property null. Entries whose value parses to null are
            // dropped.
            fun parseFromJson_bungienetValuesList(inJp: JsonParser) : Map<String, BnetDestinyHistoricalStatsValue> {
                val list = LinkedHashMap<String, BnetDestinyHistoricalStatsValue>()

                if (inJp.currentToken == JsonToken.START_OBJECT){

                    while(inJp.nextToken() != JsonToken.END_OBJECT) {
                        // Keys are HTML-unescaped, so a key "a&amp;b" is stored as "a&b".
                        val bungienetVal_list_key = if (inJp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(inJp.text)
                        inJp.nextToken()
                        val bungienetVal_list_val = if (inJp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyHistoricalStatsValue.parseFromJson(inJp)

                        if (bungienetVal_list_key != null && bungienetVal_list_val != null) {
                            list[bungienetVal_list_key] = bungienetVal_list_val
                        }
                    }

                }

                return list
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val field = jp.currentName

                // Moves from the field name to its value, which each branch below reads.
                jp.nextToken()
                when (field) {
                    "period" -> bungienetVal_period = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "activityDetails" -> bungienetVal_activityDetails = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyHistoricalStatsActivity.parseFromJson(jp)
                    "values" -> bungienetVal_values = parseFromJson_bungienetValuesList(jp)
                }
                // Skips the whole object or array of an unknown field. After a nested parse the
                // parser stands on that object's END_OBJECT, and there this does nothing.
                jp.skipChildren()
            }

            return BnetDestinyHistoricalStatsPeriodGroup(
            bungienetVal_period,
            bungienetVal_activityDetails,
            bungienetVal_values)
        }

        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

    }

    /**
     * Computed once, stored in m_hashCode and reused. With all properties null, each append(null)
     * multiplies by 79 and adds 0, giving 93*79*79*79 = 45852627.
     */
    override fun hashCode(): Int {
        return m_hashCode ?: run {
            val hashCode = HashCodeBuilder(93, 79).apply {
                        append(period)
                        append(activityDetails)
                        append(values)
                    }.build()
            m_hashCode = hashCode
            return hashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing classes means an instance of a subclass is never equal to one of this class.
        if (javaClass != other?.javaClass)
            return false
        val temp = other as BnetDestinyHistoricalStatsPeriodGroup
        if (period != temp.period)
            return false
        if (activityDetails != temp.activityDetails)
            return false
        if (values != temp.values)
            return false
        return true
    }

    /**
     * On a serialization error this logs a warning and returns "" instead of throwing.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyHistoricalSt", "Failed to serialize ")
            null
        } ?: ""
    }
}
