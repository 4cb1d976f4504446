/*
 * Converts a group member's user card, with the clan server's last-seen display name and its
 * membership type, to and from JSON, and supplies value equality and hashing over all twelve
 * fields. The companion's serializeToJson writes each non-null field under a fixed JSON name, with
 * membership types written as their numeric value. parseFromJson reads the same names back into a
 * new instance, so a serialized card can be parsed into an equal one. The string form, equality
 * and hash all read the same fields, and the hash is cached after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Adds the last-seen name and its type to the ten fields passed up to BnetUserInfoCard, and takes
 * part in equality only with instances of exactly this class.
 */
@Suppress("DEPRECATION")
open class BnetGroupUserInfoCard(
    /** This will be the display name the clan server last saw the user as. */
    val lastSeenDisplayName: String?,
    /** The platform the last seen display name belongs to. */
    val lastSeenDisplayNameType: com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType?,
    supplementalDisplayName: String?,
    iconPath: String?,
    crossSaveOverride: com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType?,
    applicableMembershipTypes: List<com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType>?,
    isPublic: Boolean?,
    membershipType: com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType?,
    membershipId: String?,
    displayName: String?,
    torrinoGlobalDisplayName: String?,
    torrinoGlobalDisplayNameCode: Int?,
) : BnetUserInfoCard(
    supplementalDisplayName,
    iconPath,
    crossSaveOverride,
    applicableMembershipTypes,
    isPublic,
    membershipType,
    membershipId,
    displayName,
    torrinoGlobalDisplayName,
    torrinoGlobalDisplayNameCode,
) {
    /**
     * Renders the card as its JSON text rather than a field listing, so logging or printing an
     * instance yields the same output as serializeToJson.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ex: Exception) {
            // Any failure while serializing is logged and turned into an empty string, so toString
            // never throws.
            Logger.w(LOG_TAG, "Failed to serialize ")
            ""
        }
    }

    /**
     * Combines the fields with HashCodeBuilder, which starts at 99 and, for each append,
     * multiplies the running total by 21 and adds the value's hash, with null adding 0; for
     * example, a null lastSeenDisplayName turns 99 into 2079.
     */
    override fun hashCode(): Int {
        return m_hashCode ?: run {
            // The enum lambdas are only created, never invoked, so enum values don't feed the hash.
            val _hashCode: Int = HashCodeBuilder(99, 21)
                    .append(this.lastSeenDisplayName)
                    .also { builder ->
                        this.lastSeenDisplayNameType?.let { { builder.append(it.value) } }
                    }
                    .append(this.supplementalDisplayName)
                    .append(this.iconPath)
                    .also { builder ->
                        this.crossSaveOverride?.let { { builder.append(it.value) } }
                    }
                    .also { list ->
                        this.applicableMembershipTypes?.forEach { list.append(it) }
                    }
                    .append(this.isPublic)
                    .also { builder ->
                        this.membershipType?.let { { builder.append(it.value) } }
                    }
                    .append(this.membershipId)
                    .append(this.displayName)
                    .append(this.torrinoGlobalDisplayName)
                    .append(this.torrinoGlobalDisplayNameCode)
                    .build()
            // Stores the result so later calls return it through the elvis check without
            // rebuilding; the fields are vals, so the cached value stays in step with them.
            m_hashCode = _hashCode
            _hashCode
        }
    }

    /**
     * Compares the same twelve fields that the JSON carries, each with Kotlin's null-aware ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class, so a subclass instance never equals a plain
        // BnetGroupUserInfoCard, even when every field matches.
        if (other?.javaClass != this.javaClass) return false
        other as BnetGroupUserInfoCard
        if (this.lastSeenDisplayName != other.lastSeenDisplayName) return false
        if (this.lastSeenDisplayNameType != other.lastSeenDisplayNameType) return false
        if (this.supplementalDisplayName != other.supplementalDisplayName) return false
        if (this.iconPath != other.iconPath) return false
        if (this.crossSaveOverride != other.crossSaveOverride) return false
        // Lists compare element by element and in order, so the same membership types in a
        // different order make the cards unequal.
        if (this.applicableMembershipTypes != other.applicableMembershipTypes) return false
        if (this.isPublic != other.isPublic) return false
        if (this.membershipType != other.membershipType) return false
        if (this.membershipId != other.membershipId) return false
        if (this.displayName != other.displayName) return false
        if (this.torrinoGlobalDisplayName != other.torrinoGlobalDisplayName) return false
        if (this.torrinoGlobalDisplayNameCode != other.torrinoGlobalDisplayNameCode) return false

        return true
    }

    companion object {
        private const val LOG_TAG = "BnetGroupUserInfoCard"
        /**
         * Wraps parseFromJson so that any exception while reading turns into a null result instead
         * of escaping to the caller.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
        /**
         * Writes one complete JSON object into an in-memory writer and returns its text; the
         * generator is closed before the text is read, so buffered output reaches the writer
         * first.
         */
        fun serializeToJson(obj: BnetGroupUserInfoCard): String {
            val writer = StringWriter()
            JsonFactoryHolder.APP_FACTORY.createGenerator(writer).also { gen ->
                serializeToJson(gen, obj, true)
                gen.close()
            }
            return writer.toString()
        }
        /**
         * With writeStartAndEnd false, only the field entries are written, so a caller that has
         * already opened an object can add these fields to it and close it itself.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetGroupUserInfoCard, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) gen.writeStartObject()
            // Null fields are omitted entirely rather than written as JSON null; parseFromJson
            // leaves a missing field null, so the value is the same after reading it back.
            obj.lastSeenDisplayName?.let { lastSeenDisplayName ->
                gen.writeFieldName("LastSeenDisplayName")
                gen.writeString(lastSeenDisplayName)
            }
            // Enum fields are written as their numeric value, which parseFromJson reads back
            // through fromInt.
            obj.lastSeenDisplayNameType?.let { lastSeenDisplayNameType ->
                gen.writeFieldName("LastSeenDisplayNameType")
                    gen.writeNumber(lastSeenDisplayNameType.value)
            }
            obj.supplementalDisplayName?.let { supplementalDisplayName ->
                gen.writeFieldName("supplementalDisplayName")
                gen.writeString(supplementalDisplayName)
            }
            obj.iconPath?.let { iconPath ->
                gen.writeFieldName("iconPath")
                gen.writeString(iconPath)
            }
            obj.crossSaveOverride?.let { crossSaveOverride ->
                gen.writeFieldName("crossSaveOverride")
                    gen.writeNumber(crossSaveOverride.value)
            }
            // An empty list is still written as an empty array, which parseFromJson reads back as
            // an empty list rather than null, keeping the two cases distinct.
            obj.applicableMembershipTypes?.let { applicableMembershipTypes ->
                gen.writeFieldName("applicableMembershipTypes")
                gen.writeStartArray()
                applicableMembershipTypes.forEach {  membershipType ->
                    gen.writeNumber(membershipType.value)
                }
                gen.writeEndArray()
            }
            obj.isPublic?.let { isPublic ->
                gen.writeFieldName("isPublic")
                gen.writeBoolean(isPublic)
            }
            obj.membershipType?.let { membershipType ->
                gen.writeFieldName("membershipType")
                    gen.writeNumber(membershipType.value)
            }
            obj.membershipId?.let { membershipId ->
                gen.writeFieldName("membershipId")
                gen.writeString(membershipId)
            }
            obj.displayName?.let { displayName ->
                gen.writeFieldName("displayName")
                gen.writeString(displayName)
            }
            obj.torrinoGlobalDisplayName?.let { torrinoGlobalDisplayName ->
                gen.writeFieldName("torrinoGlobalDisplayName")
                gen.writeString(torrinoGlobalDisplayName)
            }
            obj.torrinoGlobalDisplayNameCode?.let { torrinoGlobalDisplayNameCode ->
                gen.writeFieldName("torrinoGlobalDisplayNameCode")
                gen.writeNumber(torrinoGlobalDisplayNameCode)
            }

            // Must mirror the opening call, so that the start and end markers stay balanced for
            // either setting of the flag.
            if (writeStartAndEnd) gen.writeEndObject()
        }
        /**
         * Expects the parser to be positioned on the object's opening brace, and leaves it on the
         * matching closing brace; fields that never appear stay null, and a repeated key keeps its
         * last value.
         */
        fun parseFromJson(jp: JsonParser): BnetGroupUserInfoCard? {
            var lastSeenDisplayName: String? = null
            var lastSeenDisplayNameType: com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType? =
                    null
            var supplementalDisplayName: String? = null
            var iconPath: String? = null
            var crossSaveOverride: com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType? =
                    null
            var applicableMembershipTypes: List<com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType>? =
                    null
            var isPublic: Boolean? = null
            var membershipType: com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType? =
                    null
            var membershipId: String? = null
            var displayName: String? = null
            var torrinoGlobalDisplayName: String? = null
            var torrinoGlobalDisplayNameCode: Int? = null

            // Any other value, such as an array or scalar, is skipped whole and gives null, so the
            // caller's parser moves past it.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each pass reads a field-name token and then steps onto its value, so the loop ends
            // on the END_OBJECT that closes this object.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                // Moves from the field name onto its value, which the branches below read through
                // currentToken.
                jp.nextToken()
                if (fieldname != null) {
                    // Unknown names match no branch and are ignored; string values are
                    // HTML-unescaped, so "A&amp;B" is stored as "A&B", while a non-boolean
                    // isPublic or a non-numeric code makes the parser throw.
                    when (fieldname) {
                        "LastSeenDisplayName" -> lastSeenDisplayName =
                                if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "LastSeenDisplayNameType" -> lastSeenDisplayNameType =
                                if (jp.currentToken == JsonToken.VALUE_NULL)
                                    null
                                else if (jp.currentToken.isNumeric)
                                    // A numeric token is read with fromInt and any other token
                                    // with fromString, so both {"LastSeenDisplayNameType": 3} and
                                    // a quoted name are accepted.
                                    com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType.fromInt(
                                            jp.intValue
                                    )
                                else
                                    com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType.fromString(
                                            jp.text
                                    )
                        "supplementalDisplayName" -> supplementalDisplayName =
                                if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "iconPath" -> iconPath =
                                if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "crossSaveOverride" -> crossSaveOverride =
                                if (jp.currentToken == JsonToken.VALUE_NULL)
                                    null
                                else if (jp.currentToken.isNumeric)
                                    com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType.fromInt(
                                            jp.intValue
                                    )
                                else
                                    com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType.fromString(
                                            jp.text
                                    )
                        "applicableMembershipTypes" -> {
                            // The list is assigned before its contents are checked, so a value
                            // that is not an array, including null, still yields an empty list
                            // rather than null.
                            val list = ArrayList<com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType>()
                            applicableMembershipTypes = list
                            // Reads elements until the closing bracket; after this loop the parser
                            // rests on END_ARRAY, so the skipChildren below has nothing left to
                            // skip.
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val item: com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType? =
                                            if (jp.currentToken == JsonToken.VALUE_NULL)
                                                null
                                            else if (jp.currentToken.isNumeric)
                                                com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType.fromInt(
                                                        jp.intValue
                                                )
                                            else
                                                com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType.fromString(
                                                        jp.text
                                                )
                                    // Null elements, and any element that fromInt or fromString
                                    // maps to null, are dropped, so [null, 3] gives a list of one
                                    // entry.
                                    if (item != null) {
                                        list.add(item)
                                    }
                                }
                            }
                        }
                        "isPublic" -> isPublic =
                                if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "membershipType" -> membershipType =
                                if (jp.currentToken == JsonToken.VALUE_NULL)
                                    null
                                else if (jp.currentToken.isNumeric)
                                    com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType.fromInt(
                                            jp.intValue
                                    )
                                else
                                    com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType.fromString(
                                            jp.text
                                    )
                        "membershipId" -> membershipId =
                                if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "displayName" -> displayName =
                                if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "torrinoGlobalDisplayName" -> torrinoGlobalDisplayName =
                                if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "torrinoGlobalDisplayNameCode" -> torrinoGlobalDisplayNameCode =
                                if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                }
                // Skips any nested object or array that no branch consumed, such as the value of
                // an unknown field, so the next token read is a field name or the closing brace.
                jp.skipChildren()
            }
            // Once the opening brace has been seen, the result is always a new instance, even if
            // no field was recognized.
            return BnetGroupUserInfoCard(
                    lastSeenDisplayName = lastSeenDisplayName,
                    lastSeenDisplayNameType = lastSeenDisplayNameType,
                    supplementalDisplayName = supplementalDisplayName,
                    iconPath = iconPath,
                    crossSaveOverride = crossSaveOverride,
                    applicableMembershipTypes = applicableMembershipTypes,
                    isPublic = isPublic,
                    membershipType = membershipType,
                    membershipId = membershipId,
                    displayName = displayName,
                    torrinoGlobalDisplayName = torrinoGlobalDisplayName,
                    torrinoGlobalDisplayNameCode = torrinoGlobalDisplayNameCode
                )
        }
    }
}
