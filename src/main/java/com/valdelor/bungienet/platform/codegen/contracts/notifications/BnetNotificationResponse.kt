/*
 * Models a notification response: a list of notifications, invitations keyed by string, and two
 * optional activity counts. It converts to and from JSON with Jackson's streaming API.
 * serializeToJson writes only the fields that are non-null. parseFromJson walks one JSON object
 * field by field, skips unknown fields, and builds a new instance. toString, hashCode and equals
 * all cover the same four fields, so the three stay consistent.
 */
package com.valdelor.bungienet.platform.codegen.contracts.notifications

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitation
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * A null field means the JSON key was absent. The serializer omits it, and the parser leaves it
 * null when the key is missing.
 */
class BnetNotificationResponse(
    val notifications: List<BnetNotification>?,
    val invitations: Map<String, BnetInvitation>?,
    val tagActivityCount: Int?,
    val groupActivityCount: Int?
) : BnetDataModel() {

    /**
     * Returns the JSON text. If serialization throws any exception, a warning is logged, null
     * falls through to the elvis, and the result is an empty string.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetNotificationRespons", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The hash is built on the first call and cached in m_hashCode, so later calls skip the
     * HashCodeBuilder work.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(69, 51)
                .append(notifications)
                .append(invitations)
                .append(tagActivityCount)
                .append(groupActivityCount)
                .build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A null other has a null javaClass, so it fails this check and returns false.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetNotificationResponse
        if (notifications != other.notifications) {
            return false
        }
        if (invitations != other.invitations) {
            return false
        }
        if (tagActivityCount != other.tagActivityCount) {
            return false
        }
        if (groupActivityCount != other.groupActivityCount) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Any exception from parsing, including a null parser hitting jp!!, becomes a null result
         * instead of propagating.
         */
        val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        /**
         * Closing the generator flushes its buffered output into the StringWriter. Without that,
         * the returned string could be incomplete.
         */
        fun serializeToJson(obj: BnetNotificationResponse): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Pass writeStartAndEnd as false to write just the fields into an object the caller has
         * already opened. Fields come out in a fixed order, and null fields are left out rather
         * than written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetNotificationResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            val listObjectnotifications = obj.notifications
            if (listObjectnotifications != null) {
                generator.writeFieldName("notifications")
                generator.writeStartArray()
                for (objectnotifications: BnetNotification in listObjectnotifications) {
                    BnetNotification.serializeToJson(generator, objectnotifications, true)
                }
                generator.writeEndArray()
            }
            val mapStringBnetInvitationinvitations = obj.invitations
            if (mapStringBnetInvitationinvitations != null) {
                generator.writeFieldName("invitations")
                generator.writeStartObject()
                // Keys come out in the map's iteration order. The parser fills a LinkedHashMap, so
                // a parse-then-write round trip keeps the source order.
                for (entry in mapStringBnetInvitationinvitations.entries) {
                    val keyEntry = entry.key
                    val valueEntry = entry.value
                    generator.writeFieldName(keyEntry)
                    BnetInvitation.serializeToJson(generator, valueEntry, true)
                }
                generator.writeEndObject()
            }
            val Groupid = obj.tagActivityCount
            if (Groupid != null) {
                val unboxed = Groupid
                generator.writeFieldName("tagActivityCount")
                generator.writeNumber(unboxed)
            }
            val UserMembershipid = obj.groupActivityCount
            if (UserMembershipid != null) {
                val unboxed = UserMembershipid
                generator.writeFieldName("groupActivityCount")
                generator.writeNumber(unboxed)
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser to sit on this object's START_OBJECT. Otherwise the current value is
         * skipped and null is returned. On success, the parser is left on the matching END_OBJECT.
         * For example, {"tagActivityCount":3,"x":[1]} yields tagActivityCount 3 and skips x.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetNotificationResponse? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var notifications: ArrayList<BnetNotification>? = null
            var invitations: LinkedHashMap<String, BnetInvitation>? = null
            var tagActivityCount: Int? = null
            var groupActivityCount: Int? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                // Advances from the field name to its value, so each case below starts on the
                // value token.
                jp.nextToken()
                if (fieldname != null) {
                    when (fieldname) {
                        "notifications" -> {
                            // A present key whose value is not an array, such as null, gives an
                            // empty list rather than null.
                            notifications = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null elements, and elements that parse to null, are dropped,
                                    // so the list can be shorter than the JSON array.
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetNotification.parseFromJson(jp)
                                    if (value != null) {
                                        notifications.add(value)
                                    }
                                }
                            }
                        }
                        "invitations" -> {
                            invitations = LinkedHashMap()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // Keys are HTML-unescaped on read, e.g. "a&amp;b" becomes
                                    // "a&b". Serialization writes keys unchanged.
                                    val keyEntry = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                    // Moves from the key to its value.
                                    jp.nextToken()
                                    val valueEntry = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetInvitation.parseFromJson(jp)
                                    // Entries with null values are dropped. If two keys unescape
                                    // to the same string, the later entry overwrites the earlier
                                    // one.
                                    if (keyEntry != null && valueEntry != null) {
                                        invitations[keyEntry] = valueEntry
                                    }
                                }
                            }
                        }
                        "tagActivityCount" -> tagActivityCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "groupActivityCount" -> groupActivityCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                }
                // After an array or object has been consumed, the parser sits on its end token and
                // this call does nothing. For unknown fields, or values of an unexpected type, it
                // skips the whole subtree so the next nextToken lands on the following field name.
                jp.skipChildren()
            }
            // Fields that never appeared in the JSON stay null.
            return BnetNotificationResponse(notifications, invitations, tagActivityCount, groupActivityCount)
        }
    }
}
