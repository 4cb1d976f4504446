/*
 * Holds the timing, scores and player counts of a profile's current activity as nullable values,
 * and converts it to and from JSON with a Jackson streaming generator and parser. Writing emits
 * only non-null fields. Reading accepts any field order, ignores unknown names and leaves absent
 * or JSON-null fields as null, so both cases come back the same. equals and hashCode compare all
 * six fields, and the hash is computed once and cached in the inherited m_hashCode. toString
 * reuses the string serializer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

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
import org.joda.time.DateTime

class BnetDestinyProfileTransitoryCurrentActivity(
    val startTime: DateTime?,
    val endTime: DateTime?,
    val score: Float?,
    val highestOpposingFactionScore: Float?,
    val numberOfOpponents: Int?,
    val numberOfPlayers: Int?
) : BnetDataModel() {
    override fun hashCode(): Int {
        // Copies the inherited cache into a local so the null check and the final non-null
        // assertion see one value; the cache is null until the first call.
        var m_hashCode = m_hashCode
        if (m_hashCode == null) {
            // HashCodeBuilder starts at 99 and multiplies by 31 on each append, and a null field
            // only multiplies, so with all six fields null the result is 99 times 31 to the sixth
            // power, wrapped to Int.
            m_hashCode = HashCodeBuilder(99, 31)
                .append(this.startTime)
                .append(this.endTime)
                .append(this.score)
                .append(this.highestOpposingFactionScore)
                .append(this.numberOfOpponents)
                .append(this.numberOfPlayers)
                .build()
            // Caching holds only because every field is a val, so the hash cannot change after
            // construction.
            this.m_hashCode = m_hashCode
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing runtime classes makes any subclass instance unequal, and null too, since null
        // yields a null class.
        if (this.javaClass != other?.javaClass)
            return false

        val rhs = other as BnetDestinyProfileTransitoryCurrentActivity
        if (this.startTime != rhs.startTime)
            return false
        if (this.endTime != rhs.endTime)
            return false
        if (this.score != rhs.score)
            return false
        if (this.highestOpposingFactionScore != rhs.highestOpposingFactionScore)
            return false
        if (this.numberOfOpponents != rhs.numberOfOpponents)
            return false
        if (this.numberOfPlayers != rhs.numberOfPlayers)
            return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any failure, such as a timestamp that DateTime cannot parse,
         * becomes a null result instead of an exception.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyProfileTransitoryCurrentActivity> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyProfileTransitoryCurrentActivity): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter; reading the
            // writer before this could return incomplete JSON.
            jg.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false only the field entries are written, so a caller can place
         * them inside an object it has already opened.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyProfileTransitoryCurrentActivity, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }

            run {
                val v = obj.startTime
                if (v != null)
                {
                    jg.writeFieldName("startTime")
                    // DateTime.toString writes ISO 8601 text, which the DateTime(String)
                    // constructor in parseFromJson reads back.
                    jg.writeString(v.toString())
                }
            }
            run {
                val v = obj.endTime
                if (v != null)
                {
                    jg.writeFieldName("endTime")
                    jg.writeString(v.toString())
                }
            }
            run {
                val v = obj.score
                if (v != null)
                {
                    jg.writeFieldName("score")
                    jg.writeNumber(v!!)
                }
            }
            run {
                val v = obj.highestOpposingFactionScore
                if (v != null)
                {
                    jg.writeFieldName("highestOpposingFactionScore")
                    jg.writeNumber(v!!)
                }
            }
            run {
                val v = obj.numberOfOpponents
                if (v != null)
                {
                    jg.writeFieldName("numberOfOpponents")
                    jg.writeNumber(v!!)
                }
            }
            run {
                val v = obj.numberOfPlayers
                if (v != null)
                {
                    jg.writeFieldName("numberOfPlayers")
                    jg.writeNumber(v!!)
                }
            }

            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyProfileTransitoryCurrentActivity? {
            // The parser must already sit on the object's opening brace; on any other token it
            // skips that value, including the children of an array, and returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var startTime: DateTime? = null
            var endTime: DateTime? = null
            var score: Float? = null
            var highestOpposingFactionScore: Float? = null
            var numberOfOpponents: Int? = null
            var numberOfPlayers: Int? = null
            // Each pass starts on a field name, and the loop stops on the matching END_OBJECT,
            // leaving the parser there for the caller.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name onto its value token, which the branches below read.
                jp.nextToken()
                when (fieldName) {
                    "startTime" ->        startTime = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "endTime" ->        endTime = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "score" ->        score = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.floatValue
                    "highestOpposingFactionScore" ->        highestOpposingFactionScore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.floatValue
                    "numberOfOpponents" ->        numberOfOpponents = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "numberOfPlayers" ->        numberOfPlayers = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    else -> {
                    }
                }
                // When an unknown field holds an object or array, this skips the whole value so
                // its inner names are not read as fields of this object; for scalar values it does
                // nothing.
                jp.skipChildren()
            }
            return BnetDestinyProfileTransitoryCurrentActivity(
                startTime,
                endTime,
                score,
                highestOpposingFactionScore,
                numberOfOpponents,
                numberOfPlayers
            )
        }
    }

    /**
     * Logs a warning and returns an empty string instead of throwing when serialization fails.
     */
    override fun toString(): String {
        var s: String? = null
        try {
            s = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyProfileTrans", "Failed to serialize ")
        }

        return s ?: ""
    }
}
