/*
 * Models one historical stat: an id, three optional value pairs named basic, pga and weighted, and
 * an activity id. It reads and writes JSON with Jackson's streaming API. Each pair is handed to
 * BnetDestinyHistoricalStatsValuePair for parsing and writing. The parser HTML-unescapes both
 * string ids, and the writer emits them unchanged. equals and hashCode cover all five properties.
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
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetDestinyHistoricalStatsValue (
    val statId: String?,

    val basic: BnetDestinyHistoricalStatsValuePair?,

    val pga: BnetDestinyHistoricalStatsValuePair?,

    val weighted: BnetDestinyHistoricalStatsValuePair?,

    val activityId: String?
) : BnetDataModel() {

    companion object {

        /**
         * Writes the object with its braces into a StringWriter, then closes the generator so its
         * buffer is flushed before the text is returned.
         */
        fun serializeToJson(obj: BnetDestinyHistoricalStatsValue): String {
            StringWriter().let {
                JsonFactoryHolder.APP_FACTORY.createGenerator(it).let { j ->
                    serializeToJson(j, obj, true)
                    j.close()
                    return it.toString()
                }
            }
        }

        /**
         * Each property is written only when it is non-null, so a stat with every property null
         * becomes "{}". With wrapInStartEnd false, the braces are left to the caller.
         */
        fun serializeToJson(json: JsonGenerator, obj: BnetDestinyHistoricalStatsValue, wrapInStartEnd: Boolean) {
            if (wrapInStartEnd) json.writeStartObject()

            obj.apply {
                // Strings are written as held. Parsing HTML-unescapes them, so "&amp;" read in is
                // written back as "&".
                statId?.let { statId -> json.writeFieldName("statId");json.writeString(statId) }

                // The three pairs are written with their own braces, because they are passed true
                // for wrapInStartEnd.
                basic?.let { basic -> json.writeFieldName("basic"); BnetDestinyHistoricalStatsValuePair.serializeToJson(json,basic, true) }

                pga?.let { pga -> json.writeFieldName("pga"); BnetDestinyHistoricalStatsValuePair.serializeToJson(json,pga, true) }

                weighted?.let { weighted -> json.writeFieldName("weighted"); BnetDestinyHistoricalStatsValuePair.serializeToJson(json,weighted, true) }

                activityId?.let { activityId -> json.writeFieldName("activityId");json.writeString(activityId) }

            }
            if (wrapInStartEnd) json.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser) : BnetDestinyHistoricalStatsValue? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var bungienetVal_statId: String? = null
            var bungienetVal_basic: BnetDestinyHistoricalStatsValuePair? = null
            var bungienetVal_pga: BnetDestinyHistoricalStatsValuePair? = null
            var bungienetVal_weighted: BnetDestinyHistoricalStatsValuePair? = null
            var bungienetVal_activityId: String? = null

            // Each pass starts on a FIELD_NAME. The loop ends at the END_OBJECT that closes this
            // object, because nested objects are consumed fully inside the pass.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val field = jp.currentName

                // Steps onto the value. A JSON null in any field below sets the property to null
                // without calling a nested parser.
                jp.nextToken()
                when (field) {
                    "statId" -> bungienetVal_statId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "basic" -> bungienetVal_basic = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyHistoricalStatsValuePair.parseFromJson(jp)
                    "pga" -> bungienetVal_pga = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyHistoricalStatsValuePair.parseFromJson(jp)
                    "weighted" -> bungienetVal_weighted = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyHistoricalStatsValuePair.parseFromJson(jp)
                    "activityId" -> bungienetVal_activityId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }
                // Skips an unknown field's nested object or array. On a scalar, or on a nested
                // parser's END_OBJECT, it leaves the position unchanged.
                jp.skipChildren()
            }

            return BnetDestinyHistoricalStatsValue(
            bungienetVal_statId,
            bungienetVal_basic,
            bungienetVal_pga,
            bungienetVal_weighted,
            bungienetVal_activityId)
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
     * The cached value in m_hashCode is computed only on the first call. Both seeds must be odd
     * and non-zero, or HashCodeBuilder throws.
     */
    override fun hashCode(): Int {
        return m_hashCode ?: run {
            val hashCode = HashCodeBuilder(27, 73).apply {
                        append(statId)
                        append(basic)
                        append(pga)
                        append(weighted)
                        append(activityId)
                    }.build()
            m_hashCode = hashCode
            return hashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Also returns false when other is null, because other?.javaClass is then null.
        if (javaClass != other?.javaClass)
            return false
        val temp = other as BnetDestinyHistoricalStatsValue
        if (statId != temp.statId)
            return false
        if (basic != temp.basic)
            return false
        if (pga != temp.pga)
            return false
        if (weighted != temp.weighted)
            return false
        if (activityId != temp.activityId)
            return false
        return true
    }

    /**
     * Gives the JSON from serializeToJson, or "" after logging if writing fails.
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
