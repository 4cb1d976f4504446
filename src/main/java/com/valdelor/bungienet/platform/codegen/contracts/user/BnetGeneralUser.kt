/*
 * Holds one user record of 36 nullable fields and converts it to and from JSON with the Jackson
 * streaming API. Writing goes through the companion's serializeToJson overloads, which emit only
 * non-null fields and hand the nested context object to BnetUserToUserContext; toString reuses
 * that path. Reading goes through parseFromJson, which walks one JSON object token by token into
 * local variables and then calls the constructor, with DESERIALIZER turning any failure into null.
 * equals and hashCode cover the same 36 fields, so a new field must be added to the constructor,
 * both of them, the writer, the parser's locals and branches, and the final constructor call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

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
import org.unbescape.html.HtmlEscape

/**
 * General user model, serialized to and parsed from JSON.
 */
open class BnetGeneralUser(
            val membershipId: String?,
            val uniqueName: String?,
            val normalizedName: String?,
            var displayName: String?,
            var profilePicture: Int?,
            val profileTheme: Int?,
            val userTitle: Int?,
            val successMessageFlags: String?,
            val isDeleted: Boolean?,
            var about: String?,
            val firstAccess: DateTime?,
            val lastUpdate: DateTime?,
            val legacyPortalUID: String?,
            val context: BnetUserToUserContext?,
            val psnDisplayName: String?,
            val xboxDisplayName: String?,
            val fbDisplayName: String?,
            var showActivity: Boolean?,
            val locale: String?,
            val localeInheritDefault: Boolean?,
            val lastBanReportId: String?,
            val showGroupMessaging: Boolean?,
            var profilePicturePath: String?,
            val profilePictureWidePath: String?,
            val profileThemeName: String?,
            val userTitleDisplay: String?,
            var statusText: String?,
            val statusDate: DateTime?,
            val profileBanExpire: DateTime?,
            val blizzardDisplayName: String?,
            val steamDisplayName: String?,
            val stadiaDisplayName: String?,
            val twitchDisplayName: String?,
            val cachedTorrinoGlobalDisplayName: String?,
            val cachedTorrinoGlobalDisplayNameCode: Int?,
            val egsDisplayName: String?
) : BnetDataModel() {

    // The result is computed once from all 36 fields and kept in m_hashCode, so later calls return
    // the kept value without rebuilding it.
    override fun hashCode(): Int {
        var result = m_hashCode
        if (result == null) {
            // HashCodeBuilder starts at 53 and, for each append, multiplies the running total by
            // 15 and adds the field's hashCode, adding nothing for a null, with int overflow
            // wrapping. For example, with only membershipId set, the result is (53 * 15 +
            // membershipId.hashCode()) multiplied by 15 for each of the 35 null fields after it.
            // The append order is part of the result, so reordering changes every hash but not
            // equality.
            result = HashCodeBuilder(53, 15)
                    .append(membershipId)
                    .append(uniqueName)
                    .append(normalizedName)
                    .append(displayName)
                    .append(profilePicture)
                    .append(profileTheme)
                    .append(userTitle)
                    .append(successMessageFlags)
                    .append(isDeleted)
                    .append(about)
                    .append(firstAccess)
                    .append(lastUpdate)
                    .append(legacyPortalUID)
                    .append(context)
                    .append(psnDisplayName)
                    .append(xboxDisplayName)
                    .append(fbDisplayName)
                    .append(showActivity)
                    .append(locale)
                    .append(localeInheritDefault)
                    .append(lastBanReportId)
                    .append(showGroupMessaging)
                    .append(profilePicturePath)
                    .append(profilePictureWidePath)
                    .append(profileThemeName)
                    .append(userTitleDisplay)
                    .append(statusText)
                    .append(statusDate)
                    .append(profileBanExpire)
                    .append(blizzardDisplayName)
                    .append(steamDisplayName)
                    .append(stadiaDisplayName)
                    .append(twitchDisplayName)
                    .append(cachedTorrinoGlobalDisplayName)
                    .append(cachedTorrinoGlobalDisplayNameCode)
                    .append(egsDisplayName)
                    .build()
            m_hashCode = result
        }
        return result
    }

    // Two instances are equal only when they have the same runtime class and all 36 fields match
    // by equals, with two nulls counting as a match. The fields are the same ones hashCode uses,
    // so equal objects hash alike.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is-check means that, because the class is open,
        // a subclass instance never equals a plain BnetGeneralUser even with identical fields. It
        // also rejects null, because other?.javaClass is then null.
        if (javaClass != other?.javaClass) return false

        (other as BnetGeneralUser).run {
            // Inside run, the receiver is other, so an unqualified name reads other's field while
            // this@BnetGeneralUser reads this instance's field. return false exits equals itself
            // because run is inline. DateTime fields use Joda equality, which also compares the
            // chronology, so the same instant in two time zones counts as different.
            if (this@BnetGeneralUser.membershipId != membershipId) return false
            if (this@BnetGeneralUser.uniqueName != uniqueName) return false
            if (this@BnetGeneralUser.normalizedName != normalizedName) return false
            if (this@BnetGeneralUser.displayName != displayName) return false
            if (this@BnetGeneralUser.profilePicture != profilePicture) return false
            if (this@BnetGeneralUser.profileTheme != profileTheme) return false
            if (this@BnetGeneralUser.userTitle != userTitle) return false
            if (this@BnetGeneralUser.successMessageFlags != successMessageFlags) return false
            if (this@BnetGeneralUser.isDeleted != isDeleted) return false
            if (this@BnetGeneralUser.about != about) return false
            if (this@BnetGeneralUser.firstAccess != firstAccess) return false
            if (this@BnetGeneralUser.lastUpdate != lastUpdate) return false
            if (this@BnetGeneralUser.legacyPortalUID != legacyPortalUID) return false
            if (this@BnetGeneralUser.context != context) return false
            if (this@BnetGeneralUser.psnDisplayName != psnDisplayName) return false
            if (this@BnetGeneralUser.xboxDisplayName != xboxDisplayName) return false
            if (this@BnetGeneralUser.fbDisplayName != fbDisplayName) return false
            if (this@BnetGeneralUser.showActivity != showActivity) return false
            if (this@BnetGeneralUser.locale != locale) return false
            if (this@BnetGeneralUser.localeInheritDefault != localeInheritDefault) return false
            if (this@BnetGeneralUser.lastBanReportId != lastBanReportId) return false
            if (this@BnetGeneralUser.showGroupMessaging != showGroupMessaging) return false
            if (this@BnetGeneralUser.profilePicturePath != profilePicturePath) return false
            if (this@BnetGeneralUser.profilePictureWidePath != profilePictureWidePath) return false
            if (this@BnetGeneralUser.profileThemeName != profileThemeName) return false
            if (this@BnetGeneralUser.userTitleDisplay != userTitleDisplay) return false
            if (this@BnetGeneralUser.statusText != statusText) return false
            if (this@BnetGeneralUser.statusDate != statusDate) return false
            if (this@BnetGeneralUser.profileBanExpire != profileBanExpire) return false
            if (this@BnetGeneralUser.blizzardDisplayName != blizzardDisplayName) return false
            if (this@BnetGeneralUser.steamDisplayName != steamDisplayName) return false
            if (this@BnetGeneralUser.stadiaDisplayName != stadiaDisplayName) return false
            if (this@BnetGeneralUser.twitchDisplayName != twitchDisplayName) return false
            if (this@BnetGeneralUser.cachedTorrinoGlobalDisplayName != cachedTorrinoGlobalDisplayName) return false
            if (this@BnetGeneralUser.cachedTorrinoGlobalDisplayNameCode != cachedTorrinoGlobalDisplayNameCode) return false
            if (this@BnetGeneralUser.egsDisplayName != egsDisplayName) return false
        }

        return true
    }

    // Renders the object as its JSON text. If serialization throws, a warning is logged, the catch
    // yields null and the elvis turns that into an empty string, so the exception is not passed on
    // to the caller.
    override fun toString(): String = try {
        serializeToJson(this)
    } catch (e: Exception) {
        // Only a fixed message is logged; the caught exception itself is not handed to the logger.
        Logger.w("BnetGeneralUser", "Failed to serialize ")
        null
    } ?: ""

    companion object {
        /**
         * Produces a standalone JSON object string: the generator writes into a StringWriter, the
         * three-argument overload fills it with the braces included, and the text is read back
         * only after the generator is closed.
         */
        fun serializeToJson(obj: BnetGeneralUser): String {
            val writer = StringWriter()
            // The generator comes from the shared APP_FACTORY, so its output settings are whatever
            // that factory is configured with.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            // Closing flushes the generator's buffered output into the writer; reading the writer
            // before this could return a partial or empty string.
            jg.close()
            return writer.toString()
        }

        /**
         * Writes the non-null fields in a fixed order, each as a field name followed by its value.
         * A null field is left out rather than written as JSON null, so the parser leaves it null
         * either way. With includeStartAndEndObject false, no braces are written, which lets a
         * caller place these fields inside an object it has already started. The generator is left
         * open for the caller.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetGeneralUser, includeStartAndEndObject: Boolean) {
            if (includeStartAndEndObject) {
                generator.writeStartObject()
            }
            // These three locals are reused for every field of their kind: value for strings and
            // formatted dates, number for the Int fields, and bool for the Boolean fields.
            var value : String?
            var number : Number?
            var bool : Boolean?

            value = obj.membershipId ?: null
            // Each string field follows this pattern: it is skipped when null, otherwise the name
            // and then the value are written, and the generator handles JSON escaping of quotes
            // and control characters in the value.
            if (value != null) {
                generator.writeFieldName("membershipId")
                generator.writeString(value)
            }
            value = obj.uniqueName ?: null
            if (value != null) {
                generator.writeFieldName("uniqueName")
                generator.writeString(value)
            }
            value = obj.normalizedName ?: null
            if (value != null) {
                generator.writeFieldName("normalizedName")
                generator.writeString(value)
            }
            value = obj.displayName ?: null
            if (value != null) {
                generator.writeFieldName("displayName")
                generator.writeString(value)
            }
            number = obj.profilePicture ?: null
            if (number != null) {
                // Reassigning the Int lets the compiler treat number as Int again, so the int
                // overload of writeNumber is chosen; a profilePicture of 7 is written as the bare
                // JSON number 7.
                number = number.toInt()
                generator.writeFieldName("profilePicture")
                generator.writeNumber(number)
            }
            number = obj.profileTheme ?: null
            if (number != null) {
                number = number.toInt()
                generator.writeFieldName("profileTheme")
                generator.writeNumber(number)
            }
            number = obj.userTitle ?: null
            if (number != null) {
                number = number.toInt()
                generator.writeFieldName("userTitle")
                generator.writeNumber(number)
            }
            value = obj.successMessageFlags ?: null
            if (value != null) {
                generator.writeFieldName("successMessageFlags")
                generator.writeString(value)
            }
            // Booleans are written as the JSON literals true or false, not as strings.
            bool = obj.isDeleted ?: null
            if (bool != null) {
                generator.writeFieldName("isDeleted")
                generator.writeBoolean(bool)
            }
            value = obj.about ?: null
            if (value != null) {
                generator.writeFieldName("about")
                generator.writeString(value)
            }
            // DateTime values are written as the string from Joda's toString, an ISO 8601
            // timestamp with its offset, which the parser reads back with the DateTime string
            // constructor.
            value = obj.firstAccess?.toString()
            if (value != null) {
                generator.writeFieldName("firstAccess")
                generator.writeString(value)
            }
            value = obj.lastUpdate?.toString()
            if (value != null) {
                generator.writeFieldName("lastUpdate")
                generator.writeString(value)
            }
            value = obj.legacyPortalUID ?: null
            if (value != null) {
                generator.writeFieldName("legacyPortalUID")
                generator.writeString(value)
            }
            // The nested context is written as a full JSON object of its own: the field name comes
            // first, then BnetUserToUserContext writes its braces and fields because true is
            // passed.
            val context = obj.context
            if (context != null) {
                generator.writeFieldName("context")
                BnetUserToUserContext.serializeToJson(generator, context, true)
            }
            value = obj.psnDisplayName ?: null
            if (value != null) {
                generator.writeFieldName("psnDisplayName")
                generator.writeString(value)
            }
            value = obj.xboxDisplayName ?: null
            if (value != null) {
                generator.writeFieldName("xboxDisplayName")
                generator.writeString(value)
            }
            value = obj.fbDisplayName ?: null
            if (value != null) {
                generator.writeFieldName("fbDisplayName")
                generator.writeString(value)
            }
            bool = obj.showActivity ?: null
            if (bool != null) {
                generator.writeFieldName("showActivity")
                generator.writeBoolean(bool)
            }
            value = obj.locale ?: null
            if (value != null) {
                generator.writeFieldName("locale")
                generator.writeString(value)
            }
            bool = obj.localeInheritDefault ?: null
            if (bool != null) {
                generator.writeFieldName("localeInheritDefault")
                generator.writeBoolean(bool)
            }
            value = obj.lastBanReportId ?: null
            if (value != null) {
                generator.writeFieldName("lastBanReportId")
                generator.writeString(value)
            }
            bool = obj.showGroupMessaging ?: null
            if (bool != null) {
                generator.writeFieldName("showGroupMessaging")
                generator.writeBoolean(bool)
            }
            value = obj.profilePicturePath ?: null
            if (value != null) {
                generator.writeFieldName("profilePicturePath")
                generator.writeString(value)
            }
            value = obj.profilePictureWidePath ?: null
            if (value != null) {
                generator.writeFieldName("profilePictureWidePath")
                generator.writeString(value)
            }
            value = obj.profileThemeName ?: null
            if (value != null) {
                generator.writeFieldName("profileThemeName")
                generator.writeString(value)
            }
            value = obj.userTitleDisplay ?: null
            if (value != null) {
                generator.writeFieldName("userTitleDisplay")
                generator.writeString(value)
            }
            value = obj.statusText ?: null
            if (value != null) {
                generator.writeFieldName("statusText")
                generator.writeString(value)
            }
            value = obj.statusDate?.toString()
            if (value != null) {
                generator.writeFieldName("statusDate")
                generator.writeString(value)
            }
            value = obj.profileBanExpire?.toString()
            if (value != null) {
                generator.writeFieldName("profileBanExpire")
                generator.writeString(value)
            }
            value = obj.blizzardDisplayName ?: null
            if (value != null) {
                generator.writeFieldName("blizzardDisplayName")
                generator.writeString(value)
            }
            value = obj.steamDisplayName ?: null
            if (value != null) {
                generator.writeFieldName("steamDisplayName")
                generator.writeString(value)
            }
            value = obj.stadiaDisplayName ?: null
            if (value != null) {
                generator.writeFieldName("stadiaDisplayName")
                generator.writeString(value)
            }
            value = obj.twitchDisplayName ?: null
            if (value != null) {
                generator.writeFieldName("twitchDisplayName")
                generator.writeString(value)
            }
            value = obj.cachedTorrinoGlobalDisplayName ?: null
            if (value != null) {
                generator.writeFieldName("cachedTorrinoGlobalDisplayName")
                generator.writeString(value)
            }
            number = obj.cachedTorrinoGlobalDisplayNameCode ?: null
            if (number != null) {
                number = number.toInt()
                generator.writeFieldName("cachedTorrinoGlobalDisplayNameCode")
                generator.writeNumber(number)
            }
            value = obj.egsDisplayName ?: null
            if (value != null) {
                generator.writeFieldName("egsDisplayName")
                generator.writeString(value)
            }
            // This mirrors the opening check above, so the generator's object nesting stays
            // balanced whichever flag is passed.
            if (includeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Adapter for code that takes a ClassDeserializer. Any exception from parseFromJson, such
         * as a malformed date, a non-numeric value where an Int is expected or an I/O error, is
         * swallowed and reported as null, the same result as a non-object input. After such a
         * failure the parser may be left partway through the object.
         */
        val DESERIALIZER: ClassDeserializer<BnetGeneralUser> = ClassDeserializer<BnetGeneralUser> { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Reads one JSON object starting at the parser's current token, which the caller must
         * already have moved to START_OBJECT; on a normal return the parser sits on that object's
         * END_OBJECT. Fields missing from the input stay null, names not listed below are ignored,
         * and if a name appears twice the later value wins. Errors propagate as exceptions.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGeneralUser? {
            // Any other current token, such as a JSON null or an array, yields null. skipChildren
            // first moves past an array or object so the caller's parser stays in step, and does
            // nothing for a scalar.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // There is one local per constructor parameter, each null until its field is read.
            var membershipId: String? = null
            var uniqueName: String? = null
            var normalizedName: String? = null
            var displayName: String? = null
            var profilePicture: Int? = null
            var profileTheme: Int? = null
            var userTitle: Int? = null
            var successMessageFlags: String? = null
            var isDeleted: Boolean? = null
            var about: String? = null
            var firstAccess: DateTime? = null
            var lastUpdate: DateTime? = null
            var legacyPortalUID: String? = null
            var context: BnetUserToUserContext? = null
            var psnDisplayName: String? = null
            var xboxDisplayName: String? = null
            var fbDisplayName: String? = null
            var showActivity: Boolean? = null
            var locale: String? = null
            var localeInheritDefault: Boolean? = null
            var lastBanReportId: String? = null
            var showGroupMessaging: Boolean? = null
            var profilePicturePath: String? = null
            var profilePictureWidePath: String? = null
            var profileThemeName: String? = null
            var userTitleDisplay: String? = null
            var statusText: String? = null
            var statusDate: DateTime? = null
            var profileBanExpire: DateTime? = null
            var blizzardDisplayName: String? = null
            var steamDisplayName: String? = null
            var stadiaDisplayName: String? = null
            var twitchDisplayName: String? = null
            var cachedTorrinoGlobalDisplayName: String? = null
            var cachedTorrinoGlobalDisplayNameCode: Int? = null
            var egsDisplayName: String? = null
            while (true) {
                // Each pass starts by moving to the next field name. END_OBJECT here is this
                // object's closing brace, because any nested value is consumed within the pass
                // that read its name.
                if (jp.nextToken() == JsonToken.END_OBJECT)
                    break

                // The field name is captured before advancing; nextToken then moves onto that
                // field's value, which the branches below read from the current token.
                val fieldName = jp.currentName
                jp.nextToken()

                // Every branch first maps a JSON null to null. Strings are HTML-unescaped, so "A
                // &amp; B" becomes "A & B", and jp.text also accepts a number, so membershipId
                // 4611 is read as "4611". Int fields use intValue and Boolean fields use
                // booleanValue, which throw on a token of the wrong kind or, for intValue, a
                // number outside int range. Dates go to the DateTime string constructor, which
                // throws on text it cannot parse.
                when (fieldName) {
                    "membershipId" -> membershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "uniqueName" -> uniqueName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "normalizedName" -> normalizedName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "displayName" -> displayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "profilePicture" -> profilePicture = if (jp.currentToken == JsonToken.VALUE_NULL) null else Integer.valueOf(jp.intValue)
                    "profileTheme" -> profileTheme = if (jp.currentToken == JsonToken.VALUE_NULL) null else Integer.valueOf(jp.intValue)
                    "userTitle" -> userTitle = if (jp.currentToken == JsonToken.VALUE_NULL) null else Integer.valueOf(jp.intValue)
                    "successMessageFlags" -> successMessageFlags = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "isDeleted" -> isDeleted = if (jp.currentToken == JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.booleanValue)
                    "about" -> about = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "firstAccess" -> firstAccess = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "lastUpdate" -> lastUpdate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "legacyPortalUID" -> legacyPortalUID = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "context" -> context = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetUserToUserContext.parseFromJson(jp)
                    "psnDisplayName" -> psnDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "xboxDisplayName" -> xboxDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "fbDisplayName" -> fbDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "showActivity" -> showActivity = if (jp.currentToken == JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.booleanValue)
                    "locale" -> locale = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "localeInheritDefault" -> localeInheritDefault = if (jp.currentToken == JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.booleanValue)
                    "lastBanReportId" -> lastBanReportId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "showGroupMessaging" -> showGroupMessaging = if (jp.currentToken == JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.booleanValue)
                    "profilePicturePath" -> profilePicturePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "profilePictureWidePath" -> profilePictureWidePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "profileThemeName" -> profileThemeName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "userTitleDisplay" -> userTitleDisplay = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "statusText" -> statusText = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "statusDate" -> statusDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "profileBanExpire" -> profileBanExpire = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "blizzardDisplayName" -> blizzardDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "steamDisplayName" -> steamDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "stadiaDisplayName" -> stadiaDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "twitchDisplayName" -> twitchDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "cachedTorrinoGlobalDisplayName" -> cachedTorrinoGlobalDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "cachedTorrinoGlobalDisplayNameCode" -> cachedTorrinoGlobalDisplayNameCode = if (jp.currentToken == JsonToken.VALUE_NULL) null else Integer.valueOf(jp.intValue)
                    "egsDisplayName" -> egsDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    else -> {}
                }
                // If the value was an object or array that no branch consumed, as with an unknown
                // field holding an object, this skips to its closing token so the next pass starts
                // at a field name. After a scalar value it does nothing.
                jp.skipChildren()
            }

            // Arguments are positional and must stay in the constructor's parameter order;
            // swapping two of the same type, such as two String names, would still compile and mix
            // the fields up.
            return BnetGeneralUser(
                    membershipId,
                    uniqueName,
                    normalizedName,
                    displayName,
                    profilePicture,
                    profileTheme,
                    userTitle,
                    successMessageFlags,
                    isDeleted,
                    about,
                    firstAccess,
                    lastUpdate,
                    legacyPortalUID,
                    context,
                    psnDisplayName,
                    xboxDisplayName,
                    fbDisplayName,
                    showActivity,
                    locale,
                    localeInheritDefault,
                    lastBanReportId,
                    showGroupMessaging,
                    profilePicturePath,
                    profilePictureWidePath,
                    profileThemeName,
                    userTitleDisplay,
                    statusText,
                    statusDate,
                    profileBanExpire,
                    blizzardDisplayName,
                    steamDisplayName,
                    stadiaDisplayName,
                    twitchDisplayName,
                    cachedTorrinoGlobalDisplayName,
                    cachedTorrinoGlobalDisplayNameCode,
                    egsDisplayName
            )
        }
    }
}
