/*
 * Holds one milestone quest definition as six optional values and converts it to and from JSON
 * with Jackson's streaming API. parseFromJson reads a parser positioned on an object and builds an
 * instance, handing nested objects to the display-properties, quest-rewards and activity
 * definition parsers. serializeToJson writes the same fields in the same order and leaves out any
 * that are null. toString, hashCode and equals all cover the same six fields, and hashCode keeps
 * its first result in m_hashCode.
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

open class BnetDestinyMilestoneQuestDefinition: BnetDataModel {
    val questItemHash: Long?
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?
    val overrideImage: String?
    val questRewards: BnetDestinyMilestoneQuestRewardsDefinition?
    val activities: Map<Long, BnetDestinyMilestoneActivityDefinition>?
    val destinationHash: Long?
    constructor(questItemHash: Long?, displayProperties: BnetDestinyDisplayPropertiesDefinition?, overrideImage: String?, questRewards: BnetDestinyMilestoneQuestRewardsDefinition?, activities: Map<Long, BnetDestinyMilestoneActivityDefinition>?, destinationHash: Long?) {
        this.questItemHash = questItemHash
        this.displayProperties = displayProperties
        this.overrideImage = overrideImage
        this.questRewards = questRewards
        this.activities = activities
        this.destinationHash = destinationHash
    }
    /**
     * Returns an empty string and logs a warning when serialization fails, so printing or
     * interpolating an instance does not propagate the exception.
     */
    override fun toString(): String {
        var json: String? = null
        try {
            json = BnetDestinyMilestoneQuestDefinition.serializeToJson(this)
        }
        catch (cause: Exception) {
            Logger.w("BnetDestinyMilestoneQue", "Failed to serialize ")
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored in m_hashCode, and later calls return the stored
        // value without reading the fields again.
        var hashCode: Int? = m_hashCode
        if (hashCode == null) {
            // HashCodeBuilder starts from 43 and multiplies by 93 before adding each field, so the
            // order of the appends below is part of the result; nested definitions and the
            // activities map add their own hashCode.
            val builder = HashCodeBuilder(43, 93)
            builder.append(questItemHash)
            builder.append(displayProperties)
            builder.append(overrideImage)
            builder.append(questRewards)
            builder.append(activities)
            builder.append(destinationHash)
            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass is never equal to a plain
        // instance, even with identical fields, which keeps equals symmetric for this open class.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyMilestoneQuestDefinition

        if (this.questItemHash != other.questItemHash) return false
        if (this.displayProperties != other.displayProperties) return false
        if (this.overrideImage != other.overrideImage) return false
        if (this.questRewards != other.questRewards) return false
        if (this.activities != other.activities) return false
        if (this.destinationHash != other.destinationHash) return false
        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to the ClassDeserializer interface. A null parser or any exception,
         * such as a non-numeric activities key, yields null instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyMilestoneQuestDefinition> = ClassDeserializer<BnetDestinyMilestoneQuestDefinition> { jp ->
            try {
                parseFromJson(jp!!)
            }
            catch (cause: Exception) {
                null
            }
        }
        fun serializeToJson(obj: BnetDestinyMilestoneQuestDefinition): String {
            val strWriter = StringWriter()
            // Closing the generator flushes buffered output into strWriter, so the writer's text
            // is read only after close.
            val json = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)
            BnetDestinyMilestoneQuestDefinition.serializeToJson(json, obj, true)
            json.close()
            return strWriter.toString()
        }
        @Suppress("NAME_SHADOWING")
        fun serializeToJson(json: JsonGenerator, obj: BnetDestinyMilestoneQuestDefinition, writeObject: Boolean) {
            if (writeObject) {
                json.writeStartObject()
            }
            // A null field is left out entirely rather than written as JSON null, and
            // parseFromJson reads an absent field back as null.
            if (null != obj.questItemHash) {
                val value = obj.questItemHash
                json.writeFieldName("questItemHash")
                json.writeNumber(value)
            }
            if (null != obj.displayProperties) {
                val value = obj.displayProperties
                json.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(json, value, true)
            }
            if (null != obj.overrideImage) {
                val value = obj.overrideImage
                json.writeFieldName("overrideImage")
                json.writeString(value)
            }
            if (null != obj.questRewards) {
                val value = obj.questRewards
                json.writeFieldName("questRewards")
                BnetDestinyMilestoneQuestRewardsDefinition.serializeToJson(json, value, true)
            }
            if (null != obj.activities) {
                val value = obj.activities
                json.writeFieldName("activities")
                json.writeStartObject()
                // JSON field names must be strings, so each Long key is written in decimal, e.g.
                // key 1234 becomes "1234"; the map's iteration order sets the output order.
                for ((key, value) in value) {
                    json.writeFieldName(java.lang.Long.toString(key))
                    BnetDestinyMilestoneActivityDefinition.serializeToJson(json, value, true)
                }
                json.writeEndObject()
            }
            if (null != obj.destinationHash) {
                val value = obj.destinationHash
                json.writeFieldName("destinationHash")
                json.writeNumber(value)
            }
            if (writeObject) {
                json.writeEndObject()
            }
        }
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneQuestDefinition? {
            // The parser must sit on START_OBJECT. For any other token, the value's contents are
            // skipped and null is returned, so the caller's stream stays aligned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var questItemHash: Long? = null
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var overrideImage: String? = null
            var questRewards: BnetDestinyMilestoneQuestRewardsDefinition? = null
            var activities: MutableMap<Long, BnetDestinyMilestoneActivityDefinition>? = null
            var destinationHash: Long? = null
            // Each pass reads a field name, advances to its value and dispatches by name; names
            // that match no branch are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName = jp.currentName
                jp.nextToken()
                if (propName != null) {
                    when (propName) {
                        "questItemHash" -> {
                            questItemHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "displayProperties" -> {
                            displayProperties = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        }
                        "overrideImage" -> {
                            // HTML entities are decoded on read, e.g. &amp; becomes &, while
                            // serializeToJson writes the string as held.
                            overrideImage = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "questRewards" -> {
                            questRewards = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyMilestoneQuestRewardsDefinition.parseFromJson(jp)
                        }
                        "activities" -> {
                            // The map is created before the token check, so a null or non-object
                            // activities value yields an empty map rather than null.
                            activities = LinkedHashMap()
                            if (jp.currentToken === JsonToken.START_OBJECT) {
                                // Keys arrive as field names holding the numeric hash.
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    val key = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.text
                                    // A key that is not a decimal Long throws
                                    // NumberFormatException out of parseFromJson.
                                    val k: Long? = key?.toLong()
                                    jp.nextToken()
                                    val v = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyMilestoneActivityDefinition.parseFromJson(jp)
                                    // Entries whose value is null or not an object are dropped,
                                    // and a repeated key replaces the earlier entry.
                                    if (k != null && v != null) {
                                        activities!!.put(k, v)
                                    }
                                }
                            }
                        }
                        "destinationHash" -> {
                            destinationHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        }
                    }
                }
                // skipChildren acts only on START_OBJECT or START_ARRAY, so it consumes unknown
                // fields' objects and arrays. After a nested parser or the activities loop, the
                // current token is an END token and this call does nothing.
                jp.skipChildren()
            }
            // Fields absent from the JSON stay null, except activities as noted above.
            return BnetDestinyMilestoneQuestDefinition(questItemHash, displayProperties, overrideImage, questRewards, activities, destinationHash)
        }
    }
}
