/*
 * Holds the body of a request to host a fireteam lobby and converts it to and from JSON with
 * Jackson's streaming API. The body covers player limit, privacy, schedule, clan, listing values
 * and activity hashes. serializeToJson writes each non-null field: privacyScope as its numeric
 * value, scheduledDateTime as text, and listing values through
 * BnetDestinyFireteamFinderListingValue. parseFromJson reverses this, field by field. toString
 * reuses the serializer, equals compares all eight fields, and hashCode stores its result in
 * m_hashCode. parseFromJson expects the parser on START_OBJECT and finishes on the matching
 * END_OBJECT.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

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

open class BnetDestinyFireteamFinderHostLobbyRequest(
    val maxPlayerCount: Int?,
    val onlinePlayersOnly: Boolean?,
    val privacyScope: BnetDestinyFireteamFinderLobbyPrivacyScope?,
    val scheduledDateTime: DateTime?,
    val clanId: String?,
    val listingValues: List<BnetDestinyFireteamFinderListingValue>?,
    val activityGraphHash: Long?,
    val activityHash: Long?,
) : BnetDataModel() {

    /**
     * A serialization failure is logged and gives an empty string, not an exception.
     */
    override fun toString(): String {
        val json = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // The first call computes the hash and stores it in m_hashCode, and later calls return
        // that value. Listing values are appended one by one, so a null list and an empty list
        // hash alike. With every field null, the six appended fields each multiply the total by
        // 21: 29 × 21^6 = 2487217509, which wraps to -1807749787 as an Int.
        return m_hashCode ?: HashCodeBuilder(29, 21)
            .apply {
                append(maxPlayerCount)
                append(onlinePlayersOnly)
                // The lambda is only created, never invoked, so privacyScope does not affect the hash.
                privacyScope?.let { scope -> { append(scope.value) } }
                append(scheduledDateTime)
                append(clanId)
                listingValues?.forEach { append(it) }
                append(activityGraphHash)
                append(activityHash)
            }
            .build().also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means a subclass instance never equals a base instance with the
        // same fields.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyFireteamFinderHostLobbyRequest

        if (maxPlayerCount != other.maxPlayerCount) return false
        if (onlinePlayersOnly != other.onlinePlayersOnly) return false
        // Equal objects still hash alike, because a field that the hash leaves out cannot make
        // equal objects differ.
        if (privacyScope != other.privacyScope) return false
        if (scheduledDateTime != other.scheduledDateTime) return false
        if (clanId != other.clanId) return false
        // List equality depends on order, so the same listing values in a different order make the
        // requests unequal.
        if (listingValues != other.listingValues) return false
        if (activityGraphHash != other.activityGraphHash) return false
        if (activityHash != other.activityHash) return false
        return true
    }

    companion object {
        fun serializeToJson(data: BnetDestinyFireteamFinderHostLobbyRequest): String {
            val stringWriter = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jsonGenerator, data, true)
            jsonGenerator.close()
            return stringWriter.toString()
        }

        /**
         * Passing false writes the fields into an object the caller has already opened. A null
         * field is omitted entirely, so an absent field and an explicit null parse back the same.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, data: BnetDestinyFireteamFinderHostLobbyRequest, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }
            data.maxPlayerCount?.let {
                jsonGenerator.writeFieldName("maxPlayerCount")
                jsonGenerator.writeNumber(it)
            }
            data.onlinePlayersOnly?.let {
                jsonGenerator.writeFieldName("onlinePlayersOnly")
                jsonGenerator.writeBoolean(it)
            }
            data.privacyScope?.let {
                jsonGenerator.writeFieldName("privacyScope")
                // parseFromJson reads this numeric form back through fromInt.
                jsonGenerator.writeNumber(it.value)
            }
            data.scheduledDateTime?.let {
                jsonGenerator.writeFieldName("scheduledDateTime")
                // DateTime.toString produces ISO-8601 text, a form the DateTime(String)
                // constructor used in parseFromJson accepts.
                jsonGenerator.writeString(it.toString())
            }
            data.clanId?.let {
                jsonGenerator.writeFieldName("clanId")
                // The value is written as held. Parsing HTML-unescapes it, so an input of a&amp;b
                // is written back out as a&b.
                jsonGenerator.writeString(it)
            }
            data.listingValues?.let {
                jsonGenerator.writeFieldName("listingValues")
                jsonGenerator.writeStartArray()
                for (value in it) {
                    BnetDestinyFireteamFinderListingValue.serializeToJson(jsonGenerator, value, true)
                }
                jsonGenerator.writeEndArray()
            }
            data.activityGraphHash?.let {
                jsonGenerator.writeFieldName("activityGraphHash")
                jsonGenerator.writeNumber(it)
            }
            data.activityHash?.let {
                jsonGenerator.writeFieldName("activityHash")
                jsonGenerator.writeNumber(it)
            }
            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }

        /**
         * Wraps parseFromJson so any exception becomes a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyFireteamFinderHostLobbyRequest?> = object : ClassDeserializer<BnetDestinyFireteamFinderHostLobbyRequest?> {
            override fun deserializer(jsonParser: JsonParser): BnetDestinyFireteamFinderHostLobbyRequest? {
                try {
                    return BnetDestinyFireteamFinderHostLobbyRequest.parseFromJson(jsonParser)
                } catch (e: Exception) {
                    return null
                }
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jsonParser: JsonParser): BnetDestinyFireteamFinderHostLobbyRequest? {
            // If the value is not an object, the method skips it (including an array's contents)
            // so the caller stays aligned, and returns null.
            if (jsonParser.currentToken != JsonToken.START_OBJECT) {
                jsonParser.skipChildren()
                return null
            }

            var maxPlayerCount: Int? = null
            var onlinePlayersOnly: Boolean? = null
            var privacyScope: BnetDestinyFireteamFinderLobbyPrivacyScope? = null
            var scheduledDateTime: DateTime? = null
            var clanId: String? = null
            var listingValues: ArrayList<BnetDestinyFireteamFinderListingValue>? = null
            var activityGraphHash: Long? = null
            var activityHash: Long? = null

            // Each pass reads a field name and then moves onto that field's value.
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val jsonFieldName: String? = jsonParser.currentName
                jsonParser.nextToken()
                if (null != jsonFieldName) {
                    when (jsonFieldName) {
                        "maxPlayerCount" -> {
                            maxPlayerCount = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.intValue
                        }
                        "onlinePlayersOnly" -> {
                            onlinePlayersOnly = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
                        }
                        "privacyScope" -> {
                            // Both encodings are accepted: a numeric token goes to fromInt, and
                            // any other non-null token goes to fromString with its text.
                            privacyScope = if (jsonParser.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else if (jsonParser.currentToken.isNumeric) {
                                BnetDestinyFireteamFinderLobbyPrivacyScope.fromInt(jsonParser.intValue)
                            } else {
                                BnetDestinyFireteamFinderLobbyPrivacyScope.fromString(jsonParser.text)
                            }
                        }
                        "scheduledDateTime" -> {
                            // Joda must be able to parse the text as a date-time. Otherwise the
                            // constructor throws IllegalArgumentException, which ends the whole
                            // parse.
                            scheduledDateTime = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else DateTime(jsonParser.text)
                        }
                        "clanId" -> {
                            clanId = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jsonParser.text)
                        }
                        "listingValues" -> {
                            // The list exists even for a JSON null or non-array value, so only a
                            // missing field leaves it null. Null elements, and elements that parse
                            // to null, are dropped.
                            listingValues = ArrayList()
                            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                                    val collectionValue = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderListingValue.parseFromJson(jsonParser)
                                    if (collectionValue != null) {
                                        listingValues.add(collectionValue)
                                    }
                                }
                            }
                        }
                        "activityGraphHash" -> {
                            // longValue accepts integers beyond the Int range, which intValue
                            // would reject.
                            activityGraphHash = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.longValue
                        }
                        "activityHash" -> {
                            activityHash = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.longValue
                        }
                    }
                }
                // Skips the value of an unknown field if it is an object or array, so its nested
                // names are not read as fields of this request. After a handled array the parser
                // is on END_ARRAY, where this does nothing.
                jsonParser.skipChildren()
            }
            return BnetDestinyFireteamFinderHostLobbyRequest(
                maxPlayerCount = maxPlayerCount,
                onlinePlayersOnly = onlinePlayersOnly,
                privacyScope = privacyScope,
                scheduledDateTime = scheduledDateTime,
                clanId = clanId,
                listingValues = listingValues,
                activityGraphHash = activityGraphHash,
                activityHash = activityHash,
            )
        }
    }
}
