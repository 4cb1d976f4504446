/*
 * Adds an item reference hash, a stack size and a vault flag to BnetDestinyItemActionRequest, and
 * maps all six fields to and from JSON with Jackson's streaming API. itemId, characterId and
 * membershipType go to the superclass constructor and are read back from it for serialization,
 * equality and hashing. serializeToJson writes only non-null fields, and toString renders the
 * object through it. parseFromJson rebuilds an instance token by token. hashCode keeps its first
 * result in m_hashCode for later calls.
 */
package com.valdelor.bungienet.platform.codegen.contracts.requests

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyItemActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetDestinyItemTransferRequest(
    var itemReferenceHash: Long? = null,
    var stackSize: Int? = null,
    var transferToVault: Boolean? = null,
    itemId: String? = null,
    characterId: String? = null,
    membershipType: BnetTorrinoMembershipType? = null
)
    : BnetDestinyItemActionRequest(itemId, characterId, membershipType) {
    /**
     * Copies the six values from the mutable form in the primary constructor's order; the last
     * three go to the superclass.
     */
    constructor(mutable: BnetDestinyItemTransferRequestMutable) : this(
        mutable.itemReferenceHash,
        mutable.stackSize,
        mutable.transferToVault,
        mutable.itemId,
        mutable.characterId,
        mutable.membershipType
    )


    /**
     * Returns the JSON from serializeToJson, or logs a warning and returns an empty string if
     * serialization throws.
     */
    override fun toString(): String {
        val result = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemTransfer", "Failed to serialize ")
            null
        }
        return result ?: ""
    }

    /**
     * After the first computation, the value in m_hashCode is returned without recomputing. Fields
     * are appended in a fixed order, and each null field still multiplies the running total by 65.
     */
    override fun hashCode(): Int {
        val mHashCode = m_hashCode
        if (mHashCode != null)
            return mHashCode

        val hashCodeBuilder = HashCodeBuilder(69, 65)
        hashCodeBuilder.append(this.itemReferenceHash)
        hashCodeBuilder.append(this.stackSize)
        hashCodeBuilder.append(this.transferToVault)
        hashCodeBuilder.append(this.itemId)
        hashCodeBuilder.append(this.characterId)
        // The lambda is only created, never invoked, so membershipType does not contribute to the hash
        this.membershipType?.let {
            { hashCodeBuilder.append(it.value) }
        }

        val hashCode = hashCodeBuilder.build()
        m_hashCode = hashCode
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // The runtime classes must match exactly, so an instance of another
        // BnetDestinyItemActionRequest subclass never compares equal.
        if (javaClass != other?.javaClass)
            return false

        val rhs = (other as BnetDestinyItemTransferRequest)

        if (this.itemReferenceHash != rhs.itemReferenceHash) return false
        if (this.stackSize != rhs.stackSize) return false
        if (this.transferToVault != rhs.transferToVault) return false
        if (this.itemId != rhs.itemId) return false
        if (this.characterId != rhs.characterId) return false
        if (this.membershipType != rhs.membershipType) return false
        return true
    }

    companion object {
        /**
         * Any exception from parseFromJson, such as a number that does not fit its target type,
         * becomes a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyItemTransferRequest> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Closing the generator flushes the buffered output into the writer. Setting only
         * stackSize 1 and transferToVault true gives {"stackSize":1,"transferToVault":true}.
         */
        fun serializeToJson(obj: BnetDestinyItemTransferRequest): String {
            val writer = StringWriter()

            val generator: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * Null fields are left out, not written as JSON null. With writeStartAndEnd false, the
         * caller must write the surrounding braces, for example when merging these entries into an
         * object it is already writing.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemTransferRequest, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd)
                generator.writeStartObject()

            if (obj.itemReferenceHash != null) {
                generator.writeFieldName("itemReferenceHash")

                // The hash is written as a JSON number and read back by parseFromJson with
                // longValue.
                generator.writeNumber(obj.itemReferenceHash!!)
            }

            if (obj.stackSize != null) {
                generator.writeFieldName("stackSize")

                generator.writeNumber(obj.stackSize!!)
            }

            if (obj.transferToVault != null) {
                generator.writeFieldName("transferToVault")

                generator.writeBoolean(obj.transferToVault!!)
            }

            if (obj.itemId != null) {
                generator.writeFieldName("itemId")

                generator.writeString(obj.itemId)
            }

            if (obj.characterId != null) {
                generator.writeFieldName("characterId")

                generator.writeString(obj.characterId)
            }

            if (obj.membershipType != null) {
                generator.writeFieldName("membershipType")

                // The enum is written as its numeric value; parseFromJson accepts that form and a
                // textual one.
                generator.writeNumber(obj.membershipType!!.value)
            }

            if (writeStartAndEnd)
                generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemTransferRequest? {
            // The parser must already be on START_OBJECT; for any other token its subtree is
            // skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var instance_itemReferenceHash: Long? = null
            var instance_stackSize: Int? = null
            var instance_transferToVault: Boolean? = null
            var instance_itemId: String? = null
            var instance_characterId: String? = null
            var instance_membershipType: BnetTorrinoMembershipType? = null

            // Each pass reads a field name and then moves to its value; names that match no branch
            // are ignored, and a repeated key keeps its last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname =  jp.currentName
                jp.nextToken()

                if (fieldname != null) {
                    when (fieldname) {
                        "itemReferenceHash" -> instance_itemReferenceHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.longValue
                        "stackSize" -> instance_stackSize = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.intValue
                        "transferToVault" -> instance_transferToVault = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.booleanValue
                        "itemId" -> instance_itemId = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            HtmlEscape.unescapeHtml (
                                jp.text)
                        "characterId" -> instance_characterId = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            HtmlEscape.unescapeHtml (
                                jp.text)
                        "membershipType" -> instance_membershipType = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else if (jp.currentToken.isNumeric)
                                BnetTorrinoMembershipType.fromInt(jp.intValue)
                            else
                                BnetTorrinoMembershipType.fromString(jp.text)
                    }
                }

                // Moves past an object or array value that no branch consumed, so nested content
                // cannot throw off the field loop; a scalar value leaves the parser in place.
                jp.skipChildren()
            }

            // Fields that are absent from the JSON stay null in the new instance.
            return BnetDestinyItemTransferRequest(
                itemReferenceHash=instance_itemReferenceHash,
                stackSize=instance_stackSize,
                transferToVault=instance_transferToVault,
                itemId=instance_itemId,
                characterId=instance_characterId,
                membershipType=instance_membershipType
            )
        }
    }
}
