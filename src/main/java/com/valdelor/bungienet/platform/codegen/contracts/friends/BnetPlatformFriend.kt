/*
 * Holds one friend record as seven nullable fields and converts it to and from JSON with Jackson's
 * streaming API. serializeToJson writes each non-null field under its own name, writing the two
 * enum-typed fields as their numeric value. parseFromJson reads the same names back and accepts
 * either a number or a constant name for those enum fields. toString reuses the JSON writer,
 * equals compares all seven fields, and hashCode computes once and then returns the value stored
 * in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.friends

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetPlatformFriend(
        val platformDisplayName: String?,
        val friendPlatform: BnetPlatformFriendType?,
        val destinyMembershipId: String?,
        val destinyMembershipType: BnetTorrinoMembershipType?,
        val torrinoNetMembershipId: String?,
        val torrinoGlobalDisplayName: String?,
        val torrinoGlobalDisplayNameCode: Int?
): BnetDataModel() {

    /**
     * Returns the compact JSON form; if writing throws, a warning is logged and the empty string
     * is returned instead of passing the error on.
     */
    override fun toString(): String {
        val json = try {
            BnetPlatformFriend.serializeToJson(this)
        } catch (exception: Exception) {
            Logger.w("BnetPlatformFriend", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // The first call builds the hash and stores it in m_hashCode; every property is a val, so
        // later calls can return the stored value.
        return m_hashCode ?: run {
            // HashCodeBuilder needs both seeds to be odd and non-zero, or it throws
            // IllegalArgumentException; changing 85 or 77 changes every hash this class returns.
            val hash = HashCodeBuilder(85, 77).apply {
                append(platformDisplayName)
                // The lambda is only created, never invoked, so friendPlatform does not contribute to the hash
                friendPlatform?.let { { append(it.value) } }
                append(destinyMembershipId)
                // The enum constant itself is appended rather than its value, so this contribution
                // comes from the constant's own hashCode.
                append(destinyMembershipType)
                append(torrinoNetMembershipId)
                append(torrinoGlobalDisplayName)
                append(torrinoGlobalDisplayNameCode)
            }.build()
            m_hashCode = hash
            hash
        }
    }

    /**
     * Instances are equal only when they have the same runtime class and all seven fields match;
     * enum fields compare by constant, and the strings and Int compare by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass keeps an instance of a subclass from equaling an instance of this
        // open class, and it also handles a null other.
        if (javaClass != other?.javaClass) return false
        val otherModel = other as BnetPlatformFriend
        if (platformDisplayName != otherModel.platformDisplayName) return false
        if (friendPlatform != otherModel.friendPlatform) return false
        if (destinyMembershipId != otherModel.destinyMembershipId) return false
        if (destinyMembershipType != otherModel.destinyMembershipType) return false
        if (torrinoNetMembershipId != otherModel.torrinoNetMembershipId) return false
        if (torrinoGlobalDisplayName != otherModel.torrinoGlobalDisplayName) return false
        if (torrinoGlobalDisplayNameCode != otherModel.torrinoGlobalDisplayNameCode) return false
        return true
    }

    companion object {


        /**
         * Writes a full object with braces into a StringWriter; the generator must be closed
         * before the writer is read, because closing flushes any output still buffered.
         */
        fun serializeToJson(obj: BnetPlatformFriend): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With writeEmbeddingObject false, only the name/value pairs are written, so a caller can
         * place them inside an object it opened itself and will close. Null fields are left out
         * entirely, so an all-null friend with braces comes out as {}.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetPlatformFriend, writeEmbeddingObject: Boolean) {
            if (writeEmbeddingObject) {
                jg.writeStartObject()
            }
            
            obj.platformDisplayName?.let { platformDisplayName: String ->
                jg.writeFieldName("platformDisplayName")
                jg.writeString(platformDisplayName)
            }
            
            obj.friendPlatform?.let { friendPlatform: BnetPlatformFriendType ->
                jg.writeFieldName("friendPlatform")
                // Enum fields are written as their Int, e.g. a constant built with value 2 is
                // written as 2, which parseFromJson maps back through fromInt.
                jg.writeNumber(friendPlatform.value)
            }
            
            obj.destinyMembershipId?.let { destinyMembershipId: String ->
                jg.writeFieldName("destinyMembershipId")
                jg.writeString(destinyMembershipId)
            }
            
            obj.destinyMembershipType?.let { destinyMembershipType: BnetTorrinoMembershipType ->
                jg.writeFieldName("destinyMembershipType")
                jg.writeNumber(destinyMembershipType.value)
            }
            
            obj.torrinoNetMembershipId?.let { torrinoNetMembershipId: String ->
                jg.writeFieldName("torrinoNetMembershipId")
                jg.writeString(torrinoNetMembershipId)
            }
            
            obj.torrinoGlobalDisplayName?.let { torrinoGlobalDisplayName: String ->
                jg.writeFieldName("torrinoGlobalDisplayName")
                jg.writeString(torrinoGlobalDisplayName)
            }
            
            obj.torrinoGlobalDisplayNameCode?.let { torrinoGlobalDisplayNameCode: Int ->
                jg.writeFieldName("torrinoGlobalDisplayNameCode")
                jg.writeNumber(torrinoGlobalDisplayNameCode)
            }
            

            if (writeEmbeddingObject) {
                jg.writeEndObject()
            }
        }

        /**
         * Turns any exception from parseFromJson, including IOException from the parser, into a
         * null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetPlatformFriend?> { parser ->
            try {
                return@ClassDeserializer parseFromJson(parser)
            } catch (exception: Exception) {
                return@ClassDeserializer null
            }
        }


        /**
         * Expects the parser to sit on the object's START_OBJECT and leaves it on the matching
         * END_OBJECT. On any other current token, that value and its children are skipped and null
         * is returned; e.g. an array is consumed whole.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetPlatformFriend? {
            var platformDisplayNameOption: String? = null
            var friendPlatformOption: BnetPlatformFriendType? = null
            var destinyMembershipIdOption: String? = null
            var destinyMembershipTypeOption: BnetTorrinoMembershipType? = null
            var torrinoNetMembershipIdOption: String? = null
            var torrinoGlobalDisplayNameOption: String? = null
            var torrinoGlobalDisplayNameCodeOption: Int? = null

            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each pass reads a field name, moves to its value and reads it if the name is known;
            // skipChildren then consumes any nested object or array, so the next nextToken lands
            // on the following name or on END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName: String? = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                if (fieldName != null) {
                    when(fieldName){
                        "platformDisplayName" -> {
                            // String values are HTML-unescaped, e.g. "a &amp; b" becomes "a & b".
                            // serializeToJson does not escape again, so such text does not
                            // round-trip byte for byte.
                            platformDisplayNameOption = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "friendPlatform" -> {
                            // A numeric token goes through fromInt and any other token through
                            // fromString; both return Unknown rather than null for input they do
                            // not match, e.g. 9 or "abc".
                            friendPlatformOption = if (jp.currentToken == JsonToken.VALUE_NULL) null else if(jp.currentToken.isNumeric) BnetPlatformFriendType.fromInt(jp.intValue) else BnetPlatformFriendType.fromString(jp.text)
                        }
                        "destinyMembershipId" -> {
                            destinyMembershipIdOption = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "destinyMembershipType" -> {
                            destinyMembershipTypeOption = if (jp.currentToken == JsonToken.VALUE_NULL) null else if(jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
                        }
                        "torrinoNetMembershipId" -> {
                            torrinoNetMembershipIdOption = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "torrinoGlobalDisplayName" -> {
                            torrinoGlobalDisplayNameOption = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "torrinoGlobalDisplayNameCode" -> {
                            // intValue throws on a non-numeric token or a number outside Int
                            // range, and that exception leaves parseFromJson.
                            torrinoGlobalDisplayNameCodeOption = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        else -> {
                            // fieldName not known
                        }
                    }
                }
                jp.skipChildren()
            }

            // Keys absent from the JSON leave their field null, and a duplicated key keeps the
            // last value read.
            return BnetPlatformFriend(
                    platformDisplayName = platformDisplayNameOption,
                    friendPlatform = friendPlatformOption,
                    destinyMembershipId = destinyMembershipIdOption,
                    destinyMembershipType = destinyMembershipTypeOption,
                    torrinoNetMembershipId = torrinoNetMembershipIdOption,
                    torrinoGlobalDisplayName = torrinoGlobalDisplayNameOption,
                    torrinoGlobalDisplayNameCode = torrinoGlobalDisplayNameCodeOption)
        }
    }

}
