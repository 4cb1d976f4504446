/*
 * Holds one triumphs response (lists of categories and rewards, a discount reward, display
 * properties, several dates, point totals and content strings) as an immutable value, and converts
 * it to and from JSON with Jackson's streaming API. Writing goes through serializeToJson, which
 * emits only the non-null properties in a fixed order and hands nested objects to their own types'
 * serializeToJson; toString uses it to render the object as JSON text. Reading goes through
 * parseFromJson, which walks one JSON object token by token into local variables, delegates nested
 * objects and list items to their types' parseFromJson, and builds the instance at the end.
 * DESERIALIZER wraps that parser for callers that work through ClassDeserializer. equals compares
 * every property, and hashCode hashes every property once and keeps the result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.triumphs

import android.util.Log
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.json.JSONException
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * Every property is nullable and defaults to null, so an absent value and a missing JSON field end
 * up the same. parseFromJson passes all twenty values by position, so the parameter order here
 * must match the constructor call at the end of that method.
 */
class BnetDestinyTriumphsResponse(
    val categories: List<com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsCategory>? = null,
    val rewards: List<com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsReward>? = null,
    val discountReward: com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsDiscountReward? = null,
    val displayProperties: com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition? = null,
    val backgroundImage: String? = null,
    val startDate: org.joda.time.DateTime? = null,
    val endDate: org.joda.time.DateTime? = null,
    val discountCodeExpiresDate: org.joda.time.DateTime? = null,
    val generateCodeEndDate: org.joda.time.DateTime? = null,
    val eventStartDate: org.joda.time.DateTime? = null,
    val eventEndDate: org.joda.time.DateTime? = null,
    val currentPoints: Int? = null,
    val unclaimedPoints: Int? = null,
    val maximumPoints: Int? = null,
    val faqContentId: String? = null,
    val helpContentId: String? = null,
    val faqLink: String? = null,
    val helpLink: String? = null,
    val nameplateImage: String? = null,
    val upgradedNameplateImage: String? = null
) : com.valdelor.bungienet.platform.BnetDataModel() {

    /** Converts this object into its JSON string representation. If an error occurs, an empty string is returned. */
    override fun toString(): String {
        // Stays null if serializeToJson throws an IOException, which the catch below turns into a
        // warning log.
        var jsonString: String? = null
        try {
            jsonString = serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetDestinyTriumphsResp", "Failed to serialize ")
        }

        return if (jsonString != null) jsonString else ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) { // lazy init
            // HashCodeBuilder starts its total at 31 and, for each appended value, multiplies the
            // total by 33 and adds that value's hash, with null adding 0. For example, a single
            // appended null gives 31 * 33 + 0 = 1023.
            val hashBuilder = HashCodeBuilder(31, 33)

            // List items are appended one by one rather than the list itself, so the hash depends
            // on item order. A null list and an empty list both append nothing and hash alike,
            // while equals still tells them apart.
            if (categories != null) {
                for (item in categories) {
                    hashBuilder.append(item)
                }
            }
            if (rewards != null) {
                for (item in rewards) {
                    hashBuilder.append(item)
                }
            }
            hashBuilder.append(discountReward)
            hashBuilder.append(displayProperties)
            hashBuilder.append(backgroundImage)
            hashBuilder.append(startDate)
            hashBuilder.append(endDate)
            hashBuilder.append(discountCodeExpiresDate)
            hashBuilder.append(generateCodeEndDate)
            hashBuilder.append(eventStartDate)
            hashBuilder.append(eventEndDate)
            hashBuilder.append(currentPoints)
            hashBuilder.append(unclaimedPoints)
            hashBuilder.append(maximumPoints)
            hashBuilder.append(faqContentId)
            hashBuilder.append(helpContentId)
            hashBuilder.append(faqLink)
            hashBuilder.append(helpLink)
            hashBuilder.append(nameplateImage)
            hashBuilder.append(upgradedNameplateImage)

            // The result is cached, so later calls skip the builder. Every property of this class
            // is a val, so none of them can be reassigned after the value is stored.
            m_hashCode = hashBuilder.build()
        }

        return m_hashCode as Int
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly the same runtime class, so an instance of a subclass never equals this
        // one. A null other gives a null class, so the method returns false.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyTriumphsResponse

        // Lists compare with List.equals, item by item in order, so the same items in a different
        // order are unequal. This matches the order-dependent hash above.
        if (categories != other.categories) return false
        if (rewards != other.rewards) return false
        if (discountReward != other.discountReward) return false
        if (displayProperties != other.displayProperties) return false
        if (backgroundImage != other.backgroundImage) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (discountCodeExpiresDate != other.discountCodeExpiresDate) return false
        if (generateCodeEndDate != other.generateCodeEndDate) return false
        if (eventStartDate != other.eventStartDate) return false
        if (eventEndDate != other.eventEndDate) return false
        // Boxed Int values compare by value here, because Kotlin's != on Int? calls equals rather
        // than checking reference identity.
        if (currentPoints != other.currentPoints) return false
        if (unclaimedPoints != other.unclaimedPoints) return false
        if (maximumPoints != other.maximumPoints) return false
        if (faqContentId != other.faqContentId) return false
        if (helpContentId != other.helpContentId) return false
        if (faqLink != other.faqLink) return false
        if (helpLink != other.helpLink) return false
        if (nameplateImage != other.nameplateImage) return false
        if (upgradedNameplateImage != other.upgradedNameplateImage) return false

        return true
    }

    companion object {
        /**
         * Builds a complete JSON object string from a fresh generator. Closing the generator
         * before reading the writer flushes any buffered output; without the close, the returned
         * text could be cut short.
         */
        fun serializeToJson(obj: BnetDestinyTriumphsResponse): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            generator.close()
            return stringWriter.toString()
        }

        /**
         * Passing false for writeStartAndEndObject writes only the fields, so a caller that has
         * already opened an object can add these fields to it. Nested types are always called with
         * true, so each one becomes its own JSON object.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyTriumphsResponse, writeStartAndEndObject: Boolean) {

            run {
                if (writeStartAndEndObject) jg.writeStartObject()

                // A null property is skipped entirely, with no field name and no JSON null, so
                // parsing the output leaves that property null. An empty list, by contrast, is
                // written as [].
                if (obj.categories != null) {
                    jg.writeFieldName("categories")
                    run {
                        jg.writeStartArray()
                        for (listItem in obj.categories) {
                            val categoriesValue = listItem
                            // Items are written in list order, and parsing the array restores the
                            // same order, apart from items the reader drops.
                            BnetDestinyTriumphsCategory.serializeToJson(jg, categoriesValue, true)
                        }
                        jg.writeEndArray()
                    }
                }

                if (obj.rewards != null) {
                    jg.writeFieldName("rewards")
                    run {
                        jg.writeStartArray()
                        for (listItem in obj.rewards) {
                            val rewardsValue = listItem
                            BnetDestinyTriumphsReward.serializeToJson(jg, rewardsValue, true)
                        }
                        jg.writeEndArray()
                    }
                }

                if (obj.discountReward != null) {
                    val discountRewardValue = obj.discountReward
                    jg.writeFieldName("discountReward")
                    BnetDestinyTriumphsDiscountReward.serializeToJson(jg, discountRewardValue, true)
                }

                if (obj.displayProperties != null) {
                    val displayPropertiesValue = obj.displayProperties
                    jg.writeFieldName("displayProperties")
                    BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, displayPropertiesValue, true)
                }

                if (obj.backgroundImage != null) {
                    val backgroundImageValue = obj.backgroundImage
                    jg.writeFieldName("backgroundImage")
                    jg.writeString(backgroundImageValue)

                }

                if (obj.startDate != null) {
                    val startDateValue = obj.startDate
                    jg.writeFieldName("startDate")
                    // Joda's DateTime.toString produces ISO 8601 text, which the DateTime
                    // constructor in parseFromJson reads back.
                    jg.writeString(startDateValue.toString())

                }

                if (obj.endDate != null) {
                    val endDateValue = obj.endDate
                    jg.writeFieldName("endDate")
                    jg.writeString(endDateValue.toString())

                }

                if (obj.discountCodeExpiresDate != null) {
                    val discountCodeExpiresDateValue = obj.discountCodeExpiresDate
                    jg.writeFieldName("discountCodeExpiresDate")
                    jg.writeString(discountCodeExpiresDateValue.toString())

                }

                if (obj.generateCodeEndDate != null) {
                    val generateCodeEndDateValue = obj.generateCodeEndDate
                    jg.writeFieldName("generateCodeEndDate")
                    jg.writeString(generateCodeEndDateValue.toString())

                }

                if (obj.eventStartDate != null) {
                    val eventStartDateValue = obj.eventStartDate
                    jg.writeFieldName("eventStartDate")
                    jg.writeString(eventStartDateValue.toString())

                }

                if (obj.eventEndDate != null) {
                    val eventEndDateValue = obj.eventEndDate
                    jg.writeFieldName("eventEndDate")
                    jg.writeString(eventEndDateValue.toString())

                }

                if (obj.currentPoints != null) {
                    val currentPointsValue = obj.currentPoints
                    jg.writeFieldName("currentPoints")
                    // Points are written as JSON numbers, not strings, so intValue on the reading
                    // side sees a numeric token.
                    jg.writeNumber(currentPointsValue!!)

                }

                if (obj.unclaimedPoints != null) {
                    val unclaimedPointsValue = obj.unclaimedPoints
                    jg.writeFieldName("unclaimedPoints")
                    jg.writeNumber(unclaimedPointsValue!!)

                }

                if (obj.maximumPoints != null) {
                    val maximumPointsValue = obj.maximumPoints
                    jg.writeFieldName("maximumPoints")
                    jg.writeNumber(maximumPointsValue!!)

                }

                if (obj.faqContentId != null) {
                    val faqContentIdValue = obj.faqContentId
                    jg.writeFieldName("faqContentId")
                    jg.writeString(faqContentIdValue)

                }

                if (obj.helpContentId != null) {
                    val helpContentIdValue = obj.helpContentId
                    jg.writeFieldName("helpContentId")
                    jg.writeString(helpContentIdValue)

                }

                if (obj.faqLink != null) {
                    val faqLinkValue = obj.faqLink
                    jg.writeFieldName("faqLink")
                    jg.writeString(faqLinkValue)

                }

                if (obj.helpLink != null) {
                    val helpLinkValue = obj.helpLink
                    jg.writeFieldName("helpLink")
                    jg.writeString(helpLinkValue)

                }

                if (obj.nameplateImage != null) {
                    val nameplateImageValue = obj.nameplateImage
                    jg.writeFieldName("nameplateImage")
                    jg.writeString(nameplateImageValue)

                }

                if (obj.upgradedNameplateImage != null) {
                    val upgradedNameplateImageValue = obj.upgradedNameplateImage
                    jg.writeFieldName("upgradedNameplateImage")
                    jg.writeString(upgradedNameplateImageValue)

                }

                // Closes the object only if this call opened it, which keeps the generator's start
                // and end calls balanced.
                if (writeStartAndEndObject) jg.writeEndObject()
            }
        }

        /**
         * Expects the parser to be positioned on the object's START_OBJECT token already, as the
         * nested calls below are. On return the parser sits on the matching END_OBJECT, so the
         * caller's next nextToken moves past this object.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinyTriumphsResponse? {

            var categories: MutableList<BnetDestinyTriumphsCategory>? = null
            var rewards: MutableList<BnetDestinyTriumphsReward>? = null
            var discountReward: BnetDestinyTriumphsDiscountReward? = null
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var backgroundImage: String? = null
            var startDate: DateTime? = null
            var endDate: DateTime? = null
            var discountCodeExpiresDate: DateTime? = null
            var generateCodeEndDate: DateTime? = null
            var eventStartDate: DateTime? = null
            var eventEndDate: DateTime? = null
            var currentPoints: Int? = null
            var unclaimedPoints: Int? = null
            var maximumPoints: Int? = null
            var faqContentId: String? = null
            var helpContentId: String? = null
            var faqLink: String? = null
            var helpLink: String? = null
            var nameplateImage: String? = null
            var upgradedNameplateImage: String? = null

            // Any other token means the value is not an object. skipChildren steps past an array
            // so the caller stays in step, leaves a scalar where it is, and the method returns
            // null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Each pass reads one field: first the name token, then nextToken moves onto its
            // value. Fields may arrive in any order, and a repeated field overwrites the earlier
            // value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // Names not matched below fall through to skipChildren, so unknown fields are
                // ignored, including those whose values are nested objects or arrays.
                if (fieldName != null) {

                    when (fieldName) {
                        "categories" -> {

                            // The list is created before the token check, so "categories": null or
                            // any non-array value yields an empty list rather than null. Only an
                            // absent field leaves it null, and a repeated field starts a fresh
                            // list.
                            categories = ArrayList()

                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                // For each of the records in the array
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    // read the record into a tmp variable
                                    val tmpItem = if (jp.currentToken == JsonToken.VALUE_NULL)
                                        // Null array entries are dropped, as are entries for which
                                        // the nested parser returns null, so the list can be
                                        // shorter than the JSON array.
                                        null
                                    else
                                        BnetDestinyTriumphsCategory.parseFromJson(jp)

                                    if (tmpItem != null) {
                                        categories.add(tmpItem)
                                    }
                                }
                            }
                        }
                        "rewards" -> {

                            // Follows the same rule as categories: a value that is present but
                            // null or not an array gives an empty list.
                            rewards = ArrayList()

                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                // For each of the records in the array
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    // read the record into a tmp variable
                                    val tmpItem = if (jp.currentToken == JsonToken.VALUE_NULL)
                                        null
                                    else
                                        BnetDestinyTriumphsReward.parseFromJson(jp)

                                    if (tmpItem != null) {
                                        rewards.add(tmpItem)
                                    }
                                }
                            }
                        }
                        "discountReward" -> {

                            // The nested parser is entered on the value's START_OBJECT and
                            // consumes tokens through its END_OBJECT. A non-object value makes it
                            // return null.
                            discountReward = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                BnetDestinyTriumphsDiscountReward.parseFromJson(jp)
                        }
                        "displayProperties" -> {

                            displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        }
                        "backgroundImage" -> {

                            // Strings are HTML-unescaped on read but written back verbatim, so
                            // "a&amp;b" parses to "a&b" and serializes as "a&b". A parse then
                            // serialize round trip is not byte-identical.
                            backgroundImage = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                HtmlEscape.unescapeHtml(jp.text)
                        }
                        "startDate" -> {

                            // Joda's DateTime constructor accepts ISO 8601 text. For a string it
                            // cannot parse, Joda throws IllegalArgumentException, which is neither
                            // of the two exception types DESERIALIZER catches, so it passes on to
                            // DESERIALIZER's caller.
                            startDate = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                DateTime(jp.text)
                        }
                        "endDate" -> {

                            endDate = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                DateTime(jp.text)
                        }
                        "discountCodeExpiresDate" -> {

                            discountCodeExpiresDate = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                DateTime(jp.text)
                        }
                        "generateCodeEndDate" -> {

                            generateCodeEndDate = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                DateTime(jp.text)
                        }
                        "eventStartDate" -> {

                            eventStartDate = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                DateTime(jp.text)
                        }
                        "eventEndDate" -> {

                            eventEndDate = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                DateTime(jp.text)
                        }
                        "currentPoints" -> {

                            // intValue reads the current numeric token. A non-numeric token such
                            // as a string makes Jackson throw a JsonParseException, which is an
                            // IOException, so DESERIALIZER turns it into a null result.
                            currentPoints = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                jp.intValue
                        }
                        "unclaimedPoints" -> {

                            unclaimedPoints = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                jp.intValue
                        }
                        "maximumPoints" -> {

                            maximumPoints = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                jp.intValue
                        }
                        "faqContentId" -> {

                            // The HTML unescaping described for backgroundImage applies to every
                            // string field read here, so each of them can differ from its source
                            // text after a round trip.
                            faqContentId = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                HtmlEscape.unescapeHtml(jp.text)
                        }
                        "helpContentId" -> {

                            helpContentId = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                HtmlEscape.unescapeHtml(jp.text)
                        }
                        "faqLink" -> {

                            faqLink = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                HtmlEscape.unescapeHtml(jp.text)
                        }
                        "helpLink" -> {

                            helpLink = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                HtmlEscape.unescapeHtml(jp.text)
                        }
                        "nameplateImage" -> {

                            nameplateImage = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                HtmlEscape.unescapeHtml(jp.text)
                        }
                        "upgradedNameplateImage" -> {

                            upgradedNameplateImage = if (jp.currentToken == JsonToken.VALUE_NULL)
                                null
                            else
                                HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                }

                // After a scalar value, or after a nested parse that ended on END_OBJECT or
                // END_ARRAY, this does nothing. It moves the parser only when it still sits on an
                // unhandled START_OBJECT or START_ARRAY, skipping to the matching end so that the
                // next nextToken lands on a field name.
                jp.skipChildren()
            }
            // Arguments are positional and must follow the constructor's parameter order exactly.
            // Swapping two neighbouring DateTime or String arguments would still compile but would
            // fill the wrong properties.
            return BnetDestinyTriumphsResponse(categories, rewards, discountReward, displayProperties, backgroundImage, startDate, endDate, discountCodeExpiresDate, generateCodeEndDate, eventStartDate, eventEndDate, currentPoints, unclaimedPoints, maximumPoints, faqContentId, helpContentId, faqLink, helpLink, nameplateImage, upgradedNameplateImage)
        }

        /**
         * Adapter for code that deserializes through ClassDeserializer. A failure reported as
         * IOException or JSONException prints a stack trace and returns null, the same result as a
         * value that is not a JSON object.
         */
        val DESERIALIZER = object : ClassDeserializer<BnetDestinyTriumphsResponse> {
            override fun deserializer(reader: JsonParser): BnetDestinyTriumphsResponse? {
                try {
                    return parseFromJson(reader)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return null
            }
        }
    }
}
