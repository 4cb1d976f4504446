/*
 * Models a stat's numeric value together with its display text. It converts both to and from JSON
 * through Jackson's streaming API. It is the innermost type here, so it parses and writes only
 * scalars and calls no other model type. Parsing HTML-unescapes the text but writing does not.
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

class BnetDestinyHistoricalStatsValuePair (
    /**The numeric value of the stat*/
    val value: Double?,

    /**A textual value for the stat*/
    val displayValue: String?
) : BnetDataModel() {

    companion object {

        /**
         * The generator is closed before the writer is read, so buffered output reaches the
         * returned string.
         */
        fun serializeToJson(obj: BnetDestinyHistoricalStatsValuePair): String {
            StringWriter().let {
                JsonFactoryHolder.APP_FACTORY.createGenerator(it).let { j ->
                    serializeToJson(j, obj, true)
                    j.close()
                    return it.toString()
                }
            }
        }

        /**
         * A null value or displayValue is omitted, so a pair with both null serializes as "{}".
         */
        fun serializeToJson(json: JsonGenerator, obj: BnetDestinyHistoricalStatsValuePair, wrapInStartEnd: Boolean) {
            if (wrapInStartEnd) json.writeStartObject()

            obj.apply {
                // Written as a JSON number through writeNumber(double).
                value?.let { value -> json.writeFieldName("value");json.writeNumber(value) }

                displayValue?.let { displayValue -> json.writeFieldName("displayValue");json.writeString(displayValue) }

            }
            if (wrapInStartEnd) json.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser) : BnetDestinyHistoricalStatsValuePair? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var bungienetVal_value: Double? = null
            var bungienetVal_displayValue: String? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val field = jp.currentName

                jp.nextToken()
                when (field) {
                    "value" -> bungienetVal_value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.doubleValue
                    "displayValue" -> bungienetVal_displayValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }
                // Skips the nested content of any unknown field so the loop resumes at the next
                // field name.
                jp.skipChildren()
            }

            return BnetDestinyHistoricalStatsValuePair(
            bungienetVal_value,
            bungienetVal_displayValue)
        }

        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

    }

    override fun hashCode(): Int {
        return m_hashCode ?: run {
            // Stored in m_hashCode after the first call. With both properties null, this gives
            // 63*5*5 = 1575, because append(null) multiplies by 5 and adds 0.
            val hashCode = HashCodeBuilder(63, 5).apply {
                        append(value)
                        append(displayValue)
                    }.build()
            m_hashCode = hashCode
            return hashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        val temp = other as BnetDestinyHistoricalStatsValuePair
        if (value != temp.value)
            return false
        if (displayValue != temp.displayValue)
            return false
        return true
    }

    /**
     * Returns "" and logs a warning if serialization throws.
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
