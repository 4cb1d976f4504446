/*
 * Holds one item activity's details as thirteen nullable, read-only properties and converts them
 * to and from JSON with the Jackson streaming API. serializeToJson writes each non-null property
 * under its JSON name and hands nested summaries to their own serializers. parseFromJson walks the
 * object's tokens, collects values in local variables and builds a new instance at the end.
 * toString reuses the string serializer, equals compares all thirteen properties, and the hash is
 * computed once and kept in m_hashCode. The companion's DESERIALIZER wraps parseFromJson so that
 * an exception becomes a null result.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * Represents details of an item activity.
 */
class BnetDestinyItemActivityDetails(
    /** The activity type.*/
    val activityType: BnetActivityType?,
    /** Descriptive text helping describe what the event is about. */
    val activityDescription: String?,
    /** The time of the activity */
    val creationDate: DateTime?,
    /** The Bnet membership ID this activity is pertinent to. */
    val membershipId: String?,
    /** The summary of the item that became primary subject of this activity. */
    val itemSummary: BnetItemSummary?,
    /** The summary of a second item that also may have become subject of this activity. */
    val secondItemSummary: BnetItemSummary?,
    /** The character ID that was pertinent to this activity. */
    val characterId: String?,
    /** A "summary" of the specific character that this activity is pertinent to. */
    val characterSummary: BnetCharacterSummary?,
    /** The membership type of this item activity. */
    val membershipType: BnetTorrinoMembershipType?,
    /** The Platform Destiny membership ID this activity is pertinent to. */
    val destinyMembershipId: String?,
    /** The number of items, for activities that describe stacks of items. */
    val stackSize: Int?,
    /** An enumerated outcome of the activity. */
    val outcome: BnetPlatformErrorCodes?,
    /** A description of the outcome of the activity. */
    val outcomeDescription: String?
): BnetDataModel() {


    /**
     * Returns the object's JSON form from serializeToJson; if serialization throws, a warning is
     * logged and the empty string is returned in place of JSON.
     */
    override fun toString(): String {
        var serializedString : String? = null

        try {
            serializedString = BnetDestinyItemActivityDetails.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(BnetDestinyItemActivityDetails.TAG, "Failed to serialize ")
        }

        return serializedString ?: ""
    }

    /**
     * The hash is built only on the first call and stored in m_hashCode, and later calls return
     * the stored value; every constructor property is a val, so this class's own fields cannot
     * change afterwards.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {

            // The result depends on the order of the append calls below, so reordering them
            // changes every hash.
            val builder = HashCodeBuilder(99, 45)
            // These lambdas are only created, never invoked, so the enum values are not hashed
            activityType?.let { { builder.append(it.value) } }
            builder.append(activityDescription)
            builder.append(creationDate)
            builder.append(membershipId)
            builder.append(itemSummary)
            builder.append(secondItemSummary)
            builder.append(characterId)
            builder.append(characterSummary)
            membershipType?.let { { builder.append(it.value) } }
            builder.append(destinyMembershipId)
            builder.append(stackSize)
            builder.append(outcome)
            builder.append(outcomeDescription)
            m_hashCode = builder.build()
        }

        // m_hashCode was set either just above or on an earlier call, so the !! cannot fail here.
        return m_hashCode!!
    }

    /**
     * Two instances are equal only if they have the same runtime class and every property matches
     * with ==, which uses each nested summary's own equals; a null property equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using `is` makes an instance of a subclass unequal to an
        // instance of this class.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyItemActivityDetails

        if (activityType != other.activityType) return false
        if (activityDescription != other.activityDescription) return false
        if (creationDate != other.creationDate) return false
        if (membershipId != other.membershipId) return false
        if (itemSummary != other.itemSummary) return false
        if (secondItemSummary != other.secondItemSummary) return false
        if (characterId != other.characterId) return false
        if (characterSummary != other.characterSummary) return false
        if (membershipType != other.membershipType) return false
        if (destinyMembershipId != other.destinyMembershipId) return false
        if (stackSize != other.stackSize) return false
        if (outcome != other.outcome) return false
        if (outcomeDescription != other.outcomeDescription) return false

        return true
    }

    companion object {

        /**
         * Adapts parseFromJson to ClassDeserializer; any exception, including one from the !! on a
         * null parser, is caught and turned into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemActivityDetails> { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Log tag for the warning written by toString.
         */
        private const val TAG = "BnetDestinyItemActivity"

        /**
         * Returns the complete JSON object as a string, using the generator factory from
         * JsonFactoryHolder.
         */
        fun serializeToJson(obj: BnetDestinyItemActivityDetails): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetDestinyItemActivityDetails.serializeToJson(generator, obj, true)

            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could give partial or empty text.
            generator.close()
            return writer.toString()
        }

        /**
         * Writes the properties in declaration order and leaves a null property out entirely
         * rather than writing JSON null. With writeStartAndEnd false, the caller must already have
         * opened the object and must close it, so these fields can be merged into an outer object.
         * Example: if only activityDescription "Equip" and stackSize 2 are set, the output is
         * {"activityDescription":"Equip","stackSize":2}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemActivityDetails, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            val activityType = obj.activityType
            if (activityType != null) {
                generator.writeFieldName("activityType")
                // Enum-typed properties are written as their numeric value, which parseFromJson
                // maps back through fromInt.
                generator.writeNumber(activityType.value)
            }
            val activityDescription = obj.activityDescription
            if (activityDescription != null) {
                generator.writeFieldName("activityDescription")
                generator.writeString(activityDescription)
            }
            val creationDate = obj.creationDate
            if (creationDate != null) {
                generator.writeFieldName("creationDate")
                // DateTime.toString gives ISO-8601 text, which the DateTime(String) constructor in
                // parseFromJson reads back.
                generator.writeString(creationDate.toString())
            }
            val membershipId = obj.membershipId
            if (membershipId != null) {
                generator.writeFieldName("membershipId")
                generator.writeString(membershipId)
            }
            val itemSummary = obj.itemSummary
            if (itemSummary != null) {
                generator.writeFieldName("itemSummary")
                // Nested objects are written with their own braces (writeStartAndEnd true) as the
                // value of the field name just written.
                BnetItemSummary.serializeToJson(generator, itemSummary, true)
            }
            val secondItemSummary = obj.secondItemSummary
            if (secondItemSummary != null) {
                generator.writeFieldName("secondItemSummary")
                BnetItemSummary.serializeToJson(generator, secondItemSummary, true)
            }
            val characterId = obj.characterId
            if (characterId != null) {
                generator.writeFieldName("characterId")
                generator.writeString(characterId)
            }
            val characterSummary = obj.characterSummary
            if (characterSummary != null) {
                generator.writeFieldName("characterSummary")
                BnetCharacterSummary.serializeToJson(generator, characterSummary, true)
            }
            val membershipType = obj.membershipType
            if (membershipType != null) {
                generator.writeFieldName("membershipType")
                generator.writeNumber(membershipType.value)
            }
            val destinyMembershipId = obj.destinyMembershipId
            if (destinyMembershipId != null) {
                generator.writeFieldName("destinyMembershipId")
                generator.writeString(destinyMembershipId)
            }
            val stackSize = obj.stackSize
            if (stackSize != null) {
                generator.writeFieldName("stackSize")
                generator.writeNumber(stackSize)
            }
            val outcome = obj.outcome
            if (outcome != null) {
                generator.writeFieldName("outcome")
                generator.writeNumber(outcome.value)
            }
            val outcomeDescription = obj.outcomeDescription
            if (outcomeDescription != null) {
                generator.writeFieldName("outcomeDescription")
                generator.writeString(outcomeDescription)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Precondition: the parser must already be on this object's START_OBJECT token. An empty
         * object {} still gives a non-null instance with every property null, absent keys stay
         * null, and a key that appears twice keeps its later value. On return the parser rests on
         * this object's END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemActivityDetails? {
            // Any other value is not read: for an array, skipChildren moves past its end, and null
            // is returned so that the caller can go on with its next field.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()

                return null
            }

            var activityType_ : BnetActivityType? = null
            var activityDescription_ : String? = null
            var creationDate_ : DateTime? = null
            var membershipId_ : String? = null
            var itemSummary_ : BnetItemSummary? = null
            var secondItemSummary_ : BnetItemSummary? = null
            var characterId_ : String? = null
            var characterSummary_ : BnetCharacterSummary? = null
            var membershipType_ : BnetTorrinoMembershipType? = null
            var destinyMembershipId_ : String? = null
            var stackSize_ : Int? = null
            var outcome_ : BnetPlatformErrorCodes? = null
            var outcomeDescription_ : String? = null

            // Moves from START_OBJECT to the first FIELD_NAME, or straight to END_OBJECT for an
            // empty object.
            var curToken = jp.nextToken()

            while (curToken != JsonToken.END_OBJECT) {
                // Each pass starts on a FIELD_NAME; the name is taken first, and then the parser
                // steps onto the value token that the when block reads.
                val curName = jp.currentName
                jp.nextToken()

                if (curName != null) {
                    when (curName) {
                        "activityType" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                activityType_ = null
                            } else if (jp.currentToken.isNumeric) {
                                activityType_ = BnetActivityType.fromInt(jp.intValue)
                            } else {
                                activityType_ = BnetActivityType.fromString(jp.text)
                            }
                        }
                        "activityDescription" -> activityDescription_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Strings are HTML-unescaped on read but written back unescaped, so a
                            // round trip is not symmetric: "&lt;b&gt;" is read as "<b>" and
                            // serialized as "<b>".
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "creationDate" -> creationDate_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Joda's DateTime constructor parses the text; text it cannot parse
                            // throws IllegalArgumentException, which leaves parseFromJson.
                            DateTime(jp.text)
                        }
                        "membershipId" -> membershipId_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "itemSummary" -> itemSummary_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // The nested parser starts on this value's START_OBJECT and returns
                            // with the parser on the matching END_OBJECT; a value that is not an
                            // object gives null.
                            BnetItemSummary.parseFromJson(jp)
                        }
                        "secondItemSummary" -> secondItemSummary_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetItemSummary.parseFromJson(jp)
                        }
                        "characterId" -> characterId_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "characterSummary" -> characterSummary_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetCharacterSummary.parseFromJson(jp)
                        }
                        "membershipType" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                membershipType_ = null
                            } else if (jp.currentToken.isNumeric) {
                                membershipType_ = BnetTorrinoMembershipType.fromInt(jp.intValue)
                            } else {
                                membershipType_ = BnetTorrinoMembershipType.fromString(jp.text)
                            }
                        }
                        "destinyMembershipId" -> destinyMembershipId_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "stackSize" -> stackSize_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // intValue works only on numeric tokens; a string such as "3" makes
                            // Jackson throw, which ends the parse.
                            jp.intValue
                        }
                        "outcome" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                outcome_ = null
                            } else if (jp.currentToken.isNumeric) {
                                outcome_ = BnetPlatformErrorCodes.fromInt(jp.intValue)
                            } else {
                                outcome_ = BnetPlatformErrorCodes.fromString(jp.text)
                            }
                        }
                        "outcomeDescription" -> outcomeDescription_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                }

                // For an unknown key whose value is an object or array, skipChildren moves to its
                // closing token, so its contents are not read as fields of this object. It does
                // nothing on scalar values or on the END_OBJECT left by a nested parser.
                jp.skipChildren()
                // Advances to the next FIELD_NAME or to this object's END_OBJECT, which ends the
                // loop.
                curToken = jp.nextToken()
            }

            // Nothing is validated before construction, so any property may be null here.
            return BnetDestinyItemActivityDetails(
                    activityType_,
                    activityDescription_,
                    creationDate_,
                    membershipId_,
                    itemSummary_,
                    secondItemSummary_,
                    characterId_,
                    characterSummary_,
                    membershipType_,
                    destinyMembershipId_,
                    stackSize_,
                    outcome_,
                    outcomeDescription_)
        }
    }
}
