/*
 * Holds a group's feature settings, from member limits and capability flags to permission
 * overrides and join level, and converts them to and from JSON with Jackson's streaming API.
 * parseFromJson reads one JSON object field by field into locals, then builds an immutable
 * instance through the constructor. The serializeToJson overloads write the same fields back,
 * leaving out any that are null. Enum-typed fields travel as their numeric value, and capabilities
 * travels as a single combined number. equals and hashCode compare by field, and the hash is
 * computed once and then cached in m_hashCode.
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
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet

/**
 * Contract for GroupFeatures
 */
open class BnetGroupFeatures : BnetDataModel {
    /**
     * The maximum number of members allowed in this group.
     */
    val maximumMembers: Int?
    /**
     * The maximum number of groups of a given type the user is allowed to join.
     */
    val maximumMembershipsOfGroupType: Int?
    /**
     * The capabilities of the Group.
     */
    val capabilities: EnumSet<BnetCapabilities>?
    val membershipTypes: List<BnetTorrinoMembershipType>?
    val invitePermissionOverride: Boolean?
    val updateCulturePermissionOverride: Boolean?
    /**
     * The level of permissions needed to use host guided game features of the group
     */
    val hostGuidedGamePermissionOverride: BnetHostGuidedGamesPermissionLevel?
    val updateBannerPermissionOverride: Boolean?
    /**
     * The level of permissions needed to join a group
     */
    val joinLevel: BnetRuntimeGroupMemberType?

    constructor(maximumMembers: Int?,
                maximumMembershipsOfGroupType: Int?,
                capabilities: EnumSet<BnetCapabilities>?,
                membershipTypes: List<BnetTorrinoMembershipType>?,
                invitePermissionOverride: Boolean?,
                updateCulturePermissionOverride: Boolean?,
                hostGuidedGamePermissionOverride: BnetHostGuidedGamesPermissionLevel?,
                updateBannerPermissionOverride: Boolean?,
                joinLevel: BnetRuntimeGroupMemberType?) {
        // Every argument is stored directly without checks, and any of them may be null when the
        // JSON field was missing or explicitly null.
        this.maximumMembers = maximumMembers
        this.maximumMembershipsOfGroupType = maximumMembershipsOfGroupType
        this.capabilities = capabilities
        this.membershipTypes = membershipTypes
        this.invitePermissionOverride = invitePermissionOverride
        this.updateCulturePermissionOverride = updateCulturePermissionOverride
        this.hostGuidedGamePermissionOverride = hostGuidedGamePermissionOverride
        this.updateBannerPermissionOverride = updateBannerPermissionOverride
        this.joinLevel = joinLevel
    }

