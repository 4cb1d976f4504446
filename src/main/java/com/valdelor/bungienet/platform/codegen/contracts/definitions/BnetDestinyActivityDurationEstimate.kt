/*
 * Holds two optional pip counts and an optional text estimate, and converts them to and from JSON
 * with Jackson's streaming API. serializeToJson emits only the fields that are set. parseFromJson
 * reads the counts as integers and HTML-unescapes the text. Because the text is unescaped when
 * read but written back unchanged, serializing then parsing is not always an identity for the
 * text. equals and hashCode use all three fields, and the hash is cached in m_hashCode after the
 * first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyActivityDurationEstimate(
    val durationPipsFilledCount: Int?,
    val durationPipsTotalCount: Int?,
    val durationEstimateText: String?
) : BnetDataModel() {
    override fun toString(): String {
        var ret: String? = null

        try {
            // Exceptions are caught and logged, so toString returns "" instead of throwing.
            ret = BnetDestinyActivityDurationEstimate.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyActivityDura", "Failed to serialize ")
        }

        return ret ?: ""
    }

    override fun hashCode(): Int {
        // m_hashCode is null until the first computation; all three fields are val, so the cached
        // hash does not go stale.
        var ret = m_hashCode

        if (ret == null) {
            // The total starts at 75 and is multiplied by 79 per field; all three fields null
            // gives 75 * 79 * 79 * 79 = 36977175.
            val builder = HashCodeBuilder(75, 79)

            builder.append(this.durationPipsFilledCount)
            builder.append(this.durationPipsTotalCount)
            builder.append(this.durationEstimateText)

            ret = builder.build()
            m_hashCode = ret
        }

        return ret
    }

    override fun equals(other : Any?): Boolean {
        if (this === other) { return true }
        // Only objects of exactly the same class can be equal; a null other returns false here.
        if (javaClass != other?.javaClass) { return false }

        val that = other as BnetDestinyActivityDurationEstimate

        if (this.durationPipsFilledCount != that.durationPipsFilledCount) { return false }
        if (this.durationPipsTotalCount != that.durationPipsTotalCount) { return false }
        // The text is compared after decoding, so "&amp;" read from JSON equals a value built
        // directly with "&".
        if (this.durationEstimateText != that.durationEstimateText) { return false }

        return true
    }

    companion object {
        fun serializeToJson(obj : BnetDestinyActivityDurationEstimate): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jsonGen, obj, true)

            jsonGen.close()
            return writer.toString()
        }

        fun serializeToJson(jsonGen : JsonGenerator, obj : BnetDestinyActivityDurationEstimate, withStartAndEndObjects: Boolean) {
            // With false, the fields are written into an object the caller has already opened.
            if (withStartAndEndObjects) { jsonGen.writeStartObject() }

            // No relation between the filled and total counts is checked on either path; filled 7
            // with total 5 is written as given.
            if (obj.durationPipsFilledCount != null) {
                jsonGen.writeFieldName("durationPipsFilledCount")
                jsonGen.writeNumber(obj.durationPipsFilledCount)
            }
            if (obj.durationPipsTotalCount != null) {
                jsonGen.writeFieldName("durationPipsTotalCount")
                jsonGen.writeNumber(obj.durationPipsTotalCount)
            }
            if (obj.durationEstimateText != null) {
                jsonGen.writeFieldName("durationEstimateText")
                // The text is written as held, without re-escaping. A read-write-read cycle can
                // therefore decode twice: "&amp;lt;" reads as "&lt;", is written that way, and
                // reads back as "<".
                jsonGen.writeString(obj.durationEstimateText)
            }
            if (withStartAndEndObjects) { jsonGen.writeEndObject() }
        }

        /**
         * Any parse exception is turned into a null result.
         */
        @JvmStatic private val DESERIALIZER : ClassDeserializer<BnetDestinyActivityDurationEstimate?> = ClassDeserializer {
            try {
                BnetDestinyActivityDurationEstimate.parseFromJson(it)
            } catch(e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityDurationEstimate? {
            // Precondition: the parser is on START_OBJECT; the loop ends on the matching
            // END_OBJECT.
            if (jp.currentToken == JsonToken.START_OBJECT) {
                var durationPipsFilledCount : Int? = null
                var durationPipsTotalCount : Int? = null
                var durationEstimateText : String? = null

                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val subFieldName = jp.currentName
                    // Steps from the field name to its value.
                    jp.nextToken()

                    when (subFieldName) {
                        "durationPipsFilledCount" -> {
                            // getIntValue throws on a number beyond the Int range or on a
                            // non-numeric token.
                            durationPipsFilledCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "durationPipsTotalCount" -> {
                            durationPipsTotalCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "durationEstimateText" -> {
                            // HTML entities are decoded on read, so "&amp;" becomes "&".
                            durationEstimateText = if (jp.currentToken == JsonToken.VALUE_NULL) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText())
                        }
                    }
                    // For an unknown key with a container value, this skips the whole value; after
                    // a scalar it does nothing.
                    jp.skipChildren()
                }
                // Missing keys stay null, so {"durationPipsTotalCount":5} gives a null filled
                // count and null text.
                return BnetDestinyActivityDurationEstimate(durationPipsFilledCount, durationPipsTotalCount, durationEstimateText)
            }

            // A non-object value is skipped if it is a container, and null is returned.
            jp.skipChildren()
            return null
        }
    }
}
