/*
 * Holds one post-game carnage report as nullable, read-only fields and converts it to and from
 * JSON with Jackson's streaming generator and parser. Writing goes field by field into a
 * JsonGenerator and hands nested activity, entry and team objects to their own types'
 * serializeToJson. Reading walks the parser's tokens from a START_OBJECT and hands nested objects
 * to their types' parseFromJson in the same way. Equality compares every field, and the hash is
 * computed once and kept in m_hashCode. DESERIALIZER wraps parseFromJson so that a failure yields
 * null instead of an exception.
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
import org.joda.time.DateTime

/**
 * A null field means the value was absent or null in the JSON, and serialization leaves it out.
 */
open class BnetDestinyPostGameCarnageReportData (
    /**
     * The period when the carnage took place.
     */
    val period: DateTime?,

    /**
     * The index of the starting phase of this activity
     */
    val startingPhaseIndex: Int?,

    /**
     * Whether the activity was started from the beginning
     */
    val activityWasStartedFromBeginning: Boolean?,

    /**
     * The difficulty tier of the activity
     */
    val activityDifficultyTier: Int?,

    /**
     * The hashes of the selected skulls
     */
    val selectedSkullHashes: List<Long>?,

    /**
     * Details about the activity.
     */
    val activityDetails: BnetDestinyHistoricalStatsActivity?,

    /**
     * The details of the players and their statistical performances
     */
    val entries: List<BnetDestinyPostGameCarnageReportEntry>?,

    /**
     * If the activity has teams, there will be information about the teams.
     */
    val teams: List<BnetDestinyPostGameCarnageReportTeamEntry>?
) : BnetDataModel() {

    /**
     * Gives the JSON text from serializeToJson; if writing throws, it logs a warning and returns
     * an empty string.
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
        // Comparing exact runtime classes means a subclass instance never equals a base instance
        // with the same fields; a null other also fails here because other?.javaClass is null.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyPostGameCarnageReportData

        if (period != that.period) {
            return false
        }
        if (startingPhaseIndex != that.startingPhaseIndex) {
            return false
        }
        if (activityWasStartedFromBeginning != that.activityWasStartedFromBeginning) {
            return false
        }
        if (activityDifficultyTier != that.activityDifficultyTier) {
            return false
        }
        // List equality is element by element and depends on order, and a null list does not equal
        // an empty one.
        if (selectedSkullHashes != that.selectedSkullHashes) {
            return false
        }
        if (activityDetails != that.activityDetails) {
            return false
        }
        if (entries != that.entries) {
            return false
        }
        if (teams != that.teams) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The first call computes the hash and stores it in m_hashCode; later calls return the
        // stored value without reading the fields again.
        return m_hashCode ?: run {
            var hashCode = HashCodeBuilder(39, 43)

            hashCode.append(period)
            hashCode.append(startingPhaseIndex)
            hashCode.append(activityWasStartedFromBeginning)
            hashCode.append(activityDifficultyTier)
            // Elements are appended one at a time, so a null list and an empty list add nothing
            // and hash alike even though equals tells them apart; this is allowed, since equal
            // objects still get equal hashes.
            selectedSkullHashes?.forEach {
                hashCode.append(it)
            }
            hashCode.append(activityDetails)
            entries?.forEach {
                hashCode.append(it)
            }
            teams?.forEach {
                hashCode.append(it)
            }

            hashCode.build().also { calculatedHashCode ->
                m_hashCode = calculatedHashCode
            }
        }
    }

    companion object {

        /**
         * Any exception from parseFromJson, such as a period string that DateTime cannot parse,
         * comes out as null here; calling parseFromJson directly lets it propagate.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyPostGameCarnageReportData> =
           ClassDeserializer<BnetDestinyPostGameCarnageReportData> { parser ->
                try {
                    parseFromJson(parser)
                } catch (e: Exception) {
                    null
                }
            }

        fun serializeToJson(obj: BnetDestinyPostGameCarnageReportData): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, obj, true)
            // Closing the generator flushes its buffered output into the writer, so the string is
            // read only after this step.
            g.close()
            return writer.toString()
        }

        /**
         * Passing false for includeStartObject lets a caller write the braces itself and so place
         * these fields inside an object it is already writing.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetDestinyPostGameCarnageReportData, includeStartObject: Boolean) {
            if (includeStartObject) {
                g.writeStartObject()
            }

            obj.period?.let { period ->
                g.writeFieldName("period")
                // Joda's DateTime.toString writes ISO-8601 text, and parseFromJson reads that text
                // back with the DateTime constructor.
                g.writeString(period.toString())
            }
            obj.startingPhaseIndex?.let { startingPhaseIndex ->
                g.writeFieldName("startingPhaseIndex")
                g.writeNumber(startingPhaseIndex)
            }
            obj.activityWasStartedFromBeginning?.let { activityWasStartedFromBeginning ->
                g.writeFieldName("activityWasStartedFromBeginning")
                g.writeBoolean(activityWasStartedFromBeginning)
            }
            obj.activityDifficultyTier?.let { activityDifficultyTier ->
                g.writeFieldName("activityDifficultyTier")
                g.writeNumber(activityDifficultyTier)
            }
            obj.selectedSkullHashes?.let { selectedSkullHashes ->
                g.writeFieldName("selectedSkullHashes")
                g.writeStartArray()
                selectedSkullHashes.forEach {
                    g.writeNumber(it)
                }
                g.writeEndArray()
            }
            obj.activityDetails?.let { activityDetails ->
                g.writeFieldName("activityDetails")
                // Nested objects are written with their own braces because true is passed.
                BnetDestinyHistoricalStatsActivity.serializeToJson(g, activityDetails, true)
            }
            obj.entries?.let { entries ->
                g.writeFieldName("entries")
                g.writeStartArray()
                entries.forEach {
                    BnetDestinyPostGameCarnageReportEntry.serializeToJson(g, it, true)
                }
                g.writeEndArray()
            }
            obj.teams?.let { teams ->
                g.writeFieldName("teams")
                g.writeStartArray()
                teams.forEach {
                    BnetDestinyPostGameCarnageReportTeamEntry.serializeToJson(g, it, true)
                }
                g.writeEndArray()
            }

            if (includeStartObject) {
                g.writeEndObject()
            }
        }

        /**
         * The parser must sit on the START_OBJECT. On any other token, that value's subtree is
         * skipped and null is returned; for an array, the parser is left on its END_ARRAY.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinyPostGameCarnageReportData? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var period: DateTime? = null
            var startingPhaseIndex: Int? = null
            var activityWasStartedFromBeginning: Boolean? = null
            var activityDifficultyTier: Int? = null
            var selectedSkullHashes: MutableList<Long>? = null
            var activityDetails: BnetDestinyHistoricalStatsActivity? = null
            var entries: List<BnetDestinyPostGameCarnageReportEntry>? = null
            var teams: List<BnetDestinyPostGameCarnageReportTeamEntry>? = null

            // At the top of each pass the current token is a FIELD_NAME, and the nextToken call
            // below moves onto its value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // A field name with no branch is ignored, and the skipChildren call after this
                // block steps over its value.
                when (fieldName) {
                    "period" -> period = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "startingPhaseIndex" -> startingPhaseIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "activityWasStartedFromBeginning" -> activityWasStartedFromBeginning = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "activityDifficultyTier" -> activityDifficultyTier = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "selectedSkullHashes" -> {
                        // The list is created before the token is checked, so
                        // "selectedSkullHashes": null or a non-array value gives an empty list;
                        // the field stays null only when it is absent.
                        selectedSkullHashes = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements are dropped, so [1, null, 2] becomes [1, 2].
                                val t: Long? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                t?.let {
                                    selectedSkullHashes.add(it)
                                }
                            }
                        }
                    }
                    "activityDetails" -> activityDetails = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyHistoricalStatsActivity.parseFromJson(jp)
                    "entries" -> {
                        // Null elements are dropped in the same way, and so is any element for
                        // which parseFromJson returns null because it is not an object.
                        entries = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val t: BnetDestinyPostGameCarnageReportEntry? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPostGameCarnageReportEntry.parseFromJson(jp)
                                t?.let {
                                    entries.add(it)
                                }
                            }
                        }
                    }
                    "teams" -> {
                        teams = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val t: BnetDestinyPostGameCarnageReportTeamEntry? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPostGameCarnageReportTeamEntry.parseFromJson(jp)
                                t?.let {
                                    teams.add(it)
                                }
                            }
                        }
                    }
                }
                // After a scalar, or after a nested parse or array loop that ends on its END
                // token, this does nothing. For an object or array value that no branch consumed,
                // it skips to the matching end so the next pass lands on a field name.
                jp.skipChildren()
            }

            // An empty object {} still produces an instance, with every field null.
            return BnetDestinyPostGameCarnageReportData(
                period,
                startingPhaseIndex,
                activityWasStartedFromBeginning,
                activityDifficultyTier,
                selectedSkullHashes,
                activityDetails,
                entries,
                teams
            )
        }
    }
}
