/*
 * Models one member of a group and converts it to and from JSON through Jackson's streaming
 * generator and parser. Three values are held here and four are handed to BnetGroupUserBase, yet
 * the serializer, the parser and equals treat all seven as one flat record. Writing visits the
 * fields in a fixed order and skips nulls. Reading accepts keys in any order, leaves absent ones
 * null and hands the nested user cards to their own parseFromJson. toString reuses the serializer,
 * so the JSON text is also the debug form.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * groupId, destinyUserInfo, torrinoNetUserInfo and joinDate are stored by BnetGroupUserBase; the
 * methods below read them back through inherited properties of the same names.
 */
open class BnetGroupMember (

    /**
     * This is the type of membership the user has in the group
     */
    val memberType: BnetRuntimeGroupMemberType?,

    val isOnline: Boolean?,

    /**
     * A string representing the last time the online status of this group
     * member changed.
     */
    val lastOnlineStatusChange: String?,

    /**
     * The id of the group for which this member data applies
     */
    groupId: String?,

    /**
     * Information about the member that can be used to display them.
     */
    destinyUserInfo: BnetGroupUserInfoCard?,

    /**
     * Information about the member that can be used to display them.
     */
    torrinoNetUserInfo: BnetUserInfoCard?,

    /**
     * The join date.
     */
    joinDate: DateTime?

) : BnetGroupUserBase(groupId, destinyUserInfo, torrinoNetUserInfo, joinDate) {

    /**
     * Returns the compact JSON of this member. Any exception from serialization is logged as a
     * warning and becomes an empty string, so toString does not throw from that path.
     */
    override fun toString(): String {
        var string: String? = try { serializeToJson(this) } catch (e: Exception) {
            Logger.w(tag, "Failed to serialize ")
            null
        }
        string?.let { return it }
        return ""
    }

    override fun hashCode(): Int {
        // The hash is built on the first call and cached in m_hashCode, which comes from the base
        // class; every later call returns that cached number.
        if(m_hashCode == null) {
            val hcb = HashCodeBuilder(37, 55)
            // The inner lambda is never invoked, so memberType is left out of the hash
            memberType?.let { { hcb.append(it.value) } }
            hcb.append(isOnline)
            hcb.append(lastOnlineStatusChange)
            hcb.append(groupId)
            hcb.append(destinyUserInfo)
            hcb.append(torrinoNetUserInfo)
            hcb.append(joinDate)
            m_hashCode = hcb.build()
        }
        return m_hashCode!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        // An exact runtime-class match is required, so a subclass instance is never equal to a
        // plain BnetGroupMember, even when every field matches.
        if (javaClass != obj?.javaClass) return false
        val rhs = obj as BnetGroupMember

        // All seven values are compared here, memberType included, so two members that differ only
        // in memberType get the same hash but are not equal.
        if (memberType != rhs.memberType) return false
        if (isOnline != rhs.isOnline) return false
        if (lastOnlineStatusChange != rhs.lastOnlineStatusChange) return false
        if (groupId != rhs.groupId) return false
        if (destinyUserInfo != rhs.destinyUserInfo) return false
        if (torrinoNetUserInfo != rhs.torrinoNetUserInfo) return false
        if (joinDate != rhs.joinDate) return false

        return true
    }

    companion object {
        private val tag = "BnetGroupMember"
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
        fun serializeToJson(obj: BnetGroupMember): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }
        /**
         * With writeStartAndEndObject false, only the key/value entries are written, so a caller
         * can add them to an object it has already opened. Null values produce no key at all, so
         * an all-null member becomes {}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupMember, writeStartAndEndObject: Boolean = true) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            obj.memberType?.let {
                generator.writeFieldName("memberType")
                // The enum is written as its numeric value, which parseFromJson reads back through
                // fromInt.
                generator.writeNumber(it.value)
            }
            obj.isOnline?.let {
                generator.writeFieldName("isOnline")
                generator.writeBoolean(it)
            }
            obj.lastOnlineStatusChange?.let {
                generator.writeFieldName("lastOnlineStatusChange")
                generator.writeString(it)
            }
            obj.groupId?.let {
                generator.writeFieldName("groupId")
                generator.writeString(it)
            }
            obj.destinyUserInfo?.let {
                generator.writeFieldName("destinyUserInfo")
                BnetGroupUserInfoCard.serializeToJson(generator, it, true)
            }
            obj.torrinoNetUserInfo?.let {
                generator.writeFieldName("torrinoNetUserInfo")
                BnetUserInfoCard.serializeToJson(generator, it, true)
            }
            obj.joinDate?.let {
                generator.writeFieldName("joinDate")
                generator.writeString(it.toString())
            }
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupMember? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var memberType: BnetRuntimeGroupMemberType? = null
            var isOnline: Boolean? = null
            var lastOnlineStatusChange: String? = null
            var groupId: String? = null
            var destinyUserInfo: BnetGroupUserInfoCard? = null
            var torrinoNetUserInfo: BnetUserInfoCard? = null
            var joinDate: DateTime? = null

            // Each pass reads one key. A repeated key overwrites the earlier value, and keys that
            // never appear leave their variables null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                when (fieldName) {
                    "memberType" -> memberType = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else if (jp.currentToken.isNumeric) {
                        // A number such as 2 goes through fromInt(2); any other non-null token,
                        // such as a quoted name, goes through fromString.
                        BnetRuntimeGroupMemberType.fromInt(jp.intValue)
                    } else {
                        BnetRuntimeGroupMemberType.fromString(jp.text)
                    }
                    "isOnline" -> isOnline = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.booleanValue
                    }
                    "lastOnlineStatusChange" -> lastOnlineStatusChange = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // HTML entities are decoded, e.g. "A &amp; B" becomes "A & B".
                        HtmlEscape.unescapeHtml(jp.text)
                    }
                    "groupId" -> groupId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        HtmlEscape.unescapeHtml(jp.text)
                    }
                    "destinyUserInfo" -> destinyUserInfo = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        BnetGroupUserInfoCard.parseFromJson(jp)
                    }
                    "torrinoNetUserInfo" -> torrinoNetUserInfo = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        BnetUserInfoCard.parseFromJson(jp)
                    }
                    "joinDate" -> joinDate = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // Text that Joda cannot parse as a date makes this constructor throw
                        // IllegalArgumentException, which leaves parseFromJson. DESERIALIZER turns
                        // such failures into null.
                        DateTime(jp.text)
                    }
                }
                // For an unknown key holding an object or array, this skips the whole value. After
                // a nested parse the parser already sits on the nested END_OBJECT, and on scalars
                // the call does nothing, so the next nextToken always reaches the following key.
                jp.skipChildren()
            }
            return BnetGroupMember(
                    memberType,
                    isOnline,
                    lastOnlineStatusChange,
                    groupId,
                    destinyUserInfo,
                    torrinoNetUserInfo,
                    joinDate)
        }
    }
}
