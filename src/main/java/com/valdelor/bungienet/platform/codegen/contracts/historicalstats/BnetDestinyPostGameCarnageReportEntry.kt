/*
 * Holds one player's result in a post-game carnage report and converts it to and from JSON with
 * Jackson's streaming API. Writing emits each non-null field, with the stats map as a nested
 * object, and hands score, player, stats values and extended data to those types' own serializers.
 * Reading walks the parser's tokens from a START_OBJECT and fills in the fields, HTML-unescaping
 * the character id and the map keys. Equality covers all six fields, and the hash is computed once
 * and cached in m_hashCode.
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

/**
 * Abstract: Information about a single player's performance.
 */
open class BnetDestinyPostGameCarnageReportEntry (
    val standing: Int?,

    /**
     * The "score" for the player, as defined for this activity.
     */
    val score: BnetDestinyHistoricalStatsValue?,

    val player: BnetDestinyPlayer?,

    /**
     * The specific character of the player.
     */
    val characterId: String?,

    /**
     * Dictionary of stats about this player's performance.
     */
    val values: Map<String, BnetDestinyHistoricalStatsValue>?,

    /**
     * If available, the "extended" data.
     */
    val extended: BnetDestinyPostGameCarnageReportExtendedData?
) : BnetDataModel() {

    /**
     * Returns the JSON form, or logs a warning and returns an empty string if writing throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ee: Exception) {
            Logger.w("BnetDestinyPostGameCarn", "Failed to serialize ")
            ""
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requiring the exact same class keeps a subclass instance from ever equaling a base
        // instance, and it rejects null.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyPostGameCarnageReportEntry

        if (standing != that.standing) {
            return false
        }
        if (score != that.score) {
            return false
        }
        if (player != that.player) {
            return false
        }
        if (characterId != that.characterId) {
            return false
        }
        // Map equality compares keys and values and ignores insertion order.
        if (values != that.values) {
            return false
        }
        if (extended != that.extended) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is built on the first call, stored in m_hashCode and returned from there
        // afterwards.
        return m_hashCode ?: run {
            var hashCode = HashCodeBuilder(1, 71)

            hashCode.append(standing)
            hashCode.append(score)
            hashCode.append(player)
            hashCode.append(characterId)
            // The map is appended as a whole, so its own hashCode is used, which does not depend
            // on entry order.
            hashCode.append(values)
            hashCode.append(extended)

            hashCode.build().also { calculatedHashCode ->
                m_hashCode = calculatedHashCode
            }
        }
    }

    companion object {

        /**
         * Turns any exception thrown while parsing into a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyPostGameCarnageReportEntry> =
           ClassDeserializer<BnetDestinyPostGameCarnageReportEntry> { parser ->
                try {
                    parseFromJson(parser)
                } catch (e: Exception) {
                    null
                }
            }

        fun serializeToJson(obj: BnetDestinyPostGameCarnageReportEntry): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, obj, true)
            g.close()
            return writer.toString()
        }

        /**
         * Null fields are left out entirely rather than written as JSON null; with
         * includeStartObject false, the caller supplies the enclosing braces.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetDestinyPostGameCarnageReportEntry, includeStartObject: Boolean) {
            if (includeStartObject) {
                g.writeStartObject()
            }

            obj.standing?.let { standing ->
                g.writeFieldName("standing")
                g.writeNumber(standing)
            }
            obj.score?.let { score ->
                g.writeFieldName("score")
                BnetDestinyHistoricalStatsValue.serializeToJson(g, score, true)
            }
            obj.player?.let { player ->
                g.writeFieldName("player")
                BnetDestinyPlayer.serializeToJson(g, player, true)
            }
            obj.characterId?.let { characterId ->
                g.writeFieldName("characterId")
                // The raw string is written without HTML escaping, but parsing HTML-unescapes it.
                // Text such as "&amp;" therefore reads back as "&".
                g.writeString(characterId)
            }
            // Each map key becomes a JSON field name, and each value is written as its own nested
            // object.
            obj.values?.let { values ->
                g.writeFieldName("values")
                g.writeStartObject()
                values.forEach { (k, v) ->
                    g.writeFieldName(k)
                    BnetDestinyHistoricalStatsValue.serializeToJson(g, v, true)
                }
                g.writeEndObject()
            }
            obj.extended?.let { extended ->
                g.writeFieldName("extended")
                BnetDestinyPostGameCarnageReportExtendedData.serializeToJson(g, extended, true)
            }

            if (includeStartObject) {
                g.writeEndObject()
            }
        }

        /**
         * This needs the parser on a START_OBJECT; any other value is skipped whole and null is
         * returned.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinyPostGameCarnageReportEntry? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var standing: Int? = null
            var score: BnetDestinyHistoricalStatsValue? = null
            var player: BnetDestinyPlayer? = null
            var characterId: String? = null
            var values: MutableMap<String, BnetDestinyHistoricalStatsValue>? = null
            var extended: BnetDestinyPostGameCarnageReportExtendedData? = null

            // Each pass reads a field name, then nextToken moves onto its value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "standing" -> standing = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "score" -> score = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyHistoricalStatsValue.parseFromJson(jp)
                    "player" -> player = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPlayer.parseFromJson(jp)
                    "characterId" -> characterId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "values" -> {
                        // The map exists before the token check, so a null or non-object value
                        // gives an empty map, not null.
                        values = mutableMapOf()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // The key is read from the FIELD_NAME token and unescaped the same
                                // way as characterId.
                                val k: String? = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                jp.nextToken()
                                val v: BnetDestinyHistoricalStatsValue? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyHistoricalStatsValue.parseFromJson(jp)
                                // Pairs whose value is null or fails to parse into an object are
                                // dropped; if a key repeats, put keeps the later value.
                                if (k != null && v != null) {
                                    values.put(k, v)
                                }
                            }
                        }
                    }
                    "extended" -> extended = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPostGameCarnageReportExtendedData.parseFromJson(jp)
                }
                // This skips an object or array value that no branch consumed and does nothing
                // after a scalar or a fully parsed value, which keeps the loop on field-name
                // tokens.
                jp.skipChildren()
            }

            // Fields that never appeared stay null, so {} yields an all-null entry.
            return BnetDestinyPostGameCarnageReportEntry(
                standing,
                score,
                player,
                characterId,
                values,
                extended
            )
        }
    }
}
