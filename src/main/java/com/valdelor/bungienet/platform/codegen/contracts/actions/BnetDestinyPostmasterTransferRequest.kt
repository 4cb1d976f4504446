/*
 * Converts the postmaster transfer request body to and from JSON with Jackson's streaming API, and
 * gives it value-based equality and a cached hash. The public serializeToJson and toString produce
 * a full JSON object through the generator overload. parseFromJson rebuilds a new instance from
 * that object. Null fields are left out when writing and stay null when a key is absent on
 * reading.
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
 * Represents the request body for a postmaster item transfer.
 */
open class BnetDestinyPostmasterTransferRequest(
    var itemReferenceHash: Long? = null,
    var stackSize: Int? = null,
    itemId: String? = null,
    characterId: String? = null,
    membershipType: BnetTorrinoMembershipType? = null
) : BnetDestinyItemActionRequest(itemId, characterId, membershipType) {
    /**
     * Copies the five values out of the mutable counterpart, in the same order as the primary
     * constructor's parameters.
     */
    constructor(mutable: BnetDestinyPostmasterTransferRequestMutable) : this(
        mutable.itemReferenceHash,
        mutable.stackSize,
        mutable.itemId,
        mutable.characterId,
        mutable.membershipType
    )


    /**
     * Returns the JSON text, such as {"stackSize":3} when only stackSize is set. A serialization
     * failure is logged and yields an empty string.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch( e: Exception ) {
            Logger.w("BnetDestinyPostmasterTr", "Failed to serialize ")
            ""
        }
    }

    /**
     * The hash is computed once and kept in m_hashCode. Later calls return it directly.
     */
    override fun hashCode(): Int {
        if (m_hashCode != null) return m_hashCode!!

        // Both seeds, 51 and 25, are odd, as HashCodeBuilder requires.
        val builder = HashCodeBuilder(51, 25)
        builder.append(this.itemReferenceHash)
        builder.append(this.stackSize)
        builder.append(this.itemId)
        builder.append(this.characterId)
        // The lambda is only created, never invoked, so membershipType does not affect the hash
        this.membershipType?.let { { builder.append(it.value) } }
        m_hashCode = builder.build()
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so subclass instances are never equal to this
        // class's instances. A null other is rejected here as well.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyPostmasterTransferRequest
        
        if (this.itemReferenceHash != other.itemReferenceHash) return false
        if (this.stackSize != other.stackSize) return false
        if (this.itemId != other.itemId) return false
        if (this.characterId != other.characterId) return false
        if (this.membershipType != other.membershipType) return false
            
        return true
    }

    companion object {
        /**
         * Any exception from parseFromJson becomes a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyPostmasterTransferRequest> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyPostmasterTransferRequest): String {
            val writer = StringWriter()
            // The generator buffers its output. Closing it pushes the text into the writer before
            // the writer is read.
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true/*isRoot*/)
            generator.close()
            return writer.toString()
        }

        /**
         * Writes only the non-null fields, in a fixed order, as bare name/value pairs. The braces
         * are added only when isRoot is true, so a false value requires the caller to manage the
         * enclosing object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPostmasterTransferRequest, isRoot: Boolean) {
            if (isRoot) generator.writeStartObject()

            val itemReferenceHash = obj.itemReferenceHash
            if (itemReferenceHash != null) {
                generator.writeFieldName("itemReferenceHash")
                generator.writeNumber(itemReferenceHash)
            }
            val stackSize = obj.stackSize
            if (stackSize != null) {
                generator.writeFieldName("stackSize")
                generator.writeNumber(stackSize)
            }
            val itemId = obj.itemId
            if (itemId != null) {
                generator.writeFieldName("itemId")
                generator.writeString(itemId)
            }
            val characterId = obj.characterId
            if (characterId != null) {
                generator.writeFieldName("characterId")
                generator.writeString(characterId)
            }
            val membershipType = obj.membershipType
            if (membershipType != null) {
                generator.writeFieldName("membershipType")
                generator.writeNumber(membershipType.value)
            }

            if (isRoot) generator.writeEndObject()
        }

        /**
         * Returns null after skipping the current value unless the parser is on START_OBJECT.
         * Reading stops at the matching END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPostmasterTransferRequest? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var itemReferenceHash: Long? = null
            var stackSize: Int? = null
            var itemId: String? = null
            var characterId: String? = null
            var membershipType: BnetTorrinoMembershipType? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                // Moves from the field name to its value. Keys that are not recognised fall
                // through the when without changing any variable.
                jp.nextToken()
                // itemId and characterId are HTML-unescaped, so "&lt;" becomes "<". membershipType
                // may be numeric or a string.
                when (propertyName) {
                    "itemReferenceHash" -> itemReferenceHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "stackSize" -> stackSize = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "itemId" -> itemId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "characterId" -> characterId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "membershipType" -> membershipType = if (jp.currentToken == JsonToken.VALUE_NULL) null else 
                        if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
                    else -> { }
                }
                // Skips any nested object or array under the current key so the loop stays aligned
                // on field names.
                jp.skipChildren()
            }

            // Fields missing from the JSON arrive here as null, matching the constructor defaults.
            return BnetDestinyPostmasterTransferRequest(itemReferenceHash, stackSize, itemId, characterId, membershipType)
        }
    }
}
