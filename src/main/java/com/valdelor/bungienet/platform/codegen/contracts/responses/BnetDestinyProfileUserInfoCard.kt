/*
 * Holds a Destiny profile's user card and converts it to and from JSON with Jackson. The card
 * carries the last play date, cross-save flags, platform silver and unpaired game versions, and
 * passes the account fields on to BnetUserInfoCard. serializeToJson writes each non-null field
 * under its JSON name and turns enums into numbers. parseFromJson reads the same names back,
 * HTML-unescapes strings and accepts enums as numbers or as strings. toString reuses the
 * serializer, so a card's text form is its JSON, while equals compares every field and hashCode
 * works its value out once and keeps it in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyPlatformSilverComponent
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGameVersions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * A response containing a subset of user information for Torrino Net as well as Destiny
 * specific membership information.
 */
open class BnetDestinyProfileUserInfoCard(

        val dateLastPlayed: DateTime?,

        val isOverridden: Boolean?,
        val isCrossSavePrimary: Boolean?,

        /**
         * This contains the information known about the platform silver status of your linked accounts.
         */
        val platformSilver: BnetDestinyPlatformSilverComponent?,

        val unpairedGameVersions: EnumSet<BnetDestinyGameVersions>?,
        supplementalDisplayName: String?,
        iconPath: String?,
        crossSaveOverride: BnetTorrinoMembershipType?,
        applicableMembershipTypes: List<BnetTorrinoMembershipType>?,

        /**
         * If True, this is a publicly discoverable user.
         */
        isPublic: Boolean?,

        /**
         * Type of the membership. Not necessarily the native type.
         */
        membershipType: BnetTorrinoMembershipType?,

        /**
         * Membership ID as they user is known in the Accounts service
         */
        membershipId: String?,

        /**
         * Display Name the player has chosen for themselves. The display name is optional when the
         * data type is used as input to a platform API.
         */
        displayName: String?,

        /**
         * The display name that the user has chosen for themselves inside the new Torrino.net
         * experience. Only available if they have chosen to set it (this will also affect what shows
         * for their "displayName" property).
         */
        torrinoGlobalDisplayName: String?,
        torrinoGlobalDisplayNameCode: Int?) : BnetUserInfoCard(supplementalDisplayName, iconPath, crossSaveOverride, applicableMembershipTypes, isPublic, membershipType, membershipId, displayName, torrinoGlobalDisplayName, torrinoGlobalDisplayNameCode) {
    /**
     * Returns the JSON text from serializeToJson; if serialization throws, it logs a warning and
     * returns an empty string instead of passing the exception on.
     */
    override fun toString(): String {
        var sb: String? = null
        try {
            sb = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyProfileUserI", "Failed to serialize ")
        }

        return sb ?: ""
    }

    /**
     * Fields go into HashCodeBuilder in a fixed order; the first call computes the hash and stores
     * it in m_hashCode, and every later call returns that stored value without looking at the
     * fields again.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // HashCodeBuilder requires both arguments to be odd and throws otherwise; changing
            // either number changes every hash this class produces.
            val builder = HashCodeBuilder(35, 63)
            builder.append(dateLastPlayed)
            builder.append(isOverridden)
            builder.append(isCrossSavePrimary)
            builder.append(platformSilver)
            builder.append(unpairedGameVersions)
            builder.append(supplementalDisplayName)
            builder.append(iconPath)

            // The lambda is only created, never invoked, so this value does not enter the hash
            this.crossSaveOverride?.let {
                { builder.append(it.value) }
            }
            // Elements are appended one at a time, so the hash depends on their order: [A, B] and
            // [B, A] give different values, and a null list adds nothing.
            if (applicableMembershipTypes != null) {
                for (tmp in applicableMembershipTypes) {
                    builder.append(tmp)
                }
            }
            builder.append(isPublic)
            // The lambda is only created, never invoked, so this value does not enter the hash
            this.membershipType?.let {
                { builder.append(it.value) }
            }
            builder.append(membershipId)
            builder.append(displayName)
            builder.append(torrinoGlobalDisplayName)
            builder.append(torrinoGlobalDisplayNameCode)
            // build() returns the combined hash, which is stored so the builder runs only on the
            // first call.
            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    /**
     * Requires the exact same runtime class, so an instance of BnetUserInfoCard or of any subclass
     * never equals this one; nullable fields are compared with ==, so two nulls count as equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (javaClass != o?.javaClass) {
            return false
        }

        val that = o as BnetDestinyProfileUserInfoCard

        if (dateLastPlayed != that.dateLastPlayed) {
            return false
        }
        if (isOverridden != that.isOverridden) {
            return false
        }
        if (isCrossSavePrimary != that.isCrossSavePrimary) {
            return false
        }
        if (platformSilver != that.platformSilver) {
            return false
        }
        if (unpairedGameVersions != that.unpairedGameVersions) {
            return false
        }
        if (supplementalDisplayName != that.supplementalDisplayName) {
            return false
        }
        if (iconPath != that.iconPath) {
            return false
        }
        // Enum constants are compared by identity; each constant is a single instance, so this
        // gives the same answer as == for them.
        if (this.crossSaveOverride !== that.crossSaveOverride) {
            return false
        }
        // List equality is element by element and ordered, matching the order-dependent hashing of
        // this list above.
        if (applicableMembershipTypes != that.applicableMembershipTypes) {
            return false
        }
        if (isPublic != that.isPublic) {
            return false
        }
        if (membershipType !== that.membershipType) {
            return false
        }
        if (membershipId != that.membershipId) {
            return false
        }
        if (displayName != that.displayName) {
            return false
        }
        return if (torrinoGlobalDisplayName != that.torrinoGlobalDisplayName) {
            false
        } else torrinoGlobalDisplayNameCode == that.torrinoGlobalDisplayNameCode

    }




    companion object {

        /**
         * Creates a generator from JsonFactoryHolder.APP_FACTORY over a StringWriter and closes it
         * before reading so buffered output is flushed. For example, a card with only isPublic =
         * true and membershipId "42" produces {"isPublic":true,"membershipId":"42"}.
         */
        fun serializeToJson(obj: BnetDestinyProfileUserInfoCard): String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return sw.toString()
        }

        /**
         * Passing false for writeStartAndEndObject lets a caller that has already opened an object
         * write these fields into it. Null fields are left out entirely rather than written as
         * JSON null, and parseFromJson then leaves them null again.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyProfileUserInfoCard, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                jgen.writeStartObject()
            }
            if (null != obj.dateLastPlayed) {
                jgen.writeFieldName("dateLastPlayed") // dateLastPlayed
                // Joda's DateTime.toString gives ISO 8601 text, which parseFromJson reads back
                // through the DateTime(String) constructor.
                jgen.writeString(obj.dateLastPlayed.toString())
            }
            if (null != obj.isOverridden) {
                jgen.writeFieldName("isOverridden") // isOverridden
                jgen.writeBoolean(obj.isOverridden)
            }
            if (null != obj.isCrossSavePrimary) {
                jgen.writeFieldName("isCrossSavePrimary") // isCrossSavePrimary
                jgen.writeBoolean(obj.isCrossSavePrimary)
            }
            if (null != obj.platformSilver) {
                jgen.writeFieldName("platformSilver") // platformSilver
                BnetDestinyPlatformSilverComponent.serializeToJson(jgen, obj.platformSilver, true)
            }
            if (null != obj.unpairedGameVersions) {
                jgen.writeFieldName("unpairedGameVersions") // unpairedGameVersions
                // The whole set is written as a single number from enumSetValue, and parseFromJson
                // rebuilds it from that number with fromInt.
                jgen.writeNumber(BnetDestinyGameVersions.enumSetValue(obj.unpairedGameVersions))
            }
            if (null != obj.supplementalDisplayName) {
                jgen.writeFieldName("supplementalDisplayName") // supplementalDisplayName
                jgen.writeString(obj.supplementalDisplayName)
            }
            if (null != obj.iconPath) {
                jgen.writeFieldName("iconPath") // iconPath
                jgen.writeString(obj.iconPath)
            }
            if (null != obj.crossSaveOverride) {
                jgen.writeFieldName("crossSaveOverride") // crossSaveOverride
                // Membership types are written as their numeric value; parseFromJson accepts
                // either a number or a string for them.
                jgen.writeNumber(obj.crossSaveOverride.value)
            }
            if (null != obj.applicableMembershipTypes) {
                jgen.writeFieldName("applicableMembershipTypes") // applicableMembershipTypes
                // Each membership type in the list becomes one number in a JSON array, in list
                // order.
                jgen.writeStartArray()
                for (membershipType in obj.applicableMembershipTypes) {
                    jgen.writeNumber(membershipType.value)
                }
                jgen.writeEndArray()
            }
            if (null != obj.isPublic) {
                jgen.writeFieldName("isPublic") // isPublic
                jgen.writeBoolean(obj.isPublic)
            }
            if (null != obj.membershipType) {
                jgen.writeFieldName("membershipType") // membershipType
                jgen.writeNumber(obj.membershipType.value)
            }
            if (null != obj.membershipId) {
                jgen.writeFieldName("membershipId") // membershipId
                jgen.writeString(obj.membershipId)
            }
            if (null != obj.displayName) {
                jgen.writeFieldName("displayName") // displayName
                jgen.writeString(obj.displayName)
            }
            if (null != obj.torrinoGlobalDisplayName) {
                jgen.writeFieldName("torrinoGlobalDisplayName") // torrinoGlobalDisplayName
                jgen.writeString(obj.torrinoGlobalDisplayName)
            }
            if (null != obj.torrinoGlobalDisplayNameCode) {
                jgen.writeFieldName("torrinoGlobalDisplayNameCode") // torrinoGlobalDisplayNameCode
                jgen.writeNumber(obj.torrinoGlobalDisplayNameCode!!)
            }
            if (writeStartAndEndObject) {
                jgen.writeEndObject()
            }
        }

        /**
         * Adapts parseFromJson to ClassDeserializer. Any exception, including the one jp!! throws
         * for a null parser, turns into a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer BnetDestinyProfileUserInfoCard.parseFromJson(jp!!)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        /**
         * Precondition: the parser sits on the object's start token. If it does not, the current
         * value is skipped (a whole array or object when on its start token) and null is returned,
         * so the caller's stream stays aligned on the next value.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyProfileUserInfoCard? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Every field starts as null, so keys missing from the JSON stay null in the built
            // card.
            var supplementalDisplayName: String? = null
            var dateLastPlayed: DateTime? = null
            var torrinoGlobalDisplayNameCode: Int? = null
            var torrinoGlobalDisplayName: String? = null
            var platformSilver: BnetDestinyPlatformSilverComponent? = null
            var membershipType: BnetTorrinoMembershipType? = null
            var iconPath: String? = null
            var isCrossSavePrimary: Boolean? = null
            var applicableMembershipTypes: MutableList<BnetTorrinoMembershipType>? = null
            var isPublic: Boolean? = null
            var crossSaveOverride: BnetTorrinoMembershipType? = null
            var isOverridden: Boolean? = null
            var membershipId: String? = null
            var unpairedGameVersions: EnumSet<BnetDestinyGameVersions>? = null
            var displayName: String? = null
            // Each pass lands on a field name and then advances to its value; the loop ends on the
            // object's closing token, leaving the parser there for the caller.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (name != null) {
                    // Strings are HTML-unescaped, so "&amp;" becomes "&". Enum fields use fromInt
                    // for numeric tokens and fromString otherwise. Keys not listed are ignored,
                    // and explicit JSON null gives null for every single-valued field.
                    when (name) {
                        "supplementalDisplayName" -> supplementalDisplayName = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "dateLastPlayed" -> dateLastPlayed = if (jp.currentToken === JsonToken.VALUE_NULL) null else DateTime(jp.text)
                        "torrinoGlobalDisplayNameCode" -> torrinoGlobalDisplayNameCode = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        "torrinoGlobalDisplayName" -> torrinoGlobalDisplayName = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "platformSilver" -> platformSilver = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyPlatformSilverComponent.parseFromJson(jp)
                        "membershipType" -> membershipType = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
                        "iconPath" -> iconPath = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "isCrossSavePrimary" -> isCrossSavePrimary = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        "applicableMembershipTypes" -> {
                            // A new list is created even when the value is not an array, so JSON
                            // null or a scalar here yields an empty list rather than null.
                            applicableMembershipTypes = ArrayList()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null entries, and entries that fromInt or fromString map to
                                    // null, are dropped. For example, [1, null, 2] yields at most
                                    // two membership types.
                                    val tmp = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
                                    if (null != tmp) {
                                        applicableMembershipTypes.add(tmp)
                                    }
                                }
                            }
                        }
                        "isPublic" -> isPublic = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        "isOverridden" -> isOverridden = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        "membershipId" -> membershipId = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "unpairedGameVersions" -> unpairedGameVersions = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyGameVersions.fromInt(jp.intValue)
                        "crossSaveOverride" -> crossSaveOverride = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
                        "displayName" -> displayName = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        else -> {
                        }
                    }
                }
                // Skips past any object or array value that was left unread, for example an
                // unknown key whose value is {"a":1}. After a scalar or on an end token it does
                // nothing.
                jp.skipChildren()
            }
            // Arguments are passed by position in the constructor's declaration order, so
            // reordering the constructor parameters means updating this call as well.
            return BnetDestinyProfileUserInfoCard(dateLastPlayed, isOverridden, isCrossSavePrimary, platformSilver, unpairedGameVersions, supplementalDisplayName, iconPath, crossSaveOverride, applicableMembershipTypes, isPublic, membershipType, membershipId, displayName, torrinoGlobalDisplayName, torrinoGlobalDisplayNameCode)
        }
    }
}
