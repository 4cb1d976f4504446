/*
 * Models a group member as a group ID, two user-info cards and a join date, and converts it to and
 * from JSON with a streaming Jackson generator and parser. Serialization writes only the non-null
 * fields and writes the join date in its string form. Parsing reads that string back into a
 * DateTime and HTML-unescapes the group ID. toString reuses the serializer, while hashCode and
 * equals both work over the same four fields, and the hash is cached in m_hashCode after first
 * use.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonToken.VALUE_NULL
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/** A base model for a user in a group. */
open class BnetGroupUserBase constructor(
        /** Represents the group ID. */
    	val groupId: String?,
        /** The user's information specific to Destiny. */
    	val destinyUserInfo: BnetGroupUserInfoCard?,
        /** The user's general purpose public Torrino.net user information. */
    	val torrinoNetUserInfo: BnetUserInfoCard?,
        /** The date the user joined the group. */
    	val joinDate: DateTime?) : BnetDataModel() {

    /**
     * Returns an empty string rather than throwing if serialization fails; the failure is only
     * logged as a warning.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetGroupUserBase", "Failed to serialize ")
            null
        }
                ?: ""
    }

    /**
     * Computed once from the four val fields and cached; later calls return m_hashCode directly.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(91, 79)
            hashCodeBuilder.append(groupId)
            hashCodeBuilder.append(destinyUserInfo)
            hashCodeBuilder.append(torrinoNetUserInfo)
            hashCodeBuilder.append(joinDate)
            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so a subclass instance never equals a
        // BnetGroupUserBase.
        if (javaClass != other?.javaClass) return false
        other as BnetGroupUserBase

        if (groupId != other.groupId) return false
        if (destinyUserInfo != other.destinyUserInfo) return false
        if (torrinoNetUserInfo != other.torrinoNetUserInfo) return false
        if (joinDate != other.joinDate) return false
        return true

    }

    companion object {
        /**
         * Wraps parseFromJson so that malformed input, such as an unparsable joinDate, yields null
         * instead of an exception.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try { return@ClassDeserializer parseFromJson(jp) } catch (e: Exception) { return@ClassDeserializer null } }

        fun serializeToJson(obj: BnetGroupUserBase): String {
            val sw = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return sw.toString()
        }

        /**
         * When wrapObject is false, the caller must already have opened the enclosing object and
         * must close it.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetGroupUserBase, wrapObject: Boolean) {
            if (wrapObject) jsonGenerator.writeStartObject()
            obj.groupId?.let {
                jsonGenerator.writeFieldName("groupId")
                jsonGenerator.writeString(it)
            }
            obj.destinyUserInfo?.let {
                jsonGenerator.writeFieldName("destinyUserInfo")
                BnetGroupUserInfoCard.serializeToJson(jsonGenerator, it, true)
            }
            obj.torrinoNetUserInfo?.let {
                jsonGenerator.writeFieldName("torrinoNetUserInfo")
                BnetUserInfoCard.serializeToJson(jsonGenerator, it, true)
            }
            obj.joinDate?.let {
                jsonGenerator.writeFieldName("joinDate")
                // Joda's DateTime.toString gives an ISO-8601 string, which the DateTime(String)
                // constructor in parseFromJson reads back.
                jsonGenerator.writeString(it.toString())
            }
            if (wrapObject) jsonGenerator.writeEndObject()
        }


        fun parseFromJson(jp: JsonParser): BnetGroupUserBase? {
            // Non-object tokens are skipped together with their contents and give null.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }

            // temp results
            var res_groupId: String? = null
            var res_destinyUserInfo: BnetGroupUserInfoCard? = null
            var res_torrinoNetUserInfo: BnetUserInfoCard? = null
            var res_joinDate: DateTime? = null

            // Loops until the object's closing brace, reading a field name and then moving on to
            // its value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) { when (fieldName) {
                    "groupId" -> res_groupId = if (jp.currentToken == VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "destinyUserInfo" -> res_destinyUserInfo = if (jp.currentToken == VALUE_NULL) null else BnetGroupUserInfoCard.parseFromJson(jp)
                    "torrinoNetUserInfo" -> res_torrinoNetUserInfo = if (jp.currentToken == VALUE_NULL) null else BnetUserInfoCard.parseFromJson(jp)
                    "joinDate" -> res_joinDate = if (jp.currentToken == VALUE_NULL) null else DateTime(jp.text)
                } } // end of switch-statement
                // Skips any nested object or array left unread, such as the value of an
                // unrecognised field, so the next pass starts on a field name.
                jp.skipChildren()
            }


            // Any field that is absent from the JSON or given as null stays null.
            return BnetGroupUserBase(groupId = res_groupId, destinyUserInfo = res_destinyUserInfo, torrinoNetUserInfo = res_torrinoNetUserInfo, joinDate = res_joinDate)
        }
    }
}
