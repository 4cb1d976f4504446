/*
 * Represents a quest reward entry: an item quantity, whose four fields go through the
 * BnetDestinyItemQuantity constructor, plus a vendor hash and a vendor item index. serializeToJson
 * writes its own and inherited fields together into one flat JSON object and omits nulls.
 * parseFromJson reads that flat shape back and collects all six values before calling the
 * constructor. toString, hashCode and equals cover all six fields, and hashCode keeps its first
 * result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyMilestoneQuestRewardItem: BnetDestinyItemQuantity {
    val vendorHash: Long?
    val vendorItemIndex: Int?
    constructor(vendorHash: Long?, vendorItemIndex: Int?, itemHash: Long?, itemInstanceId: String?, quantity: Int?, hasConditionalVisibility: Boolean?) : super(itemHash, itemInstanceId, quantity, hasConditionalVisibility) {
        this.vendorHash = vendorHash
        this.vendorItemIndex = vendorItemIndex
    }
    /**
     * Returns an empty string and logs a warning when serialization fails, so printing an instance
     * does not propagate the exception.
     */
    override fun toString(): String {
        var json: String? = null
        try {
            json = BnetDestinyMilestoneQuestRewardItem.serializeToJson(this)
        }
        catch (cause: Exception) {
            Logger.w("BnetDestinyMilestoneQue", "Failed to serialize ")
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // After the first computation the value stays in m_hashCode and is returned directly.
        var hashCode: Int? = m_hashCode
        if (hashCode == null) {
            // Uses 81 as the starting value and 43 as the multiplier, and appends the inherited
            // fields as well as the two declared here, in a fixed order.
            val builder = HashCodeBuilder(81, 43)
            builder.append(vendorHash)
            builder.append(vendorItemIndex)
            builder.append(itemHash)
            builder.append(itemInstanceId)
            builder.append(quantity)
            builder.append(hasConditionalVisibility)
            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check means a plain BnetDestinyItemQuantity with the same four values is
        // never equal to a reward item.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyMilestoneQuestRewardItem

        if (this.vendorHash != other.vendorHash) return false
        if (this.vendorItemIndex != other.vendorItemIndex) return false
        if (this.itemHash != other.itemHash) return false
        if (this.itemInstanceId != other.itemInstanceId) return false
        if (this.quantity != other.quantity) return false
        if (this.hasConditionalVisibility != other.hasConditionalVisibility) return false
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson for the ClassDeserializer interface and turns a null parser or any
         * exception, such as a number outside the Int range, into null.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyMilestoneQuestRewardItem> = ClassDeserializer<BnetDestinyMilestoneQuestRewardItem> { jp ->
            try {
                parseFromJson(jp!!)
            }
            catch (cause: Exception) {
                null
            }
        }
        fun serializeToJson(obj: BnetDestinyMilestoneQuestRewardItem): String {
            val strWriter = StringWriter()
            // close flushes the generator into strWriter before its text is read.
            val json = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)
            BnetDestinyMilestoneQuestRewardItem.serializeToJson(json, obj, true)
            json.close()
            return strWriter.toString()
        }
        /**
         * Inherited fields are written inline rather than nested, matching the flat object
         * parseFromJson expects. Pass writeObject false only when the caller has already opened
         * the object.
         */
        fun serializeToJson(json: JsonGenerator, obj: BnetDestinyMilestoneQuestRewardItem, writeObject: Boolean) {
            if (writeObject) {
                json.writeStartObject()
            }
            if (null != obj.vendorHash) {
                val value = obj.vendorHash
                json.writeFieldName("vendorHash")
                json.writeNumber(value)
            }
            if (null != obj.vendorItemIndex) {
                val value = obj.vendorItemIndex
                json.writeFieldName("vendorItemIndex")
                json.writeNumber(value)
            }
            if (null != obj.itemHash) {
                val value = obj.itemHash
                json.writeFieldName("itemHash")
                json.writeNumber(value)
            }
            if (null != obj.itemInstanceId) {
                val value = obj.itemInstanceId
                json.writeFieldName("itemInstanceId")
                json.writeString(value)
            }
            if (null != obj.quantity) {
                val value = obj.quantity
                json.writeFieldName("quantity")
                json.writeNumber(value)
            }
            if (null != obj.hasConditionalVisibility) {
                val value = obj.hasConditionalVisibility
                json.writeFieldName("hasConditionalVisibility")
                json.writeBoolean(value)
            }
            if (writeObject) {
                json.writeEndObject()
            }
        }
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneQuestRewardItem? {
            // Any token other than an object start has its contents skipped and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var vendorHash: Long? = null
            var vendorItemIndex: Int? = null
            var itemHash: Long? = null
            var itemInstanceId: String? = null
            var quantity: Int? = null
            var hasConditionalVisibility: Boolean? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName = jp.currentName
                jp.nextToken()
                if (propName != null) {
                    when (propName) {
                        "vendorHash" -> {
                            vendorHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "vendorItemIndex" -> {
                            // intValue throws on numbers outside the Int range instead of
                            // truncating them.
                            vendorItemIndex = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "itemHash" -> {
                            itemHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "itemInstanceId" -> {
                            // HTML entity references are decoded, e.g. &lt; becomes <.
                            itemInstanceId = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "quantity" -> {
                            quantity = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "hasConditionalVisibility" -> {
                            // booleanValue accepts only true or false tokens, and a string such as
                            // "true" throws.
                            hasConditionalVisibility = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                    }
                }
                // Consumes any object or array under an unrecognized name. For scalar values it
                // does nothing, which keeps the loop on the next field name.
                jp.skipChildren()
            }
            // Fields missing from the JSON reach the constructor as null.
            return BnetDestinyMilestoneQuestRewardItem(vendorHash, vendorItemIndex, itemHash, itemInstanceId, quantity, hasConditionalVisibility)
        }
    }
}
