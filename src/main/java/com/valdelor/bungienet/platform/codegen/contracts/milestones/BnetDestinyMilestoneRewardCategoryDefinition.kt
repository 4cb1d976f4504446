/*
 * Models a milestone reward category definition and converts it to and from JSON with Jackson's
 * streaming API. Its fields are a category hash, an identifier, display properties, an order value
 * and a Long-keyed map of entry definitions. parseFromJson reads fields in any order into locals
 * and builds the object once END_OBJECT is reached, handing nested values to
 * BnetDestinyDisplayPropertiesDefinition and BnetDestinyMilestoneRewardEntryDefinition.
 * serializeToJson mirrors that layout and writes the map as a JSON object keyed by each Long's
 * decimal form. equals, hashCode and toString all derive from the five fields, and the hash is
 * cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyMilestoneRewardCategoryDefinition(
     val categoryHash:Long?
    ,val categoryIdentifier:String?
    ,val displayProperties:BnetDestinyDisplayPropertiesDefinition?
    ,val rewardEntries:Map<Long, BnetDestinyMilestoneRewardEntryDefinition>?
    ,val order:Int?
) : BnetDataModel() {

    //region Java-Style Object Methods
    override fun toString(): String {
        try {
            return serializeToJson(this) ?: ""
        } catch (ex: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }
        return ""
    }

    /**
     * The map is appended whole, so its contribution comes from Map.hashCode and does not depend
     * on entry order. With all five fields null, each append multiplies the running total by 31,
     * giving 61*31^5 = 1746378211.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(61, 31)
            builder.append(categoryHash)
            builder.append(categoryIdentifier)
            builder.append(displayProperties)
            builder.append(rewardEntries)
            builder.append(order)
            m_hashCode = builder.build()
        }
        return m_hashCode ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDestinyMilestoneRewardCategoryDefinition

        if (categoryHash != other.categoryHash) return false
        if (categoryIdentifier != other.categoryIdentifier) return false
        if (displayProperties != other.displayProperties) return false
        // Map equality ignores entry order, so two definitions whose maps hold the same pairs in a
        // different insertion order are equal.
        if (rewardEntries != other.rewardEntries) return false
        if (order != other.order) return false

        return true
    }

    companion object {
        const private val TAG = "BnetDestinyMilestoneRew"

        /**
         * Any exception from parseFromJson, such as a NumberFormatException from a non-numeric map
         * key, becomes a null result here.
         */
        private val DESERIALIZER = ClassDeserializer {
            jsonNode -> try { parseFromJson(jsonNode) } catch (ex:Exception) { null }
        }

        fun serializeToJson(jg:JsonGenerator, obj: BnetDestinyMilestoneRewardCategoryDefinition, writeStartObject:Boolean) {
            if (writeStartObject) {
                jg.writeStartObject()
            }

            if (obj.categoryHash != null) {
                val tmp = obj.categoryHash
                jg.writeFieldName("categoryHash")
                jg.writeNumber(tmp)
            }
            if (obj.categoryIdentifier != null) {
                val tmp = obj.categoryIdentifier
                jg.writeFieldName("categoryIdentifier")
                jg.writeString(tmp)
            }
            if (obj.displayProperties != null) {
                val tmp = obj.displayProperties
                jg.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, tmp, true)
            }
            if (obj.rewardEntries != null) {
                val tmp = obj.rewardEntries
                jg.writeFieldName("rewardEntries")
                jg.writeStartObject()
                // Iteration follows the map's own order. For a map built by parseFromJson that is
                // the input order, since mutableMapOf keeps insertion order. Key 42 is written as
                // the field name "42".
                for (entry in tmp.entries) {
                    val entryKey = entry.key
                    val entryVal = entry.value
                    jg.writeFieldName(entryKey.toString())
                    BnetDestinyMilestoneRewardEntryDefinition.serializeToJson(jg, entryVal,true )
                }
                jg.writeEndObject()
            }
            if (obj.order != null) {
                val tmp = obj.order
                jg.writeFieldName("order")
                jg.writeNumber(tmp)
            }

            if (writeStartObject) {
                jg.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyMilestoneRewardCategoryDefinition): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            jg.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp:JsonParser): BnetDestinyMilestoneRewardCategoryDefinition? {
            // The parser must already sit on this object's START_OBJECT; any other token has its
            // value skipped and yields null. On return the parser rests on the matching
            // END_OBJECT.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }

            var categoryHash:Long? = null
            var categoryIdentifier:String? = null
            var displayProperties:BnetDestinyDisplayPropertiesDefinition? = null
            var rewardEntries:MutableMap<Long, BnetDestinyMilestoneRewardEntryDefinition>? = null
            var order:Int? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val currentFieldName = jp.currentName
                jp.nextToken()

                when (currentFieldName) {
                    "categoryHash" -> {
                        categoryHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "categoryIdentifier" -> {
                        // The text is HTML-unescaped, so "&amp;" is stored as "&". serializeToJson
                        // writes the stored value unchanged and does not re-escape it.
                        categoryIdentifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "displayProperties" -> {
                        displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    }
                    "rewardEntries" -> {
                        // The map is created before the token check, so a JSON null or non-object
                        // value yields an empty map rather than null.
                        rewardEntries = mutableMapOf()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // The token here is a FIELD_NAME, so the key comes from its text:
                                // "42" becomes 42L. A name that is not a decimal number makes
                                // toLong throw NumberFormatException, which aborts the whole
                                // parse.
                                val entryKey = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()
                                val entryVal = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMilestoneRewardEntryDefinition.parseFromJson(jp)
                                // Entries whose value is JSON null or parses to null are dropped,
                                // and a repeated key replaces the earlier entry through put.
                                if (entryKey != null && entryVal != null) {
                                    rewardEntries.put(entryKey, entryVal)
                                }
                            }
                        }
                    }
                    "order" -> {
                        // intValue throws when the number does not fit an Int, which aborts the
                        // parse like any other number error.
                        order = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                }

                // For unknown fields holding an object or array this skips the whole value; on
                // scalar, null or closing tokens it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyMilestoneRewardCategoryDefinition(categoryHash
                    ,categoryIdentifier
                    ,displayProperties
                    ,rewardEntries
                    ,order)
        }
    }

}
