/*
 * Models a clan's info together with its progressions. It adds a progression map to the callsign
 * and banner held by BnetGroupV2ClanInfo, and converts the whole object to and from JSON with
 * Jackson's streaming API. serializeToJson writes only the non-null fields, and writes the map as
 * a JSON object whose field names are the Long keys as text. parseFromJson reads that same shape
 * back token by token and passes the collected values to the constructor. toString returns the
 * JSON form, hashCode caches its result in the inherited m_hashCode, and equals compares all three
 * fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetGroupV2ClanInfoAndInvestment(
        // The set of progressions that give this clan its levels and various rewards, keyed by number.
        val d2ClanProgressions: Map<Long, BnetDestinyProgression>?,
        // The clan callsign.
        clanCallsign: String?,
        // The banner for the clan.
        clanBannerData: BnetClanBanner?) : BnetGroupV2ClanInfo(clanCallsign, clanBannerData) {

    /**
     * Returns an empty string instead of throwing when serialization fails, and the failure is
     * only logged.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            return ""
        }
    }

    // The hash code is computed once and cached in the inherited m_hashCode.
    override fun hashCode(): Int {
        // The hash is computed on the first call and reused afterwards, so it reflects the field
        // values as they were at that first call.
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(93, 27)
                    .append(d2ClanProgressions)
                    .append(clanCallsign)
                    .append(clanBannerData)
                    .build()
        }
        return m_hashCode as Int
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // Requires the exact same runtime class, so a subclass instance never equals an instance
        // of this class, even with equal fields.
        if (javaClass != obj?.javaClass) return false

        val other = obj as BnetGroupV2ClanInfoAndInvestment

        if (this.d2ClanProgressions != other.d2ClanProgressions) return false
        if (this.clanCallsign != other.clanCallsign) return false
        if (this.clanBannerData != other.clanBannerData) return false

        return true
    }

    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetGroupV2ClanInfoAndInvestment>
        init {
            // Wraps parseFromJson so that any exception, including a null parser failing the !!
            // check, produces null instead of propagating.
            DESERIALIZER = ClassDeserializer {
                try {
                    parseFromJson(it!!)
                } catch (e: Exception) {
                    null
                }
            }
        }

        // Jackson serialization

        fun serializeToJson(obj: BnetGroupV2ClanInfoAndInvestment): String {
            val stringWriter = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            // Passing true makes this call write the enclosing braces; a caller already inside an
            // open object passes false.
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return stringWriter.toString()
        }

        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetGroupV2ClanInfoAndInvestment, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }

            // d2ClanProgressions
            val d2ClanProgressions = obj.d2ClanProgressions
            if (d2ClanProgressions != null) {
                jsonGenerator.writeFieldName("d2ClanProgressions")

                jsonGenerator.writeStartObject()
                // Each entry becomes a field named by its decimal key; for example, key 42 is
                // written as "42": {...}.
                for ((key, value1) in d2ClanProgressions) {
                    jsonGenerator.writeFieldName(key.toString())
                    BnetDestinyProgression.serializeToJson(jsonGenerator, value1, true)
                }
                jsonGenerator.writeEndObject()
            }

            // clanCallsign
            val clanCallsign = obj.clanCallsign
            if (clanCallsign != null) {
                jsonGenerator.writeFieldName("clanCallsign")
                // Written as held, while parsing unescapes HTML entities, so "&amp;" read in
                // becomes "&" and is written back out as "&".
                jsonGenerator.writeString(clanCallsign)
            }

            // clanBannerData
            val clanBannerData = obj.clanBannerData
            if (clanBannerData != null) {
                jsonGenerator.writeFieldName("clanBannerData")
                BnetClanBanner.serializeToJson(jsonGenerator, clanBannerData, true)
            }

            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }

        // Jackson deserialization

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupV2ClanInfoAndInvestment? {
            // A value that is not an object, such as a bare string or an array, is skipped whole
            // and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Temporary storage for all of the values which will be passed to the constructor
            var d2ClanProgressions: MutableMap<Long, BnetDestinyProgression>? = null
            var clanCallsign: String? = null
            var clanBannerData: BnetClanBanner? = null


            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                // Moves from the field name to its value, so each branch below sees the value
                // token.
                jp.nextToken()

                when (name) {
                    "d2ClanProgressions" -> {

                        // Any field present by this name yields an empty map rather than null,
                        // even when its value is null or is not an object.
                        d2ClanProgressions = LinkedHashMap()

                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                var value1key: Long? = null
                                var value1value: BnetDestinyProgression? = null


                                // Inside the map object the current token is the field name, and
                                // its text is parsed as a Long; a name that is not numeric throws
                                // NumberFormatException out of parseFromJson.
                                value1key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()

                                jp.nextToken()
                                value1value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyProgression.parseFromJson(jp)

                                // The key string is the Int64 from the JSON map
                                if (value1key != null && value1value != null) {
                                    // Entries whose value parsed to null are dropped and not
                                    // stored.
                                    d2ClanProgressions!!.put(value1key, value1value)
                                }
                            }
                        }
                    }
                    "clanCallsign" -> clanCallsign = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "clanBannerData" -> clanBannerData = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetClanBanner.parseFromJson(jp)
                }
                // For an unknown field whose value is an object or array, this skips the value
                // whole so the loop resumes at the next field name; after a scalar it does
                // nothing.
                jp.skipChildren()

            }

            return BnetGroupV2ClanInfoAndInvestment(
                    d2ClanProgressions,
                    clanCallsign,
                    clanBannerData)
        }

        /**
         * Tag for the warning logged by toString.
         */
        private val TAG = "BnetGroupV2ClanInfoAndI"
    }
}
