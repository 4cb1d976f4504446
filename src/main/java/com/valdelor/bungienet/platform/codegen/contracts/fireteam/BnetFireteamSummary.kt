/*
 * Holds one fireteam summary as 22 nullable, read-only properties and converts it to and from JSON
 * using Jackson's streaming parser and generator. Writing goes through serializeToJson, which
 * emits only the non-null properties, and reading goes through parseFromJson, which rebuilds an
 * instance from whatever keys are present. toString renders the JSON text, while equals and
 * hashCode compare the properties one by one. Reading needs the parser to be positioned on the
 * object's opening brace first.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteam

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
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable because a JSON key may be missing or explicitly null, and both cases
 * end up as null here. Each property is a val, so an instance never changes after it is built.
 */
open class BnetFireteamSummary(
    val fireteamId: String?,
    val groupId: String?,
    val platform: BnetFireteamPlatform?,
    val activityType: Int?,
    val isImmediate: Boolean?,
    val scheduledTime: DateTime?,
    val ownerMembershipId: String?,
    val playerSlotCount: Int?,
    val alternateSlotCount: Int?,
    val availablePlayerSlotCount: Int?,
    val availableAlternateSlotCount: Int?,
    val title: String?,
    val dateCreated: DateTime?,
    val dateModified: DateTime?,
    val isPublic: Boolean?,
    val locale: String?,
    val isValid: Boolean?,
    val datePlayerModified: DateTime?,
    val titleBeforeModeration: String?,
    val ownerCurrentGuardianRankSnapshot: Int?,
    val ownerHighestLifetimeGuardianRankSnapshot: Int?,
    val ownerTotalCommendationScoreSnapshot: Int?
    ) : BnetDataModel() {

    companion object {
        /**
         * Adapts parseFromJson to the ClassDeserializer callback and turns any thrown exception
         * into a null result. A null parser fails at the !! inside the try, so it also yields null
         * rather than propagating.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Produces a standalone JSON object string, for example
         * {"fireteamId":"12","isPublic":true} for an instance with only those two properties set.
         */
        fun serializeToJson(obj: BnetFireteamSummary): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter, so it must
            // happen before the writer is read or the text may be truncated.
            generator.close()
            return writer.toString()
        }

        /**
         * Pass false for writeStartAndEnd when the caller has already opened an object and wants
         * these fields merged into it; the caller is then responsible for the braces.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetFireteamSummary, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {generator.writeStartObject()}
            // Each null property is omitted rather than written as a JSON null. Because
            // parseFromJson leaves absent keys as null, a null value still survives a round trip.
            obj.fireteamId?.let {
                generator.writeFieldName("fireteamId")
                generator.writeString(it)
            }

            obj.groupId?.let {
                generator.writeFieldName("groupId")
                generator.writeString(it)
            }

            // The platform is written as its numeric value, which parseFromJson accepts through
            // its numeric branch.
            obj.platform?.let {
                generator.writeFieldName("platform")
                generator.writeNumber(it.value)
            }

            obj.activityType?.let {
                generator.writeFieldName("activityType")
                generator.writeNumber(it)
            }

            obj.isImmediate?.let {
                generator.writeFieldName("isImmediate")
                generator.writeBoolean(it)
            }

            // Date-times are written as Joda's toString text and read back with the DateTime
            // string constructor, so each side relies on the other's text format.
            obj.scheduledTime?.let {
                generator.writeFieldName("scheduledTime")
                generator.writeString(it.toString())
            }

            obj.ownerMembershipId?.let {
                generator.writeFieldName("ownerMembershipId")
                generator.writeString(it)
            }

            obj.playerSlotCount?.let {
                generator.writeFieldName("playerSlotCount")
                generator.writeNumber(it)
            }

            obj.alternateSlotCount?.let {
                generator.writeFieldName("alternateSlotCount")
                generator.writeNumber(it)
            }

            obj.availablePlayerSlotCount?.let {
                generator.writeFieldName("availablePlayerSlotCount")
                generator.writeNumber(it)
            }

            obj.availableAlternateSlotCount?.let {
                generator.writeFieldName("availableAlternateSlotCount")
                generator.writeNumber(it)
            }

            obj.title?.let {
                generator.writeFieldName("title")
                generator.writeString(it)
            }

            obj.dateCreated?.let {
                generator.writeFieldName("dateCreated")
                generator.writeString(it.toString())
            }

            obj.dateModified?.let {
                generator.writeFieldName("dateModified")
                generator.writeString(it.toString())
            }

            obj.isPublic?.let {
                generator.writeFieldName("isPublic")
                generator.writeBoolean(it)
            }

            obj.locale?.let {
                generator.writeFieldName("locale")
                generator.writeString(it)
            }

            obj.isValid?.let {
                generator.writeFieldName("isValid")
                generator.writeBoolean(it)
            }

            obj.datePlayerModified?.let {
                generator.writeFieldName("datePlayerModified")
                generator.writeString(it.toString())
            }

            obj.titleBeforeModeration?.let {
                generator.writeFieldName("titleBeforeModeration")
                generator.writeString(it)
            }

            obj.ownerCurrentGuardianRankSnapshot?.let {
                generator.writeFieldName("ownerCurrentGuardianRankSnapshot")
                generator.writeNumber(it)
            }

            obj.ownerHighestLifetimeGuardianRankSnapshot?.let {
                generator.writeFieldName("ownerHighestLifetimeGuardianRankSnapshot")
                generator.writeNumber(it)
            }

            obj.ownerTotalCommendationScoreSnapshot?.let {
                generator.writeFieldName("ownerTotalCommendationScoreSnapshot")
                generator.writeNumber(it)
            }

            // This is skipped when writeStartAndEnd is false, matching the skipped start so the
            // braces stay balanced.
            if (writeStartAndEnd) generator.writeEndObject()

        }

        /**
         * Expects jp.currentToken to be START_OBJECT, so the caller must already have advanced
         * onto it. The result is null only when that precondition fails; an empty object {} yields
         * an instance whose properties are all null. Wrong token types propagate as exceptions: a
         * string in an Int field makes intValue throw, and malformed date text makes the DateTime
         * constructor throw.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetFireteamSummary? {
            // These start as null so that any key absent from the JSON leaves its property null in
            // the result.
            var fireteamId: String? = null
            var groupId: String? = null
            var platform: BnetFireteamPlatform? = null
            var activityType: Int? = null
            var isImmediate: Boolean? = null
            var scheduledTime: DateTime? = null
            var ownerMembershipId: String? = null
            var playerSlotCount: Int? = null
            var alternateSlotCount: Int? = null
            var availablePlayerSlotCount: Int? = null
            var availableAlternateSlotCount: Int? = null
            var title: String? = null
            var dateCreated: DateTime? = null
            var dateModified: DateTime? = null
            var isPublic: Boolean? = null
            var locale: String? = null
            var isValid: Boolean? = null
            var datePlayerModified: DateTime? = null
            var titleBeforeModeration: String? = null
            var ownerCurrentGuardianRankSnapshot: Int? = null
            var ownerHighestLifetimeGuardianRankSnapshot: Int? = null
            var ownerTotalCommendationScoreSnapshot: Int? = null

            // For a non-object value, skipChildren consumes a whole array, or does nothing on a
            // scalar, so the caller is left after the rejected value before null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Inside the object each iteration begins on a FIELD_NAME token, and the loop stops at
            // the matching closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val jpField = jp.currentName
                // After this step the parser sits on the value, which is what the VALUE_NULL
                // checks and the value reads below inspect.
                jp.nextToken() // skip to value

                // Keys with no branch here are ignored. If a key appears twice, the later value
                // replaces the earlier one.
                when (jpField) {
                    "fireteamId" -> {
                        // Strings are HTML-unescaped on read but written raw by serializeToJson,
                        // so a text can change across a round trip. For example, "&amp;lt;" reads
                        // as "&lt;", is written as "&lt;", and reads back as "<".
                        fireteamId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }

                    "groupId" -> {
                        groupId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }

                    "platform" -> {
                        // Both encodings are accepted, so {"platform":2} goes through fromInt(2)
                        // and {"platform":"2"} goes through fromString("2").
                        platform = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetFireteamPlatform.fromInt(jp.intValue) else BnetFireteamPlatform.fromString(jp.text)
                    }

                    "activityType" -> {
                        // Only a numeric token is safe here. Jackson's intValue throws on a string
                        // token, and that exception reaches the caller.
                        activityType = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }

                    "isImmediate" -> {
                        isImmediate = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }

                    "scheduledTime" -> {
                        // Text that the DateTime constructor cannot parse throws
                        // IllegalArgumentException, which is not the IOException that this method
                        // declares.
                        scheduledTime = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    }

                    "ownerMembershipId" -> {
                        ownerMembershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }

                    "playerSlotCount" -> {
                        playerSlotCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }

                    "alternateSlotCount" -> {
                        alternateSlotCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }

                    "availablePlayerSlotCount" -> {
                        availablePlayerSlotCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }

                    "availableAlternateSlotCount" -> {
                        availableAlternateSlotCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }

                    "title" -> {
                        title = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }

                    "dateCreated" -> {
                        dateCreated = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    }

                    "dateModified" -> {
                        dateModified = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    }

                    "isPublic" -> {
                        isPublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }

                    "locale" -> {
                        locale = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }

                    "isValid" -> {
                        isValid = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }

                    "datePlayerModified" -> {
                        datePlayerModified = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    }

                    "titleBeforeModeration" -> {
                        titleBeforeModeration = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }

                    "ownerCurrentGuardianRankSnapshot" -> {
                        ownerCurrentGuardianRankSnapshot = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }

                    "ownerHighestLifetimeGuardianRankSnapshot" -> {
                        ownerHighestLifetimeGuardianRankSnapshot = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }

                    "ownerTotalCommendationScoreSnapshot" -> {
                        ownerTotalCommendationScoreSnapshot = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }

                }
                // For a nested object or array value, such as an unknown key holding {"a":1}, this
                // skips to its closing token so the next nextToken lands on the following field
                // name. For scalar values it does nothing.
                jp.skipChildren()
            }

            // The arguments must stay in the constructor's declaration order, because most
            // neighbouring parameters share a type and a swap would still compile.
            return BnetFireteamSummary(fireteamId, groupId, platform, activityType, isImmediate, scheduledTime, ownerMembershipId, playerSlotCount, alternateSlotCount, availablePlayerSlotCount, availableAlternateSlotCount, title, dateCreated, dateModified, isPublic, locale, isValid, datePlayerModified, titleBeforeModeration, ownerCurrentGuardianRankSnapshot, ownerHighestLifetimeGuardianRankSnapshot, ownerTotalCommendationScoreSnapshot)
        }

    }

    /**
     * Returns the JSON text from serializeToJson. If serialization throws, it logs a warning and
     * returns an empty string instead of propagating the failure.
     */
    override fun toString(): String {
        return try {
             serializeToJson(this)
        } catch (ignored: Exception) {
            Logger.w("BnetFireteamSummary", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The hash is computed once and cached, which is consistent because every property is a val.
     * Properties are appended in a fixed order, so changing that order changes every hash value.
     */
    override fun hashCode(): Int {
        // m_hashCode is not declared in this class, so it is the inherited cache. A null value
        // there means the hash has not been computed yet.
        var hashCode = m_hashCode
        if (hashCode == null) {
            // HashCodeBuilder requires its two seeds to be odd numbers, which 51 and 57 are. Null
            // properties are accepted by append and still contribute to the hash.
            val b = HashCodeBuilder(51, 57)

            b.append(this.fireteamId)
            b.append(this.groupId)
            // the inner lambda is only created, never invoked, so the platform does not enter the hash
            this.platform?.let {
                { b.append(it.value) }
            }
            b.append(this.activityType)
            b.append(this.isImmediate)
            b.append(this.scheduledTime)
            b.append(this.ownerMembershipId)
            b.append(this.playerSlotCount)
            b.append(this.alternateSlotCount)
            b.append(this.availablePlayerSlotCount)
            b.append(this.availableAlternateSlotCount)
            b.append(this.title)
            b.append(this.dateCreated)
            b.append(this.dateModified)
            b.append(this.isPublic)
            b.append(this.locale)
            b.append(this.isValid)
            b.append(this.datePlayerModified)
            b.append(this.titleBeforeModeration)
            b.append(this.ownerCurrentGuardianRankSnapshot)
            b.append(this.ownerHighestLifetimeGuardianRankSnapshot)
            b.append(this.ownerTotalCommendationScoreSnapshot)

            // Storing the result here lets later calls skip the appends and return the cached
            // value straight away.
            hashCode = b.build()
            m_hashCode = hashCode
        }
        return hashCode!!
    }

    /**
     * Uses the same property-by-property comparison as the hash, and date-times compare through
     * Joda's equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals a plain
        // BnetFireteamSummary, even with identical properties, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as BnetFireteamSummary

        if (fireteamId != other.fireteamId) return false
        if (groupId != other.groupId) return false
        if (platform != other.platform) return false
        if (activityType != other.activityType) return false
        if (isImmediate != other.isImmediate) return false
        if (scheduledTime != other.scheduledTime) return false
        if (ownerMembershipId != other.ownerMembershipId) return false
        if (playerSlotCount != other.playerSlotCount) return false
        if (alternateSlotCount != other.alternateSlotCount) return false
        if (availablePlayerSlotCount != other.availablePlayerSlotCount) return false
        if (availableAlternateSlotCount != other.availableAlternateSlotCount) return false
        if (title != other.title) return false
        if (dateCreated != other.dateCreated) return false
        if (dateModified != other.dateModified) return false
        if (isPublic != other.isPublic) return false
        if (locale != other.locale) return false
        if (isValid != other.isValid) return false
        if (datePlayerModified != other.datePlayerModified) return false
        if (titleBeforeModeration != other.titleBeforeModeration) return false
        if (ownerCurrentGuardianRankSnapshot != other.ownerCurrentGuardianRankSnapshot) return false
        if (ownerHighestLifetimeGuardianRankSnapshot != other.ownerHighestLifetimeGuardianRankSnapshot) return false
        if (ownerTotalCommendationScoreSnapshot != other.ownerTotalCommendationScoreSnapshot) return false

        return true
    }

}
