/*
 * Carries a group ban record as eight optional properties: the group id, two creator and modifier
 * cards, the banned and expiry dates, a comment and two further user cards. Serialization writes
 * each non-null property in declaration order, hands nested cards to BnetUserInfoCard or
 * BnetGroupUserInfoCard, and writes dates in their Joda string form. parseFromJson reads the same
 * keys back in any order, HTML-unescapes text and ignores unknown keys. The hash is computed once
 * from all eight properties and cached, and equals compares the same eight properties one by one.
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
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * All eight parameters are nullable and are stored as read-only properties; parseFromJson passes
 * them in this declaration order.
 */
class BnetGroupBan
(
    groupId: String?,
    lastModifiedBy: BnetUserInfoCard?,
    createdBy: BnetUserInfoCard?,
    dateBanned: DateTime?,
    dateExpires: DateTime?,
    comment: String?,
    torrinoNetUserInfo: BnetUserInfoCard?,
    destinyUserInfo: BnetGroupUserInfoCard?
) : BnetDataModel() {

    val groupId: String? = groupId

    val lastModifiedBy: BnetUserInfoCard? = lastModifiedBy

    val createdBy: BnetUserInfoCard? = createdBy

    val dateBanned: DateTime? = dateBanned

    val dateExpires: DateTime? = dateExpires

    val comment: String? = comment

    val torrinoNetUserInfo: BnetUserInfoCard? = torrinoNetUserInfo

    val destinyUserInfo: BnetGroupUserInfoCard? = destinyUserInfo

    // ===========================================================================
    //region Object Overrides
    // ===========================================================================
    /**
     * Serializes the object to JSON
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * Returns the hash code for the object.
     */
    override fun hashCode(): Int {
        // The first call stores the hash in the inherited m_hashCode, and later calls return it
        // unchanged.
        m_hashCode?.let {
            return it
        }
        // HashCodeBuilder folds the properties in the order they are appended, so reordering these
        // lines changes the hash for the same data. Nested cards and dates contribute through
        // their own hashCode.
        val hashCodeBuilder = HashCodeBuilder(31, 27)
        hashCodeBuilder.append(groupId)
        hashCodeBuilder.append(lastModifiedBy)
        hashCodeBuilder.append(createdBy)
        hashCodeBuilder.append(dateBanned)
        hashCodeBuilder.append(dateExpires)
        hashCodeBuilder.append(comment)
        hashCodeBuilder.append(torrinoNetUserInfo)
        hashCodeBuilder.append(destinyUserInfo)
        m_hashCode = hashCodeBuilder.build()

        return m_hashCode!!
    }

    /**
     * Tests whether or not the object is equal to the passed obj.
     * This would do a deep compare.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Only the exact same runtime class can be equal; a null other fails here because
        // other?.javaClass is null.
        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs = other as BnetGroupBan

        // Each property is compared with !=, which calls the nested objects' own equals. Joda
        // DateTime equality also compares chronology and zone, so the same instant in two
        // different zones is not equal.
        if (groupId != rhs.groupId) {
            return false
        }
        if (lastModifiedBy != rhs.lastModifiedBy) {
            return false
        }
        if (createdBy != rhs.createdBy) {
            return false
        }
        if (dateBanned != rhs.dateBanned) {
            return false
        }
        if (dateExpires != rhs.dateExpires) {
            return false
        }
        if (comment != rhs.comment) {
            return false
        }
        if (torrinoNetUserInfo != rhs.torrinoNetUserInfo) {
            return false
        }
        if (destinyUserInfo != rhs.destinyUserInfo) {
            return false
        }

        return true
    }
    //endregion Object Overrides

    companion object {
        private const val LOG_TAG = "BnetGroupBan"

        //region Object Serialization / Deserialization
        fun serializeToJson(obj: BnetGroupBan): String {
            val sw = StringWriter()
            val g: JsonGenerator? = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            // The generator comes from the shared APP_FACTORY. Closing it flushes buffered output
            // into the StringWriter, so it must happen before sw.toString().
            serializeToJson(g!!, obj, true)
            g.close()
            return sw.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupBan, useObjectBoilerPlate: Boolean) {
            if (useObjectBoilerPlate) {
                generator.writeStartObject()
            }

            // Null properties are skipped entirely rather than written as JSON null, so a ban with
            // every property null serializes as {}.
            obj.groupId?.let { groupId ->
                generator.writeFieldName("groupId")
                generator.writeString(groupId)
            }
            obj.lastModifiedBy?.let { lastModifiedBy ->
                generator.writeFieldName("lastModifiedBy")
                // Passing true makes the nested card write its own braces after the field name
                // written just above.
                BnetUserInfoCard.serializeToJson(generator, lastModifiedBy, true)
            }
            obj.createdBy?.let { createdBy ->
                generator.writeFieldName("createdBy")
                BnetUserInfoCard.serializeToJson(generator, createdBy, true)
            }
            obj.dateBanned?.let { dateBanned ->
                generator.writeFieldName("dateBanned")
                // Joda's DateTime.toString gives an ISO 8601 string, which is the form the
                // DateTime constructor used in parseFromJson accepts.
                generator.writeString(dateBanned.toString())
            }
            obj.dateExpires?.let { dateExpires ->
                generator.writeFieldName("dateExpires")
                generator.writeString(dateExpires.toString())
            }
            obj.comment?.let { comment ->
                generator.writeFieldName("comment")
                generator.writeString(comment)
            }
            obj.torrinoNetUserInfo?.let { torrinoNetUserInfo ->
                generator.writeFieldName("torrinoNetUserInfo")
                BnetUserInfoCard.serializeToJson(generator, torrinoNetUserInfo, true)
            }
            obj.destinyUserInfo?.let { destinyUserInfo ->
                generator.writeFieldName("destinyUserInfo")
                BnetGroupUserInfoCard.serializeToJson(generator, destinyUserInfo, true)
            }

            if (useObjectBoilerPlate) {
                generator.writeEndObject()
            }
        }


        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupBan? {
            // The parser must already sit on START_OBJECT; any other token is skipped and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var groupId: String? = null
            var lastModifiedBy: BnetUserInfoCard? = null
            var createdBy: BnetUserInfoCard? = null
            var dateBanned: DateTime? = null
            var dateExpires: DateTime? = null
            var comment: String? = null
            var torrinoNetUserInfo: BnetUserInfoCard? = null
            var destinyUserInfo: BnetGroupUserInfoCard? = null

            // For example, {"groupId":"12","comment":"a &lt;
            // b","dateExpires":null,"extra":{"x":1}} gives groupId "12", comment "a < b" and a
            // null dateExpires, and the extra object is skipped. Keys may come in any order, and a
            // repeated key keeps its last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    // Text properties are HTML-unescaped. Nested cards go to their own
                    // parseFromJson while the parser sits on their value. Dates go through Joda's
                    // DateTime constructor, which throws on a malformed string; that exception
                    // leaves this method, and DESERIALIZER turns it into null.
                    when (fieldName) {
                        "groupId" -> groupId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "lastModifiedBy" -> lastModifiedBy = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetUserInfoCard.parseFromJson(jp)
                        "createdBy" -> createdBy = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetUserInfoCard.parseFromJson(jp)
                        "dateBanned" -> dateBanned = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                        "dateExpires" -> dateExpires = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                        "comment" -> comment = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "torrinoNetUserInfo" -> torrinoNetUserInfo = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetUserInfoCard.parseFromJson(jp)
                        "destinyUserInfo" -> destinyUserInfo = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupUserInfoCard.parseFromJson(jp)
                        else -> { }
                    } // end of when switch
                }

                // skipChildren only acts when the current token opens an object or array, so an
                // unknown nested value is consumed whole before the next field is read.
                jp.skipChildren()
            }

            // Properties whose keys were absent stay null, so an empty object yields a ban with
            // all eight properties null.
            return BnetGroupBan(groupId, lastModifiedBy, createdBy, dateBanned, dateExpires, comment, torrinoNetUserInfo, destinyUserInfo)
        }
        //endregion Object Serialization / Deserialization

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // Any exception from parsing, including a malformed date or a null parser, becomes
                // a null result instead of propagating.
                return@ClassDeserializer BnetGroupBan.parseFromJson(jp!!)
            } catch (ex: Exception) {
                return@ClassDeserializer null
            }
        }
    }
}
