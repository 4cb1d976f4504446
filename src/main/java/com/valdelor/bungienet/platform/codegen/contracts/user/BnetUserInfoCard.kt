/*
 * Models a record that adds supplementalDisplayName and iconPath to the eight membership values
 * passed to BnetCrossSaveUserMembership, and converts it to and from JSON with Jackson's streaming
 * API. parseFromJson walks one JSON object field by field, HTML-unescaping text and turning
 * membership types given as numbers or strings into BnetTorrinoMembershipType, then builds the
 * card; DESERIALIZER wraps it so any failure yields null. serializeToJson writes the same fields
 * back with nulls left out, and toString relies on it. equals compares all ten values, while
 * hashCode hashes a subset and caches the result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungiemobile.base.log.Logger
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
 * Only supplementalDisplayName and iconPath are stored here; the other eight values go to the
 * superclass constructor and are read back below through its properties.
 */
open class BnetUserInfoCard(val supplementalDisplayName: String?,
                            val iconPath: String?,
                            crossSaveOverride: BnetTorrinoMembershipType?,
                            applicableMembershipTypes: List<BnetTorrinoMembershipType>?,
                            isPublic: Boolean?,
                            membershipType: BnetTorrinoMembershipType?,
                            membershipId: String?,
                            displayName: String?,
                            torrinoGlobalDisplayName: String?,
                            torrinoGlobalDisplayNameCode: Int?)
    : BnetCrossSaveUserMembership(crossSaveOverride, applicableMembershipTypes, isPublic, membershipType, membershipId, displayName, torrinoGlobalDisplayName, torrinoGlobalDisplayNameCode) {

    /**
     * Returns the compact JSON from serializeToJson. If serialization throws, it logs a warning
     * and returns an empty string, so an exception during serialization does not escape from
     * toString.
     */
    override fun toString(): String {
        val stringRepresentation = try {
            BnetUserInfoCard.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetUserInfoCard", "Failed to serialize ")
            null
        }

        if (stringRepresentation != null) {
            return stringRepresentation
        }
        return ""
    }

    /**
     * Built on the first call and cached in m_hashCode, so later calls return the stored value
     * without rebuilding. HashCodeBuilder starts at 33 and, for each append, multiplies the
     * running total by 43 and adds the value's hash, with null adding 0. For example, a null
     * supplementalDisplayName takes the total to 33 × 43 = 1419.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(33, 43)
                    .append(supplementalDisplayName)
                    .append(iconPath)
                    .apply {
                        // The append is only wrapped in a lambda that is never invoked, so this value stays out of the hash
                        crossSaveOverride?.let { { this.append(it.value) } }
                    }
                    .apply {
                        // Elements are appended one by one in list order, so the same types in
                        // another order usually hash differently. A null list and an empty list
                        // both add nothing.
                        applicableMembershipTypes?.let {
                            it.forEach {
                                this.append(it)
                            }
                        }
                    }
                    .append(isPublic)
                    .apply {
                        // The append is only wrapped in a lambda that is never invoked, so this value stays out of the hash
                        membershipType?.let {
                            { this.append(it.value) }
                        }
                    }
                    .append(membershipId)
                    .append(displayName)
                    .append(torrinoGlobalDisplayName)
                    .append(torrinoGlobalDisplayNameCode)
                    .build()
        }

        // Not null here, because the branch above assigns m_hashCode whenever it was null.
        return m_hashCode!!
    }

    /**
     * The runtime classes must match exactly, so a card never equals an object of any other class,
     * including a subclass. Every value that hashCode appends is also compared here, so equal
     * cards always get equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetUserInfoCard

        if (supplementalDisplayName != other.supplementalDisplayName) return false
        if (iconPath != other.iconPath) return false
        if (crossSaveOverride != other.crossSaveOverride) return false
        // List equality compares elements pairwise in order, and a null list is not equal to an
        // empty one.
        if (applicableMembershipTypes != other.applicableMembershipTypes) return false
        if (isPublic != other.isPublic) return false
        if (membershipType != other.membershipType) return false
        if (membershipId != other.membershipId) return false
        if (displayName != other.displayName) return false
        if (torrinoGlobalDisplayName != other.torrinoGlobalDisplayName) return false
        if (torrinoGlobalDisplayNameCode != other.torrinoGlobalDisplayNameCode) return false

        return true
    }

    companion object {
        /**
         * Any exception while parsing, such as text where torrinoGlobalDisplayNameCode expects a
         * number, turns the whole card into null instead of reaching the caller.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetUserInfoCard.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Writes the card as one complete JSON object, braces included, through a generator from
         * the shared APP_FACTORY.
         */
        @Throws(Exception::class)
        fun serializeToJson(obj: BnetUserInfoCard): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetUserInfoCard.serializeToJson(generator, obj, true)
            // Closing flushes the generator's buffered output into sw. Reading sw before this
            // could give partial or empty text.
            generator.close()
            return sw.toString()
        }

        /**
         * Each non-null value is written as a name and value pair, so null fields are left out
         * rather than written as JSON null. With writeObjectBounds false no braces are written,
         * which lets a caller put these fields inside an object it has already started and will
         * end itself.
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetUserInfoCard, writeObjectBounds: Boolean) {
            if (writeObjectBounds) {
                generator.writeStartObject()
            }

            obj.supplementalDisplayName?.let {
                generator.writeFieldName("supplementalDisplayName")
                generator.writeString(it)
            }
            obj.iconPath?.let {
                generator.writeFieldName("iconPath")
                generator.writeString(it)
            }
            // Membership types are written as their numeric value. parseFromJson accepts either
            // that number or a text form.
            obj.crossSaveOverride?.let {
                generator.writeFieldName("crossSaveOverride")
                generator.writeNumber(it.value)
            }
            // A non-null empty list is still written, as "applicableMembershipTypes":[], so it
            // stays distinct from an absent list.
            obj.applicableMembershipTypes?.let {
                generator.writeFieldName("applicableMembershipTypes")
                generator.writeStartArray()
                it.forEach {
                    generator.writeNumber(it.value)
                }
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

            if (writeObjectBounds) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT. Text fields
         * are HTML-unescaped here but written back unchanged, so "a&amp;b" comes out of a round
         * trip as "a&b".
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUserInfoCard? {
            // If the parser is not on START_OBJECT, skipChildren passes over the whole value when
            // it starts an array and does nothing for a scalar. Null is then returned instead of a
            // card.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // We're not parsing an object
                jp.skipChildren()
                return null
            }

            // Every value starts as null and stays null if its key never appears. When a key
            // repeats, the later value overwrites the earlier one.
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

            // Each pass starts on a FIELD_NAME token. Its name is read and nextToken moves onto
            // the value. After the when, skipChildren jumps to the end of any object or array
            // value that was not consumed, so the next nextToken lands on the following field name
            // or on the closing END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                jp.nextToken()
                if (fieldName != null) {
                    // Text fields are read through getText, so a number given for membershipId,
                    // such as 4611, is kept as "4611". isPublic uses booleanValue, so a string
                    // such as "true" there throws and ends the whole parse.
                    when (fieldName) {
                        "supplementalDisplayName" -> supplementalDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "torrinoGlobalDisplayNameCode" -> torrinoGlobalDisplayNameCode = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "torrinoGlobalDisplayName" -> torrinoGlobalDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "membershipType" -> membershipType = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                            // Membership types may arrive as numbers, decoded by fromInt, or as
                            // text, decoded by fromString.
                            if (jp.currentToken.isNumeric) {
                                BnetTorrinoMembershipType.fromInt(jp.intValue)
                            } else {
                                BnetTorrinoMembershipType.fromString(jp.text)
                            }
                        }
                        "iconPath" -> iconPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "applicableMembershipTypes" -> {
                            // The list is created before the array check, so
                            // "applicableMembershipTypes": null or a scalar value yields an empty
                            // list, not null.
                            applicableMembershipTypes = mutableListOf<BnetTorrinoMembershipType>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                // This loop stops on END_ARRAY, so the skipChildren call below
                                // finds nothing left to skip for this field.
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val it = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                                        if (jp.currentToken.isNumeric) {
                                            BnetTorrinoMembershipType.fromInt(jp.intValue)
                                        } else {
                                            BnetTorrinoMembershipType.fromString(jp.text)
                                        }
                                    }
                                    // A JSON null entry becomes null and adds nothing, so the list
                                    // can be shorter than the array.
                                    if (it != null) {
                                        applicableMembershipTypes.add(it)
                                    }
                                }
                            }
                        }
                        "isPublic" -> isPublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "membershipId" -> membershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "crossSaveOverride" -> crossSaveOverride = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                            if (jp.currentToken.isNumeric) {
                                BnetTorrinoMembershipType.fromInt(jp.intValue)
                            } else {
                                BnetTorrinoMembershipType.fromString(jp.text)
                            }
                        }
                        "displayName" -> displayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }

                jp.skipChildren()
            }

            // The mutable list built above is handed over as it is. Any value that was not found
            // is passed as null.
            return BnetUserInfoCard(supplementalDisplayName, iconPath, crossSaveOverride, applicableMembershipTypes, isPublic, membershipType, membershipId, displayName, torrinoGlobalDisplayName, torrinoGlobalDisplayNameCode)
        }
    }
}
