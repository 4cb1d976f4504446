/*
 * Holds the settings of a fireteam finder lobby as nullable values and converts them to and from
 * JSON with Jackson's streaming API. serializeToJson writes only the non-null fields and nests
 * listing values through their own serializer. parseFromJson reads the fields back and leaves any
 * absent or JSON-null field as null, so a round trip keeps absent fields absent. toString reuses
 * the serializer, equals compares field by field, and hashCode is computed once and then reused.
 * The private DESERIALIZER wraps parseFromJson and turns any exception into null.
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

public open class BnetDestinyFireteamFinderLobbySettings: BnetDataModel {

    /**
     * Every property is a nullable val set once in the constructor, so an instance built by
     * parseFromJson carries null wherever the JSON lacked a key or gave null.
     */
    public val maxPlayerCount: Int?
    public val onlinePlayersOnly: Boolean?
    public val privacyScope: BnetDestinyFireteamFinderLobbyPrivacyScope?
    public val scheduledDateTime: DateTime?
    public val clanId: String?
    public val listingValues: List<BnetDestinyFireteamFinderListingValue>?
    public val activityGraphHash: Long?
    public val activityHash: Long?

    public constructor(maxPlayerCount: Int?, onlinePlayersOnly: Boolean?, privacyScope: BnetDestinyFireteamFinderLobbyPrivacyScope?, scheduledDateTime: DateTime?, clanId: String?, listingValues: List<BnetDestinyFireteamFinderListingValue>?, activityGraphHash: Long?, activityHash: Long?) {
        this.maxPlayerCount = maxPlayerCount
        this.onlinePlayersOnly = onlinePlayersOnly
        this.privacyScope = privacyScope
        this.scheduledDateTime = scheduledDateTime
        this.clanId = clanId
        this.listingValues = listingValues
        this.activityGraphHash = activityGraphHash
        this.activityHash = activityHash
    }

    /**
     * Returns the same JSON as serializeToJson; for example, an object with only maxPlayerCount 6
     * gives {"maxPlayerCount":6}. If serialization throws, a warning is logged and the empty
     * string is returned instead.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ");
        }
        return "";
    }

    /**
     * The hash is built on the first call and kept in m_hashCode, so later calls return the stored
     * value without reading the fields again.
     */
    override fun hashCode(): Int {
        if ((m_hashCode == null)) {
            // HashCodeBuilder folds each appended value into a running total, and a null value
            // still changes the total, so the position of nulls among the fields affects the
            // result.
            val hash: HashCodeBuilder = HashCodeBuilder(61, 65)
            hash.append(maxPlayerCount)
            hash.append(onlinePlayersOnly)

            if (this.privacyScope != null) {
            // The lambda is created but never invoked, so privacyScope does not take part in the hash
            { hash.append(privacyScope.value) }
            }


            hash.append(scheduledDateTime)
            hash.append(clanId)

            // Entries are appended one at a time in list order, so the same entries in another
            // order usually give another hash; a null list adds nothing.
            if (this.listingValues != null) {
            for (listingValue in listingValues) {
                hash.append(listingValue)
            }
            }


            hash.append(activityGraphHash)
            hash.append(activityHash)
            this.m_hashCode = hash.build()
        }
        return m_hashCode!!
    }

    /**
     * Objects of different runtime classes are never equal, even when a subclass of this open
     * class carries the same values.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) {
            return true
        }
        if (o == null) {
            return false
        }
        if (javaClass != o.javaClass) {
            return false
        }

        val other: BnetDestinyFireteamFinderLobbySettings = o as BnetDestinyFireteamFinderLobbySettings

        if (maxPlayerCount != other.maxPlayerCount) {
            return false
        }
        if (onlinePlayersOnly != other.onlinePlayersOnly) {
            return false
        }
        if (privacyScope != other.privacyScope) {
            return false
        }
        if (this.scheduledDateTime != other.scheduledDateTime) {
            return false
        }
        if (this.clanId != other.clanId) {
            return false
        }
        // List equality checks element by element and in order, so reordered listing values make
        // two settings unequal.
        if (this.listingValues != other.listingValues) {
        return false
        }
        if (activityGraphHash != other.activityGraphHash) {
            return false
        }
        if (activityHash != other.activityHash) {
            return false
        }

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, such as a scheduledDateTime DateTime cannot
         * parse, yields null instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyFireteamFinderLobbySettings> = ClassDeserializer<BnetDestinyFireteamFinderLobbySettings> { jp -> try { parseFromJson(jp) } catch(e: Exception) { null } }

        /**
         * Creates a generator over a StringWriter from the shared application factory and writes a
         * full object with braces. Closing the generator flushes buffered output into the writer,
         * so it must happen before the string is read.
         */
        public fun serializeToJson(`object`: BnetDestinyFireteamFinderLobbySettings): String {
            val writer: StringWriter = StringWriter()
            val jsonGen: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGen, `object`, true)
            jsonGen.close()
            return writer.toString()
        }

        /**
         * With writeObjectBrackets false, only the field entries are written, so a caller can add
         * them to an object it has already opened. Keys whose value is null are skipped rather
         * than written as JSON null.
         */
        public fun serializeToJson(jsonGen: JsonGenerator, `object`: BnetDestinyFireteamFinderLobbySettings, writeObjectBrackets: Boolean) {
            if (writeObjectBrackets) {
                jsonGen.writeStartObject()
            }

            if (`object`.maxPlayerCount != null) {
                jsonGen.writeFieldName("maxPlayerCount")
                jsonGen.writeNumber(`object`.maxPlayerCount)
            }

            if (`object`.onlinePlayersOnly != null) {
                jsonGen.writeFieldName("onlinePlayersOnly")
                jsonGen.writeBoolean(`object`.onlinePlayersOnly)
            }

            if (`object`.privacyScope != null) {
                jsonGen.writeFieldName("privacyScope")
                // The enum is written as its numeric value, which parseFromJson reads back through
                // its numeric-token branch.
                jsonGen.writeNumber(`object`.privacyScope.value)
            }

            if (`object`.scheduledDateTime != null) {
                jsonGen.writeFieldName("scheduledDateTime")
                // Joda's DateTime.toString gives ISO 8601 text, the form that the DateTime(String)
                // constructor in parseFromJson reads back.
                jsonGen.writeString(`object`.scheduledDateTime.toString())
            }

            if (`object`.clanId != null) {
                jsonGen.writeFieldName("clanId")
                jsonGen.writeString(`object`.clanId)
            }

            if (`object`.listingValues != null) {
                jsonGen.writeFieldName("listingValues")
                jsonGen.writeStartArray()

                // Each entry is written as its own object inside the array, in list order.
                for (listingValue in `object`.listingValues) {
                    BnetDestinyFireteamFinderListingValue.serializeToJson(jsonGen, listingValue, true)
                }

                jsonGen.writeEndArray()
            }

            if (`object`.activityGraphHash != null) {
                jsonGen.writeFieldName("activityGraphHash")
                jsonGen.writeNumber(`object`.activityGraphHash)
            }

            if (`object`.activityHash != null) {
                jsonGen.writeFieldName("activityHash")
                jsonGen.writeNumber(`object`.activityHash)
            }

            if (writeObjectBrackets) {
                jsonGen.writeEndObject()
            }
        }

        /**
         * Expects the parser to sit on the START_OBJECT token of the value. Any other token, such
         * as an array in place of the object, is skipped with its children and null is returned.
         */
        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderLobbySettings? {
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each field starts as null, so a key missing from the JSON leaves the matching
            // property null.
            var maxPlayerCount: Int? = null
            var onlinePlayersOnly: Boolean? = null
            var privacyScope: BnetDestinyFireteamFinderLobbyPrivacyScope? = null
            var scheduledDateTime: DateTime? = null
            var clanId: String? = null
            var listingValues: MutableList<BnetDestinyFireteamFinderListingValue>? = null
            var activityGraphHash: Long? = null
            var activityHash: Long? = null

            // Each pass reads a field name and then advances to its value. The loop stops on this
            // object's closing brace, which is still the current token when the method returns.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()

                // Unknown keys match no branch. clanId is HTML-unescaped, so "&amp;" becomes "&".
                // For privacyScope, a numeric token goes to fromInt and any other token to
                // fromString. A scheduledDateTime that DateTime cannot parse throws out of this
                // method.
                when (fieldName) {
                    "maxPlayerCount" -> maxPlayerCount = (if ((jp.getCurrentToken() == JsonToken.VALUE_NULL)) null else jp.getIntValue())
                    "listingValues" -> { listingValues = ArrayList<BnetDestinyFireteamFinderListingValue>()

                    // The list is created before the type check, so a listingValues value that is
                    // not an array still yields an empty list, and that value is then skipped
                    // below.
                    if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                        val listingValuesDest: BnetDestinyFireteamFinderListingValue?
                        if ((jp.getCurrentToken() == JsonToken.VALUE_NULL)) {
                        listingValuesDest = null
                        } else {
                            listingValuesDest = BnetDestinyFireteamFinderListingValue.parseFromJson(jp)
                        }
                        // JSON nulls and entries for which parseFromJson returns null are dropped,
                        // so an array holding one null and one object yields at most one element.
                        if (listingValuesDest != null) {
                            listingValues!!.add(listingValuesDest)
                        }
                    }
                    }
                }
                    "clanId" -> clanId = (if ((jp.getCurrentToken() == JsonToken.VALUE_NULL)) null else HtmlEscape.unescapeHtml(jp.getText()))
                    "privacyScope" -> privacyScope = (if ((jp.getCurrentToken() == JsonToken.VALUE_NULL)) null else if ((jp.getCurrentToken() .isNumeric())) BnetDestinyFireteamFinderLobbyPrivacyScope.fromInt(jp.getIntValue()) else BnetDestinyFireteamFinderLobbyPrivacyScope.fromString(jp.getText()))
                    "scheduledDateTime" -> scheduledDateTime = (if ((jp.getCurrentToken() == JsonToken.VALUE_NULL)) null else DateTime(jp.getText()))
                    "activityGraphHash" -> activityGraphHash = (if ((jp.getCurrentToken() == JsonToken.VALUE_NULL)) null else jp.getLongValue())
                    "activityHash" -> activityHash = (if ((jp.getCurrentToken() == JsonToken.VALUE_NULL)) null else jp.getLongValue())
                    "onlinePlayersOnly" -> onlinePlayersOnly = (if ((jp.getCurrentToken() == JsonToken.VALUE_NULL)) null else jp.getBooleanValue())
                }

                // This does nothing after a scalar or after a nested value already read to its end
                // token. After an unknown object or array, it jumps to the matching end token so
                // the next pass starts at the next field name.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderLobbySettings(maxPlayerCount, onlinePlayersOnly, privacyScope, scheduledDateTime, clanId, listingValues, activityGraphHash, activityHash)
        }
    }
}
