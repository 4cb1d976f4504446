/*
 * Models a fireteam member's user card and converts it to and from JSON with Jackson.
 * Serialization walks the fields in a fixed order and leaves out any field that is null. Parsing
 * reads an object field by field into locals and then builds a new instance from them. toString,
 * hashCode and equals all use the same fourteen fields, four of them declared here and the rest
 * passed to BnetUserInfoCard. The hash is computed once and stored in m_hashCode, which works
 * because every field is a read-only val.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteam

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * Adds the four Fireteam* values to the fields of BnetUserInfoCard. The other ten constructor
 * parameters go to the superclass in the same order they are declared here.
 */
open class BnetFireteamUserInfoCard(
        val fireteamDisplayName: String?,

        val fireteamMembershipType: BnetTorrinoMembershipType?,

        val fireteamPlatformProfileUrl: String?,

        val fireteamPlatformUniqueIdentifier: String?,

        supplementalDisplayName: String?,

        iconPath: String?,

        crossSaveOverride: BnetTorrinoMembershipType?,

        applicableMembershipTypes: List<BnetTorrinoMembershipType>?,

        isPublic: Boolean?,

        membershipType: BnetTorrinoMembershipType?,

        membershipId: String?,

        displayName: String?,

        torrinoGlobalDisplayName: String?,

        torrinoGlobalDisplayNameCode: Int?,

) : BnetUserInfoCard(supplementalDisplayName, iconPath, crossSaveOverride, applicableMembershipTypes, isPublic, membershipType, membershipId, displayName, torrinoGlobalDisplayName, torrinoGlobalDisplayNameCode) {

    // toString
    override fun toString(): String {
        // Returns the JSON form of this card. If serialization throws, the error is logged, the
        // try expression yields null and the elvis turns it into an empty string, so toString
        // itself never throws.
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetFireteamUserInfoCar", "Failed to serialize ")
            null
        } ?: ""
    }

    // HashCode
    override fun hashCode(): Int {
        // Computes the hash on the first call and returns the stored m_hashCode on every later
        // call.
        val cachedHashCode = m_hashCode
        if (cachedHashCode == null) {
            // Both constants are odd, which HashCodeBuilder requires; it throws for even values.
            val hashBuilder = HashCodeBuilder(51, 25)
                    .append(this.fireteamDisplayName)
            // The inner lambda is only created, never invoked, so the type value is not hashed
            this.fireteamMembershipType?.let{ {hashBuilder.append(it.value)} }
            hashBuilder.append(this.fireteamPlatformProfileUrl)
                    .append(this.fireteamPlatformUniqueIdentifier)
                    .append(this.supplementalDisplayName)
                    .append(this.iconPath)
            this.crossSaveOverride?.let{ {hashBuilder.append(it.value)} }
            // Appends each list element in order, so the same types in a different order give a
            // different hash. A null list and an empty list add nothing.
            this.applicableMembershipTypes?.forEach{hashBuilder.append(it)}
            hashBuilder.append(this.isPublic)
            this.membershipType?.let{ {hashBuilder.append(it.value)} }
            hashBuilder.append(this.membershipId)
                    .append(this.displayName)
                    .append(this.torrinoGlobalDisplayName)
                    .append(this.torrinoGlobalDisplayNameCode)
            // The builder's result is written to m_hashCode before it is returned, so the next
            // call takes the cached branch.
            val builtHashCode = hashBuilder.build()
            m_hashCode = builtHashCode
            return builtHashCode!!
        }
        return cachedHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a plain
        // BnetFireteamUserInfoCard, even when all fields match.
        if (javaClass != other?.javaClass) return false
        other as BnetFireteamUserInfoCard
        // Strings, the list, the Boolean and the Int use ==, which calls equals. The three
        // membership-type fields use !==, so they match only when both are the same instance or
        // both are null.
        return if (this.fireteamDisplayName != other.fireteamDisplayName) false
        else if (this.fireteamMembershipType !== other.fireteamMembershipType) false
        else if (this.fireteamPlatformProfileUrl != other.fireteamPlatformProfileUrl) false
        else if (this.fireteamPlatformUniqueIdentifier != other.fireteamPlatformUniqueIdentifier) false
        else if (this.supplementalDisplayName != other.supplementalDisplayName) false
        else if (this.iconPath != other.iconPath) false
        else if (this.crossSaveOverride !== other.crossSaveOverride) false
        else if (this.applicableMembershipTypes != other.applicableMembershipTypes) false
        else if (this.isPublic != other.isPublic) false
        else if (this.membershipType !== other.membershipType) false
        else if (this.membershipId != other.membershipId) false
        else if (this.displayName != other.displayName) false
        else if (this.torrinoGlobalDisplayName != other.torrinoGlobalDisplayName) false
        else this.torrinoGlobalDisplayNameCode == other.torrinoGlobalDisplayNameCode

    }

    companion object {
        /**
         * Wraps parseFromJson for callers that use ClassDeserializer. Any exception, including the
         * one thrown by !! on a null parser, becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        // Serialize
        fun serializeToJson(obj: BnetFireteamUserInfoCard): String {
            // The StringWriter collects the generator's output in memory.
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator!!, obj, true)
            // Closing the generator flushes its buffered output into stringWriter; without this
            // the returned string could be incomplete.
            generator.close()
            return stringWriter.toString()
        }

        /**
         * With writeBraces false, only the name/value pairs are written, so a caller can place
         * these fields inside an object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetFireteamUserInfoCard, writeBraces: Boolean) {
            if (writeBraces)
                generator.writeStartObject()
            // A null field is left out entirely rather than written as JSON null. Parsing a
            // missing key also gives null, so such a field survives a round trip.
            obj.fireteamDisplayName?.let {
                // The four Fireteam* keys start with a capital letter and the rest are camelCase.
                // parseFromJson matches these exact, case-sensitive spellings, so renaming a key
                // here without changing it there loses the value on read.
                generator.writeFieldName("FireteamDisplayName")
                generator.writeString(it)
            }
            obj.fireteamMembershipType?.let {
                generator.writeFieldName("FireteamMembershipType")
                // Membership types are written as their numeric value, which parseFromJson reads
                // back through fromInt.
                generator.writeNumber(it.value)
            }
            obj.fireteamPlatformProfileUrl?.let {
                generator.writeFieldName("FireteamPlatformProfileUrl")
                generator.writeString(it)
            }
            obj.fireteamPlatformUniqueIdentifier?.let {
                generator.writeFieldName("FireteamPlatformUniqueIdentifier")
                generator.writeString(it)
            }
            obj.supplementalDisplayName?.let {
                generator.writeFieldName("supplementalDisplayName")
                generator.writeString(it)
            }
            obj.iconPath?.let {
                generator.writeFieldName("iconPath")
                generator.writeString(it)
            }
            obj.crossSaveOverride?.let {
                generator.writeFieldName("crossSaveOverride")
                generator.writeNumber(it.value)
            }
            // A non-null empty list is written as [], while a null list writes no key at all.
            obj.applicableMembershipTypes?.let {
                generator.writeFieldName("applicableMembershipTypes")
                generator.writeStartArray()
                for (value in it)
                    generator.writeNumber(value.value)
                generator.writeEndArray()
            }
            obj.isPublic?.let {
                generator.writeFieldName("isPublic")
                generator.writeBoolean(it)
            }
            obj.membershipType?.let {
                generator.writeFieldName("membershipType")
                generator.writeNumber(it.value)
            }
            obj.membershipId?.let {
                generator.writeFieldName("membershipId")
                generator.writeString(it)
            }
            obj.displayName?.let {
                generator.writeFieldName("displayName")
                generator.writeString(it)
            }
            obj.torrinoGlobalDisplayName?.let {
                generator.writeFieldName("torrinoGlobalDisplayName")
                generator.writeString(it)
            }
            obj.torrinoGlobalDisplayNameCode?.let {
                generator.writeFieldName("torrinoGlobalDisplayNameCode")
                generator.writeNumber(it)
            }
            if (writeBraces)
                generator.writeEndObject()
        }

        // ParseFromJson
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetFireteamUserInfoCard? {
            // The parser must be on the START_OBJECT token. For any other token, skipChildren
            // skips the whole array or object, does nothing for a scalar, and the method returns
            // null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Fields
            var fireteamDisplayName: String? = null
            var fireteamMembershipType: BnetTorrinoMembershipType? = null
            var fireteamPlatformProfileUrl: String? = null
            var fireteamPlatformUniqueIdentifier: String? = null
            var supplementalDisplayName: String? = null
            var iconPath: String? = null
            var crossSaveOverride: BnetTorrinoMembershipType? = null
            var applicableMembershipTypes: MutableList<BnetTorrinoMembershipType>? = null
            var isPublic: Boolean? = null
            var membershipType: BnetTorrinoMembershipType? = null
            var membershipId: String? = null
            var displayName: String? = null
            var torrinoGlobalDisplayName: String? = null
            var torrinoGlobalDisplayNameCode: Int? = null
            // Each pass starts on a FIELD_NAME token. The name is read before nextToken moves the
            // parser onto that field's value. If a key appears more than once, the last value
            // wins, and keys that never appear stay null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // The labelled run block works like continue: each branch leaves it early, then
                // execution reaches the shared skipChildren call below.
                run continue_parsing@{
                    if (fieldName == null)
                        return@continue_parsing
                    when (fieldName) {
                        "FireteamDisplayName" -> {
                            // Strings are written as-is but HTML-unescaped on read, so "a&amp;b"
                            // comes back as "a&b" after a round trip.
                            fireteamDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            return@continue_parsing
                        }
                        "FireteamMembershipType" -> {
                            // Accepts the type either as a number, mapped with fromInt, or as
                            // text, mapped with fromString.
                            fireteamMembershipType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
                            return@continue_parsing
                        }
                        "FireteamPlatformProfileUrl" -> {
                            fireteamPlatformProfileUrl = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            return@continue_parsing
                        }
                        "FireteamPlatformUniqueIdentifier" -> {
                            fireteamPlatformUniqueIdentifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            return@continue_parsing
                        }
                        "supplementalDisplayName" -> {
                            supplementalDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            return@continue_parsing
                        }
                        "iconPath" -> {
                            iconPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            return@continue_parsing
                        }
                        "crossSaveOverride" -> {
                            crossSaveOverride = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
                            return@continue_parsing
                        }
                        "applicableMembershipTypes" -> {
                            // The list is created before the token is checked. So a key whose
                            // value is not an array, such as "applicableMembershipTypes": 5,
                            // yields an empty list rather than null.
                            applicableMembershipTypes = ArrayList<BnetTorrinoMembershipType>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Reads items until END_ARRAY, mapping each one the same way
                                    // as the single type fields. A JSON null item maps to null.
                                    val collectionItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
                                    // Null items are dropped, so [1, null, 2] gives at most two
                                    // entries.
                                    if (collectionItem != null)
                                        applicableMembershipTypes.add(collectionItem)
                                }
                            }
                            return@continue_parsing
                        }
                        "isPublic" -> {
                            // booleanValue throws when the token is not true or false. Through
                            // DESERIALIZER, that exception turns the whole card into null.
                            isPublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                            return@continue_parsing
                        }
                        "membershipType" -> {
                            membershipType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
                            return@continue_parsing
                        }
                        "membershipId" -> {
                            membershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            return@continue_parsing
                        }
                        "displayName" -> {
                            displayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            return@continue_parsing
                        }
                        "torrinoGlobalDisplayName" -> {
                            torrinoGlobalDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            return@continue_parsing
                        }
                        "torrinoGlobalDisplayNameCode" -> {
                            // intValue throws for a value that is not numeric, including a quoted
                            // number such as "7".
                            torrinoGlobalDisplayNameCode = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                            return@continue_parsing
                        }
                        else -> {
                            // Unknown keys are ignored, which lets input carry fields this class
                            // does not model.
                            return@continue_parsing
                        }
                    }
                }
                // After a scalar value, or after the array loop (which ends on END_ARRAY), this
                // does nothing. After an unread object or array value, it moves past that value's
                // closing token so the next nextToken lands on the following field name.
                jp.skipChildren()
            }
            // Builds the card after END_OBJECT and leaves the parser on that token. Any field that
            // was absent or null in the input is passed as null.
            return BnetFireteamUserInfoCard(fireteamDisplayName, fireteamMembershipType, fireteamPlatformProfileUrl, fireteamPlatformUniqueIdentifier, supplementalDisplayName, iconPath, crossSaveOverride, applicableMembershipTypes, isPublic, membershipType, membershipId, displayName, torrinoGlobalDisplayName, torrinoGlobalDisplayNameCode)
        }

    }
}
