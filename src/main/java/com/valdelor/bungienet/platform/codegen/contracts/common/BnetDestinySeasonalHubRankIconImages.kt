/*
 * Holds three optional rank icon strings and maps them to and from a JSON object through Jackson's
 * streaming API. parseFromJson walks the tokens of one object and builds an instance from the
 * fields it recognizes. serializeToJson writes the non-null fields back, either as a full string
 * or into a caller's generator. toString, equals and hashCode all work from the same three fields,
 * and the hash is stored after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.common

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

public open class BnetDestinySeasonalHubRankIconImages(
    public val seasonalHubRankIconUnearned: String?,
    public val seasonalHubRankIconEarning: String?,
    public val seasonalHubRankIconActive: String?
) : BnetDataModel() {

    override fun toString(): String {
        // Serialization failures are logged and reported as an empty string rather than thrown.
        val result: String? = try {
            serializeToJson(this@BnetDestinySeasonalHubRankIconImages)
        } catch (ex: Exception) {
            Logger.w("BnetDestinySeasonalHubR", "Failed to serialize ")
            null
        }
        return result ?: ""
    }

    override fun hashCode(): Int {
        // The computed value is cached in the inherited m_hashCode
        return m_hashCode ?: run {
            // The total begins at 77, then each field multiplies it by 49 and adds its hash, or 0
            // when null; three nulls give 77 × 49^3 = 9058973.
            val rehashCode = HashCodeBuilder(77, 49)
                .append(seasonalHubRankIconUnearned)
                .append(seasonalHubRankIconEarning)
                .append(seasonalHubRankIconActive)
                .build()
            m_hashCode = rehashCode
            rehashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An instance of a subclass is never equal to an instance of this class, even with
        // identical icon values.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinySeasonalHubRankIconImages
        if (seasonalHubRankIconUnearned != other.seasonalHubRankIconUnearned) return false
        if (seasonalHubRankIconEarning != other.seasonalHubRankIconEarning) return false
        if (seasonalHubRankIconActive != other.seasonalHubRankIconActive) return false
        return true
    }

    public companion object {
        /**
         * Any exception thrown while parsing becomes null here rather than reaching the caller.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinySeasonalHubRankIconImages> = ClassDeserializer { parser ->
            try {
                parseFromJson(parser)
            } catch (ignored: Exception) {
                null
            }
        }

        public fun serializeToJson(obj: BnetDestinySeasonalHubRankIconImages): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // The generator buffers output, so it is closed before the writer's text is read.
            gen.close()
            return writer.toString()
        }

        /**
         * Passing false for writeStartAndEnd omits the braces so the fields can be added to an
         * object the caller already opened. A null field is skipped, e.g. only the active icon set
         * writes {"seasonalHubRankIconActive":"x"}.
         */
        public fun serializeToJson(generator: JsonGenerator, obj: BnetDestinySeasonalHubRankIconImages, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) { generator.writeStartObject() }
            if (null != obj.seasonalHubRankIconUnearned) {
                generator.writeFieldName("seasonalHubRankIconUnearned")
                generator.writeString(obj.seasonalHubRankIconUnearned)
            }
            if (null != obj.seasonalHubRankIconEarning) {
                generator.writeFieldName("seasonalHubRankIconEarning")
                generator.writeString(obj.seasonalHubRankIconEarning)
            }
            if (null != obj.seasonalHubRankIconActive) {
                generator.writeFieldName("seasonalHubRankIconActive")
                generator.writeString(obj.seasonalHubRankIconActive)
            }
            if (writeStartAndEnd) { generator.writeEndObject() }
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetDestinySeasonalHubRankIconImages? {
            // For any token other than START_OBJECT, a nested array is skipped and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }
            var seasonalHubRankIconUnearned: String? = null
            var seasonalHubRankIconEarning: String? = null
            var seasonalHubRankIconActive: String? = null
            // The loop consumes one name/value pair per pass and leaves the parser on this
            // object's END_OBJECT; unrecognized names are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                when (fieldname) {
                    "seasonalHubRankIconUnearned" -> {
                        // The value is HTML-unescaped, e.g. "&lt;" becomes "<". Explicit JSON null
                        // stays null.
                        seasonalHubRankIconUnearned = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "seasonalHubRankIconEarning" -> {
                        // A number or boolean value is read as its text, e.g. 5 is stored as "5".
                        seasonalHubRankIconEarning = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "seasonalHubRankIconActive" -> {
                        seasonalHubRankIconActive = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }
                // Skips the whole value when it is an object or array so the loop resumes at the
                // next field name; scalars are unaffected.
                jp.skipChildren()
            }
            // Icons absent from the JSON stay null, so {} yields an instance with all three null.
            return BnetDestinySeasonalHubRankIconImages(
                seasonalHubRankIconUnearned = seasonalHubRankIconUnearned,
                seasonalHubRankIconEarning = seasonalHubRankIconEarning,
                seasonalHubRankIconActive = seasonalHubRankIconActive
            )
        }
    }
}
