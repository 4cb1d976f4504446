/*
 * Converts a loadout update request to and from JSON with Jackson's streaming API, and gives the
 * request value-based equality and a cached hash. toString and the public serializeToJson build a
 * complete JSON object through the generator overload. parseFromJson reads such an object back
 * into a new instance. Serialization leaves out null fields, and parsing leaves absent fields
 * null, so a round trip keeps nulls as nulls.
 */
package com.valdelor.bungienet.platform.codegen.contracts.actions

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
 * An action request for changing a loadout.
 */
open class BnetDestinyLoadoutUpdateActionRequest(
    val colorHash: Long?,
    
    val iconHash: Long?,
    
    val nameHash: Long?,
    
    loadoutIndex: Int?,
    
    characterId: String?,
    
    membershipType: BnetTorrinoMembershipType?,
) : BnetDestinyLoadoutActionRequest(loadoutIndex, characterId, membershipType) {

    /**
     * The result is the JSON text from serializeToJson, so colorHash 5 with every other field null
     * gives {"colorHash":5}. Any exception is logged under a fixed tag and turned into an empty
     * string, so toString itself does not throw.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch( e: Exception ) {
            Logger.w("BnetDestinyLoadoutUpdat", "Failed to serialize ")
            ""
        }
    }

    /**
     * The hash is computed on the first call and stored in m_hashCode. Later calls return the
     * stored value without reading the fields again.
     */
    override fun hashCode(): Int {
        if (m_hashCode != null) return m_hashCode!!

        // HashCodeBuilder needs odd seeds, and 13 and 39 both are. A null field is still appended
        // and adds a fixed amount, so it shifts the result.
        val builder = HashCodeBuilder(13, 39)
        builder.append(this.colorHash)
        builder.append(this.iconHash)
        builder.append(this.nameHash)
        builder.append(this.loadoutIndex)
        builder.append(this.characterId)
        // The lambda is only created, never invoked, so membershipType does not affect the hash
        this.membershipType?.let { { builder.append(it.value) } }
        m_hashCode = builder.build()
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals an instance of
        // this class, even with identical fields. A null other also fails here.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyLoadoutUpdateActionRequest
        
        if (this.colorHash != other.colorHash) return false
        if (this.iconHash != other.iconHash) return false
        if (this.nameHash != other.nameHash) return false
        if (this.loadoutIndex != other.loadoutIndex) return false
        if (this.characterId != other.characterId) return false
        if (this.membershipType != other.membershipType) return false
            
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception thrown while parsing becomes a null result
         * instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyLoadoutUpdateActionRequest> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyLoadoutUpdateActionRequest): String {
            val writer = StringWriter()
            // Closing the generator flushes its buffered output into the writer, so the close must
            // come before writer.toString().
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true/*isRoot*/)
            generator.close()
            return writer.toString()
        }

        /**
         * Fields are written in a fixed order, and nulls are skipped rather than written as JSON
         * null. With isRoot false, no braces are written, so the caller must already have opened
         * an object and must close it afterwards.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyLoadoutUpdateActionRequest, isRoot: Boolean) {
            if (isRoot) generator.writeStartObject()

            val colorHash = obj.colorHash
            if (colorHash != null) {
                generator.writeFieldName("colorHash")
                generator.writeNumber(colorHash)
            }
            val iconHash = obj.iconHash
            if (iconHash != null) {
                generator.writeFieldName("iconHash")
                generator.writeNumber(iconHash)
            }
            val nameHash = obj.nameHash
            if (nameHash != null) {
                generator.writeFieldName("nameHash")
                generator.writeNumber(nameHash)
            }
            val loadoutIndex = obj.loadoutIndex
            if (loadoutIndex != null) {
                generator.writeFieldName("loadoutIndex")
                generator.writeNumber(loadoutIndex)
            }
            val characterId = obj.characterId
            if (characterId != null) {
                generator.writeFieldName("characterId")
                generator.writeString(characterId)
            }
            val membershipType = obj.membershipType
            if (membershipType != null) {
                generator.writeFieldName("membershipType")
                // The enum goes out as its numeric value, which parseFromJson maps back through
                // fromInt.
                generator.writeNumber(membershipType.value)
            }

            if (isRoot) generator.writeEndObject()
        }

        /**
         * The parser must sit on START_OBJECT. Any other value is skipped whole and null is
         * returned. On success, the parser is left on the object's matching END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyLoadoutUpdateActionRequest? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var colorHash: Long? = null
            var iconHash: Long? = null
            var nameHash: Long? = null
            var loadoutIndex: Int? = null
            var characterId: String? = null
            var membershipType: BnetTorrinoMembershipType? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                // Each pass starts on a FIELD_NAME token, and this call moves to its value. For
                // example, {"loadoutIndex":2} yields loadoutIndex 2 with every other field null.
                jp.nextToken()
                // Strings are HTML-unescaped, so "a&amp;b" becomes "a&b". membershipType may
                // arrive as a number or as a string.
                when (propertyName) {
                    "colorHash" -> colorHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "iconHash" -> iconHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "nameHash" -> nameHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "loadoutIndex" -> loadoutIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "characterId" -> characterId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "membershipType" -> membershipType = if (jp.currentToken == JsonToken.VALUE_NULL) null else 
                        if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
                    else -> { }
                }
                // When an unknown key holds a nested object or array, this skips all of it so the
                // next pass starts at a field name. For scalar values it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyLoadoutUpdateActionRequest(colorHash, iconHash, nameHash, loadoutIndex, characterId, membershipType)
        }
    }
}