    /**
     * The string form is the object's JSON, so an instance with only maximumMembers = 100 prints
     * as {"maximumMembers":100}.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            // Any serialization failure is logged as a warning and swallowed, so toString itself
            // never throws and execution falls through to the fallback return.
            Logger.w("BnetGroupFeatures", "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        // The hash is cached after the first call; this relies on every property being a val, so
        // the inputs cannot change afterwards.
        if (m_hashCode != null) {
            return m_hashCode!!
        }

        // HashCodeBuilder requires both seeds to be odd and non-zero; changing them changes every
        // hash value but not equality.
        val hashCodeBuilder = HashCodeBuilder(47, 53)

        hashCodeBuilder.append(maximumMembers)
        hashCodeBuilder.append(maximumMembershipsOfGroupType)
        // Capabilities are hashed one element at a time by numeric value, in the EnumSet's fixed
        // iteration order, so equal sets always give the same contribution.
        if (capabilities != null) {
            for (capabilities in capabilities) {
                hashCodeBuilder.append(capabilities.value)
            }
        }

        // The membership list is appended as a whole object, so its own hashCode is used and
        // element order matters.
        hashCodeBuilder.append(membershipTypes)
        hashCodeBuilder.append(invitePermissionOverride)
        hashCodeBuilder.append(updateCulturePermissionOverride)
        if (hostGuidedGamePermissionOverride != null) {
            // The lambda is only created, never invoked, so this value does not enter the hash
            { hashCodeBuilder.append(hostGuidedGamePermissionOverride.value) }
        }

        hashCodeBuilder.append(updateBannerPermissionOverride)
        if (joinLevel != null) {
            // The lambda is only created, never invoked, so this value does not enter the hash
            { hashCodeBuilder.append(joinLevel.value) }
        }

        // The built value is stored so later calls return on the early exit above.
        m_hashCode = hashCodeBuilder.build()
        return m_hashCode!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // The runtime classes must match exactly, so an instance of a subclass of this open class
        // never equals a plain BnetGroupFeatures; a null obj also fails here.
        if (obj?.javaClass != this.javaClass) {
            return false
        }

        // rhs cannot be null at this point because a null obj was already rejected by the class
        // check.
        val rhs = obj as BnetGroupFeatures?
        if (this.maximumMembers != rhs!!.maximumMembers) {
            return false
        }
        if (this.maximumMembershipsOfGroupType != rhs.maximumMembershipsOfGroupType) {
            return false
        }
        // The capability sets are compared by membership, while membershipTypes below is compared
        // as lists, so the same types in a different order are unequal.
        if (this.capabilities != rhs.capabilities) {
            return false
        }
        if (this.membershipTypes != rhs.membershipTypes) {
            return false
        }
        if (this.invitePermissionOverride != rhs.invitePermissionOverride) {
            return false
        }
        if (this.updateCulturePermissionOverride != rhs.updateCulturePermissionOverride) {
            return false
        }
        if (this.hostGuidedGamePermissionOverride != rhs.hostGuidedGamePermissionOverride) {
            return false
        }
        if (this.updateBannerPermissionOverride != rhs.updateBannerPermissionOverride) {
            return false
        }
        if (this.joinLevel != rhs.joinLevel) {
            return false
        }
        return true
    }

    companion object {

        /**
         * Adapts parseFromJson to the ClassDeserializer interface; any exception during parsing
         * yields null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer parseFromJson(jp)
            } catch (e: Exception) {
            }

            null
        }

        /**
         * Serialize a BnetGroupFeatures to a JSON string
         * @return The serialized object
         */
        fun serializeToJson(obj: BnetGroupFeatures): String {
            // The generator writes into an in-memory buffer that is read back as the result
            // string.
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            // Passing true makes the output a complete standalone object wrapped in braces.
            BnetGroupFeatures.serializeToJson(jg, obj, true)

            // Closing flushes the generator's internal buffer into the StringWriter; reading sw
            // first could return truncated JSON.
            jg.close()
            return sw.toString()
        }

