/*
 * Holds the editable settings of a group as nullable fields and converts them to and from JSON
 * with Jackson's streaming API. Writing goes through serializeToJson, which emits only the
 * non-null fields and writes each enum as its numeric value. Reading goes through parseFromJson,
 * which walks one JSON object key by key and builds a new instance from whatever keys it finds.
 * The KEY_ constants are shared by both directions, so changing one renames the field for reading
 * and writing at once. toString returns the JSON form, while equals and hashCode cover all sixteen
 * fields, and the hash is cached after it is first computed.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * Every field is optional and defaults to null, and a null field is left out of the serialized
 * JSON, so null means the key is not sent at all rather than an explicit JSON null. Only name,
 * about, motto, membershipOption, callsign and locale are var; the other ten are fixed at
 * construction.
 */
class BnetGroupEditAction(
        /**
         * Name of group.
         */
        var name: String? = null,

        /**
         * About information for a group.
         */
        var about: String? = null,

        /**
         * Motto of the group.
         */
        var motto: String? = null,

        /**
         * Theme of the group.
         */
        val theme: String? = null,

        val avatarImageIndex: Int? = null,

        /**
         * Tags of the group.
         */
        val tags: String? = null,

        val isPublic: Boolean? = null,

        /**
         * Who can join your group?
         */
        var membershipOption: BnetMembershipOption? = null,

        val isPublicTopicAdminOnly: Boolean? = null,

        /**
         * Allow chat option for the clan
         */
        val allowChat: Boolean? = null,

        /**
         * Chat security option for the clan
         */
        val chatSecurity: com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetChatSecuritySetting? = null,

        /**
         * Clan Callsign
         */
        var callsign: String? = null,

        /**
         * Locale string.
         */
        var locale: String? = null,

        /**
         * Homepage of the group.
         */
        val homepage: com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupHomepage? = null,

        val enableInvitationMessagingForAdmins: Boolean? = null,

        /**
         * Default publicity of group posts
         */
        val defaultPublicity: com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPostPublicity? = null) : BnetDataModel() {
    /**
     * Copies every field from the mutable form, in primary-constructor order; the arguments are
     * positional, so adding or reordering a field means updating this list to match.
     */
    constructor(mutable: BnetGroupEditActionMutable) : this(
        mutable.name,
        mutable.about,
        mutable.motto,
        mutable.theme,
        mutable.avatarImageIndex,
        mutable.tags,
        mutable.isPublic,
        mutable.membershipOption,
        mutable.isPublicTopicAdminOnly,
        mutable.allowChat,
        mutable.chatSecurity,
        mutable.callsign,
        mutable.locale,
        mutable.homepage,
        mutable.enableInvitationMessagingForAdmins,
        mutable.defaultPublicity
    )


    /**
     * Returns the compact JSON form of this object, for example {"name":"Foo","isPublic":true}
     * when only those two fields are set.
     */
    override fun toString(): String {
        return try {
            BnetGroupEditAction.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetGroupEditAction", "Failed to serialize ")
            // The catch yields null, which the elvis operator then replaces with an empty string,
            // so a serialization exception is logged instead of propagating and the result is
            // non-null.
            null
        } ?: ""
    }

    /**
     * Builds the hash from all sixteen fields in the same order as equals, starting from 93 and
     * multiplying by 25 at each step. A null field only multiplies the running total, while a
     * non-null one also adds its own hashCode. The result is kept in m_hashCode and returned on
     * later calls without recomputing, so it reflects the field values at the first call.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(93, 25)
                    .append(name)
                    .append(about)
                    .append(motto)
                    .append(theme)
                    .append(avatarImageIndex)
                    .append(tags)
                    .append(isPublic)
                    .append(membershipOption)
                    .append(isPublicTopicAdminOnly)
                    .append(allowChat)
                    .append(chatSecurity)
                    .append(callsign)
                    .append(locale)
                    .append(homepage)
                    .append(enableInvitationMessagingForAdmins)
                    .append(defaultPublicity)
                    .build()
        }
        return m_hashCode!!
    }

    /**
     * Two instances are equal only when they have the same runtime class and every field compares
     * equal with ==, which treats two nulls as equal; because of the class check, an instance of a
     * subclass never equals an instance of this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        // The cast cannot fail here, because the class check above has already returned false for
        // null and for any other class.
        val that = other as BnetGroupEditAction

        if (name != that.name)
            return false
        if (about != that.about)
            return false
        if (motto != that.motto)
            return false
        if (theme != that.theme)
            return false
        if (avatarImageIndex != that.avatarImageIndex)
            return false
        if (tags != that.tags)
            return false
        if (isPublic != that.isPublic)
            return false
        if (membershipOption != that.membershipOption)
            return false
        if (isPublicTopicAdminOnly != that.isPublicTopicAdminOnly)
            return false
        if (allowChat != that.allowChat)
            return false
        if (chatSecurity != that.chatSecurity)
            return false
        if (callsign != that.callsign)
            return false
        if (locale != that.locale)
            return false
        if (homepage != that.homepage)
            return false
        if (enableInvitationMessagingForAdmins != that.enableInvitationMessagingForAdmins)
            return false
        return defaultPublicity == that.defaultPublicity
    }

    companion object {
        /**
         * Wire names of the JSON fields, used both when writing and when matching keys during
         * parsing.
         */
        private const val KEY_NAME = "name"
        private const val KEY_ABOUT = "about"
        private const val KEY_MOTTO = "motto"
        private const val KEY_THEME = "theme"
        private const val KEY_AVATAR_IMAGE_INDEX = "avatarImageIndex"
        private const val KEY_TAGS = "tags"
        private const val KEY_IS_PUBLIC = "isPublic"
        private const val KEY_MEMBERSHIP_OPTION = "membershipOption"
        private const val KEY_IS_PUBLIC_TOPIC_ADMIN_ONLY = "isPublicTopicAdminOnly"
        private const val KEY_ALLOW_CHAT = "allowChat"
        private const val KEY_CHAT_SECURITY = "chatSecurity"
        private const val KEY_CALLSIGN = "callsign"
        private const val KEY_LOCALE = "locale"
        private const val KEY_HOMEPAGE = "homepage"
        private const val KEY_ENABLE_INVITATION_MESSAGING_FOR_ADMINS = "enableInvitationMessagingForAdmins"
        private const val KEY_DEFAULT_PUBLICITY = "defaultPublicity"

        /**
         * For validated param theme.
         */
        @JvmField
        val VALIDATED_THEME = "theme"

        /**
         * For validated param tags.
         */
        @JvmField
        val VALIDATED_TAGS = "tags"

        /**
         * For validated param locale.
         */
        @JvmField
        val VALIDATED_LOCALE = "locale"
        /**
         * Adapts parseFromJson to the ClassDeserializer interface. Any exception, including the
         * one from the !! check on a null parser, makes it return null instead of throwing.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Serializes one instance to a complete JSON object string, using the shared APP_FACTORY
         * and wrapping the fields in braces.
         */
        fun serializeToJson(obj: BnetGroupEditAction): String {
            val writer = StringWriter()
            // The generator writes into the StringWriter, so the JSON text is collected in memory
            // rather than sent to a stream.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg!!, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this point could return incomplete JSON.
            jg.close()

            return writer.toString()
        }

        /**
         * Writes the fields of obj to an existing generator. With writeStartAndEnd false, the
         * caller must already have opened an object and must close it afterwards, which lets these
         * fields be merged into an enclosing object. Fields are written in a fixed declaration
         * order and null ones are skipped, so an instance with every field null produces {} when
         * writeStartAndEnd is true.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupEditAction, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (obj.name != null) {
                generator.writeFieldName(KEY_NAME)
                generator.writeString(obj.name)
            }
            if (obj.about != null) {
                generator.writeFieldName(KEY_ABOUT)
                generator.writeString(obj.about)
            }
            if (obj.motto != null) {
                generator.writeFieldName(KEY_MOTTO)
                generator.writeString(obj.motto)
            }
            if (obj.theme != null) {
                generator.writeFieldName(KEY_THEME)
                generator.writeString(obj.theme)
            }
            if (obj.avatarImageIndex != null) {
                generator.writeFieldName(KEY_AVATAR_IMAGE_INDEX)
                generator.writeNumber(obj.avatarImageIndex!!)
            }
            if (obj.tags != null) {
                generator.writeFieldName(KEY_TAGS)
                generator.writeString(obj.tags)
            }
            if (obj.isPublic != null) {
                generator.writeFieldName(KEY_IS_PUBLIC)
                generator.writeBoolean(obj.isPublic!!)
            }
            // Enum-typed fields are written as their numeric value, not their name; parseFromJson
            // accepts either form when reading them back.
            if (obj.membershipOption != null) {
                generator.writeFieldName(KEY_MEMBERSHIP_OPTION)
                generator.writeNumber((obj.membershipOption!!).value)
            }
            if (obj.isPublicTopicAdminOnly != null) {
                generator.writeFieldName(KEY_IS_PUBLIC_TOPIC_ADMIN_ONLY)
                generator.writeBoolean(obj.isPublicTopicAdminOnly!!)
            }
            if (obj.allowChat != null) {
                generator.writeFieldName(KEY_ALLOW_CHAT)
                generator.writeBoolean(obj.allowChat!!)
            }
            if (obj.chatSecurity != null) {
                generator.writeFieldName(KEY_CHAT_SECURITY)
                generator.writeNumber((obj.chatSecurity!!).value)
            }
            if (obj.callsign != null) {
                generator.writeFieldName(KEY_CALLSIGN)
                generator.writeString(obj.callsign)
            }
            if (obj.locale != null) {
                generator.writeFieldName(KEY_LOCALE)
                generator.writeString(obj.locale)
            }
            if (obj.homepage != null) {
                generator.writeFieldName(KEY_HOMEPAGE)
                generator.writeNumber((obj.homepage!!).value)
            }
            if (obj.enableInvitationMessagingForAdmins != null) {
                generator.writeFieldName(KEY_ENABLE_INVITATION_MESSAGING_FOR_ADMINS)
                generator.writeBoolean(obj.enableInvitationMessagingForAdmins!!)
            }
            if (obj.defaultPublicity != null) {
                generator.writeFieldName(KEY_DEFAULT_PUBLICITY)
                generator.writeNumber((obj.defaultPublicity!!).value)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Reads one JSON object starting at the parser's current token and returns a new instance,
         * or null when that token is not START_OBJECT. The caller must already have moved the
         * parser onto the object's start token. On a normal return the parser sits on the matching
         * END_OBJECT, ready for the caller's next token. Errors from the parser are thrown as
         * IOException.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupEditAction? {

            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                // For an array or object this skips the whole value so the caller's parser stays
                // in step; for a scalar token it does nothing.
                jp.skipChildren()
                return null
            }
            // Every field starts as null, so a key missing from the JSON leaves the matching
            // property null.
            var name: String? = null
            var about: String? = null
            var motto: String? = null
            var theme: String? = null
            var avatarImageIndex: Int? = null
            var tags: String? = null
            var isPublic: Boolean? = null
            var membershipOption: BnetMembershipOption? = null
            var isPublicTopicAdminOnly: Boolean? = null
            var allowChat: Boolean? = null
            var chatSecurity: com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetChatSecuritySetting? = null
            var callsign: String? = null
            var locale: String? = null
            var homepage: com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupHomepage? = null
            var enableInvitationMessagingForAdmins: Boolean? = null
            var defaultPublicity: com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPostPublicity? = null

            // Each pass handles one key/value pair: the loop's nextToken lands on the field name,
            // and the nextToken just below moves onto its value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()
                if (fieldName != null) {
                    // A key that appears twice is assigned twice, so the later value wins.
                    when (fieldName) {
                        // Strings are HTML-unescaped on read but written back unescaped, so a
                        // round trip is not exact: "A &amp; B" parses to "A & B" and is then
                        // serialized as "A & B".
                        KEY_NAME -> name = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        // The remaining string fields follow the same rule as name: an explicit
                        // JSON null stays null, and any other value's text is HTML-unescaped.
                        KEY_ABOUT -> about = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        KEY_MOTTO -> motto = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        KEY_THEME -> theme = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        // getIntValue throws for a token that is not a number, such as a string,
                        // and that exception ends the whole parse.
                        KEY_AVATAR_IMAGE_INDEX -> avatarImageIndex = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getIntValue()
                        KEY_TAGS -> tags = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        // getBooleanValue likewise throws for any token other than true or false.
                        KEY_IS_PUBLIC -> isPublic = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                        // Enum fields accept two forms: a JSON number such as 1 goes through
                        // BnetMembershipOption.fromInt(1), and any other token goes through
                        // fromString with its text.
                        KEY_MEMBERSHIP_OPTION -> membershipOption = if (jp.getCurrentToken() === JsonToken.VALUE_NULL)
                            null
                        else if (jp.getCurrentToken().isNumeric())
                            BnetMembershipOption.fromInt(jp.getIntValue())
                        else
                            BnetMembershipOption.fromString(jp.getText())
                        KEY_IS_PUBLIC_TOPIC_ADMIN_ONLY -> isPublicTopicAdminOnly = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                        KEY_ALLOW_CHAT -> allowChat = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                        KEY_CHAT_SECURITY -> chatSecurity = if (jp.getCurrentToken() === JsonToken.VALUE_NULL)
                            null
                        else if (jp.getCurrentToken().isNumeric())
                            BnetChatSecuritySetting.fromInt(jp.getIntValue())
                        else
                            BnetChatSecuritySetting.fromString(jp.getText())
                        KEY_CALLSIGN -> callsign = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        KEY_LOCALE -> locale = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        // homepage is read the same way, and it is the field written with
                        // writeNumber of its value in serializeToJson.
                        KEY_HOMEPAGE -> homepage = if (jp.getCurrentToken() === JsonToken.VALUE_NULL)
                            null
                        else if (jp.getCurrentToken().isNumeric())
                            BnetGroupHomepage.fromInt(jp.getIntValue())
                        else
                            BnetGroupHomepage.fromString(jp.getText())
                        KEY_ENABLE_INVITATION_MESSAGING_FOR_ADMINS -> enableInvitationMessagingForAdmins = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                        KEY_DEFAULT_PUBLICITY -> defaultPublicity = if (jp.getCurrentToken() === JsonToken.VALUE_NULL)
                            null
                        else if (jp.getCurrentToken().isNumeric())
                            BnetGroupPostPublicity.fromInt(jp.getIntValue())
                        else
                            BnetGroupPostPublicity.fromString(jp.getText())
                    }// Unknown fields are skipped below
                }
                // Runs after every value. For a nested object or array, including one under an
                // unknown key, it advances to the matching end token so the next loop step reads
                // the following field name; for a scalar it leaves the position unchanged.
                jp.skipChildren()
            }

            // Arguments are positional and must follow the primary-constructor order; a key that
            // never appeared is passed as null.
            return BnetGroupEditAction(name, about, motto, theme, avatarImageIndex, tags, isPublic, membershipOption, isPublicTopicAdminOnly, allowChat, chatSecurity, callsign, locale, homepage, enableInvitationMessagingForAdmins, defaultPublicity)
        }
    }
}
