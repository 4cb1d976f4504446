/*
 * Holds a clan's callsign and banner data and converts them to and from JSON the same way the
 * group card does, nesting BnetClanBanner through that class's own serializer and parser. Null
 * fields are left out on write and default to null on read. hashCode is stored in the inherited
 * m_hashCode after the first call and reused after that.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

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

@Suppress("unused", "UNUSED_PARAMETER", "RedundantSuppression")
open class BnetGroupV2ClanInfo(
    val clanCallsign: String?,
    val clanBannerData: BnetClanBanner?
) : BnetDataModel() {
    /**
     * Yields an empty string and logs a warning if serialization throws.
     */
    override fun toString(): String {
        var out = ""
        try {
            out = serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetGroupV2ClanInfo", "Failed to serialize ")
        }

        return out
    }

    override fun hashCode(): Int {
        var m_hashCode = m_hashCode
        if (m_hashCode == null) {
            // The total starts at 77 with multiplier 79, so with both fields null the result is 77
            // * 79 * 79 = 480557.
            val builder = HashCodeBuilder(77, 79)
            builder.append(clanCallsign)
            // Uses the banner's own hashCode, so equal banners must hash alike for this hash to
            // stay consistent with equals.
            builder.append(clanBannerData)

            m_hashCode = builder.build()
            this.m_hashCode = m_hashCode
        }

        return m_hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class is open, so comparing runtime classes keeps a subclass instance from equaling
        // a base instance with the same fields.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetGroupV2ClanInfo
        if (clanCallsign != other.clanCallsign) {
            return false
        }
        if (clanBannerData != other.clanBannerData) {
            return false
        }

        return true
    }

    companion object {

        fun serializeToJson(obj: BnetGroupV2ClanInfo): String {
            val b = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(b)
            serializeToJson(gen, obj, true)
            gen.close()
            return b.toString()
        }

        /**
         * With writeStartEnd false, the fields go into an object the caller has already opened and
         * will close.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetGroupV2ClanInfo, writeStartEnd: Boolean) {
            if (writeStartEnd) gen.writeStartObject()

            if (obj.clanCallsign != null) {
                gen.writeFieldName("clanCallsign")
                gen.writeString(obj.clanCallsign)
            }
            if (obj.clanBannerData != null) {
                gen.writeFieldName("clanBannerData")
                BnetClanBanner.serializeToJson(gen, obj.clanBannerData, true)
            }

            if (writeStartEnd) gen.writeEndObject()
        }

        /**
         * Must start on START_OBJECT and returns on the matching END_OBJECT, which lets the card's
         * parser continue with its next field.
         */
        fun parseFromJson(jp: JsonParser): BnetGroupV2ClanInfo? {
            val curToken = jp.currentToken
            if(curToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // we don't know how to handle anything else
            }
            var clanCallsign: String? = null
            var clanBannerData: BnetClanBanner? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                when (fieldname) {
                    "clanCallsign" -> {
                        clanCallsign = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "clanBannerData" -> {
                        // The banner parser consumes the nested object, so the skipChildren that
                        // follows does nothing for it.
                        clanBannerData = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetClanBanner.parseFromJson(jp)
                    }
                } // switch

                // Skips object or array values of unknown fields so the loop resumes on the next
                // field name.
                jp.skipChildren()
            } // while

            return BnetGroupV2ClanInfo(
                 clanCallsign,
                 clanBannerData
            )
        } // end of parser

        /**
         * Any parse exception, including the one from a null parser at the !!, produces null
         * instead of propagating.
         */
        val DESERIALIZER = (ClassDeserializer { jp ->
            var base: BnetGroupV2ClanInfo? = null
            try {
                base = parseFromJson(jp!!)
            }
            catch (e: Exception) {
            }
            base
        })
    }
}    // end of object
