/*
 * Converts a membership record that adds cross-save details to the inherited membership fields to
 * and from JSON, and gives it value-based equality and a stored hash. toString writes through
 * serializeToJson, which emits every non-null field, the inherited ones included. parseFromJson
 * reads the same field names back from a parser positioned on an object's opening brace.
 * BnetTorrinoMembershipType values go out as their numeric value and are read back from either a
 * number or a string through fromInt or fromString. A type list is written as a JSON array and
 * rebuilt in order, with null entries left out.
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
 * Used for user cross-save membership data
 */
open class BnetCrossSaveUserMembership
(
    val crossSaveOverride: BnetTorrinoMembershipType?,
    val applicableMembershipTypes: List<BnetTorrinoMembershipType>?,
    val isPublic: Boolean?,
    membershipType: BnetTorrinoMembershipType?,
    membershipId: String?,
    displayName: String?,
    torrinoGlobalDisplayName: String?,
    torrinoGlobalDisplayNameCode: Int?
) : BnetUserMembership(
        membershipType, membershipId, displayName,
        torrinoGlobalDisplayName, torrinoGlobalDisplayNameCode)
{

    /**
     * String representation of the BnetCrossSaveUserMembership object

     * @return The string representation of the object
     */
    override fun toString(): String
    {
        // Any exception during serialization is logged and turned into an empty string, so
        // toString does not throw on a failed write.
        val serialized = try {
            serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetCrossSaveUserMember", "Failed to serialize ")
            null
        }
        return serialized ?: ""
    }

    /**
     * Create a hash code representing the BnetCrossSaveUserMembership

     * @return The hash code
     */
    override fun hashCode(): Int
    {
        var hashCode = m_hashCode

        if (hashCode == null)
        {
            // The hash is built once and kept in m_hashCode; later calls return it without reading
            // the fields again.
            val hashCodeBuilder = HashCodeBuilder(65, 9)

            // The lambda is only created, never invoked, so this value does not affect the hash
            crossSaveOverride?.let {
                { hashCodeBuilder.append(it.value) }
            }
            // Elements are appended one at a time in list order, so [A, B] and [B, A] hash
            // differently; a null list and an empty list both add nothing and so hash alike, while
            // equals still tells them apart.
            applicableMembershipTypes?.let {
                for (type in it) {
                    hashCodeBuilder.append(type)
                }
            }

            hashCodeBuilder.append(isPublic)
            // The lambda is only created, never invoked, so this value does not affect the hash
            membershipType?.let {
                { hashCodeBuilder.append(it.value) }
            }
            hashCodeBuilder.append(membershipId)
            hashCodeBuilder.append(displayName)
            hashCodeBuilder.append(torrinoGlobalDisplayName)
            hashCodeBuilder.append(torrinoGlobalDisplayNameCode)
            hashCode = hashCodeBuilder.build()
            m_hashCode = hashCode
        }

        return hashCode
    }

    /**
     * Determine if two BnetCrossSaveUserMembership objects are equivalent

     * @param obj The object to compare
     * @return Whether the objects are equivalent
     */
    override fun equals(obj: Any?): Boolean
    {
        if (this === obj)
        {
            return true
        }


        // Comparing runtime classes keeps a subclass instance from ever equalling this class; the
        // inherited fields are then compared here one by one.
        if (javaClass != obj?.javaClass)
        {
            return false
        }

        val other = obj as BnetCrossSaveUserMembership

        if (crossSaveOverride !== other.crossSaveOverride)
        {
            return false
        }
        // List equality goes element by element in order, so the same types in another order are
        // not equal.
        if (applicableMembershipTypes != other.applicableMembershipTypes)
        {
            return false
        }
        if (isPublic != other.isPublic)
        {
            return false
        }
        if (membershipType !== other.membershipType)
        {
            return false
        }
        if (membershipId != other.membershipId)
        {
            return false
        }
        if (displayName != other.displayName)
        {
            return false
        }
        if (torrinoGlobalDisplayName != other.torrinoGlobalDisplayName)
        {
            return false
        }
        if (torrinoGlobalDisplayNameCode != other.torrinoGlobalDisplayNameCode)
        {
            return false
        }

        return true
    }

    companion object
    {
        // Wraps parseFromJson so any exception becomes a null result instead of propagating.
        private val DESERIALIZER = ClassDeserializer<BnetCrossSaveUserMembership> { jp ->
            try {
                parseFromJson(jp)
            }
            catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetCrossSaveUserMembership): String
        {
            val writer = StringWriter()

            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            jgen.close()

            return writer.toString()
        }

        // With writeStartAndEndObject false only the field pairs are written, so the caller must
        // have opened the enclosing object and must close it.
        fun serializeToJson(generator: JsonGenerator, obj: BnetCrossSaveUserMembership, writeStartAndEndObject: Boolean)
        {
            if (writeStartAndEndObject)
            {
                generator.writeStartObject()
            }

            obj.crossSaveOverride?.let {
                generator.writeFieldName("crossSaveOverride")
                generator.writeNumber(it.value)
            }

            // An empty list is still written, as [], so it reads back as an empty list rather than
            // null.
            obj.applicableMembershipTypes?.let {
                generator.writeFieldName("applicableMembershipTypes")
                generator.writeStartArray()
                for (type in it)
                {
                    generator.writeNumber(type.value)
                }
                generator.writeEndArray()
            }

            obj.isPublic?.let {
                generator.writeFieldName("isPublic")
                generator.writeBoolean(it)
            }

            // The inherited fields are written under the same names that parseFromJson looks for.
            obj.membershipType?.let {
                generator.writeFieldName("membershipType")
                generator.writeNumber(it.value)
            }
            obj.membershipId?.let{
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

            if (writeStartAndEndObject)
            {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetCrossSaveUserMembership?
        {
            // Any other token is skipped whole and gives null rather than an object with every
            // field null.
            if (jp.currentToken !== JsonToken.START_OBJECT)
            {
                jp.skipChildren()
                return null
            }

            var crossSaveOverride: BnetTorrinoMembershipType? = null
            var applicableMembershipTypes: ArrayList<BnetTorrinoMembershipType>? = null
            var isPublic: Boolean? = null
            var membershipType: BnetTorrinoMembershipType? = null
            var membershipId: String? = null
            var displayName: String? = null
            var torrinoGlobalDisplayName: String? = null
            var torrinoGlobalDisplayNameCode: Int? = null

            // Each pass starts on a field name; END_OBJECT ends the loop and leaves the parser on
            // the object's closing brace.
            while (true) {
                if (jp.nextToken() === JsonToken.END_OBJECT) {
                    break
                }

                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName)
                {
                    "crossSaveOverride" -> {
                        // A numeric token such as 3 goes through fromInt(3), and a text token such
                        // as "3" goes through fromString; whatever either returns is stored as is.
                        crossSaveOverride = if (jp.currentToken === JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text))
                    }
                    "applicableMembershipTypes" -> {
                        // The list is created as soon as the key is seen, so a value that is not
                        // an array, JSON null included, gives an empty list rather than null.
                        applicableMembershipTypes = ArrayList()
                        if (jp.currentToken === JsonToken.START_ARRAY)
                        {
                            while (true)
                            {
                                if (jp.nextToken() === JsonToken.END_ARRAY) {
                                    break
                                }
                                // Entries that are JSON null, or for which the conversion gives
                                // null, are dropped, so [1, null, 2] keeps at most two entries.
                                val tmpType = (if (jp.currentToken === JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)))
                                tmpType?.let {
                                    applicableMembershipTypes.add(it)
                                }
                            }
                        }
                    }
                    "isPublic" -> {
                        isPublic = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "membershipType" -> {
                        membershipType = if (jp.currentToken === JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text))
                    }
                    "membershipId" -> {
                        // As with the other string fields, HTML entities are unescaped on read but
                        // written back unchanged, so "&lt;" read in comes out as "<".
                        membershipId = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "displayName" -> {
                        displayName = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "torrinoGlobalDisplayName" -> {
                        torrinoGlobalDisplayName = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "torrinoGlobalDisplayNameCode" -> {
                        // Unlike the type fields, this number has no string fallback.
                        torrinoGlobalDisplayNameCode = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    else -> {
                    }
                }

                // After a scalar value this does nothing, and after the type array the parser
                // already sits on END_ARRAY; for an unknown field holding an object or array it
                // moves past the whole value.
                jp.skipChildren()
            }

            return BnetCrossSaveUserMembership(crossSaveOverride, applicableMembershipTypes, isPublic, membershipType, membershipId, displayName, torrinoGlobalDisplayName, torrinoGlobalDisplayNameCode)
        }
    }
}
