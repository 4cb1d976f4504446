/*
 * Holds one group response and converts it to and from JSON using Jackson's streaming API. The
 * companion's serializeToJson writes only the fields that are set and hands nested groups and
 * members to those types' own serializers. parseFromJson reads tokens field by field and builds a
 * new instance from what it found. DESERIALIZER wraps that parser so that any failure gives null
 * instead of an exception. toString reuses the serializer, equals compares all nine fields, and
 * hashCode keeps its result in m_hashCode after the first call.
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
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every field is nullable and is set once in init. The list and maps are the instances the caller
 * passed in, not copies, so a change made through either reference shows through the other.
 */
open class BnetGroupResponse(detail: BnetGroupV2?, founder: BnetGroupMember?, alliedIds: MutableList<String>?, parentGroup: BnetGroupV2?, allianceStatus: BnetGroupAllianceStatus?, groupJoinInviteCount: Int?, currentUserMembershipsInactiveForDestiny: Boolean?, currentUserMemberMap: MutableMap<BnetTorrinoMembershipType, BnetGroupMember>?, currentUserPotentialMemberMap: MutableMap<BnetTorrinoMembershipType, BnetGroupPotentialMember>?) : BnetDataModel() {
    val detail: BnetGroupV2?
    val founder: BnetGroupMember?
    val alliedIds: MutableList<String>?
    val parentGroup: BnetGroupV2?
    val allianceStatus: BnetGroupAllianceStatus?
    val groupJoinInviteCount: Int?
    val currentUserMembershipsInactiveForDestiny: Boolean?
    val currentUserMemberMap: MutableMap<BnetTorrinoMembershipType, BnetGroupMember>?
    val currentUserPotentialMemberMap: MutableMap<BnetTorrinoMembershipType, BnetGroupPotentialMember>?

    override fun toString(): String {
        // Renders the object as its JSON text. If serialization throws, a warning is logged and
        // the empty string is returned instead of the exception.
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetGroupResponse", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and stored in m_hashCode, and later calls return
        // that stored value. Changes made afterwards to the contents of alliedIds or the maps are
        // therefore not reflected.
        var hashCode = m_hashCode
        if (hashCode == null) {
            val hash = HashCodeBuilder(3 ,25)
            hash.append(this.detail)
            hash.append(this.founder)
            val alliedIds = this.alliedIds
            // A null list and an empty list both add nothing, so they hash the same. Each element
            // is appended in turn, so element order affects the result.
            if (alliedIds != null) {
                for (elem in alliedIds) {
                    hash.append(elem)
                }
            }
            hash.append(this.parentGroup)
            val allianceStatus = this.allianceStatus
            if (allianceStatus != null) {
                // The lambda is created but never invoked, so allianceStatus does not feed the hash.
                { hash.append(allianceStatus.value) }
            }
            hash.append(this.groupJoinInviteCount)
            hash.append(this.currentUserMembershipsInactiveForDestiny)
            // Each map is appended as a whole object, so its part of the hash comes from the map's
            // own hashCode.
            hash.append(this.currentUserMemberMap)
            hash.append(this.currentUserPotentialMemberMap)
            hashCode = hash.build()
            m_hashCode = hashCode
        }

        return hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This requires an exact class match. Because the class is open, an instance of a subclass
        // is never equal to a plain BnetGroupResponse, even when every field matches.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetGroupResponse

        if (this.detail != other.detail) {
            return false
        }
        if (this.founder != other.founder) {
            return false
        }
        // List equality checks elements in order, so [a, b] and [b, a] differ. A null list equals
        // only another null list, not an empty one.
        if (this.alliedIds != other.alliedIds) {
            return false
        }
        if (this.parentGroup != other.parentGroup) {
            return false
        }
        // allianceStatus is compared by reference rather than with equals; two nulls match.
        if (this.allianceStatus !== other.allianceStatus) {
            return false
        }
        if (this.groupJoinInviteCount != other.groupJoinInviteCount) {
            return false
        }
        if (this.currentUserMembershipsInactiveForDestiny != other.currentUserMembershipsInactiveForDestiny) {
            return false
        }
        if (this.currentUserMemberMap != other.currentUserMemberMap) {
            return false
        }
        if (this.currentUserPotentialMemberMap != other.currentUserPotentialMemberMap) {
            return false
        }

        return true
    }