        /**
         * Serialize a BnetGroupFeatures to a JsonGenerator
         * @jgen           The JsonGenerator being used to build the serialized object
         * @inputObj       The BnetGroupFeatures to be serialized
         * @writeStartAndEnd Whether or not to write the start and end tags (i.e., whether this is a nested object or not)
         */
        fun serializeToJson(jgen: JsonGenerator, inputObj: BnetGroupFeatures, writeStartAndEnd: Boolean) {
            // When false, the caller has already opened an enclosing object, and these fields are
            // written straight into it.
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            // Null properties are left out of the output rather than written as JSON null, and
            // parseFromJson restores an absent field as null.
            if (inputObj.maximumMembers != null) {
                jgen.writeFieldName("maximumMembers")
                jgen.writeNumber(inputObj.maximumMembers!!)
            }
            if (inputObj.maximumMembershipsOfGroupType != null) {
                jgen.writeFieldName("maximumMembershipsOfGroupType")
                jgen.writeNumber(inputObj.maximumMembershipsOfGroupType!!)
            }
            if (inputObj.capabilities != null) {
                jgen.writeFieldName("capabilities")
                // The whole set is collapsed into one number by BnetCapabilities.enumSetValue, and
                // parsing reverses this with BnetCapabilities.fromInt.
                jgen.writeNumber(BnetCapabilities.enumSetValue(inputObj.capabilities))
            }
            if (inputObj.membershipTypes != null) {
                jgen.writeFieldName("membershipTypes")
                // The list becomes a JSON array of each type's numeric value; for example, two
                // entries give [v1,v2] in list order.
                jgen.writeStartArray()

                for (membershipTypes in inputObj.membershipTypes) {
                    jgen.writeNumber(membershipTypes.value)
                }

                jgen.writeEndArray()
            }
            if (inputObj.invitePermissionOverride != null) {
                jgen.writeFieldName("invitePermissionOverride")
                jgen.writeBoolean(inputObj.invitePermissionOverride!!)
            }
            if (inputObj.updateCulturePermissionOverride != null) {
                jgen.writeFieldName("updateCulturePermissionOverride")
                jgen.writeBoolean(inputObj.updateCulturePermissionOverride!!)
            }
            if (inputObj.hostGuidedGamePermissionOverride != null) {
                jgen.writeFieldName("hostGuidedGamePermissionOverride")
                // Enum fields are written as their numeric value, but parsing also accepts the
                // name as a string.
                jgen.writeNumber(inputObj.hostGuidedGamePermissionOverride.value)
            }
            if (inputObj.updateBannerPermissionOverride != null) {
                jgen.writeFieldName("updateBannerPermissionOverride")
                jgen.writeBoolean(inputObj.updateBannerPermissionOverride!!)
            }
            if (inputObj.joinLevel != null) {
                jgen.writeFieldName("joinLevel")
                jgen.writeNumber(inputObj.joinLevel.value)
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        /**
         * Parse a BnetGroupFeatures from a JsonParser
         * @return The parsed object
         * @jp The JsonParser being used to parse the JSON
         * @throws IOException
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupFeatures? {
            // The parser must already sit on the object's opening brace; any other token has its
            // value skipped, and the method returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each field starts as null, so keys missing from the JSON leave the matching property
            // null.
            var maximumMembers: Int? = null
            var maximumMembershipsOfGroupType: Int? = null
            var capabilities: EnumSet<BnetCapabilities>? = null
            var membershipTypes: MutableList<BnetTorrinoMembershipType>? = null
            var invitePermissionOverride: Boolean? = null
            var updateCulturePermissionOverride: Boolean? = null
            var hostGuidedGamePermissionOverride: BnetHostGuidedGamesPermissionLevel? = null
            var updateBannerPermissionOverride: Boolean? = null
            var joinLevel: BnetRuntimeGroupMemberType? = null

            // Each pass begins on a field name token, or on the closing brace that ends the loop.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // This moves from the field name to its value, which the branches below read
                // through currentToken.
                jp.nextToken()

                if (fieldName != null) {
                    // Field names outside this list match no branch, and their values are
                    // discarded by skipChildren below.
                    when (fieldName) {
                        "maximumMembers" -> maximumMembers = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.intValue
                        "maximumMembershipsOfGroupType" -> maximumMembershipsOfGroupType = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.intValue
                        "capabilities" -> capabilities = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            BnetCapabilities.fromInt(jp.intValue)
                        "membershipTypes" -> {
                            // The list is created even when the value is not an array, so
                            // "membershipTypes": null parses as an empty list rather than null.
                            membershipTypes = ArrayList()

                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Each element may be JSON null, a number mapped through
                                    // fromInt, or text mapped through fromString.
                                    val tempobj = if (jp.currentToken == JsonToken.VALUE_NULL)
                                        null
                                    else if (jp.currentToken.isNumeric)
                                        BnetTorrinoMembershipType.fromInt(jp.intValue)
                                    else
                                        BnetTorrinoMembershipType.fromString(jp.text)

                                    // Null elements are dropped, so [null, 2] keeps only the entry
                                    // for 2.
                                    if (tempobj != null) {
                                        membershipTypes!!.add(tempobj)
                                    }
                                }
                            }
                        }
                        "invitePermissionOverride" -> invitePermissionOverride = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.booleanValue
                        "updateCulturePermissionOverride" -> updateCulturePermissionOverride = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.booleanValue
                        "hostGuidedGamePermissionOverride" -> hostGuidedGamePermissionOverride = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else if (jp.currentToken.isNumeric)
                            BnetHostGuidedGamesPermissionLevel.fromInt(jp.intValue)
                        else
                            BnetHostGuidedGamesPermissionLevel.fromString(jp.text)
                        "updateBannerPermissionOverride" -> updateBannerPermissionOverride = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.booleanValue
                        "joinLevel" -> joinLevel = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else if (jp.currentToken.isNumeric)
                            BnetRuntimeGroupMemberType.fromInt(jp.intValue)
                        else
                            BnetRuntimeGroupMemberType.fromString(jp.text)
                    }
                }
                // This skips a nested object or array the field's branch did not consume, keeping
                // the loop aligned on the next field name; for scalars and arrays already read it
                // has no effect.
                jp.skipChildren()
            }

            // Fields are passed positionally and must stay in the constructor's parameter order.
            return BnetGroupFeatures(
                    maximumMembers,
                    maximumMembershipsOfGroupType,
                    capabilities,
                    membershipTypes,
                    invitePermissionOverride,
                    updateCulturePermissionOverride,
                    hostGuidedGamePermissionOverride,
                    updateBannerPermissionOverride,
                    joinLevel)
        }
    }
}
