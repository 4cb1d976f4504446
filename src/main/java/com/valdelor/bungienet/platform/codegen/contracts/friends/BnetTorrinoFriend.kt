/*
 * Turns one friend entry between JSON and an object whose eight fields are all nullable.
 * serializeToJson writes only the fields that are set, storing enums as their int value and the
 * onlineTitle flag set as a single int. parseFromJson reads an object field by field, in any
 * order, and passes the collected values to the constructor. toString, hashCode and equals are all
 * built from those same fields, and the hash is cached after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.friends

import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser

/**
 * The constructor parameters are copied straight into read-only properties, and no field is
 * checked for null. Any of them may be missing when the JSON lacks that key.
 */
open class BnetTorrinoFriend(
    lastSeenAsMembershipId: String?,
    lastSeenAsTorrinoMembershipType: BnetTorrinoMembershipType?,
    torrinoGlobalDisplayName: String?,
    torrinoGlobalDisplayNameCode: Int?,
    onlineStatus: BnetPresenceStatus?,
    onlineTitle: java.util.EnumSet<BnetPresenceOnlineStateFlags>?,
    relationship: BnetFriendRelationshipState?,
    torrinoNetUser: BnetGeneralUser?
) : com.valdelor.bungienet.platform.BnetDataModel() {
    val lastSeenAsMembershipId: String? = lastSeenAsMembershipId
    
    val lastSeenAsTorrinoMembershipType: BnetTorrinoMembershipType? = lastSeenAsTorrinoMembershipType
    
    val torrinoGlobalDisplayName: String? = torrinoGlobalDisplayName
    
    val torrinoGlobalDisplayNameCode: Int? = torrinoGlobalDisplayNameCode
    
    val onlineStatus: BnetPresenceStatus? = onlineStatus
    
    /**
     * Holds the decoded flag set. On the wire this is one int, converted by
     * BnetPresenceOnlineStateFlags.fromInt and enumSetValue.
     */
    val onlineTitle: java.util.EnumSet<BnetPresenceOnlineStateFlags>? = onlineTitle
    
    val relationship: BnetFriendRelationshipState? = relationship
    
    val torrinoNetUser: BnetGeneralUser? = torrinoNetUser
    
    /**
     * Returns the JSON form of this object, so two friends with the same set fields print the same
     * text.
     */
    override fun toString(): String {
        var json: String?
        try {
            json = serializeToJson(this)
        } catch (e: Exception) {
            // A serialization failure is logged and swallowed, so toString never throws and falls
            // back to an empty string.
            com.valdelor.bungiemobile.base.log.Logger.w("BnetTorrinoFriend", "Failed to serialize ")
            json = null
        }
        
        if (json != null) {
            return json
        } else {
            return ""
        }
    }
    
    /**
     * The hash is built once and then reused. This relies on the m_hashCode property of
     * BnetDataModel staying non-null after the first call.
     */
    override fun hashCode(): Int {
        // This local copy shadows the inherited property. Only the write through this.m_hashCode
        // below updates the cache.
        var m_hashCode: Int? = m_hashCode
        if (m_hashCode == null) {
            // The seed is 17 and the multiplier is 5. Each null Object appended multiplies the
            // running total by 5, so a friend with every field null hashes to 17·5·5·5·5 = 10625.
            val hashCodeBuilder = org.apache.commons.lang3.builder.HashCodeBuilder(17, 5)
            hashCodeBuilder.append(lastSeenAsMembershipId)
            // the enum values below are only wrapped in lambdas that are never invoked,
            // so they do not take part in the hash
            lastSeenAsTorrinoMembershipType?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(torrinoGlobalDisplayName)
            hashCodeBuilder.append(torrinoGlobalDisplayNameCode)
            onlineStatus?.let { { hashCodeBuilder.append(it.value) } }
            // A null set and an empty set append nothing, so they hash alike, although equals
            // tells them apart.
            if (onlineTitle != null) {
                for (flag in onlineTitle) {
                    hashCodeBuilder.append(flag.value)
                }
            }
            relationship?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(torrinoNetUser)
            m_hashCode = hashCodeBuilder.build()
            // Storing the result is what lets later calls skip the builder.
            this.m_hashCode = m_hashCode
            return m_hashCode
        }
        return m_hashCode
    }
    
    /**
     * Compares the same eight fields that hashCode and serialization use, and stops at the first
     * difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Classes must match exactly, so an instance of a subclass never equals a plain
        // BnetTorrinoFriend.
        if (javaClass != other?.javaClass) {
            return false
        }
        val otherObj = other as BnetTorrinoFriend
        if (this.lastSeenAsMembershipId != otherObj.lastSeenAsMembershipId) {
            return false
        }
        // Identity comparison is enough here because each enum constant exists as exactly one
        // instance.
        if (this.lastSeenAsTorrinoMembershipType !== otherObj.lastSeenAsTorrinoMembershipType) {
            return false
        }
        if (this.torrinoGlobalDisplayName != otherObj.torrinoGlobalDisplayName) {
            return false
        }
        if (this.torrinoGlobalDisplayNameCode != otherObj.torrinoGlobalDisplayNameCode) {
            return false
        }
        if (this.onlineStatus !== otherObj.onlineStatus) {
            return false
        }
        // EnumSet equality compares members, so sets built separately from the same int are equal,
        // while null is not equal to an empty set.
        if (this.onlineTitle != otherObj.onlineTitle) {
            return false
        }
        if (this.relationship !== otherObj.relationship) {
            return false
        }
        // The nested user is compared through BnetGeneralUser's own equals.
        if (this.torrinoNetUser != otherObj.torrinoNetUser) {
            return false
        }
        return true
    }
    
    companion object {
        /**
         * Any exception during parsing is swallowed and turned into null, so callers of this
         * deserializer see a missing friend rather than an error.
         */
        private val DESERIALIZER = ClassDeserializer { jp: com.fasterxml.jackson.core.JsonParser ->
            try {
                return@ClassDeserializer parseFromJson(jp)
            } catch (ex: Exception) {
            }
            
            null
        }
        
        @Throws(java.io.IOException::class)
        fun serializeToJson(obj: BnetTorrinoFriend): String {
            // The generator writes into an in-memory StringWriter, and the outer braces are always
            // added.
            val writer = java.io.StringWriter()
            val gen = com.valdelor.bungienet.platform.JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // Closing the generator flushes its buffered output. Without this, writer.toString()
            // could return incomplete JSON.
            gen.close()
            return writer.toString()
        }
        
        /**
         * Serialize the object to the given generator.  If wrapInObject is specified as true,
         * then writeStartObject and writeEndObject will be called.
         */
        @Throws(java.io.IOException::class)
        fun serializeToJson(gen: com.fasterxml.jackson.core.JsonGenerator, obj: BnetTorrinoFriend, wrapInObject: Boolean) {
            if (wrapInObject) {
                gen.writeStartObject()
            }
            
            // Null fields are left out entirely rather than written as JSON null, and
            // parseFromJson turns a missing key back into null.
            if (obj.lastSeenAsMembershipId != null) {
                gen.writeFieldName("lastSeenAsMembershipId")
                gen.writeString(obj.lastSeenAsMembershipId)
            }
            
            if (obj.lastSeenAsTorrinoMembershipType != null) {
                gen.writeFieldName("lastSeenAsTorrinoMembershipType")
                // Enums are written as their numeric value, which the parser reads back through
                // fromInt.
                gen.writeNumber(obj.lastSeenAsTorrinoMembershipType.value)
            }
            
            if (obj.torrinoGlobalDisplayName != null) {
                gen.writeFieldName("torrinoGlobalDisplayName")
                gen.writeString(obj.torrinoGlobalDisplayName)
            }
            
            if (obj.torrinoGlobalDisplayNameCode != null) {
                gen.writeFieldName("torrinoGlobalDisplayNameCode")
                gen.writeNumber(obj.torrinoGlobalDisplayNameCode)
            }
            
            if (obj.onlineStatus != null) {
                gen.writeFieldName("onlineStatus")
                gen.writeNumber(obj.onlineStatus.value)
            }
            
            if (obj.onlineTitle != null) {
                gen.writeFieldName("onlineTitle")
                // The whole set is collapsed into one int by enumSetValue, which the parser splits
                // again with fromInt.
                gen.writeNumber(BnetPresenceOnlineStateFlags.enumSetValue(obj.onlineTitle))
            }
            
            if (obj.relationship != null) {
                gen.writeFieldName("relationship")
                gen.writeNumber(obj.relationship.value)
            }
            
            if (obj.torrinoNetUser != null) {
                gen.writeFieldName("torrinoNetUser")
                // The nested user is written as its own braced object under this key.
                BnetGeneralUser.serializeToJson(gen, obj.torrinoNetUser, true)
            }
            
            if (wrapInObject) {
                gen.writeEndObject()
            }
        }
        
        /**
         * Parses an object starting at the parser's current token; returns null if
         * the current token does not start an object.
         */
        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetTorrinoFriend? {
            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                // we hit some sort of invalid token, so lets try to move the parsing along
                jp.skipChildren()
                // no object found
                return null
            }
            
            // Each value starts as null, so a key that is absent from the input stays null in the
            // result.
            var lastSeenAsMembershipId: String? = null
            var lastSeenAsTorrinoMembershipType: BnetTorrinoMembershipType? = null
            var torrinoGlobalDisplayName: String? = null
            var torrinoGlobalDisplayNameCode: Int? = null
            var onlineStatus: BnetPresenceStatus? = null
            var onlineTitle: java.util.EnumSet<BnetPresenceOnlineStateFlags>? = null
            var relationship: BnetFriendRelationshipState? = null
            var torrinoNetUser: BnetGeneralUser? = null
            // Each pass moves onto a FIELD_NAME token. The loop ends at the END_OBJECT that closes
            // this object.
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                var fieldName = jp.currentName
                
                // This step moves from the name onto the value, so every branch below reads the
                // value token.
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "lastSeenAsMembershipId" -> {
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                lastSeenAsMembershipId = null
                            } else {
                                // Strings are HTML-unescaped when read but not escaped when
                                // written, so "Tom &amp; Jo" parses to "Tom & Jo" and is written
                                // back in that form.
                                lastSeenAsMembershipId = org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "torrinoNetUser" -> {
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                torrinoNetUser = null
                            } else {
                                // The nested parser begins at the value's START_OBJECT token.
                                torrinoNetUser = BnetGeneralUser.parseFromJson(jp)
                            }
                        }
                        "torrinoGlobalDisplayNameCode" -> {
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                torrinoGlobalDisplayNameCode = null
                            } else {
                                torrinoGlobalDisplayNameCode = jp.intValue
                            }
                        }
                        "torrinoGlobalDisplayName" -> {
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                torrinoGlobalDisplayName = null
                            } else {
                                torrinoGlobalDisplayName = org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "relationship" -> {
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                relationship = null
                            } else if (jp.currentToken.isNumeric) {
                                relationship = BnetFriendRelationshipState.fromInt(jp.intValue)
                            } else {
                                relationship = BnetFriendRelationshipState.fromString(jp.text)
                            }
                        }
                        "onlineTitle" -> {
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                onlineTitle = null
                            } else {
                                // we're a flag field, so lets create an enum set
                                onlineTitle = BnetPresenceOnlineStateFlags.fromInt(jp.intValue)
                            }
                        }
                        "lastSeenAsTorrinoMembershipType" -> {
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                lastSeenAsTorrinoMembershipType = null
                            } else if (jp.currentToken.isNumeric) {
                                lastSeenAsTorrinoMembershipType = BnetTorrinoMembershipType.fromInt(jp.intValue)
                            } else {
                                lastSeenAsTorrinoMembershipType = BnetTorrinoMembershipType.fromString(jp.text)
                            }
                        }
                        "onlineStatus" -> {
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                onlineStatus = null
                            } else if (jp.currentToken.isNumeric) {
                                onlineStatus = BnetPresenceStatus.fromInt(jp.intValue)
                            } else {
                                onlineStatus = BnetPresenceStatus.fromString(jp.text)
                            }
                        }
                    }
                }
                // For an unknown key whose value is an object or array, this skips to the matching
                // end token. For scalar values it does nothing, so unrecognised keys never
                // desynchronise the loop.
                jp.skipChildren()
            }
            // If a key appears twice, the last value read wins, because each branch simply
            // overwrites its local variable.
            return BnetTorrinoFriend(
                lastSeenAsMembershipId,
                lastSeenAsTorrinoMembershipType,
                torrinoGlobalDisplayName,
                torrinoGlobalDisplayNameCode,
                onlineStatus,
                onlineTitle,
                relationship,
                torrinoNetUser,
            )
        }
    }
}
