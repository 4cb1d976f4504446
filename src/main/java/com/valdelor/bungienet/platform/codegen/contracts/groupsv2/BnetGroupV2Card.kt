/*
 * Holds one group's summary card as immutable nullable fields and converts it to and from JSON
 * with Jackson's streaming API. serializeToJson writes only the non-null fields and nests
 * BnetGroupV2ClanInfo through that class's own serializer. parseFromJson reads the same field
 * names back and treats a missing field the same as JSON null. toString reuses the serializer, and
 * hashCode stores its result in the inherited m_hashCode so it is computed once per instance.
 * DESERIALIZER wraps parseFromJson so callers get null instead of an exception.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter
import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

@Suppress("unused", "UNUSED_PARAMETER", "RedundantSuppression")
class BnetGroupV2Card(
    val groupId: String?,
    val name: String?,
    val groupType: BnetGroupType?,
    val creationDate: DateTime?,
    val about: String?,
    val motto: String?,
    val memberCount: Int?,
    val locale: String?,
    val membershipOption: BnetMembershipOption?,
    val capabilities: EnumSet<BnetCapabilities>?,
    val remoteGroupId: String?,
    val clanInfo: BnetGroupV2ClanInfo?,
    val avatarPath: String?,
    val theme: String?
) : BnetDataModel() {
    /**
     * Returns the compact JSON form, or an empty string when serialization throws; the failure is
     * only logged, so callers cannot tell an error from an empty result.
     */
    override fun toString(): String {
        var out = ""
        try {
            out = serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetGroupV2Card", "Failed to serialize ")
        }

        return out
    }

    override fun hashCode(): Int {
        // The local copy shadows the inherited cache; once built, the hash is stored back and
        // reused, so later calls skip the builder.
        var m_hashCode = m_hashCode
        if (m_hashCode == null) {
            // The total starts at 49, and each append multiplies it by 45 and then adds the
            // value's hash. A null field adds 0 but still multiplies, so field order changes the
            // result: appending only a null groupId gives 49 * 45 = 2205 before the next field.
            val builder = HashCodeBuilder(49, 45)
            builder.append(groupId)
            builder.append(name)
            // the lambda is created but never invoked, so groupType does not contribute to the hash
            groupType?.let { { builder.append(it.value) } }
            builder.append(creationDate)
            builder.append(about)
            builder.append(motto)
            builder.append(memberCount)
            builder.append(locale)
            // the lambda is created but never invoked, so membershipOption does not contribute to the hash
            membershipOption?.let { { builder.append(it.value) } }
            // Each capability's value is folded in separately, in the set's iteration order. A
            // null set and an empty set both add nothing here, though equals still tells them
            // apart.
            if (capabilities != null) {
                for (next in capabilities) {
                    builder.append(next.value)
                }
            }
            builder.append(remoteGroupId)
            // Delegates to the clan info's own hashCode, which that object caches.
            builder.append(clanInfo)
            builder.append(avatarPath)
            builder.append(theme)

            m_hashCode = builder.build()
            this.m_hashCode = m_hashCode
        }

        return m_hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only another BnetGroupV2Card can be equal, and a null other fails this check as well.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetGroupV2Card
        if (groupId != other.groupId) {
            return false
        }
        if (name != other.name) {
            return false
        }
        // Equality covers groupType and membershipOption even though the hash leaves them out, so
        // cards differing only in these fields share a hash but are unequal.
        if (groupType != other.groupType) {
            return false
        }
        if (creationDate != other.creationDate) {
            return false
        }
        if (about != other.about) {
            return false
        }
        if (motto != other.motto) {
            return false
        }
        if (memberCount != other.memberCount) {
            return false
        }
        if (locale != other.locale) {
            return false
        }
        if (membershipOption != other.membershipOption) {
            return false
        }
        // EnumSet equality compares set contents, so two distinct sets holding the same
        // capabilities match.
        if (capabilities != other.capabilities) {
            return false
        }
        if (remoteGroupId != other.remoteGroupId) {
            return false
        }
        if (clanInfo != other.clanInfo) {
            return false
        }
        if (avatarPath != other.avatarPath) {
            return false
        }
        if (theme != other.theme) {
            return false
        }

        return true
    }

    companion object {

        /**
         * Creates a generator over an in-memory buffer from the shared app factory; closing it
         * flushes buffered output, so the buffer is read only after close.
         */
        fun serializeToJson(obj: BnetGroupV2Card): String {
            val b = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(b)
            serializeToJson(gen, obj, true)
            gen.close()
            return b.toString()
        }

        /**
         * Passing false for writeStartEnd lets a caller that has already opened an object append
         * these fields into it; that caller then closes the object.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetGroupV2Card, writeStartEnd: Boolean) {
            if (writeStartEnd) gen.writeStartObject()

            // Null fields are left out rather than written as JSON null, and parseFromJson treats
            // an absent field as null, so both cases round-trip the same.
            if (obj.groupId != null) {
                gen.writeFieldName("groupId")
                gen.writeString(obj.groupId)
            }
            if (obj.name != null) {
                gen.writeFieldName("name")
                gen.writeString(obj.name)
            }
            if (obj.groupType != null) {
                gen.writeFieldName("groupType")
                // Enums are written as their numeric value, which parseFromJson maps back with
                // fromInt.
                gen.writeNumber(obj.groupType.value)
            }
            if (obj.creationDate != null) {
                gen.writeFieldName("creationDate")
                // DateTime.toString gives an ISO-8601 string, the form the DateTime(String)
                // constructor in the parser accepts.
                gen.writeString(obj.creationDate.toString())
            }
            if (obj.about != null) {
                gen.writeFieldName("about")
                gen.writeString(obj.about)
            }
            if (obj.motto != null) {
                gen.writeFieldName("motto")
                gen.writeString(obj.motto)
            }
            if (obj.memberCount != null) {
                gen.writeFieldName("memberCount")
                gen.writeNumber(obj.memberCount)
            }
            if (obj.locale != null) {
                gen.writeFieldName("locale")
                gen.writeString(obj.locale)
            }
            if (obj.membershipOption != null) {
                gen.writeFieldName("membershipOption")
                gen.writeNumber(obj.membershipOption.value)
            }
            if (obj.capabilities != null) {
                gen.writeFieldName("capabilities")
                // The whole set is packed into one number by enumSetValue, and the parser unpacks
                // it with fromInt.
                gen.writeNumber(BnetCapabilities.enumSetValue(obj.capabilities))
            }
            if (obj.remoteGroupId != null) {
                gen.writeFieldName("remoteGroupId")
                gen.writeString(obj.remoteGroupId)
            }
            if (obj.clanInfo != null) {
                gen.writeFieldName("clanInfo")
                // The nested object needs its own braces, so the clan info serializer is called
                // with writeStartEnd set to true.
                BnetGroupV2ClanInfo.serializeToJson(gen, obj.clanInfo, true)
            }
            if (obj.avatarPath != null) {
                gen.writeFieldName("avatarPath")
                gen.writeString(obj.avatarPath)
            }
            if (obj.theme != null) {
                gen.writeFieldName("theme")
                gen.writeString(obj.theme)
            }

            if (writeStartEnd) gen.writeEndObject()
        }

        /**
         * Expects the parser to be on the object's START_OBJECT token and leaves it on the
         * matching END_OBJECT. Any other current token is skipped, together with its subtree if it
         * is an array, and null is returned.
         */
        fun parseFromJson(jp: JsonParser): BnetGroupV2Card? {
            val curToken = jp.currentToken
            if(curToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // we don't know how to handle anything else
            }
            var groupId: String? = null
            var name: String? = null
            var groupType: BnetGroupType? = null
            var creationDate: DateTime? = null
            var about: String? = null
            var motto: String? = null
            var memberCount: Int? = null
            var locale: String? = null
            var membershipOption: BnetMembershipOption? = null
            var capabilities: EnumSet<BnetCapabilities>? = null
            var remoteGroupId: String? = null
            var clanInfo: BnetGroupV2ClanInfo? = null
            var avatarPath: String? = null
            var theme: String? = null

            // Each pass reads a field name, advances to its value and fills the matching local. A
            // repeated field overwrites the earlier value, and unknown names match no branch.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                when (fieldname) {
                    "groupId" -> {
                        // String values are HTML-unescaped on read but written back raw, so "A
                        // &amp; B" parses to "A & B" and serializes as "A & B".
                        groupId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "name" -> {
                        name = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "groupType" -> {
                        // A numeric token goes through fromInt, and any other non-null scalar goes
                        // through fromString by name.
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            groupType = null
                        } else if (jp.currentToken.isNumeric) {
                            groupType = BnetGroupType.fromInt(jp.intValue)
                        } else {
                            val enumValue = jp.text
                            groupType = BnetGroupType.fromString(enumValue)
                        }
                    }
                    "creationDate" -> {
                        creationDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    }
                    "about" -> {
                        about = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "motto" -> {
                        motto = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "memberCount" -> {
                        // For a non-numeric token such as a string, intValue throws, and the
                        // exception propagates out of parseFromJson.
                        memberCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "locale" -> {
                        locale = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "membershipOption" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            membershipOption = null
                        } else if (jp.currentToken.isNumeric) {
                            membershipOption = BnetMembershipOption.fromInt(jp.intValue)
                        } else {
                            val enumValue = jp.text
                            membershipOption = BnetMembershipOption.fromString(enumValue)
                        }
                    }
                    "capabilities" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            capabilities = null
                        } else {
                            // Unlike the single-value enums, no string form is handled here, so a
                            // non-numeric token makes intValue throw.
                            capabilities = BnetCapabilities.fromInt(jp.intValue)
                        }
                    }
                    "remoteGroupId" -> {
                        remoteGroupId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "clanInfo" -> {
                        // The nested parser consumes the whole object and stops on its END_OBJECT,
                        // so the skipChildren below does nothing for it.
                        clanInfo = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupV2ClanInfo.parseFromJson(jp)
                    }
                    "avatarPath" -> {
                        avatarPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "theme" -> {
                        theme = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                } // switch

                // When an unknown field's value is an object or array, this skips the whole
                // subtree so the next pass lands on a field name. For scalars and already-consumed
                // objects it has no effect.
                jp.skipChildren()
            } // while

            return BnetGroupV2Card(
                 groupId,
                 name,
                 groupType,
                 creationDate,
                 about,
                 motto,
                 memberCount,
                 locale,
                 membershipOption,
                 capabilities,
                 remoteGroupId,
                 clanInfo,
                 avatarPath,
                 theme
            )
        } // end of parser

        /**
         * Any exception from parsing is swallowed and yields null, including the one a null parser
         * raises at the !!. As a result, malformed input and a non-object token look the same to
         * the caller.
         */
        val DESERIALIZER = (ClassDeserializer { jp ->
            var base: BnetGroupV2Card? = null
            try {
                base = parseFromJson(jp!!)
            }
            catch (e: Exception) {
            }
            base
        })
    }
}    // end of object
