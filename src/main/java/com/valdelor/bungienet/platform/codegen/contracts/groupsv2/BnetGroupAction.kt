/*
 * Holds eighteen optional group properties as a data object and converts it to and from JSON with
 * Jackson's streaming API. serializeToJson writes only the non-null fields, with enum-like values
 * written as their numeric value. parseFromJson reads them back from an object, accepting numbers
 * or strings for those values and HTML-unescaping string fields. toString goes through
 * serializeToJson, and the private DESERIALIZER wraps parseFromJson so that any failed parse
 * yields null instead of an exception. equals and hashCode work field by field over the same
 * properties.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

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

/**
 * Every property defaults to null, so BnetGroupAction() is a valid empty instance, and
 * parseFromJson builds it with null for each key absent from the JSON; tags and
 * isDefaultPostAlliance are val and cannot be changed after construction.
 */
open class BnetGroupAction(
    var groupType: BnetGroupType? = null,
    var name: String? = null,
    var about: String? = null,
    var motto: String? = null,
    var theme: String? = null,
    var avatarImageIndex: Int? = null,
    val tags: String? = null,
    var isPublic: Boolean? = null,
    var membershipOption: BnetMembershipOption? = null,
    var isPublicTopicAdminOnly: Boolean? = null,
    var isDefaultPostPublic: Boolean? = null,
    var allowChat: Boolean? = null,
    val isDefaultPostAlliance: Boolean? = null,
    var chatSecurity: BnetChatSecuritySetting? = null,
    var callsign: String? = null,
    var locale: String? = null,
    var homepage: BnetGroupHomepage? = null,
    var platformMembershipType: BnetTorrinoMembershipType? = null
) : BnetDataModel() {
    /**
     * Copies the mutable form field by field, passing the values positionally in the primary
     * constructor's parameter order, so a new property must be added at the same position here, in
     * parseFromJson's final constructor call and in the primary constructor.
     */
    constructor(mutable: BnetGroupActionMutable) : this(
        mutable.groupType,
        mutable.name,
        mutable.about,
        mutable.motto,
        mutable.theme,
        mutable.avatarImageIndex,
        mutable.tags,
        mutable.isPublic,
        mutable.membershipOption,
        mutable.isPublicTopicAdminOnly,
        mutable.isDefaultPostPublic,
        mutable.allowChat,
        mutable.isDefaultPostAlliance,
        mutable.chatSecurity,
        mutable.callsign,
        mutable.locale,
        mutable.homepage,
        mutable.platformMembershipType
    )


    /**
     * Returns the same JSON text that serializeToJson produces, so printing an instance shows only
     * its non-null fields, for example {"name":"x"} when only name is set.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetGroupAction", "Failed to serialize ")
        }
        // Reached only when serialization threw, after the warning is logged, so callers get an
        // empty string and never an exception.
        return ""
    }

    override fun hashCode(): Int {
        run {
            // The seed 23 and multiplier 71 must both be odd and non-zero, or HashCodeBuilder's
            // constructor throws; each append multiplies the running total by 71 before adding the
            // value's hash.
            val hashCodeBuilder = HashCodeBuilder(23, 71)
            // enum-valued fields only build an unused lambda here, so they don't affect the hash
            groupType?.let { { hashCodeBuilder.append(it.value) } }
            // A null append only multiplies the total by 71, so with every field null the thirteen
            // appends below give 23 times 71 to the thirteenth power, wrapped to Int; moving an
            // append changes every hash value.
            hashCodeBuilder.append(name)
            hashCodeBuilder.append(about)
            hashCodeBuilder.append(motto)
            hashCodeBuilder.append(theme)
            hashCodeBuilder.append(avatarImageIndex)
            hashCodeBuilder.append(tags)
            hashCodeBuilder.append(isPublic)
            membershipOption?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(isPublicTopicAdminOnly)
            hashCodeBuilder.append(isDefaultPostPublic)
            hashCodeBuilder.append(allowChat)
            hashCodeBuilder.append(isDefaultPostAlliance)
            chatSecurity?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(callsign)
            hashCodeBuilder.append(locale)
            homepage?.let { { hashCodeBuilder.append(it.value) } }
            platformMembershipType?.let { { hashCodeBuilder.append(it.value) } }

            // The hash is recomputed on every call, since var fields may change, and the latest
            // value is stored in m_hashCode.
            val retVal = hashCodeBuilder.build()
            m_hashCode = retVal
            return retVal
        }
    }

    /**
     * Two instances are equal only if every one of the eighteen properties matches, with null
     * matching only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes, rather than using an instanceof check, means an instance of a
        // subclass of this open class is never equal to a plain BnetGroupAction, even with
        // identical fields.
        if (javaClass != other?.javaClass) {
            return false
        }

        // The cast cannot fail here, because the class check above has already rejected null and
        // any other type.
        val that = other as BnetGroupAction

        // Fields of the types with fromInt and fromString, such as groupType here, are compared by
        // reference with !==, so they match only when both sides hold the same object.
        if(this.groupType === null) { if(that.groupType !== null) {return false;} }
        else if(this.groupType !== that.groupType) {return false;}
        // Strings, numbers and booleans use !=, which calls equals, so two distinct String objects
        // that both hold "a" still compare equal.
        if(this.name === null) { if(that.name !== null) {return false;} }
        else if(this.name != that.name) {return false;}
        if(this.about === null) { if(that.about !== null) {return false;} }
        else if(this.about != that.about) {return false;}
        if(this.motto === null) { if(that.motto !== null) {return false;} }
        else if(this.motto != that.motto) {return false;}
        if(this.theme === null) { if(that.theme !== null) {return false;} }
        else if(this.theme != that.theme) {return false;}
        if(this.avatarImageIndex === null) { if(that.avatarImageIndex !== null) {return false;} }
        else if(this.avatarImageIndex != that.avatarImageIndex) {return false;}
        if(this.tags === null) { if(that.tags !== null) {return false;} }
        else if(this.tags != that.tags) {return false;}
        if(this.isPublic === null) { if(that.isPublic !== null) {return false;} }
        else if(this.isPublic != that.isPublic) {return false;}
        if(this.membershipOption === null) { if(that.membershipOption !== null) {return false;} }
        else if(this.membershipOption !== that.membershipOption) {return false;}
        if(this.isPublicTopicAdminOnly === null) { if(that.isPublicTopicAdminOnly !== null) {return false;} }
        else if(this.isPublicTopicAdminOnly != that.isPublicTopicAdminOnly) {return false;}
        if(this.isDefaultPostPublic === null) { if(that.isDefaultPostPublic !== null) {return false;} }
        else if(this.isDefaultPostPublic != that.isDefaultPostPublic) {return false;}
        if(this.allowChat === null) { if(that.allowChat !== null) {return false;} }
        else if(this.allowChat != that.allowChat) {return false;}
        if(this.isDefaultPostAlliance === null) { if(that.isDefaultPostAlliance !== null) {return false;} }
        else if(this.isDefaultPostAlliance != that.isDefaultPostAlliance) {return false;}
        if(this.chatSecurity === null) { if(that.chatSecurity !== null) {return false;} }
        else if(this.chatSecurity !== that.chatSecurity) {return false;}
        if(this.callsign === null) { if(that.callsign !== null) {return false;} }
        else if(this.callsign != that.callsign) {return false;}
        if(this.locale === null) { if(that.locale !== null) {return false;} }
        else if(this.locale != that.locale) {return false;}
        if(this.homepage === null) { if(that.homepage !== null) {return false;} }
        else if(this.homepage !== that.homepage) {return false;}
        if(this.platformMembershipType === null) { if(that.platformMembershipType !== null) {return false;} }
        else if(this.platformMembershipType !== that.platformMembershipType) {return false;}

        return true
    }

    companion object {
        /**
         * These constants hold the JSON key names that serializeToJson writes and parseFromJson
         * matches, for ten of the string and boolean properties, so code can refer to those keys
         * without repeating the literals.
         */
        @JvmField val VALIDATED_NAME: String = "name"
        @JvmField val VALIDATED_ABOUT: String = "about"
        @JvmField val VALIDATED_MOTTO: String = "motto"
        @JvmField val VALIDATED_THEME: String = "theme"
        @JvmField val VALIDATED_TAGS: String = "tags"
        @JvmField val VALIDATED_ISPUBLIC: String = "isPublic"
        @JvmField val VALIDATED_MEMBERSHIPOPTION: String = "membershipOption"
        @JvmField val VALIDATED_ISPUBLICTOPICADMINONLY: String = "isPublicTopicAdminOnly"
        @JvmField val VALIDATED_ISDEFAULTPOSTPUBLIC: String = "isDefaultPostPublic"
        @JvmField val VALIDATED_LOCALE: String = "locale"

        /**
         * Adapts parseFromJson to the ClassDeserializer interface; any exception, including a
         * Jackson error from a wrongly typed value, becomes a null result rather than propagating.
         */
        private val DESERIALIZER = ClassDeserializer { p ->
            try {
                parseFromJson(p)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Builds a standalone JSON object string from the app-wide Jackson factory, writing the
         * opening and closing braces itself; exceptions from the generator propagate to the
         * caller, and toString is the caller that catches them.
         */
        fun serializeToJson(obj: BnetGroupAction): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // The generator buffers its output, so it must be closed, which flushes it into the
            // writer, before the writer's text is read.
            generator.close()

            return writer.toString()
        }

        /**
         * With writeStartAndEndObject false, only the field entries are written, so a caller that
         * has already opened an object on the same generator can add these fields and close the
         * object itself.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupAction, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            // A null property is left out entirely rather than written as JSON null; with only
            // name "x" and isPublic true set, the output is {"name":"x","isPublic":true}, with
            // keys in this fixed order.
            obj.groupType?.let {
                generator.writeFieldName("groupType")
                // Enum-like properties are written by their numeric value, which parseFromJson
                // maps back through fromInt.
                generator.writeNumber(it.value)
            }
            obj.name?.let {
                generator.writeFieldName("name")
                // Strings are written as they stand, and Jackson adds JSON escaping for quotes and
                // control characters.
                generator.writeString(it)
            }
            obj.about?.let {
                generator.writeFieldName("about")
                generator.writeString(it)
            }
            obj.motto?.let {
                generator.writeFieldName("motto")
                generator.writeString(it)
            }
            obj.theme?.let {
                generator.writeFieldName("theme")
                generator.writeString(it)
            }
            obj.avatarImageIndex?.let {
                generator.writeFieldName("avatarImageIndex")
                generator.writeNumber(it)
            }
            obj.tags?.let {
                generator.writeFieldName("tags")
                generator.writeString(it)
            }
            obj.isPublic?.let {
                generator.writeFieldName("isPublic")
                generator.writeBoolean(it)
            }
            obj.membershipOption?.let {
                generator.writeFieldName("membershipOption")
                generator.writeNumber(it.value)
            }
            obj.isPublicTopicAdminOnly?.let {
                generator.writeFieldName("isPublicTopicAdminOnly")
                generator.writeBoolean(it)
            }
            obj.isDefaultPostPublic?.let {
                generator.writeFieldName("isDefaultPostPublic")
                generator.writeBoolean(it)
            }
            obj.allowChat?.let {
                generator.writeFieldName("allowChat")
                generator.writeBoolean(it)
            }
            obj.isDefaultPostAlliance?.let {
                generator.writeFieldName("isDefaultPostAlliance")
                generator.writeBoolean(it)
            }
            obj.chatSecurity?.let {
                generator.writeFieldName("chatSecurity")
                generator.writeNumber(it.value)
            }
            obj.callsign?.let {
                generator.writeFieldName("callsign")
                generator.writeString(it)
            }
            obj.locale?.let {
                generator.writeFieldName("locale")
                generator.writeString(it)
            }
            obj.homepage?.let {
                generator.writeFieldName("homepage")
                generator.writeNumber(it.value)
            }
            obj.platformMembershipType?.let {
                generator.writeFieldName("platformMembershipType")
                generator.writeNumber(it.value)
            }

            // Must mirror the earlier check so that braces stay balanced; passing false leaves the
            // object open for the caller.
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }
        /**
         * The parser must already be positioned on the object's START_OBJECT token, as the value
         * token after a field name is, because this method reads currentToken before advancing.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupAction? {
            var curToken = jp.currentToken

            // For any other token the value is skipped, so a whole array is consumed up to its
            // matching end and a scalar is left as it is, and null signals that no object was
            // read.
            if (curToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var obj_groupType: BnetGroupType? = null
            var obj_name: String? = null
            var obj_about: String? = null
            var obj_motto: String? = null
            var obj_theme: String? = null
            var obj_avatarImageIndex: Int? = null
            var obj_tags: String? = null
            var obj_isPublic: Boolean? = null
            var obj_membershipOption: BnetMembershipOption? = null
            var obj_isPublicTopicAdminOnly: Boolean? = null
            var obj_isDefaultPostPublic: Boolean? = null
            var obj_allowChat: Boolean? = null
            var obj_isDefaultPostAlliance: Boolean? = null
            var obj_chatSecurity: BnetChatSecuritySetting? = null
            var obj_callsign: String? = null
            var obj_locale: String? = null
            var obj_homepage: BnetGroupHomepage? = null
            var obj_platformMembershipType: BnetTorrinoMembershipType? = null

            // Each pass starts on a FIELD_NAME token and stops at the object's own END_OBJECT; a
            // key that appears twice keeps its last value, because each assignment overwrites the
            // earlier one.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name to its value, so every branch below reads the value
                // token through currentToken.
                jp.nextToken()

                // A field name from the parser is not expected to be null here, but a null name
                // skips the when so its value is just skipped below.
                if (fieldName !== null) {
                    when (fieldName) {
                        "groupType" -> {
                            // An explicit JSON null sets the field to null, the same result as
                            // leaving the key out.
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_groupType = null
                            } else {
                                if (jp.currentToken.isNumeric) {
                                    // A number such as 2 is mapped through fromInt, and any other
                                    // token, usually a string, goes through fromString, so both
                                    // numeric and named forms are accepted.
                                    obj_groupType = BnetGroupType.fromInt(jp.intValue!!)
                                } else {
                                    obj_groupType = BnetGroupType.fromString(jp.text)
                                }
                            }
                        }
                        "name" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_name = null
                            } else {
                                // Strings are HTML-unescaped on read, but serializeToJson writes
                                // them unchanged. A name of "&amp;" comes back as "&" after a
                                // round trip.
                                obj_name = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "about" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_about = null
                            } else {
                                obj_about = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "motto" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_motto = null
                            } else {
                                obj_motto = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "theme" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_theme = null
                            } else {
                                obj_theme = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "avatarImageIndex" -> {
                            if(jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_avatarImageIndex = null
                            }
                            else {
                                // A non-numeric token here makes the parser throw, which ends the
                                // whole parse and, through DESERIALIZER, yields null.
                                obj_avatarImageIndex = jp.intValue
                            }
                        }
                        "tags" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_tags = null
                            } else {
                                obj_tags = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "isPublic" -> {
                            if(jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_isPublic = null
                            }
                            else {
                                // Only JSON true or false are accepted; a string such as "true"
                                // makes the parser throw, and the whole object is then lost.
                                obj_isPublic = jp.booleanValue
                            }
                        }
                        "membershipOption" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_membershipOption = null
                            } else {
                                if (jp.currentToken.isNumeric) {
                                    // The same number-or-string choice as groupType applies to
                                    // membershipOption, chatSecurity, homepage and
                                    // platformMembershipType.
                                    obj_membershipOption = BnetMembershipOption.fromInt(jp.intValue!!)
                                } else {
                                    obj_membershipOption = BnetMembershipOption.fromString(jp.text)
                                }
                            }
                        }
                        "isPublicTopicAdminOnly" -> {
                            if(jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_isPublicTopicAdminOnly = null
                            }
                            else {
                                obj_isPublicTopicAdminOnly = jp.booleanValue
                            }
                        }
                        "isDefaultPostPublic" -> {
                            if(jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_isDefaultPostPublic = null
                            }
                            else {
                                obj_isDefaultPostPublic = jp.booleanValue
                            }
                        }
                        "allowChat" -> {
                            if(jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_allowChat = null
                            }
                            else {
                                obj_allowChat = jp.booleanValue
                            }
                        }
                        "isDefaultPostAlliance" -> {
                            if(jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_isDefaultPostAlliance = null
                            }
                            else {
                                obj_isDefaultPostAlliance = jp.booleanValue
                            }
                        }
                        "chatSecurity" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_chatSecurity = null
                            } else {
                                if (jp.currentToken.isNumeric) {
                                    obj_chatSecurity = BnetChatSecuritySetting.fromInt(jp.intValue!!)
                                } else {
                                    obj_chatSecurity = BnetChatSecuritySetting.fromString(jp.text)
                                }
                            }
                        }
                        "callsign" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_callsign = null
                            } else {
                                obj_callsign = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "locale" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_locale = null
                            } else {
                                obj_locale = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "homepage" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_homepage = null
                            } else {
                                if (jp.currentToken.isNumeric) {
                                    obj_homepage = BnetGroupHomepage.fromInt(jp.intValue!!)
                                } else {
                                    obj_homepage = BnetGroupHomepage.fromString(jp.text)
                                }
                            }
                        }
                        "platformMembershipType" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                obj_platformMembershipType = null
                            } else {
                                if (jp.currentToken.isNumeric) {
                                    obj_platformMembershipType = BnetTorrinoMembershipType.fromInt(jp.intValue!!)
                                } else {
                                    obj_platformMembershipType = BnetTorrinoMembershipType.fromString(jp.text)
                                }
                            }
                        }
                        else -> {
                            // skip the field we don't recognize
                        }
                    }
                }
                // Runs after every field, whether recognized or not; on an object or array value
                // it advances to the matching end token, so the next nextToken lands on the
                // following key, and on a scalar it does nothing.
                jp.skipChildren()
            }

            // The object is created only after the closing brace has been read, so the parser is
            // left on the END_OBJECT token of this object when the method returns.
            return BnetGroupAction(
                obj_groupType,
                obj_name,
                obj_about,
                obj_motto,
                obj_theme,
                obj_avatarImageIndex,
                obj_tags,
                obj_isPublic,
                obj_membershipOption,
                obj_isPublicTopicAdminOnly,
                obj_isDefaultPostPublic,
                obj_allowChat,
                obj_isDefaultPostAlliance,
                obj_chatSecurity,
                obj_callsign,
                obj_locale,
                obj_homepage,
                obj_platformMembershipType
            )
        }
    }
}
