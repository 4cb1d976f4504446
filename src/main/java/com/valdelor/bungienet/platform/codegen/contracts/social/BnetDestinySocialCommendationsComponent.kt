/*
 * Maps a JSON object to and from an immutable commendations model with a total score, a list of
 * score detail values and three maps whose keys are hash numbers. parseFromJson walks a Jackson
 * token stream field by field. serializeToJson writes the non-null fields back out, turning map
 * keys into decimal field names. toString, hashCode and equals build on the same five fields. The
 * hash is computed once and kept in the inherited m_hashCode, which is sound only because every
 * property is a read-only val.
 */
package com.valdelor.bungienet.platform.codegen.contracts.social

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Model of the Destiny social commendations component.
 */
open class BnetDestinySocialCommendationsComponent (
    val totalScore: Int?
    /** Keyed by hash identifier. */
    , val commendationNodePercentagesByHash: Map<Long, Long>?
    , val scoreDetailValues: List<Int>?
    /** Keyed by hash identifier. */
    , val commendationNodeScoresByHash: Map<Long, Int>?
    /** Keyed by hash identifier. */
    , val commendationScoresByHash: Map<Long, Int>?
)
    : BnetDataModel() {

    /**
     * Returns the JSON text from serializeToJson, so a logged model shows its wire form; any
     * exception is logged as a warning and turned into an empty string, so printing never throws.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this) ?: ""
        }
        catch (_: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
        }
        return ""
    }

    /**
     * Computed on first call and cached in m_hashCode; HashCodeBuilder starts at 11 and multiplies
     * by 21 per append, so totalScore 3 gives 11*21+3 = 234, and a following null map gives 234*21
     * = 4914.
     */
    override fun hashCode(): Int {
        var tempHash = m_hashCode
        if (tempHash == null) {
            val builder = HashCodeBuilder(11, 21)
            builder.append(totalScore)
            builder.append(commendationNodePercentagesByHash)
            // The list is folded in element by element, so a null list and an empty list add
            // nothing and hash alike, which equals tolerates since unequal objects may share a
            // hash.
            scoreDetailValues?.forEach {
                builder.append(it)
            }
            builder.append(commendationNodeScoresByHash)
            builder.append(commendationScoresByHash)
            tempHash = builder.build()
            m_hashCode = tempHash
        }
        return tempHash
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals a base
     * instance; maps and lists compare by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinySocialCommendationsComponent
        if (totalScore != other.totalScore) return false
        if (commendationNodePercentagesByHash != other.commendationNodePercentagesByHash) return false
        if (scoreDetailValues != other.scoreDetailValues) return false
        if (commendationNodeScoresByHash != other.commendationNodeScoresByHash) return false
        if (commendationScoresByHash != other.commendationScoresByHash) return false

        return true
    }

    companion object {
        private val LOG_TAG = "BnetDestinySocialCommen"

        /* This is the list of JSON fields specific to this entity */
        private const val JSON_TOTAL_SCORE = "totalScore"
        private const val JSON_COMMENDATION_NODE_PERCENTAGES_BY_HASH = "commendationNodePercentagesByHash"
        private const val JSON_SCORE_DETAIL_VALUES = "scoreDetailValues"
        private const val JSON_COMMENDATION_NODE_SCORES_BY_HASH = "commendationNodeScoresByHash"
        private const val JSON_COMMENDATION_SCORES_BY_HASH = "commendationScoresByHash"

        /**
         * Wraps parseFromJson so that any exception, such as a non-numeric map key, yields null
         * instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            }
            catch (e: Exception) {
                null
            }
        }

        /**
         * Writes one standalone object with its braces; closing the generator flushes it into the
         * StringWriter before the text is read.
         */
        fun serializeToJson(obj: BnetDestinySocialCommendationsComponent): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            gen.close()
            return writer.toString()
        }

        /**
         * Pass writeStartEnd false when the caller has already opened the enclosing object and
         * only wants these fields added; null properties are left out entirely rather than written
         * as JSON null.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinySocialCommendationsComponent, writeStartEnd: Boolean) {
            if (writeStartEnd) gen.writeStartObject()
            obj.totalScore?.let {
                gen.writeFieldName(JSON_TOTAL_SCORE)
                gen.writeNumber(it)
            }
            obj.commendationNodePercentagesByHash?.let {
                gen.writeFieldName(JSON_COMMENDATION_NODE_PERCENTAGES_BY_HASH)
                gen.writeStartObject()
                // JSON field names must be strings, so a Long key such as 4213 is written as
                // "4213", and parseFromJson turns it back with toLong.
                for ((k, v) in it) {
                    gen.writeFieldName(k.toString())
                    gen.writeNumber(v)
                }
                gen.writeEndObject()
            }
            obj.scoreDetailValues?.let {
                gen.writeFieldName(JSON_SCORE_DETAIL_VALUES)
                gen.writeStartArray()
                for (value in it) {
                    gen.writeNumber(value)
                }
                gen.writeEndArray()
            }
            obj.commendationNodeScoresByHash?.let {
                gen.writeFieldName(JSON_COMMENDATION_NODE_SCORES_BY_HASH)
                gen.writeStartObject()
                for ((k, v) in it) {
                    gen.writeFieldName(k.toString())
                    gen.writeNumber(v)
                }
                gen.writeEndObject()
            }
            obj.commendationScoresByHash?.let {
                gen.writeFieldName(JSON_COMMENDATION_SCORES_BY_HASH)
                gen.writeStartObject()
                for ((k, v) in it) {
                    gen.writeFieldName(k.toString())
                    gen.writeNumber(v)
                }
                gen.writeEndObject()
            }
            if (writeStartEnd) gen.writeEndObject()
        }

        /**
         * Expects the parser to sit on START_OBJECT; any other token is skipped together with its
         * children and null is returned. On success the parser is left on the matching END_OBJECT,
         * and fields absent from the input stay null.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinySocialCommendationsComponent? {
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren() ; return null }

            var totalScore: Int? = null
            var commendationNodePercentagesByHash: MutableMap<Long, Long>? = null
            var scoreDetailValues: MutableList<Int>? = null
            var commendationNodeScoresByHash: MutableMap<Long, Int>? = null
            var commendationScoresByHash: MutableMap<Long, Int>? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val current = jp.currentName
                // Moves from the field name to its value, so each branch below starts on the value
                // token.
                jp.nextToken()
                when (current) {
                    JSON_TOTAL_SCORE -> {
                        totalScore = if (jp.currentToken != JsonToken.VALUE_NULL)
                            jp.intValue
                        else null
                    }
                    JSON_COMMENDATION_NODE_PERCENTAGES_BY_HASH -> {
                        // The map is created before the token is checked, so a present field whose
                        // value is not an object (for example a number) yields an empty map, while
                        // an absent field stays null.
                        commendationNodePercentagesByHash = mutableMapOf()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // A key that is not a decimal integer makes toLong throw
                                // NumberFormatException, which leaves this method and aborts the
                                // whole parse.
                                val k = if (jp.currentToken != JsonToken.VALUE_NULL && jp.text != null)
                                    jp.text.toLong()
                                else null
                                jp.nextToken()
                                val v = if (jp.currentToken != JsonToken.VALUE_NULL)
                                    jp.longValue
                                else null
                                // Entries with a null value are dropped, and if a key repeats the
                                // later value replaces the earlier one.
                                if (k != null && v != null) commendationNodePercentagesByHash?.put(k, v)
                            }
                        }
                    }
                    JSON_SCORE_DETAIL_VALUES -> {
                        scoreDetailValues = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val temp = if (jp.currentToken != JsonToken.VALUE_NULL)
                                    jp.intValue
                                else null
                                // Null array elements are skipped, so [1, null, 2] becomes [1, 2]
                                // and positions shift.
                                if (temp != null) scoreDetailValues?.add(temp)
                            }
                        }
                    }
                    JSON_COMMENDATION_NODE_SCORES_BY_HASH -> {
                        commendationNodeScoresByHash = mutableMapOf()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val k = if (jp.currentToken != JsonToken.VALUE_NULL && jp.text != null)
                                    jp.text.toLong()
                                else null
                                jp.nextToken()
                                val v = if (jp.currentToken != JsonToken.VALUE_NULL)
                                    jp.intValue
                                else null
                                if (k != null && v != null) commendationNodeScoresByHash?.put(k, v)
                            }
                        }
                    }
                    JSON_COMMENDATION_SCORES_BY_HASH -> {
                        commendationScoresByHash = mutableMapOf()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val k = if (jp.currentToken != JsonToken.VALUE_NULL && jp.text != null)
                                    jp.text.toLong()
                                else null
                                jp.nextToken()
                                val v = if (jp.currentToken != JsonToken.VALUE_NULL)
                                    jp.intValue
                                else null
                                if (k != null && v != null) commendationScoresByHash?.put(k, v)
                            }
                        }
                    }
                }
                // For an unknown field whose value is an object or array this jumps to its closing
                // token, so the next nextToken lands on the following field name; after a scalar
                // or a fully read map or array it does nothing.
                jp.skipChildren()
            }
            return BnetDestinySocialCommendationsComponent(totalScore, commendationNodePercentagesByHash, scoreDetailValues, commendationNodeScoresByHash, commendationScoresByHash)
        }
    }
}
