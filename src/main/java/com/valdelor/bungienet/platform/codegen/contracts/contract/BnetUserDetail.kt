/*
 * Holds one user's account detail record as a set of nullable properties and converts it to and
 * from JSON with Jackson's streaming generator and parser. Writing emits only the properties that
 * are set, with enums as their numeric values and dates as strings. Reading walks an object field
 * by field, passes over unknown fields, accepts enum entries given either as numbers or as text,
 * and HTML-unescapes strings. toString goes through the writer, equals compares every property,
 * and hashCode is computed once and then read from m_hashCode. parseFromJson(String) and
 * DESERIALIZER turn any failure into null, while the JsonParser overload needs its parser already
 * positioned on the object's opening token.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.acls.BnetAclEnum
import com.valdelor.bungienet.platform.codegen.contracts.privacy.BnetBNetAccountPrivacy
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * Detailed information about a Torrino.Net user.
 */
class BnetUserDetail(
    val user: BnetGeneralUser? = null,
    var email: String? = null,

    val emailStatus: Int? = null,

    var emailUsage: String? = null,

    val emailSubscriptions: String? = null,

    val realName: String? = null,

    val gamerTag: String? = null,

    val psnId: String? = null,

    val facebookName: String? = null,

    val blizzardDisplayName: String? = null, // The Blizzard gamertag.

    val steamDisplayName: String? = null, // The Steam gamertag.

    val stadiaDisplayName: String? = null, // The Stadia gamertag.

    val twitchDisplayName: String? = null, // The Twitch gamertag.

    val egsDisplayName: String? = null, // The EGS gamertag.

    val userAcls: List<BnetAclEnum>? = null,

    val showGamertagPublic: Boolean? = null, // Indicates whether to display the Gamertag publicly.

    val showFacebookPublic: Boolean? = null, // Indicates whether to display the Facebook username publicly.

    val showPsnPublic: Boolean? = null, // Indicates whether to display the PSN id publicly.

    val showBlizzardPublic: Boolean? = null, // Indicates whether to display the Blizzard username publicly.

    val showSteamPublic: Boolean? = null, // Indicates whether to display the Steam username publicly.

    val showStadiaPublic: Boolean? = null, // Indicates whether to display the Stadia username publicly.

    val showTwitchPublic: Boolean? = null, // Indicates whether to display the Twitch username publicly.

    val showEgsPublic: Boolean? = null, // Indicates whether to display the EGS username publicly.

    val publicCredentialTypes: List<BnetTorrinoCredentialType>? = null, // The credential types that are publicly-visible for this user.

    val crossSaveCredentialTypes: List<BnetTorrinoCredentialType>? = null, // The credential types that this user's linked to for cross save.

    val isThemeLight: Boolean? = null,

    val adultMode: Boolean? = null,

    val userResearchStatusFlags: String? = null,

    val lastViewedConversations: DateTime? = null, // When was the last time the conversations screen was viewed?

    val privacy: EnumSet<BnetBNetAccountPrivacy>? = null, // User Privacy flags.

    val hideDestinyData: Boolean? = null,

    val destinyEmblemMembershipType: BnetTorrinoMembershipType? = null, // The membership type of their Destiny emblem.

    val destinyEmblemMembershipId: String? = null, // The id of their Destiny emblem.

    val destinyEmblemCharacterId: String? = null, // The id of the character in their Destiny emblem.

    val pmToastsEnabled: Boolean? = null, // Whether PM toasts are enabled.

    val privacyVersion: Int? = null, // The privacy version value.

    var rejectAllFriendRequests: Boolean? = null, // Whether all friend requests are rejected.

    val birthDate: DateTime? = null, // The user's birth date

    val countryOfResidence: String? = null, // The user's country of residence

    val adminBirthDateChanges: Int? = null,

    val adminCountryChanges: Int? = null,

) : BnetDataModel() {
    // Renders the record as the same compact JSON that serializeToJson(obj) produces, so the text
    // shows only the properties that are set. If writing throws, a warning is logged under TAG and
    // the elvis operator turns the null into an empty string, so toString never returns null.
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            null
        } ?: ""
    }

    // Feeds the properties to a HashCodeBuilder in declaration order, mirroring the set that
    // equals compares. Two equal records therefore get the same value. Any property that is null
    // adds the builder's null contribution, except the three lists and privacy, which add nothing
    // when null.
    override fun hashCode(): Int {
        // The hash is built only while m_hashCode is still null; after the first call, the stored
        // value is returned without looking at the properties again.
        var result = m_hashCode
        if (result == null) {
            // Commons-lang requires both seeds to be odd and throws IllegalArgumentException for
            // an even one, so any replacement numbers must also be odd.
            val builder = HashCodeBuilder(97, 71)
            builder.append(user)
            builder.append(email)
            builder.append(emailStatus)
            builder.append(emailUsage)
            builder.append(emailSubscriptions)
            builder.append(realName)
            builder.append(gamerTag)
            builder.append(psnId)
            builder.append(facebookName)
            builder.append(blizzardDisplayName)
            builder.append(steamDisplayName)
            builder.append(stadiaDisplayName)
            builder.append(twitchDisplayName)
            builder.append(egsDisplayName)
            // List elements are appended one by one in list order, so [A, B] and [B, A] hash
            // differently, just as they compare unequal. A null list and an empty list both add
            // nothing here, so they hash alike even though equals tells them apart; that stays
            // consistent, since unequal records may share a hash.
            userAcls?.let {
                userAcls.forEach { value ->
                    builder.append(value)
                }
            }
            builder.append(showGamertagPublic)
            builder.append(showFacebookPublic)
            builder.append(showPsnPublic)
            builder.append(showBlizzardPublic)
            builder.append(showSteamPublic)
            builder.append(showStadiaPublic)
            builder.append(showTwitchPublic)
            builder.append(showEgsPublic)
            publicCredentialTypes?.let {
                publicCredentialTypes.forEach { value ->
                    builder.append(value)
                }
            }
            crossSaveCredentialTypes?.let {
                crossSaveCredentialTypes.forEach { value ->
                    builder.append(value)
                }
            }
            builder.append(isThemeLight)
            builder.append(adultMode)
            builder.append(userResearchStatusFlags)
            builder.append(lastViewedConversations)
            // Each privacy flag contributes its numeric value. An EnumSet always iterates in the
            // enum's declaration order, so the hash does not depend on the order in which flags
            // were added.
            privacy?.let {
                privacy.forEach { enum ->
                    builder.append(enum.value)
                }
            }
            builder.append(hideDestinyData)
            builder.append(destinyEmblemMembershipType)
            builder.append(destinyEmblemMembershipId)
            builder.append(destinyEmblemCharacterId)
            builder.append(pmToastsEnabled)
            builder.append(privacyVersion)
            builder.append(rejectAllFriendRequests)
            builder.append(birthDate)
            builder.append(countryOfResidence)
            builder.append(adminBirthDateChanges)
            builder.append(adminCountryChanges)
            // The result is stored so that later calls skip the whole builder pass above.
            result = builder.build()
            m_hashCode = result
        }
        return result
    }

    // Two records are equal only when every property matches under Kotlin's ==. Null equals null,
    // the lists compare element by element in order, and the EnumSet compares by membership.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null, because other?.javaClass is then null. It also
        // rejects any subclass instance, so equality never crosses class boundaries.
        if (javaClass != other?.javaClass) return false

        other as BnetUserDetail

        if (user != other.user) return false
        if (email != other.email) return false
        if (emailStatus != other.emailStatus) return false
        if (emailUsage != other.emailUsage) return false
        if (emailSubscriptions != other.emailSubscriptions) return false
        if (realName != other.realName) return false
        if (gamerTag != other.gamerTag) return false
        if (psnId != other.psnId) return false
        if (facebookName != other.facebookName) return false
        if (blizzardDisplayName != other.blizzardDisplayName) return false
        if (steamDisplayName != other.steamDisplayName) return false
        if (stadiaDisplayName != other.stadiaDisplayName) return false
        if (twitchDisplayName != other.twitchDisplayName) return false
        if (egsDisplayName != other.egsDisplayName) return false
        // List comparison is order-sensitive. A null list differs from an empty one, and the
        // parser produces an empty list, not null, when the field is present with a null value.
        if (userAcls != other.userAcls) return false
        if (showGamertagPublic != other.showGamertagPublic) return false
        if (showFacebookPublic != other.showFacebookPublic) return false
        if (showPsnPublic != other.showPsnPublic) return false
        if (showBlizzardPublic != other.showBlizzardPublic) return false
        if (showSteamPublic != other.showSteamPublic) return false
        if (showStadiaPublic != other.showStadiaPublic) return false
        if (showTwitchPublic != other.showTwitchPublic) return false
        if (showEgsPublic != other.showEgsPublic) return false
        if (publicCredentialTypes != other.publicCredentialTypes) return false
        if (crossSaveCredentialTypes != other.crossSaveCredentialTypes) return false
        if (isThemeLight != other.isThemeLight) return false
        if (adultMode != other.adultMode) return false
        if (userResearchStatusFlags != other.userResearchStatusFlags) return false
        if (lastViewedConversations != other.lastViewedConversations) return false
        // EnumSet equality looks only at which flags are present, so two sets built in different
        // orders compare equal.
        if (privacy != other.privacy) return false
        if (hideDestinyData != other.hideDestinyData) return false
        if (destinyEmblemMembershipType != other.destinyEmblemMembershipType) return false
        if (destinyEmblemMembershipId != other.destinyEmblemMembershipId) return false
        if (destinyEmblemCharacterId != other.destinyEmblemCharacterId) return false
        if (pmToastsEnabled != other.pmToastsEnabled) return false
        if (privacyVersion != other.privacyVersion) return false
        if (rejectAllFriendRequests != other.rejectAllFriendRequests) return false
        if (birthDate != other.birthDate) return false
        if (countryOfResidence != other.countryOfResidence) return false
        if (adminBirthDateChanges != other.adminBirthDateChanges) return false
        if (adminCountryChanges != other.adminCountryChanges) return false

        return true
    }


    companion object {
        private const val TAG = "BnetUserDetail"

        /**
         * Adapter that ClassDeserializer users call with a parser. A null parser fails on the !!
         * and, like every other exception from parseFromJson, is swallowed into a null result. The
         * parser must already sit on the object's START_OBJECT token.
         */
        val DESERIALIZER = ClassDeserializer<BnetUserDetail> { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
        /**
         * Writes the record as one self-contained JSON object into a string, using the app-wide
         * factory and the wrapping form of the generator overload below.
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetUserDetail): String {
            val writer = StringWriter()
            JsonFactoryHolder.APP_FACTORY.createGenerator(writer).apply {
                serializeToJson(this, obj, true)
                // Closing the generator flushes its buffered output into the StringWriter. Reading
                // the writer before this point could yield truncated or empty text.
                close()
            }
            return writer.toString()
        }

        /**
         * Appends the set properties as "name": value pairs to the generator. With wrapObject true
         * they are enclosed in braces. With false the caller must already have opened an object
         * and must close it, which lets these fields be merged into an enclosing object.
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetUserDetail, wrapObject: Boolean) {
            // Opening and closing braces are written only as a pair, so wrapObject must be the
            // same at both ends of this method, as it is here.
            if (wrapObject) {
                generator.writeStartObject()
            }
            // Each property is written only when it is non-null; a null property produces no key
            // at all rather than a JSON null. The nested user is written as its own braced object
            // through BnetGeneralUser's writer.
            obj.user?.let { user ->
                generator.writeFieldName("user")
                BnetGeneralUser.serializeToJson(generator, user, true)
            }

            // Strings are written exactly as stored. The reader HTML-unescapes them, so a round
            // trip is not always an exact copy.
            obj.email?.let { email ->
                generator.writeFieldName("email")
                generator.writeString(email)
            }

            obj.emailStatus?.let { emailStatus ->
                generator.writeFieldName("emailStatus")
                generator.writeNumber(emailStatus)
            }

            obj.emailUsage?.let { emailUsage ->
                generator.writeFieldName("emailUsage")
                generator.writeString(emailUsage)
            }

            obj.emailSubscriptions?.let { emailSubscriptions ->
                generator.writeFieldName("emailSubscriptions")
                generator.writeString(emailSubscriptions)
            }

            obj.realName?.let { realName ->
                generator.writeFieldName("realName")
                generator.writeString(realName)
            }

            obj.gamerTag?.let { gamerTag ->
                generator.writeFieldName("gamerTag")
                generator.writeString(gamerTag)
            }

            obj.psnId?.let { psnId ->
                generator.writeFieldName("psnId")
                generator.writeString(psnId)
            }

            obj.facebookName?.let { facebookName ->
                generator.writeFieldName("facebookName")
                generator.writeString(facebookName)
            }

            obj.blizzardDisplayName?.let { blizzardDisplayName ->
                generator.writeFieldName("blizzardDisplayName")
                generator.writeString(blizzardDisplayName)
            }

            obj.steamDisplayName?.let { steamDisplayName ->
                generator.writeFieldName("steamDisplayName")
                generator.writeString(steamDisplayName)
            }

            obj.stadiaDisplayName?.let { stadiaDisplayName ->
                generator.writeFieldName("stadiaDisplayName")
                generator.writeString(stadiaDisplayName)
            }

            obj.twitchDisplayName?.let { twitchDisplayName ->
                generator.writeFieldName("twitchDisplayName")
                generator.writeString(twitchDisplayName)
            }

            obj.egsDisplayName?.let { egsDisplayName ->
                generator.writeFieldName("egsDisplayName")
                generator.writeString(egsDisplayName)
            }

            // Enum lists become arrays of each entry's numeric value, in list order. An empty list
            // is written as [], so it survives a round trip, while a null list is omitted and
            // reads back as null.
            obj.userAcls?.let { userAcls ->
                generator.writeFieldName("userAcls")
                generator.writeStartArray()
                userAcls.forEach { value ->
                    generator.writeNumber(value.value)
                }
                generator.writeEndArray()
            }

            obj.showGamertagPublic?.let { showGamertagPublic ->
                generator.writeFieldName("showGamertagPublic")
                generator.writeBoolean(showGamertagPublic)
            }

            obj.showFacebookPublic?.let { showFacebookPublic ->
                generator.writeFieldName("showFacebookPublic")
                generator.writeBoolean(showFacebookPublic)
            }

            obj.showPsnPublic?.let { showPsnPublic ->
                generator.writeFieldName("showPsnPublic")
                generator.writeBoolean(showPsnPublic)
            }

            obj.showBlizzardPublic?.let { showBlizzardPublic ->
                generator.writeFieldName("showBlizzardPublic")
                generator.writeBoolean(showBlizzardPublic)
            }

            obj.showSteamPublic?.let { showSteamPublic ->
                generator.writeFieldName("showSteamPublic")
                generator.writeBoolean(showSteamPublic)
            }

            obj.showStadiaPublic?.let { showStadiaPublic ->
                generator.writeFieldName("showStadiaPublic")
                generator.writeBoolean(showStadiaPublic)
            }

            obj.showTwitchPublic?.let { showTwitchPublic ->
                generator.writeFieldName("showTwitchPublic")
                generator.writeBoolean(showTwitchPublic)
            }

            obj.showEgsPublic?.let { showEgsPublic ->
                generator.writeFieldName("showEgsPublic")
                generator.writeBoolean(showEgsPublic)
            }

            obj.publicCredentialTypes?.let { publicCredentialTypes ->
                generator.writeFieldName("publicCredentialTypes")
                generator.writeStartArray()
                publicCredentialTypes.forEach { value ->
                    generator.writeNumber(value.value)
                }
                generator.writeEndArray()
            }

            obj.crossSaveCredentialTypes?.let { crossSaveCredentialTypes ->
                generator.writeFieldName("crossSaveCredentialTypes")
                generator.writeStartArray()
                crossSaveCredentialTypes.forEach { value ->
                    generator.writeNumber(value.value)
                }
                generator.writeEndArray()
            }

            obj.isThemeLight?.let { isThemeLight ->
                generator.writeFieldName("isThemeLight")
                generator.writeBoolean(isThemeLight)
            }

            obj.adultMode?.let { adultMode ->
                generator.writeFieldName("adultMode")
                generator.writeBoolean(adultMode)
            }

            obj.userResearchStatusFlags?.let { userResearchStatusFlags ->
                generator.writeFieldName("userResearchStatusFlags")
                generator.writeString(userResearchStatusFlags)
            }

            // Joda's DateTime.toString gives an ISO-8601 text with the zone offset. The reader
            // rebuilds it with the DateTime(Object) constructor, which parses that format.
            obj.lastViewedConversations?.let { lastViewedConversations ->
                generator.writeFieldName("lastViewedConversations")
                generator.writeString(lastViewedConversations.toString())
            }

            // The whole flag set is written as the single number that enumSetValue computes, not
            // as an array. The reader turns that number back into a set through
            // BnetBNetAccountPrivacy.fromInt.
            obj.privacy?.let { privacy ->
                generator.writeFieldName("privacy")
                generator.writeNumber(BnetBNetAccountPrivacy.enumSetValue(privacy))
            }

            obj.hideDestinyData?.let { hideDestinyData ->
                generator.writeFieldName("hideDestinyData")
                generator.writeBoolean(hideDestinyData)
            }

            // Always written as the numeric value. The reader also accepts a text form for this
            // field.
            obj.destinyEmblemMembershipType?.let { destinyEmblemMembershipType ->
                generator.writeFieldName("destinyEmblemMembershipType")
                generator.writeNumber(destinyEmblemMembershipType.value)
            }

            obj.destinyEmblemMembershipId?.let { destinyEmblemMembershipId ->
                generator.writeFieldName("destinyEmblemMembershipId")
                generator.writeString(destinyEmblemMembershipId)
            }

            obj.destinyEmblemCharacterId?.let { destinyEmblemCharacterId ->
                generator.writeFieldName("destinyEmblemCharacterId")
                generator.writeString(destinyEmblemCharacterId)
            }

            obj.pmToastsEnabled?.let { pmToastsEnabled ->
                generator.writeFieldName("pmToastsEnabled")
                generator.writeBoolean(pmToastsEnabled)
            }

            obj.privacyVersion?.let { privacyVersion ->
                generator.writeFieldName("privacyVersion")
                generator.writeNumber(privacyVersion)
            }

            obj.rejectAllFriendRequests?.let { rejectAllFriendRequests ->
                generator.writeFieldName("rejectAllFriendRequests")
                generator.writeBoolean(rejectAllFriendRequests)
            }

            obj.birthDate?.let { birthDate ->
                generator.writeFieldName("birthDate")
                generator.writeString(birthDate.toString())
            }

            obj.countryOfResidence?.let { countryOfResidence ->
                generator.writeFieldName("countryOfResidence")
                generator.writeString(countryOfResidence)
            }

            obj.adminBirthDateChanges?.let { adminBirthDateChanges ->
                generator.writeFieldName("adminBirthDateChanges")
                generator.writeNumber(adminBirthDateChanges)
            }

            obj.adminCountryChanges?.let { adminCountryChanges ->
                generator.writeFieldName("adminCountryChanges")
                generator.writeNumber(adminCountryChanges)
            }

            // Closes the object opened at the top, and only when this call opened it.
            if (wrapObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Entry point for raw JSON text. It reports every failure as null instead of throwing:
         * malformed JSON, a bad date string, or a value of the wrong type all end here as null.
         */
        @JvmStatic
        fun parseFromJson(jsonStr: String) : BnetUserDetail? {
            return try {
                val parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonStr)
                // Advances onto the first token, because the JsonParser overload expects to start
                // on START_OBJECT. For an empty string that token is null, so the overload returns
                // null without throwing; a top-level array or number also yields null.
                parser.nextToken()
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Reads one JSON object into a new record, starting with the parser on its START_OBJECT
         * and leaving it on the matching END_OBJECT. I/O or type errors propagate to the caller
         * rather than producing null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser) : BnetUserDetail? {
            // Wrong starting position: when the parser is on the start of an array or object,
            // skipChildren moves past the whole value; on a scalar it does not move. Either way
            // the caller gets null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Every collected value starts as null, so any field missing from the input leaves the
            // matching property null in the result.
            var foundUser : BnetGeneralUser? = null
            var foundEmail : String? = null
            var foundEmailStatus : Int? = null
            var foundEmailUsage : String? = null
            var foundEmailSubscriptions : String? = null
            var foundRealName : String? = null
            var foundGamerTag : String? = null
            var foundPsnId : String? = null
            var foundFacebookName : String? = null
            var foundBlizzardDisplayName : String? = null
            var foundSteamDisplayName : String? = null
            var foundStadiaDisplayName : String? = null
            var foundTwitchDisplayName : String? = null
            var foundEgsDisplayName : String? = null
            var foundUserAcls : MutableList<BnetAclEnum>? = null
            var foundShowGamertagPublic : Boolean? = null
            var foundShowFacebookPublic : Boolean? = null
            var foundShowPsnPublic : Boolean? = null
            var foundShowBlizzardPublic : Boolean? = null
            var foundShowSteamPublic : Boolean? = null
            var foundShowStadiaPublic : Boolean? = null
            var foundShowTwitchPublic : Boolean? = null
            var foundShowEgsPublic : Boolean? = null
            var foundPublicCredentialTypes : MutableList<BnetTorrinoCredentialType>? = null
            var foundCrossSaveCredentialTypes : MutableList<BnetTorrinoCredentialType>? = null
            var foundIsThemeLight : Boolean? = null
            var foundAdultMode : Boolean? = null
            var foundUserResearchStatusFlags : String? = null
            var foundLastViewedConversations : DateTime? = null
            var foundPrivacy : EnumSet<BnetBNetAccountPrivacy>? = null
            var foundHideDestinyData : Boolean? = null
            var foundDestinyEmblemMembershipType : BnetTorrinoMembershipType? = null
            var foundDestinyEmblemMembershipId : String? = null
            var foundDestinyEmblemCharacterId : String? = null
            var foundPmToastsEnabled : Boolean? = null
            var foundPrivacyVersion : Int? = null
            var foundRejectAllFriendRequests : Boolean? = null
            var foundBirthDate : DateTime? = null
            var foundCountryOfResidence : String? = null
            var foundAdminBirthDateChanges : Int? = null
            var foundAdminCountryChanges : Int? = null

            // Each pass handles one field. nextToken lands on FIELD_NAME, or on END_OBJECT, which
            // ends the loop.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name onto its value, so each branch below inspects the
                // value token with the name already saved.
                jp.nextToken()
                when (fieldName) {
                    "user" -> {
                        // A JSON null yields a null user. Anything else is handed to
                        // BnetGeneralUser's own reader at the current token.
                        foundUser = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetGeneralUser.parseFromJson(jp)
                        }
                    }
                    "email" -> {
                        foundEmail = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Text is HTML-unescaped on read, for example "A &amp; B" becomes "A &
                            // B"; every string property below is read the same way. The serializer
                            // writes strings as they are. So a value that itself contains "&amp;"
                            // comes back as "&" after a write and a read.
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "emailStatus" -> {
                        foundEmailStatus = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // jp.intValue requires a numeric token. A string such as "3", or a
                            // number outside Int range, makes it throw, which aborts the whole
                            // parse.
                            jp.intValue
                        }
                    }
                    "emailUsage" -> {
                        foundEmailUsage = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "emailSubscriptions" -> {
                        foundEmailSubscriptions = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "realName" -> {
                        foundRealName = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "gamerTag" -> {
                        foundGamerTag = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "psnId" -> {
                        foundPsnId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "facebookName" -> {
                        foundFacebookName = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "blizzardDisplayName" -> {
                        foundBlizzardDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "steamDisplayName" -> {
                        foundSteamDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "stadiaDisplayName" -> {
                        foundStadiaDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "twitchDisplayName" -> {
                        foundTwitchDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "egsDisplayName" -> {
                        foundEgsDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "userAcls" -> {
                        // A present field always yields a list, never null. A JSON null, a scalar
                        // or an object yields an empty list, and an object value is then passed
                        // over by the skipChildren call at the end of the loop.
                        val temp = mutableListOf<BnetAclEnum>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Reads entries until the array's closing token, so afterwards the
                            // parser sits on END_ARRAY and the loop-end skipChildren does nothing.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val element = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    // Entries may be numbers, looked up by numeric value, or text,
                                    // looked up by name, so both [2] and ["..."] forms are
                                    // accepted for the same enum.
                                    if (jp.currentToken().isNumeric) {
                                        BnetAclEnum.fromInt(jp.intValue)
                                    } else {
                                        BnetAclEnum.fromString(jp.text)
                                    }
                                }
                                // Entries that are JSON null, or that the lookup maps to null, are
                                // dropped instead of failing. For example, [1, null, 2] keeps at
                                // most two entries.
                                element?.let {
                                    temp.add(element)
                                }
                            }
                        }
                        foundUserAcls = temp
                    }
                    "showGamertagPublic" -> {
                        foundShowGamertagPublic = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // jp.booleanValue accepts only true or false tokens. A quoted "true",
                            // a number or any other token makes it throw and aborts the parse.
                            jp.booleanValue
                        }
                    }
                    "showFacebookPublic" -> {
                        foundShowFacebookPublic = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "showPsnPublic" -> {
                        foundShowPsnPublic = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "showBlizzardPublic" -> {
                        foundShowBlizzardPublic = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "showSteamPublic" -> {
                        foundShowSteamPublic = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "showStadiaPublic" -> {
                        foundShowStadiaPublic = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "showTwitchPublic" -> {
                        foundShowTwitchPublic = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "showEgsPublic" -> {
                        foundShowEgsPublic = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "publicCredentialTypes" -> {
                        // Same rules as userAcls: a present field gives a list, possibly empty,
                        // and null or unresolved entries are dropped.
                        val temp = mutableListOf<BnetTorrinoCredentialType>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val element = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    if (jp.currentToken().isNumeric) {
                                        BnetTorrinoCredentialType.fromInt(jp.intValue)
                                    } else {
                                        BnetTorrinoCredentialType.fromString(jp.text)
                                    }
                                }
                                element?.let {
                                    temp.add(element)
                                }
                            }
                        }
                        foundPublicCredentialTypes = temp
                    }
                    "crossSaveCredentialTypes" -> {
                        // Same rules as userAcls and publicCredentialTypes, read into a separate
                        // list.
                        val temp = mutableListOf<BnetTorrinoCredentialType>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val element = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    if (jp.currentToken().isNumeric) {
                                        BnetTorrinoCredentialType.fromInt(jp.intValue)
                                    } else {
                                        BnetTorrinoCredentialType.fromString(jp.text)
                                    }
                                }
                                element?.let {
                                    temp.add(element)
                                }
                            }
                        }
                        foundCrossSaveCredentialTypes = temp
                    }
                    "isThemeLight" -> {
                        foundIsThemeLight = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "adultMode" -> {
                        foundAdultMode = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "userResearchStatusFlags" -> {
                        foundUserResearchStatusFlags = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "lastViewedConversations" -> {
                        foundLastViewedConversations = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Parses the text with Joda's DateTime(Object) constructor. A string
                            // it cannot parse throws IllegalArgumentException, which
                            // parseFromJson(String) and DESERIALIZER also turn into null.
                            DateTime(jp.text)
                        }
                    }
                    "privacy" -> {
                        foundPrivacy = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Privacy is read from one integer holding all the flags, matching
                            // what the writer emits. A text or array value makes intValue throw.
                            BnetBNetAccountPrivacy.fromInt(jp.intValue)
                        }
                    }
                    "hideDestinyData" -> {
                        foundHideDestinyData = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "destinyEmblemMembershipType" -> {
                        foundDestinyEmblemMembershipType = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Unlike privacy, this field accepts either a number or a text name,
                            // each resolved by the enum's own lookup.
                            if (jp.currentToken().isNumeric) {
                                BnetTorrinoMembershipType.fromInt(jp.intValue)
                            } else {
                                BnetTorrinoMembershipType.fromString(jp.text)
                            }
                        }
                    }
                    "destinyEmblemMembershipId" -> {
                        foundDestinyEmblemMembershipId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "destinyEmblemCharacterId" -> {
                        foundDestinyEmblemCharacterId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "pmToastsEnabled" -> {
                        foundPmToastsEnabled = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "privacyVersion" -> {
                        foundPrivacyVersion = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Integer read with the same numeric-only rule as emailStatus.
                            jp.intValue
                        }
                    }
                    "rejectAllFriendRequests" -> {
                        foundRejectAllFriendRequests = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "birthDate" -> {
                        foundBirthDate = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Same parsing and failure behaviour as lastViewedConversations.
                            DateTime(jp.text)
                        }
                    }
                    "countryOfResidence" -> {
                        foundCountryOfResidence = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "adminBirthDateChanges" -> {
                        foundAdminBirthDateChanges = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Integer read with the same numeric-only rule as emailStatus.
                            jp.intValue
                        }
                    }
                    "adminCountryChanges" -> {
                        foundAdminCountryChanges = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Integer read with the same numeric-only rule as emailStatus.
                            jp.intValue
                        }
                    }

                }
                // For known scalar fields, and for arrays already read to END_ARRAY, this does
                // nothing. For an unknown field, or a list field given an object, it moves past
                // the whole nested value so the next nextToken lands on the following field name.
                jp.skipChildren()
            }
            // Builds the record from whatever was collected. If a field name appears twice, the
            // later value wins, because each branch overwrites its variable.
            return BnetUserDetail(user = foundUser,
                    email = foundEmail,
                    emailStatus = foundEmailStatus,
                    emailUsage = foundEmailUsage,
                    emailSubscriptions = foundEmailSubscriptions,
                    realName = foundRealName,
                    gamerTag = foundGamerTag,
                    psnId = foundPsnId,
                    facebookName = foundFacebookName,
                    blizzardDisplayName = foundBlizzardDisplayName,
                    steamDisplayName = foundSteamDisplayName,
                    stadiaDisplayName = foundStadiaDisplayName,
                    twitchDisplayName = foundTwitchDisplayName,
                    egsDisplayName = foundEgsDisplayName,
                    userAcls = foundUserAcls,
                    showGamertagPublic = foundShowGamertagPublic,
                    showFacebookPublic = foundShowFacebookPublic,
                    showPsnPublic = foundShowPsnPublic,
                    showBlizzardPublic = foundShowBlizzardPublic,
                    showSteamPublic = foundShowSteamPublic,
                    showStadiaPublic = foundShowStadiaPublic,
                    showTwitchPublic = foundShowTwitchPublic,
                    showEgsPublic = foundShowEgsPublic,
                    publicCredentialTypes = foundPublicCredentialTypes,
                    crossSaveCredentialTypes = foundCrossSaveCredentialTypes,
                    isThemeLight = foundIsThemeLight,
                    adultMode = foundAdultMode,
                    userResearchStatusFlags = foundUserResearchStatusFlags,
                    lastViewedConversations = foundLastViewedConversations,
                    privacy = foundPrivacy,
                    hideDestinyData = foundHideDestinyData,
                    destinyEmblemMembershipType = foundDestinyEmblemMembershipType,
                    destinyEmblemMembershipId = foundDestinyEmblemMembershipId,
                    destinyEmblemCharacterId = foundDestinyEmblemCharacterId,
                    pmToastsEnabled = foundPmToastsEnabled,
                    privacyVersion = foundPrivacyVersion,
                    rejectAllFriendRequests = foundRejectAllFriendRequests,
                    birthDate = foundBirthDate,
                    countryOfResidence = foundCountryOfResidence,
                    adminBirthDateChanges = foundAdminBirthDateChanges,
                    adminCountryChanges = foundAdminCountryChanges,
            )
        }
    }

}
