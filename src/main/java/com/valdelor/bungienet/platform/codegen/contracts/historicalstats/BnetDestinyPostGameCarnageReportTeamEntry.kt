/*
 * Holds one team's id, name, standing and score, and converts them to and from JSON with Jackson's
 * streaming API, in the same way as the extended-data class beside it. serializeToJson writes the
 * four fields in a fixed order and leaves out nulls. parseFromJson reads them back field by field
 * and passes standing and score to BnetDestinyHistoricalStatsValue. hashCode and equals use all
 * four fields, and the hash is built once and then kept through getM_hashCode and setM_hashCode.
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
 * Team scoring data for a post game carnage report.
 */
public class BnetDestinyPostGameCarnageReportTeamEntry(

    public val teamId: Int?,

    public val standing: BnetDestinyHistoricalStatsValue?,

    public val score: BnetDestinyHistoricalStatsValue?,

    public val teamName: String?

) : BnetDataModel() {

    /**
     * Returns JSON text such as {"teamId":17,"teamName":"Alpha"} when only those two fields are
     * set, or logs and returns "" if serialization throws.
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
     * Built only while getM_hashCode gives null, then stored. With all four fields null, each
     * append multiplies the starting 53 by 11, giving 53 * 11 * 11 * 11 * 11 = 775973.
     */
    override fun hashCode(): Int {
        var theHashCode = this.getM_hashCode()
        if (theHashCode == null) {
            val hcb = HashCodeBuilder(53, 11)
            hcb.append(this.teamId)
            hcb.append(this.standing)
            hcb.append(this.score)
            hcb.append(this.teamName)
            theHashCode = hcb.build()
            this.setM_hashCode(theHashCode)
        }

        return theHashCode
    }

    /**
     * Compares field by field: teamId and teamName by value, and standing and score through their
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val that = other as BnetDestinyPostGameCarnageReportTeamEntry

        if (this.teamId != that.teamId) {
            return false
        }
        if (this.standing != that.standing) {
            return false
        }
        if (this.score != that.score) {
            return false
        }
        if (this.teamName != that.teamName) {
            return false
        }

        return true
    }

    companion object {
        public fun serializeToJson(obj: BnetDestinyPostGameCarnageReportTeamEntry): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * teamId is written as a JSON number and teamName as a string; null fields are left out.
         * With start_object false, the caller owns the enclosing braces.
         */
        public fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPostGameCarnageReportTeamEntry, start_object: Boolean) {
            if (start_object) {
                generator.writeStartObject()
            }
            val prim_teamId = obj.teamId
            if (prim_teamId != null) {
                generator.writeFieldName("teamId")
                generator.writeNumber(prim_teamId)
            }
            val obj_standing = obj.standing
            if (obj_standing != null) {
                generator.writeFieldName("standing")
                BnetDestinyHistoricalStatsValue.serializeToJson(generator, obj_standing, true)
            }
            val obj_score = obj.score
            if (obj_score != null) {
                generator.writeFieldName("score")
                BnetDestinyHistoricalStatsValue.serializeToJson(generator, obj_score, true)
            }
            val prim_teamName = obj.teamName
            if (prim_teamName != null) {
                generator.writeFieldName("teamName")
                generator.writeString(prim_teamName)
            }
            if (start_object) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser on START_OBJECT and returns null after skipping any other token.
         * Fields may come in any order; a repeated field keeps its last value, and absent fields
         * stay null.
         */
        public fun parseFromJson(jp: JsonParser): BnetDestinyPostGameCarnageReportTeamEntry? {
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var p_teamId:Int? = null
            var p_standing:BnetDestinyHistoricalStatsValue? = null
            var p_score:BnetDestinyHistoricalStatsValue? = null
            var p_teamName:String? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {

                val property = jp.getCurrentName()
                jp.nextToken()

                when (property) {
                    "teamId" -> {
                        // A JSON null leaves teamId null. A non-numeric token makes getIntValue
                        // throw, which sDeserializer turns into a null result.
                        if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) {
                            p_teamId = jp.getIntValue()
                        }
                    }
                    "standing" -> {
                        if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) {
                            p_standing = BnetDestinyHistoricalStatsValue.parseFromJson(jp)
                        }
                    }
                    "score" -> {
                        if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) {
                            p_score = BnetDestinyHistoricalStatsValue.parseFromJson(jp)
                        }
                    }
                    "teamName" -> {
                        if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) {
                            // The name is HTML-unescaped on parse but written back unchanged. So
                            // "A &amp; B" is read as "A & B" and serialized that way.
                            p_teamName = HtmlEscape.unescapeHtml(jp.getText())
                        }
                    }
                }
                // Skips the whole value of an unknown field that holds an object or array; after a
                // known field it leaves the parser where it is.
                jp.skipChildren()
            }

            return BnetDestinyPostGameCarnageReportTeamEntry(
                p_teamId,
                p_standing,
                p_score,
                p_teamName
            )
        }

        /**
         * Wraps parseFromJson so that any exception thrown while parsing gives null instead.
         */
        private val sDeserializer = ClassDeserializer<BnetDestinyPostGameCarnageReportTeamEntry>(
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
