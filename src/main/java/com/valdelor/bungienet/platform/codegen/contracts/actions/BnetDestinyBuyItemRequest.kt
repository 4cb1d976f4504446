/*
 * Models a vendor purchase request: an action token, item reference hash, vendor hash and vendor
 * item index on top of the inherited characterId and membershipType. Instances come from the
 * constructors, one of which copies a BnetDestinyBuyItemRequestMutable, or from parseFromJson.
 * They go back out through serializeToJson, which writes own and inherited fields into one flat
 * JSON object rather than nesting the parent's output. Null fields are omitted on write, absent
 * fields stay null on read, and equals compares all six values.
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
 * Only the four purchase fields are declared here; characterId and membershipType are passed up to
 * BnetDestinyCharacterActionRequest and inherited from it and its parent.
 */
open class BnetDestinyBuyItemRequest(
    actionToken: String?,
    itemReferenceHash: Long?,
    vendorHash: Long?,
    vendorItemIndex: Int?,
    characterId: String?,
    type: BnetTorrinoMembershipType?
): BnetDestinyCharacterActionRequest(characterId, type) {
    /**
     * Copies the mutable variant's six fields in constructor order, so a change to either
     * parameter list must be matched here.
     */
    constructor(mutable: BnetDestinyBuyItemRequestMutable) : this(
        mutable.actionToken,
        mutable.itemReferenceHash,
        mutable.vendorHash,
        mutable.vendorItemIndex,
        mutable.characterId,
        mutable.membershipType
    )

    var actionToken: String? = actionToken

    val itemReferenceHash: Long? = itemReferenceHash

    val vendorHash: Long? = vendorHash

    val vendorItemIndex: Int? = vendorItemIndex

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyBuyItemRequest): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Writes its own fields and the inherited ones directly instead of calling the parent
         * serializer, in the order actionToken, itemReferenceHash, vendorHash, vendorItemIndex,
         * characterId, membershipType; a field added to a parent class has to be added here as
         * well to appear in the output.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyBuyItemRequest, start: Boolean) {
            if (start) {
                generator.writeStartObject()
            }
            if (obj.actionToken != null) {
                generator.writeFieldName("actionToken")
                generator.writeString(obj.actionToken)
            }
            if (obj.itemReferenceHash != null) {
                generator.writeFieldName("itemReferenceHash")
                generator.writeNumber(obj.itemReferenceHash!!)
            }
            if (obj.vendorHash != null) {
                generator.writeFieldName("vendorHash")
                generator.writeNumber(obj.vendorHash!!)
            }
            if (obj.vendorItemIndex != null) {
                generator.writeFieldName("vendorItemIndex")
                generator.writeNumber(obj.vendorItemIndex!!)
            }
            if (obj.characterId != null) {
                generator.writeFieldName("characterId")
                generator.writeString(obj.characterId)
            }
            if (obj.membershipType != null) {
                generator.writeFieldName("membershipType")
                generator.writeNumber(obj.membershipType!!.value)
            }
            if (start) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyBuyItemRequest? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var actionToken: String? = null
            var itemReferenceHash: Long? = null
            var vendorHash: Long? = null
            var vendorItemIndex: Int? = null
            var characterId: String? = null
            var membershipType: BnetTorrinoMembershipType? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // Guards against a null current name; the value is still passed over by the
                // skipChildren call below.
                if (fieldName != null) {
                    // String fields are HTML-unescaped on read, so "&amp;" becomes "&".
                    // Serialization writes the unescaped text, so a round trip need not reproduce
                    // the original JSON.
                    when (fieldName) {
                        "actionToken" -> actionToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "itemReferenceHash" -> itemReferenceHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "vendorHash" -> vendorHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "vendorItemIndex" -> vendorItemIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "characterId" -> characterId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "membershipType" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                membershipType = null
                            } else if (jp.currentToken.isNumeric) {
                                membershipType = BnetTorrinoMembershipType.fromInt(jp.intValue)
                            } else {
                                membershipType = BnetTorrinoMembershipType.fromString(jp.text)
                            }
                        }
                    }
                }

                // Moves past nested objects or arrays so unknown structured values do not break
                // the field loop.
                jp.skipChildren()
            }

            return BnetDestinyBuyItemRequest(
                actionToken,
                itemReferenceHash,
                vendorHash,
                vendorItemIndex,
                characterId,
                membershipType
            )
        }
    }

    override fun toString(): String {
        var result: String? = ""
        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            // A failure leaves result as the empty string it started with.
            Logger.w("BnetDestinyBuyItemReque", "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // The builder starts at 5 and, for each appended value, multiplies by 97 and adds that
            // value's hash, or only multiplies for null; a null actionToken turns 5 into 485. The
            // result is stored in m_hashCode and reused on later calls.
            val builder = HashCodeBuilder(5, 97)
            builder.append(actionToken)
            builder.append(itemReferenceHash)
            builder.append(vendorHash)
            builder.append(vendorItemIndex)
            builder.append(characterId)
            membershipType?.let { { builder.append(it.value) } }
            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Exact class match, so a BnetDestinyCharacterActionRequest with the same characterId and
        // membershipType is never equal to a purchase request.
        if (other?.javaClass != javaClass) {
            return false
        }

        val cmp = other as BnetDestinyBuyItemRequest
        if (this.actionToken != cmp.actionToken) {
            return false
        }
        if (this.itemReferenceHash != cmp.itemReferenceHash) {
            return false
        }
        if (this.vendorHash != cmp.vendorHash) {
            return false
        }
        if (this.vendorItemIndex != cmp.vendorItemIndex) {
            return false
        }
        if (this.characterId != cmp.characterId) {
            return false
        }
        if (this.membershipType != cmp.membershipType) {
            return false
        }

        return true
    }
}