    init {
            this.detail = detail
            this.founder = founder
            this.alliedIds = alliedIds
            this.parentGroup = parentGroup
            this.allianceStatus = allianceStatus
            this.groupJoinInviteCount = groupJoinInviteCount
            this.currentUserMembershipsInactiveForDestiny = currentUserMembershipsInactiveForDestiny
            this.currentUserMemberMap = currentUserMemberMap
            this.currentUserPotentialMemberMap = currentUserPotentialMemberMap
    }
    companion object {
        /**
         * Any exception from parsing is caught and turned into a null result. This includes the
         * one p!! raises when the parser is null.
         */
        val DESERIALIZER = ClassDeserializer{p -> try { parseFromJson(p!!) } catch (e: Exception) { null } }
        fun serializeToJson(obj: BnetGroupResponse): String {
            StringWriter().let { writer ->
                JsonFactoryHolder.APP_FACTORY.createGenerator(writer).let { generator ->
                    serializeToJson(generator, obj, true)
                    // Closing the generator flushes its buffered output into the writer. That is
                    // why close comes before writer.toString().
                    generator.close()
                }
                return writer.toString()
            }
        }
        /**
         * writeBraces controls only the outer start and end object tokens. Passing false lets a
         * caller write these fields into an object it has already opened. A null field is left out
         * entirely rather than written as JSON null. parseFromJson reads an absent field back as
         * null, so such fields stay null across a round trip.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetGroupResponse, writeBraces: Boolean) {
            if (writeBraces) { 
                g.writeStartObject() 
            }
    
            if (obj.detail != null) {
                g.writeFieldName("detail")
                BnetGroupV2.serializeToJson(g, obj.detail, true)
            }
            if (obj.founder != null) {
                g.writeFieldName("founder")
                BnetGroupMember.serializeToJson(g, obj.founder, true)
            }
            val alliedIds = obj.alliedIds
            if (alliedIds != null) {
                g.writeFieldName("alliedIds")
                g.writeStartArray()
                for (elem in alliedIds) {
                    g.writeString(elem)
                }
                g.writeEndArray()
            }
            if (obj.parentGroup != null) {
                g.writeFieldName("parentGroup")
                BnetGroupV2.serializeToJson(g, obj.parentGroup, true)
            }
            val allianceStatus = obj.allianceStatus
            if (allianceStatus != null) {
                g.writeFieldName("allianceStatus")
                // The status is written as its numeric value. The parser accepts either a number
                // or a string for this field.
                g.writeNumber(allianceStatus.value)
            }
            val groupJoinInviteCount = obj.groupJoinInviteCount
            if (groupJoinInviteCount != null) {
                g.writeFieldName("groupJoinInviteCount")
                g.writeNumber(groupJoinInviteCount)
            }
            val currentUserMembershipsInactiveForDestiny = obj.currentUserMembershipsInactiveForDestiny
            if (currentUserMembershipsInactiveForDestiny != null) {
                g.writeFieldName("currentUserMembershipsInactiveForDestiny")
                g.writeBoolean(currentUserMembershipsInactiveForDestiny)
            }
            val currentUserMemberMap = obj.currentUserMemberMap
            if (currentUserMemberMap != null) {
                g.writeFieldName("currentUserMemberMap")
                g.writeStartObject()
                for (map in currentUserMemberMap.entries) {
                    val mapKey = map.key
                    val mapValue = map.value
                    // Each map key becomes a JSON field name through toString. For example, one
                    // entry whose key prints as K produces "currentUserMemberMap":{"K":{...member
                    // fields...}}.
                    g.writeFieldName(mapKey.toString())
                    BnetGroupMember.serializeToJson(g, mapValue, true)
                }
                g.writeEndObject()
            }
            val currentUserPotentialMemberMap = obj.currentUserPotentialMemberMap
            if (currentUserPotentialMemberMap != null) {
                g.writeFieldName("currentUserPotentialMemberMap")
                g.writeStartObject()
                for (map in currentUserPotentialMemberMap.entries) {
                    val mapKey = map.key
                    val mapValue = map.value
                    g.writeFieldName(mapKey.toString())
                    BnetGroupPotentialMember.serializeToJson(g, mapValue, true)
                }
                g.writeEndObject()
            }
    
            if (writeBraces) { 
                g.writeEndObject()
            }
        }


        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupResponse? {
            // The parser must be positioned on this object's START_OBJECT. Otherwise the current
            // value is skipped, along with any array or object it opens, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each field starts as null and stays null if it is missing or given as JSON null. If
            // a field appears twice, the later value replaces the earlier one.
            var detail: BnetGroupV2? = null
            var founder: BnetGroupMember? = null
            var alliedIds: MutableList<String>? = null
            var parentGroup: BnetGroupV2? = null
            var allianceStatus: BnetGroupAllianceStatus? = null
            var groupJoinInviteCount: Int? = null
            var currentUserMembershipsInactiveForDestiny: Boolean? = null
            var currentUserMemberMap: MutableMap<BnetTorrinoMembershipType, BnetGroupMember>? = null
            var currentUserPotentialMemberMap: MutableMap<BnetTorrinoMembershipType, BnetGroupPotentialMember>? = null

            var fieldName: String?
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                fieldName = jp.currentName
                // Moves from the field name to its value, so each branch below sees the value's
                // first token.
                jp.nextToken()
                when (fieldName) {
                    "detail" -> {
                        detail = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetGroupV2.parseFromJson(jp)
                        }
                    }
                    "founder" -> {
                        founder = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetGroupMember.parseFromJson(jp)
                        }
                    }
                    "alliedIds" -> {
                        // A value that is not an array gives an empty list, not null. Null entries
                        // are dropped, so ["a", null, "b"] becomes [a, b].
                        val arr = mutableListOf<String>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val arrValue = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    // Entity references are decoded, so "&amp;" becomes "&". The
                                    // serializer writes strings back without re-escaping.
                                    HtmlEscape.unescapeHtml(jp.text)
                                }
                                if (arrValue != null) arr.add(arrValue)
                            }
                        }
                        alliedIds = arr
                    }
                    "parentGroup" -> {
                        parentGroup = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetGroupV2.parseFromJson(jp)
                        }
                    }
                    "allianceStatus" -> {
                        allianceStatus = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else if (jp.currentToken.isNumeric) {
                            // A numeric token is mapped with fromInt, and any other token with
                            // fromString of its text.
                            BnetGroupAllianceStatus.fromInt(jp.intValue)
                        } else {
                            BnetGroupAllianceStatus.fromString(jp.text)
                        }
                    }
                    "groupJoinInviteCount" -> {
                        groupJoinInviteCount = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // jp.intValue throws on a token that is not a number. The exception
                            // leaves this method, and DESERIALIZER turns it into null.
                            jp.intValue
                        }
                    }
                    "currentUserMembershipsInactiveForDestiny" -> {
                        currentUserMembershipsInactiveForDestiny = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // jp.booleanValue also throws unless the token is true or false.
                            jp.booleanValue
                        }
                    }
                    "currentUserMemberMap" -> {
                        // LinkedHashMap keeps the entries in document order. A repeated key
                        // replaces the earlier value but keeps its original position.
                        val map = LinkedHashMap<BnetTorrinoMembershipType, BnetGroupMember>()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            var key: BnetTorrinoMembershipType?
                            var value: BnetGroupMember?
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // The current token here is the entry's FIELD_NAME, which is
                                // neither null nor numeric. So the key always comes from
                                // fromString of the name text, which matches the toString names
                                // the serializer writes.
                                key = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else if (jp.currentToken.isNumeric) {
                                     BnetTorrinoMembershipType.fromInt(jp.intValue)
                                } else {
                                     BnetTorrinoMembershipType.fromString(jp.text)
                                }

                                // Steps from the key's field name to the value token before
                                // parsing the member.
                                jp.nextToken()
                                value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                     BnetGroupMember.parseFromJson(jp)
                                }

                                // An entry is kept only when its key resolved and its value parsed
                                // to non-null; any other entry is dropped without notice.
                                if (key != null && value != null) {
                                    map.put(key, value)
                                }
                            }
                        }
                        currentUserMemberMap = map
                    }
                    "currentUserPotentialMemberMap" -> {
                        // Same handling as currentUserMemberMap, but the values are parsed as
                        // potential members.
                        val map = LinkedHashMap<BnetTorrinoMembershipType, BnetGroupPotentialMember>()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            var key: BnetTorrinoMembershipType?
                            var value: BnetGroupPotentialMember?
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                key = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else if (jp.currentToken.isNumeric) {
                                     BnetTorrinoMembershipType.fromInt(jp.intValue)
                                } else {
                                     BnetTorrinoMembershipType.fromString(jp.text)
                                }

                                jp.nextToken()
                                value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                     BnetGroupPotentialMember.parseFromJson(jp)
                                }

                                if (key != null && value != null) {
                                    map.put(key, value)
                                }
                            }
                        }
                        currentUserPotentialMemberMap = map
                    }
                }

                // For a scalar value, and after the array and map loops end on their closing
                // token, this does nothing. It matters for unknown fields whose value is an object
                // or array: it jumps to the matching end, so the next nextToken lands on the
                // following field name.
                jp.skipChildren()
            }

            // The parsed values go straight to the constructor, so the list and maps built here
            // become the new instance's own fields.
            return BnetGroupResponse(detail, founder, alliedIds, parentGroup, allianceStatus, groupJoinInviteCount, currentUserMembershipsInactiveForDestiny, currentUserMemberMap, currentUserPotentialMemberMap)
        }
    }
}
