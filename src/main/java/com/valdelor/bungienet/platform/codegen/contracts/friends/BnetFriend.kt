/*
 * Holds one friend entry and converts it to and from JSON using Jackson's streaming generator and
 * parser. Serialization writes only the fields that are not null. Nested user objects are handed
 * to the serializers and parsers of their own types, and the two enums are written as their int
 * codes. Parsing walks the fields of one JSON object into local variables and builds the immutable
 * instance at the end. The hash is computed on first use and cached in m_hashCode, which is safe
 * because every property is a val.
 */
package com.valdelor.bungienet.platform.codegen.contracts.friends

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable and defaults to null, so a friend with nothing set is valid;
 * parseFromJson passes the values in this positional order.
 */
open class BnetFriend(
    val friendType: BnetTorrinoCredentialType? = null,
    val platformUserInfo: BnetUserInfoCard? = null,
    val torrinoNetUserInfo: com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser? = null,
    val onlineStatus: BnetFriendOnlineStatus? = null,
    val presenceString: String? = null,
    val gameStatus: String? = null
): BnetDataModel() {

    /**
     * Returns the compact JSON form; if serialization throws, it logs a warning and returns an
     * empty string instead of propagating the error.
     */
    override fun toString(): String {
        return try {
            BnetFriend.serializeToJson(this) ?: ""
        } catch(e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // HashCodeBuilder takes an odd initial value and an odd multiplier, here 51 and 77,
            // and mixes each appended value in order.
            val builder = HashCodeBuilder(51, 77)
            // These lambdas are only created, never invoked, so the enum values do not affect the hash.
            friendType?.let { { builder.append(it.value) } }
            builder.append(platformUserInfo)
            builder.append(torrinoNetUserInfo)
            onlineStatus?.let { { builder.append(it.value) } }
            builder.append(presenceString)
            builder.append(gameStatus)
            val newHashCode = builder.build()

            m_hashCode = newHashCode
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        // An exact class comparison is used, so an instance of a subclass of this open class never
        // equals a plain BnetFriend.
        if (other?.javaClass != BnetFriend::class.java) { return false }

        other as BnetFriend
        if (friendType != other.friendType) { return false }
        if (platformUserInfo != other.platformUserInfo) { return false }
        if (torrinoNetUserInfo != other.torrinoNetUserInfo) { return false }
        if (onlineStatus != other.onlineStatus) { return false }
        if (presenceString != other.presenceString) { return false }
        return if (gameStatus != other.gameStatus) { false } else true
    }

    companion object {
        private const val TAG = "BnetFriend"

        /**
         * Wraps parseFromJson so that any exception during parsing yields null instead of being
         * thrown.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            var retVal: BnetFriend? = null
            try {
                retVal = BnetFriend.parseFromJson(jp)
            } catch (e: Exception) { }
            retVal
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetFriend): String {
            val writer = StringWriter()

            // The writer only holds the full text after close() flushes the generator, so
            // toString() must come after close().
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetFriend.serializeToJson(gen, obj, true)
            gen.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetFriend, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // Enum values are written as their numeric code, for example Idle as 2, and null
            // properties produce no field at all.
            obj.friendType?.let { friendType ->
                generator.writeFieldName("friendType")
                generator.writeNumber(friendType.value)
            }

            obj.platformUserInfo?.let { platformUserInfo ->
                generator.writeFieldName("platformUserInfo")
                // True is passed so the nested user card is written with its own braces as a
                // complete object value.
                BnetUserInfoCard.serializeToJson(generator, platformUserInfo, true)
            }

            obj.torrinoNetUserInfo?.let { torrinoNetUserInfo ->
                generator.writeFieldName("torrinoNetUserInfo")
                com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser.serializeToJson(generator, torrinoNetUserInfo, true)
            }

            obj.onlineStatus?.let { onlineStatus ->
                generator.writeFieldName("onlineStatus")
                generator.writeNumber(onlineStatus.value)
            }

            obj.presenceString?.let { presenceString ->
                generator.writeFieldName("presenceString")
                generator.writeString(presenceString)
            }

            obj.gameStatus?.let { gameStatus ->
                generator.writeFieldName("gameStatus")
                generator.writeString(gameStatus)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetFriend? {
            var obj: BnetFriend? = null

            var friendType: BnetTorrinoCredentialType? = null
            var platformUserInfo: BnetUserInfoCard? = null
            var torrinoNetUserInfo: com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser? = null
            var onlineStatus: BnetFriendOnlineStatus? = null
            var presenceString: String? = null
            var gameStatus: String? = null

            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // After the field name is read, the parser moves onto its value, which every
                // branch below reads from currentToken.
                jp.nextToken()
                when (fieldName) {
                    "platformUserInfo" -> {
                        platformUserInfo = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetUserInfoCard.parseFromJson(jp)
                        }
                    }
                    "torrinoNetUserInfo" -> {
                        torrinoNetUserInfo = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser.parseFromJson(jp)
                        }
                    }
                    "presenceString" -> {
                        presenceString = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Strings arrive HTML-escaped and are decoded here, for example
                            // "&amp;" becomes "&". Serialization writes the stored text unchanged.
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "gameStatus" -> {
                        gameStatus = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // This is decoded the same way as presenceString, so stored text may
                            // differ from what serializeToJson later writes out.
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "friendType" -> {
                        friendType = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Both the numeric code and the name are accepted. For onlineStatus, 1
                            // and "Online" both give Online, and codes or names that are not
                            // recognised give Unknown.
                            if (jp.currentToken.isNumeric) {
                                BnetTorrinoCredentialType.fromInt(jp.intValue)
                            } else {
                                BnetTorrinoCredentialType.fromString(jp.text)
                            }
                        }
                    }
                    "onlineStatus" -> {
                        onlineStatus = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            if (jp.currentToken.isNumeric) {
                                BnetFriendOnlineStatus.fromInt(jp.intValue)
                            } else {
                                BnetFriendOnlineStatus.fromString(jp.text)
                            }
                        }
                    }
                    else -> { }
                }
                // For an unknown field holding an object or array, this skips to its matching end
                // token; for scalars and for nested objects that have already been parsed it does
                // nothing.
                jp.skipChildren()
            }

            // An object is built even when no field matched, so "{}" parses to a BnetFriend whose
            // properties are all null.
            obj = BnetFriend(
                friendType,
                platformUserInfo,
                torrinoNetUserInfo,
                onlineStatus,
                presenceString,
                gameStatus
            )
            return obj
        }
    }
}
