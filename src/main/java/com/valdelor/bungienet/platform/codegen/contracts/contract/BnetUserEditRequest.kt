/*
 * Holds the optional settings of a profile edit request and converts it to and from JSON with
 * Jackson. Every property is nullable, and a null property is left out of the written JSON, so
 * only the settings that are set get sent. The companion's serializeToJson walks the properties in
 * a fixed order and writes each non-null one under its JSON key. parseFromJson reads an object
 * token by token into local variables and builds a new instance from them. toString reuses
 * serializeToJson, and equals and hashCode cover the same property list, so a property added to
 * the constructor must be added to all of these paths.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.privacy.BnetBNetAccountPrivacy
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Parameters for editing a user's profile.
 */
public class BnetUserEditRequest(
        /**
         * The membership ID of the user being edited.
         */
        public val membershipId: String? = null,
        /**
         * The new display name to set for the user.
         */
        public val displayName: String? = null,
        /**
         * The unique ID of the user's profile picture.
         */
        public var profilePicture: Int? = null,
        /**
         * The unique ID of the user's user title.
         */
        public val userTitle: Int? = null,
        /**
         * The new 'About Me' description for the user.
         */
        public var about: String? = null,
        public var emailUsage: String? = null,
        /**
         * Any opt-ins that the user has added their account to.
         */
        public val addedOptIns: String? = null,
        /**
         * Any opt-ins that the user has removed from their account.
         */
        public val removedOptIns: String? = null,
        /**
         * Any subscriptions the user should be added to.
         */
        public val addedSubscriptions: String? = null,
        /**
         * Any subscriptions that the user should be removed from.
         */
        public val removedSubscriptions: String? = null,
        /**
         * The user's new email address.
         */
        public var emailAddress: String? = null,
        /**
         * If true, the user wants to display their activity.
         */
        public var showActivity: Boolean? = null,
        public var profileTheme: Int? = null,
        /**
         * The new locale for the user, if any.
         */
        public val locale: String? = null,
        /**
         * If true, the user's locale will be inherited from the default.
         */
        public val localeInheritDefault: Boolean? = null,
        public val showGroupMessaging: Boolean? = null,
        public val hideDestinyData: Boolean? = null,
        /**
         * The new status text the user wants to display.
         */
        public var statusText: String? = null,
        /**
         * This property is used for several privacy-related settings.
         */
        public var privacyFlags: EnumSet<BnetBNetAccountPrivacy>? = null,
        /**
         * If true, messages will pop up on the screen when the user receives a private message
         */
        public val pmToastsEnabled: Boolean? = null,
        /**
         * If true, the user will reject all friend requests
         */
        public var rejectAllFriendRequests: Boolean? = null,
        /**
         * Show the user's Xbox Live gamertag on their public profile?
         */
        public val showGamertagPublic: Boolean? = null,
        /**
         * Show the user's Facebook display name on their public profile?
         */
        public val showFacebookPublic: Boolean? = null,
        /**
         * Show the user's PSN ID on their public profile?
         */
        public val showPsnPublic: Boolean? = null,
        /**
         * Show the user's Blizzard display name on their public profile?
         */
        public val showBlizzardDisplayNamePublic: Boolean? = null,
        /**
         * Show the user's Steam display name on their public profile?
         */
        public val showSteamDisplayNamePublic: Boolean? = null,
        /**
         * Show the user's Stadia display name on their public profile?
         */
        public val showStadiaDisplayNamePublic: Boolean? = null,
        /**
         * Show the user's Twitch display name on their public profile?
         */
        public val showTwitchDisplayNamePublic: Boolean? = null,
        /**
         * Show the user's Epic Games Store display name on their public profile?
         */
        public val showEgsDisplayNamePublic: Boolean? = null,
        /**
         * Adult Mode
         */
        public val adultMode: Boolean? = null,
        /**
         * IsThemeLight
         */
        public val isThemeLight: Boolean? = null) : BnetDataModel() {
    // Copies a BnetUserEditRequestMutable by passing its properties positionally, so their order
    // here must match the primary constructor exactly. Swapping two arguments of the same type,
    // such as two Boolean flags, still compiles but stores each value under the other's name.
    constructor(mutable: BnetUserEditRequestMutable) : this(
        mutable.membershipId,
        mutable.displayName,
        mutable.profilePicture,
        mutable.userTitle,
        mutable.about,
        mutable.emailUsage,
        mutable.addedOptIns,
        mutable.removedOptIns,
        mutable.addedSubscriptions,
        mutable.removedSubscriptions,
        mutable.emailAddress,
        mutable.showActivity,
        mutable.profileTheme,
        mutable.locale,
        mutable.localeInheritDefault,
        mutable.showGroupMessaging,
        mutable.hideDestinyData,
        mutable.statusText,
        mutable.privacyFlags,
        mutable.pmToastsEnabled,
        mutable.rejectAllFriendRequests,
        mutable.showGamertagPublic,
        mutable.showFacebookPublic,
        mutable.showPsnPublic,
        mutable.showBlizzardDisplayNamePublic,
        mutable.showSteamDisplayNamePublic,
        mutable.showStadiaDisplayNamePublic,
        mutable.showTwitchDisplayNamePublic,
        null, // the mutable form has no showEgsDisplayNamePublic
        mutable.adultMode,
        mutable.isThemeLight
    )


    // Computed on every call, because several properties are var and may change after a hash was
    // taken. Only fields fed to the builder affect the value, so this list must name the same
    // fields that equals compares.
    override fun hashCode(): Int {
        // run lets the whole computation be one expression whose last line, the built hash,
        // becomes the result.
        return run {
            // A new builder is made on each call, so no hash state carries over from an earlier
            // call.
            val b = HashCodeBuilder(25, 69)
            b.append(this.membershipId)
            b.append(this.displayName)
            b.append(this.profilePicture)
            b.append(this.userTitle)
            b.append(this.about)
            b.append(this.emailUsage)
            b.append(this.addedOptIns)
            b.append(this.removedOptIns)
            b.append(this.addedSubscriptions)
            b.append(this.removedSubscriptions)
            b.append(this.emailAddress)
            b.append(this.showActivity)
            b.append(this.profileTheme)
            b.append(this.locale)
            b.append(this.localeInheritDefault)
            b.append(this.showGroupMessaging)
            b.append(this.hideDestinyData)
            b.append(this.statusText)
            // For the EnumSet the builder uses the set's own hashCode, which depends only on which
            // constants the set holds. Two sets with the same members therefore hash alike, which
            // matches the content comparison in equals.
            b.append(this.privacyFlags)
            b.append(this.pmToastsEnabled)
            b.append(this.rejectAllFriendRequests)
            b.append(this.showGamertagPublic)
            b.append(this.showFacebookPublic)
            b.append(this.showPsnPublic)
            b.append(this.showBlizzardDisplayNamePublic)
            b.append(this.showSteamDisplayNamePublic)
            b.append(this.showStadiaDisplayNamePublic)
            b.append(this.showTwitchDisplayNamePublic)
            b.append(this.showEgsDisplayNamePublic)
            b.append(this.adultMode)
            b.append(this.isThemeLight)

            // build() comes back as a Java Integer, and the !! turns it into a non-null Int.
            b.build()!!
        }
    }

    // Two requests are equal only when they have the same runtime class and every one of the 31
    // properties is equal. On these nullable values == calls equals, so null matches only null.
    // For example, a request with isThemeLight = false and one with isThemeLight = null are not
    // equal.
    override fun equals(other: Any?): Boolean {
        // A shared reference returns before any property is read.
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            // Comparing javaClass rather than using an is check means an instance of a subclass
            // never equals a plain BnetUserEditRequest. A null other also ends here, because its
            // javaClass is null.
            return false
        }

        // This cast cannot fail after the class check above, and it smart-casts other so the
        // checks below can read its properties.
        other as BnetUserEditRequest

        if (this.membershipId != other.membershipId) {
            return false
        }
        if (this.displayName != other.displayName) {
            return false
        }
        if (this.profilePicture != other.profilePicture) {
            return false
        }
        if (this.userTitle != other.userTitle) {
            return false
        }
        if (this.about != other.about) {
            return false
        }
        if (this.emailUsage != other.emailUsage) {
            return false
        }
        if (this.addedOptIns != other.addedOptIns) {
            return false
        }
        if (this.removedOptIns != other.removedOptIns) {
            return false
        }
        if (this.addedSubscriptions != other.addedSubscriptions) {
            return false
        }
        if (this.removedSubscriptions != other.removedSubscriptions) {
            return false
        }
        if (this.emailAddress != other.emailAddress) {
            return false
        }
        if (this.showActivity != other.showActivity) {
            return false
        }
        if (this.profileTheme != other.profileTheme) {
            return false
        }
        if (this.locale != other.locale) {
            return false
        }
        if (this.localeInheritDefault != other.localeInheritDefault) {
            return false
        }
        if (this.showGroupMessaging != other.showGroupMessaging) {
            return false
        }
        if (this.hideDestinyData != other.hideDestinyData) {
            return false
        }
        if (this.statusText != other.statusText) {
            return false
        }
        // EnumSet equality is set equality, so the same privacy flags compare equal whatever order
        // they were added in.
        if (this.privacyFlags != other.privacyFlags) {
            return false
        }
        if (this.pmToastsEnabled != other.pmToastsEnabled) {
            return false
        }
        if (this.rejectAllFriendRequests != other.rejectAllFriendRequests) {
            return false
        }
        if (this.showGamertagPublic != other.showGamertagPublic) {
            return false
        }
        if (this.showFacebookPublic != other.showFacebookPublic) {
            return false
        }
        if (this.showPsnPublic != other.showPsnPublic) {
            return false
        }
        if (this.showBlizzardDisplayNamePublic != other.showBlizzardDisplayNamePublic) {
            return false
        }
        if (this.showSteamDisplayNamePublic != other.showSteamDisplayNamePublic) {
            return false
        }
        if (this.showStadiaDisplayNamePublic != other.showStadiaDisplayNamePublic) {
            return false
        }
        if (this.showTwitchDisplayNamePublic != other.showTwitchDisplayNamePublic) {
            return false
        }
        if (this.showEgsDisplayNamePublic != other.showEgsDisplayNamePublic) {
            return false
        }
        if (this.adultMode != other.adultMode) {
            return false
        }
        if (this.isThemeLight != other.isThemeLight) {
            return false
        }

        return true
    }

    /**
     * The contract property names of validated fields, and JSON serialization helpers.
     */
    public companion object {
        /**
         * Each of these constants equals the JSON key that serializeToJson writes and
         * parseFromJson matches for that property, so renaming a key in one place needs the same
         * change in the others.
         */
        public const val VALIDATED_MEMBERSHIPID: String = "membershipId"
        public const val VALIDATED_ABOUT: String = "about"
        public const val VALIDATED_LOCALE: String = "locale"
        public const val VALIDATED_STATUSTEXT: String = "statusText"

        // Parse failures yield null instead of propagating
        private val DESERIALIZER: ClassDeserializer<BnetUserEditRequest> = ClassDeserializer { parser ->
            try {
                // A null parser makes the !! throw inside the try, so that case also ends as a
                // null result rather than an exception.
                parseFromJson(parser!!)
            }
            catch (e: Exception) {
                null
            }
        }

        /**
         * Produces the whole request as one JSON object string, with braces because the flag is
         * true. For example, a request holding only displayName = "x" and showActivity = true
         * gives {"displayName":"x","showActivity":true}.
         */
        public fun serializeToJson(obj: BnetUserEditRequest): String {
            val writer = StringWriter()
            // The generator comes from the shared JsonFactoryHolder.APP_FACTORY and writes
            // straight into the StringWriter.
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            // Closing flushes the generator's buffered output into the writer, and reading the
            // writer before this could return incomplete text.
            jgen.close()
            return writer.toString()
        }

        /**
         * Writes the non-null properties of obj as field and value pairs in constructor order.
         * When writeStartAndEndHeaders is false it writes no braces, so a caller that has already
         * opened an object can add these fields to it and close it itself.
         */
        public fun serializeToJson(jgen: JsonGenerator, obj: BnetUserEditRequest, writeStartAndEndHeaders: Boolean) {
            if (writeStartAndEndHeaders) {
                jgen.writeStartObject()
            }

            // A null property is skipped entirely instead of being written as JSON null, so the
            // receiver sees the key as absent. After parseFromJson, both an absent key and an
            // explicit null come back as null.
            obj.membershipId?.let {
                jgen.writeFieldName("membershipId")
                jgen.writeString(it)
            }
            obj.displayName?.let {
                jgen.writeFieldName("displayName")
                jgen.writeString(it)
            }
            // Int properties go out as JSON numbers, which parseFromJson reads back with intValue.
            obj.profilePicture?.let {
                jgen.writeFieldName("profilePicture")
                jgen.writeNumber(it)
            }
            obj.userTitle?.let {
                jgen.writeFieldName("userTitle")
                jgen.writeNumber(it)
            }
            // Strings are written exactly as held, but parseFromJson HTML-unescapes them. So an
            // about text of "a &amp; b" reads back as "a & b" after a round trip.
            obj.about?.let {
                jgen.writeFieldName("about")
                jgen.writeString(it)
            }
            obj.emailUsage?.let {
                jgen.writeFieldName("emailUsage")
                jgen.writeString(it)
            }
            obj.addedOptIns?.let {
                jgen.writeFieldName("addedOptIns")
                jgen.writeString(it)
            }
            obj.removedOptIns?.let {
                jgen.writeFieldName("removedOptIns")
                jgen.writeString(it)
            }
            obj.addedSubscriptions?.let {
                jgen.writeFieldName("addedSubscriptions")
                jgen.writeString(it)
            }
            obj.removedSubscriptions?.let {
                jgen.writeFieldName("removedSubscriptions")
                jgen.writeString(it)
            }
            obj.emailAddress?.let {
                jgen.writeFieldName("emailAddress")
                jgen.writeString(it)
            }
            // Boolean properties are written as the JSON literals true or false.
            obj.showActivity?.let {
                jgen.writeFieldName("showActivity")
                jgen.writeBoolean(it)
            }
            obj.profileTheme?.let {
                jgen.writeFieldName("profileTheme")
                jgen.writeNumber(it)
            }
            obj.locale?.let {
                jgen.writeFieldName("locale")
                jgen.writeString(it)
            }
            obj.localeInheritDefault?.let {
                jgen.writeFieldName("localeInheritDefault")
                jgen.writeBoolean(it)
            }
            obj.showGroupMessaging?.let {
                jgen.writeFieldName("showGroupMessaging")
                jgen.writeBoolean(it)
            }
            obj.hideDestinyData?.let {
                jgen.writeFieldName("hideDestinyData")
                jgen.writeBoolean(it)
            }
            obj.statusText?.let {
                jgen.writeFieldName("statusText")
                jgen.writeString(it)
            }
            obj.privacyFlags?.let {
                jgen.writeFieldName("privacyFlags")
                // The set is sent as one number computed by BnetBNetAccountPrivacy.enumSetValue,
                // and parseFromJson turns that number back into a set with fromInt. The two
                // functions must stay inverse for a round trip to keep the same flags.
                jgen.writeNumber(BnetBNetAccountPrivacy.enumSetValue(it))
            }
            obj.pmToastsEnabled?.let {
                jgen.writeFieldName("pmToastsEnabled")
                jgen.writeBoolean(it)
            }
            obj.rejectAllFriendRequests?.let {
                jgen.writeFieldName("rejectAllFriendRequests")
                jgen.writeBoolean(it)
            }
            obj.showGamertagPublic?.let {
                jgen.writeFieldName("showGamertagPublic")
                jgen.writeBoolean(it)
            }
            obj.showFacebookPublic?.let {
                jgen.writeFieldName("showFacebookPublic")
                jgen.writeBoolean(it)
            }
            obj.showPsnPublic?.let {
                jgen.writeFieldName("showPsnPublic")
                jgen.writeBoolean(it)
            }
            obj.showBlizzardDisplayNamePublic?.let {
                jgen.writeFieldName("showBlizzardDisplayNamePublic")
                jgen.writeBoolean(it)
            }
            obj.showSteamDisplayNamePublic?.let {
                jgen.writeFieldName("showSteamDisplayNamePublic")
                jgen.writeBoolean(it)
            }
            obj.showStadiaDisplayNamePublic?.let {
                jgen.writeFieldName("showStadiaDisplayNamePublic")
                jgen.writeBoolean(it)
            }
            obj.showTwitchDisplayNamePublic?.let {
                jgen.writeFieldName("showTwitchDisplayNamePublic")
                jgen.writeBoolean(it)
            }
            // Written only when the property is set, which never happens for requests built from a
            // BnetUserEditRequestMutable, since that constructor passes null here.
            obj.showEgsDisplayNamePublic?.let {
                jgen.writeFieldName("showEgsDisplayNamePublic")
                jgen.writeBoolean(it)
            }
            obj.adultMode?.let {
                jgen.writeFieldName("adultMode")
                jgen.writeBoolean(it)
            }
            obj.isThemeLight?.let {
                jgen.writeFieldName("isThemeLight")
                jgen.writeBoolean(it)
            }
            // The same flag controls both the opening and the closing brace, so the braces stay
            // balanced.
            if (writeStartAndEndHeaders) {
                jgen.writeEndObject()
            }
        }

        /**
         * Jackson read errors propagate from here to the caller; only the DESERIALIZER wrapper
         * turns them into null.
         */
        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetUserEditRequest? {
            // The parser must already be on the object's START_OBJECT token, because this method
            // does not advance to that token itself.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // For any other token the value is skipped and null is returned. A START_ARRAY has
                // its whole array skipped, while a scalar or VALUE_NULL is left in place, since
                // skipChildren only moves past containers.
                jp.skipChildren()
                return null
            }

            // Each property starts as null, so a key missing from the JSON leaves that property
            // null in the result.
            var membershipId: String? = null
            var displayName: String? = null
            var profilePicture: Int? = null
            var userTitle: Int? = null
            var about: String? = null
            var emailUsage: String? = null
            var addedOptIns: String? = null
            var removedOptIns: String? = null
            var addedSubscriptions: String? = null
            var removedSubscriptions: String? = null
            var emailAddress: String? = null
            var showActivity: Boolean? = null
            var profileTheme: Int? = null
            var locale: String? = null
            var localeInheritDefault: Boolean? = null
            var showGroupMessaging: Boolean? = null
            var hideDestinyData: Boolean? = null
            var statusText: String? = null
            var privacyFlags: EnumSet<BnetBNetAccountPrivacy>? = null
            var pmToastsEnabled: Boolean? = null
            var rejectAllFriendRequests: Boolean? = null
            var showGamertagPublic: Boolean? = null
            var showFacebookPublic: Boolean? = null
            var showPsnPublic: Boolean? = null
            var showBlizzardDisplayNamePublic: Boolean? = null
            var showSteamDisplayNamePublic: Boolean? = null
            var showStadiaDisplayNamePublic: Boolean? = null
            var showTwitchDisplayNamePublic: Boolean? = null
            var showEgsDisplayNamePublic: Boolean? = null
            var adultMode: Boolean? = null
            var isThemeLight: Boolean? = null

            // Each pass consumes one field. This nextToken moves onto the FIELD_NAME, and the loop
            // ends when it meets the closing END_OBJECT, which leaves the parser on that token for
            // the caller.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name to its value, so the branches below read the value
                // token.
                jp.nextToken()
                // Keys not listed here match no branch and are ignored. If a key appears twice,
                // the later value overwrites the earlier one.
                when (fieldName) {
                    "membershipId" -> {
                        // String properties take the token's text and HTML-unescape it, so "a &lt;
                        // b" becomes "a < b". getText also accepts other scalars, so a JSON number
                        // 123 here becomes the string "123".
                        membershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "displayName" -> {
                        displayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "profilePicture" -> {
                        // intValue throws if the token is not numeric or the number does not fit
                        // an Int, so a quoted "5" or 3000000000 ends the parse with an exception.
                        // A fractional value such as 2.7 is converted to 2.
                        profilePicture = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "userTitle" -> {
                        userTitle = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "about" -> {
                        about = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "emailUsage" -> {
                        emailUsage = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "addedOptIns" -> {
                        addedOptIns = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "removedOptIns" -> {
                        removedOptIns = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "addedSubscriptions" -> {
                        addedSubscriptions = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "removedSubscriptions" -> {
                        removedSubscriptions = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "emailAddress" -> {
                        emailAddress = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "showActivity" -> {
                        // booleanValue accepts only JSON true or false. Any other token, such as
                        // the string "true" or the number 1, throws.
                        showActivity = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "profileTheme" -> {
                        profileTheme = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "locale" -> {
                        locale = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "localeInheritDefault" -> {
                        localeInheritDefault = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "showGroupMessaging" -> {
                        showGroupMessaging = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "hideDestinyData" -> {
                        hideDestinyData = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "statusText" -> {
                        statusText = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "privacyFlags" -> {
                        // The single number is turned back into a set of privacy flags by
                        // BnetBNetAccountPrivacy.fromInt.
                        privacyFlags = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetBNetAccountPrivacy.fromInt(jp.intValue)
                    }
                    "pmToastsEnabled" -> {
                        pmToastsEnabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "rejectAllFriendRequests" -> {
                        rejectAllFriendRequests = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "showGamertagPublic" -> {
                        showGamertagPublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "showFacebookPublic" -> {
                        showFacebookPublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "showPsnPublic" -> {
                        showPsnPublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "showBlizzardDisplayNamePublic" -> {
                        showBlizzardDisplayNamePublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "showSteamDisplayNamePublic" -> {
                        showSteamDisplayNamePublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "showStadiaDisplayNamePublic" -> {
                        showStadiaDisplayNamePublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "showTwitchDisplayNamePublic" -> {
                        showTwitchDisplayNamePublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "showEgsDisplayNamePublic" -> {
                        showEgsDisplayNamePublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "adultMode" -> {
                        adultMode = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "isThemeLight" -> {
                        isThemeLight = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // If the value was an object or array, under an unknown key or a known one, this
                // skips to its matching end so the next nextToken lands on the following field
                // name. After a scalar it does nothing.
                jp.skipChildren()
            }
            // Arguments are positional in primary-constructor order, so a new property must be
            // inserted here at the same position it has in the constructor.
            return BnetUserEditRequest(membershipId, displayName, profilePicture, userTitle, about, emailUsage, addedOptIns, removedOptIns, addedSubscriptions, removedSubscriptions, emailAddress, showActivity, profileTheme, locale, localeInheritDefault, showGroupMessaging, hideDestinyData, statusText, privacyFlags, pmToastsEnabled, rejectAllFriendRequests, showGamertagPublic, showFacebookPublic, showPsnPublic, showBlizzardDisplayNamePublic, showSteamDisplayNamePublic, showStadiaDisplayNamePublic, showTwitchDisplayNamePublic, showEgsDisplayNamePublic, adultMode, isThemeLight)
        }
    }

    // Gives the same JSON text as serializeToJson, but a failure during serialization yields an
    // empty string instead of an exception.
    override fun toString(): String {
        return try {
            serializeToJson(this)
        }
        catch (e: Exception) {
            // Only a warning tagged with the class name is logged, and the caller just gets the
            // empty string.
            Logger.w("BnetUserEditRequest", "Failed to serialize ")
            // The catch yields null so the elvis turns it into "". The try branch never reaches
            // the elvis with null, because serializeToJson returns a non-null String.
            null
        } ?: ""
    }
}
