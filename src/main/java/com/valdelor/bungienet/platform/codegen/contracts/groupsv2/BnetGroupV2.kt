/*
 * Holds one group record as nullable properties and converts it to and from JSON by hand, using
 * Jackson streaming calls. The companion's parseFromJson walks a parser that sits on an object. It
 * fills one local per known key and builds the instance only after the closing brace.
 * serializeToJson writes each non-null property back and hands the nested features and clan-info
 * objects to their own serializers. toString reuses that serializer, and hashCode stores its
 * result in m_hashCode after the first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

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
import org.unbescape.html.HtmlEscape.unescapeHtml

/**
 * Every property is nullable because any JSON key may be absent or null. parseFromJson leaves a
 * property null in both cases, except tags. serializeToJson omits null properties instead of
 * writing JSON null.
 */
open class BnetGroupV2(
    val groupId: String?, 
    val name: String?, 
    val groupType: BnetGroupType?, 
    val membershipIdCreated: String?, 
    val creationDate: DateTime?, 
    val modificationDate: DateTime?, 
    val about: String?, 
    val tags: List<String?>?, 
    val memberCount: Int?, 
    val isPublic: Boolean?, 
    val isPublicTopicAdminOnly: Boolean?, 
    val motto: String?, 
    val allowChat: Boolean?, 
    val isDefaultPostPublic: Boolean?, 
    val chatSecurity: BnetChatSecuritySetting?, 
    val locale: String?, 
    val avatarImageIndex: Int?, 
    val homepage: BnetGroupHomepage?, 
    val membershipOption: BnetMembershipOption?, 
    val defaultPublicity: BnetGroupPostPublicity?, 
    val theme: String?, 
    val bannerPath: String?, 
    val avatarPath: String?, 
    val conversationId: String?, 
    val enableInvitationMessagingForAdmins: Boolean?, 
    val banExpireDate: DateTime?, 
    val features: BnetGroupFeatures?, 
    val remoteGroupId: String?, 
    val clanInfo: BnetGroupV2ClanInfoAndInvestment?
) : BnetDataModel() {

    /**
     * Returns the JSON text from serializeToJson. If serialization throws, a warning is logged and
     * an empty string is returned, so this method never throws from serialization and never
     * returns null.
     */
    override fun toString(): String {
        var ret: String? = null
        try {
            ret = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetGroupV2", "Failed to serialize ")
        }
        return ret ?: ""
    }
    /**
     * The hash is computed on the first call and kept in m_hashCode. Later calls return the kept
     * value without reading the properties again.
     */
    override fun hashCode(): Int {
        var temp = m_hashCode
        if (temp == null) {
            // HashCodeBuilder requires both seeds to be odd, which 13 and 21 are. The append order
            // below fixes the resulting value, so reordering the appends changes the hash of every
            // instance.
            val builder = HashCodeBuilder(13, 21).append(groupId).append(name)
            // Enum values are only wrapped in lambdas that are never invoked, so they do not affect the hash.
            groupType?.let { { builder.append(it.value) } }
            builder.append(membershipIdCreated).append(creationDate).append(modificationDate).append(about)
            // Tags are appended one element at a time, so a null list and an empty list both add
            // nothing and hash alike. equals still tells them apart, which the hash contract
            // allows.
            if (tags != null) {
                for (i in tags) {
                    builder.append(i)
                }
            }
            builder.append(memberCount).append(isPublic).append(isPublicTopicAdminOnly).append(motto).append(allowChat).append(isDefaultPostPublic)
            chatSecurity?.let { { builder.append(it.value) } }
            builder.append(locale).append(avatarImageIndex)
            homepage?.let { { builder.append(it.value) } }
            membershipOption?.let { { builder.append(it.value) } }
            defaultPublicity?.let { { builder.append(it.value) } }
            builder.append(theme).append(bannerPath).append(avatarPath).append(conversationId).append(enableInvitationMessagingForAdmins).append(banExpireDate).append(features).append(remoteGroupId).append(clanInfo)
            // Storing the built value in m_hashCode is what lets the null check above skip this
            // whole block on later calls.
            temp = builder.build()
            m_hashCode = temp
        }
        // temp is non-null here because it was either read from the cache or just built.
        return temp!!
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a plain BnetGroupV2. This keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as BnetGroupV2

        if (groupId != other.groupId) return false
        if (name != other.name) return false
        if (groupType != other.groupType) return false
        if (membershipIdCreated != other.membershipIdCreated) return false
        if (creationDate != other.creationDate) return false
        if (modificationDate != other.modificationDate) return false
        if (about != other.about) return false
        // List equality is element-wise and order-sensitive, so ["a","b"] and ["b","a"] make two
        // groups unequal.
        if (tags != other.tags) return false
        if (memberCount != other.memberCount) return false
        if (isPublic != other.isPublic) return false
        if (isPublicTopicAdminOnly != other.isPublicTopicAdminOnly) return false
        if (motto != other.motto) return false
        if (allowChat != other.allowChat) return false
        if (isDefaultPostPublic != other.isDefaultPostPublic) return false
        if (chatSecurity != other.chatSecurity) return false
        if (locale != other.locale) return false
        if (avatarImageIndex != other.avatarImageIndex) return false
        if (homepage != other.homepage) return false
        if (membershipOption != other.membershipOption) return false
        if (defaultPublicity != other.defaultPublicity) return false
        if (theme != other.theme) return false
        if (bannerPath != other.bannerPath) return false
        if (avatarPath != other.avatarPath) return false
        if (conversationId != other.conversationId) return false
        if (enableInvitationMessagingForAdmins != other.enableInvitationMessagingForAdmins) return false
        if (banExpireDate != other.banExpireDate) return false
        if (features != other.features) return false
        if (remoteGroupId != other.remoteGroupId) return false
        if (clanInfo != other.clanInfo) return false

        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer. Any exception thrown while parsing, such as a
         * malformed date or a non-numeric count, becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                BnetGroupV2.parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }
        /**
         * Produces a standalone JSON object string, using the application's shared JsonFactory and
         * writing the braces itself.
         */
        fun serializeToJson(obj: BnetGroupV2): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetGroupV2.serializeToJson(jgen, obj, true)
            // Closing the generator flushes its buffered output into the writer. Reading the
            // writer before this could return incomplete text.
            jgen.close()
            return writer.toString()
        }

        /**
         * When writeStartAndEndObject is false, only the field/value pairs are written. The caller
         * must already have opened an object and must close it afterwards, which lets these fields
         * be merged into a larger object.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetGroupV2, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                jgen.writeStartObject()
            }
            // Null properties are skipped entirely, so parseFromJson reads an omitted field back
            // as null, the same as the original value.
            obj.groupId?.let { jgen.writeFieldName("groupId"); jgen.writeString(it) }
            obj.name?.let { jgen.writeFieldName("name"); jgen.writeString(it) }
            // Enum properties are written as their numeric value. parseFromJson accepts either
            // that number or a string form.
            obj.groupType?.let { jgen.writeFieldName("groupType"); jgen.writeNumber(it.value) }
            obj.membershipIdCreated?.let { jgen.writeFieldName("membershipIdCreated"); jgen.writeString(it) }
            // Dates are written with DateTime.toString(), which gives ISO-8601 text that the
            // DateTime(String) constructor in parseFromJson parses back.
            obj.creationDate?.let { jgen.writeFieldName("creationDate"); jgen.writeString(it.toString()) }
            obj.modificationDate?.let { jgen.writeFieldName("modificationDate"); jgen.writeString(it.toString()) }
            // Strings are written as they are, without HTML escaping, while parseFromJson
            // unescapes HTML entities. Input text "Tom &amp; Jerry" therefore comes out of a
            // parse-then-serialize round trip as "Tom & Jerry".
            obj.about?.let { jgen.writeFieldName("about"); jgen.writeString(it) }
            // parseFromJson drops null elements, so a list read from ["a", null, "b"] holds only
            // "a" and "b" and is written back as two strings.
            obj.tags?.let {
                jgen.writeFieldName("tags")
                jgen.writeStartArray()
                for (value in it) {
                    jgen.writeString(value)
                }
                jgen.writeEndArray()
            }
            obj.memberCount?.let { jgen.writeFieldName("memberCount"); jgen.writeNumber(it) }
            obj.isPublic?.let { jgen.writeFieldName("isPublic"); jgen.writeBoolean(it) }
            obj.isPublicTopicAdminOnly?.let { jgen.writeFieldName("isPublicTopicAdminOnly"); jgen.writeBoolean(it) }
            obj.motto?.let { jgen.writeFieldName("motto"); jgen.writeString(it) }
            obj.allowChat?.let { jgen.writeFieldName("allowChat"); jgen.writeBoolean(it) }
            obj.isDefaultPostPublic?.let { jgen.writeFieldName("isDefaultPostPublic"); jgen.writeBoolean(it) }
            obj.chatSecurity?.let { jgen.writeFieldName("chatSecurity"); jgen.writeNumber(it.value) }
            obj.locale?.let { jgen.writeFieldName("locale"); jgen.writeString(it) }
            obj.avatarImageIndex?.let { jgen.writeFieldName("avatarImageIndex"); jgen.writeNumber(it) }
            obj.homepage?.let { jgen.writeFieldName("homepage"); jgen.writeNumber(it.value) }
            obj.membershipOption?.let { jgen.writeFieldName("membershipOption"); jgen.writeNumber(it.value) }
            obj.defaultPublicity?.let { jgen.writeFieldName("defaultPublicity"); jgen.writeNumber(it.value) }
            obj.theme?.let { jgen.writeFieldName("theme"); jgen.writeString(it) }
            obj.bannerPath?.let { jgen.writeFieldName("bannerPath"); jgen.writeString(it) }
            obj.avatarPath?.let { jgen.writeFieldName("avatarPath"); jgen.writeString(it) }
            obj.conversationId?.let { jgen.writeFieldName("conversationId"); jgen.writeString(it) }
            obj.enableInvitationMessagingForAdmins?.let { jgen.writeFieldName("enableInvitationMessagingForAdmins"); jgen.writeBoolean(it) }
            obj.banExpireDate?.let { jgen.writeFieldName("banExpireDate"); jgen.writeString(it.toString()) }
            // Nested objects go to their own serializers with writeStartAndEndObject true, so each
            // gets its own braces after the field name.
            obj.features?.let {
                jgen.writeFieldName("features")
                BnetGroupFeatures.serializeToJson(jgen, it, true)
            }
            obj.remoteGroupId?.let { jgen.writeFieldName("remoteGroupId"); jgen.writeString(it) }
            obj.clanInfo?.let {
                jgen.writeFieldName("clanInfo")
                BnetGroupV2ClanInfoAndInvestment.serializeToJson(jgen, it, true)
            }
            if (writeStartAndEndObject) {
                jgen.writeEndObject()
            }
        }

        /**
         * Expects the parser to sit on the object's START_OBJECT token and leaves it on the
         * matching END_OBJECT. Any other starting token is skipped along with its children and
         * yields null. A malformed value, such as a date string Joda cannot parse or a non-numeric
         * count, throws out of this method.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupV2? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // skipChildren moves past a whole array or object when the parser sits on its
                // start token and does nothing on a scalar. The caller's next read then continues
                // after the rejected value.
                jp.skipChildren()
                return null
            }

            // Keys missing from the JSON leave their local null. A key that appears twice keeps
            // its last value.
            var groupId: String? = null
            var name: String? = null
            var groupType: BnetGroupType? = null
            var membershipIdCreated: String? = null
            var creationDate: DateTime? = null
            var modificationDate: DateTime? = null
            var about: String? = null
            var tags: ArrayList<String?>? = null
            var memberCount: Int? = null
            var isPublic: Boolean? = null
            var isPublicTopicAdminOnly: Boolean? = null
            var motto: String? = null
            var allowChat: Boolean? = null
            var isDefaultPostPublic: Boolean? = null
            var chatSecurity: BnetChatSecuritySetting? = null
            var locale: String? = null
            var avatarImageIndex: Int? = null
            var homepage: BnetGroupHomepage? = null
            var membershipOption: BnetMembershipOption? = null
            var defaultPublicity: BnetGroupPostPublicity? = null
            var theme: String? = null
            var bannerPath: String? = null
            var avatarPath: String? = null
            var conversationId: String? = null
            var enableInvitationMessagingForAdmins: Boolean? = null
            var banExpireDate: DateTime? = null
            var features: BnetGroupFeatures? = null
            var remoteGroupId: String? = null
            var clanInfo: BnetGroupV2ClanInfoAndInvestment? = null

            // Each pass reads a FIELD_NAME token, takes its name, then advances onto that field's
            // value, so the branches below always see the value token.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val text = jp.currentName
                jp.nextToken()

                // Unknown keys match no branch and fall through to skipChildren. String branches
                // take jp.text, so a numeric token such as "groupId": 123 is stored as "123". Enum
                // branches call fromInt for numeric tokens and fromString otherwise.
                when (text) {
                    "groupId" -> groupId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                    "name" -> name = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                    "groupType" -> groupType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetGroupType.fromInt(jp.intValue) else BnetGroupType.fromString(jp.text)
                    "membershipIdCreated" -> membershipIdCreated = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                    "creationDate" -> creationDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "modificationDate" -> modificationDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "about" -> about = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                    "tags" -> {
                        // tags becomes an empty list whenever its key is present, even if the
                        // value is JSON null or not an array. Only a missing key leaves tags null.
                        tags = ArrayList<String?>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null array elements are dropped, and HTML entities in the other
                                // elements are unescaped.
                                val v = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                                if (v != null) {
                                    tags.add(v)
                                }
                            }
                        }
                    }
                    "memberCount" -> memberCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "isPublic" -> isPublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "isPublicTopicAdminOnly" -> isPublicTopicAdminOnly = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "motto" -> motto = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                    "allowChat" -> allowChat = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "isDefaultPostPublic" -> isDefaultPostPublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "chatSecurity" -> chatSecurity = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetChatSecuritySetting.fromInt(jp.intValue) else BnetChatSecuritySetting.fromString(jp.text)
                    "locale" -> locale = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                    "avatarImageIndex" -> avatarImageIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "homepage" -> homepage = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetGroupHomepage.fromInt(jp.intValue) else BnetGroupHomepage.fromString(jp.text)
                    "membershipOption" -> membershipOption = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetMembershipOption.fromInt(jp.intValue) else BnetMembershipOption.fromString(jp.text)
                    "defaultPublicity" -> defaultPublicity = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetGroupPostPublicity.fromInt(jp.intValue) else BnetGroupPostPublicity.fromString(jp.text)
                    "theme" -> theme = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                    "bannerPath" -> bannerPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                    "avatarPath" -> avatarPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                    "conversationId" -> conversationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                    "enableInvitationMessagingForAdmins" -> enableInvitationMessagingForAdmins = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "banExpireDate" -> banExpireDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "features" -> features = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupFeatures.parseFromJson(jp)
                    "remoteGroupId" -> remoteGroupId = if (jp.currentToken == JsonToken.VALUE_NULL) null else unescapeHtml(jp.text)
                    "clanInfo" -> clanInfo = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupV2ClanInfoAndInvestment.parseFromJson(jp)
                }
                // After a scalar branch, after the tags loop ending on END_ARRAY, or after a
                // nested parser ending on its END_OBJECT, this call does nothing. It only consumes
                // an object or array under an unknown key, or a non-array tags value, so the
                // loop's next token is the following field name or the closing brace.
                jp.skipChildren()
            }
            // The locals, including the tags ArrayList, are passed positionally in constructor
            // order, so the argument order must match the property order of the class.
            return BnetGroupV2(groupId, name, groupType, membershipIdCreated, creationDate, modificationDate, about, tags, memberCount, isPublic, isPublicTopicAdminOnly, motto, allowChat, isDefaultPostPublic, chatSecurity, locale, avatarImageIndex, homepage, membershipOption, defaultPublicity, theme, bannerPath, avatarPath, conversationId, enableInvitationMessagingForAdmins, banExpireDate, features, remoteGroupId, clanInfo)
        }
    }
}
