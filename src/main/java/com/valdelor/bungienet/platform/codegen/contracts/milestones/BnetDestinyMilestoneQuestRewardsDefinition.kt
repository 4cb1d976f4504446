/*
 * Models a quest's reward list as a value object and converts it to and from JSON with the Jackson
 * streaming API. parseFromJson reads one object token by token into a local variable and builds
 * the instance at the end. serializeToJson writes the field back and passes each element to
 * BnetDestinyMilestoneQuestRewardItem's serializer. toString, equals and hashCode all derive from
 * the single items field, and the hash is cached in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyMilestoneQuestRewardsDefinition(
     val items:List<BnetDestinyMilestoneQuestRewardItem>?
) : BnetDataModel() {

    //region Java-Style Object Methods
    override fun toString(): String {
        // Returns the JSON text, or an empty string after logging a warning if serialization
        // throws.
        try {
            return serializeToJson(this) ?: ""
        } catch (ex: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }
        return ""
    }

    /**
     * Elements are appended one by one in list order. A null list and an empty list both give the
     * builder's starting value 27, although equals treats them as different.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(27, 59)
            if (items != null) {
                for (item in items) {
                    builder.append(item)
                }
            }
            m_hashCode = builder.build()
        }
        return m_hashCode ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes means a subclass instance of this open class is never equal to
        // a direct instance, even with the same items.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDestinyMilestoneQuestRewardsDefinition

        if (items != other.items) return false

        return true
    }

    companion object {
        const private val TAG = "BnetDestinyMilestoneQue"

        private val DESERIALIZER = ClassDeserializer {
            jsonNode -> try { parseFromJson(jsonNode) } catch (ex:Exception) { null }
        }

        /**
         * Pass writeStartObject false when the caller has already opened an enclosing object, so
         * the field lands inside it. A null items field is left out rather than written as JSON
         * null.
         */
        fun serializeToJson(jg:JsonGenerator, obj: BnetDestinyMilestoneQuestRewardsDefinition, writeStartObject:Boolean) {
            if (writeStartObject) {
                jg.writeStartObject()
            }

            if (obj.items != null) {
                jg.writeFieldName("items")
                jg.writeStartArray()
                for (tmp in obj.items) {
                    BnetDestinyMilestoneQuestRewardItem.serializeToJson(jg, tmp, true)
                }
                jg.writeEndArray()
            }

            if (writeStartObject) {
                jg.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyMilestoneQuestRewardsDefinition): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            // Closing the generator flushes its buffered output into the writer, so it must happen
            // before the writer is read.
            jg.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp:JsonParser): BnetDestinyMilestoneQuestRewardsDefinition? {
            // The parser must already sit on this object's START_OBJECT; any other token has its
            // value skipped and yields null. On return the parser rests on the matching
            // END_OBJECT.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }

            var items:List<BnetDestinyMilestoneQuestRewardItem>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val currentFieldName = jp.currentName
                jp.nextToken()

                when (currentFieldName) {
                    "items" -> {
                        // The list is created before the token check, so a JSON null or non-array
                        // value gives an empty list rather than null; null elements are dropped.
                        items = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) { while (jp.nextToken() != JsonToken.END_ARRAY) { val temp = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMilestoneQuestRewardItem.parseFromJson(jp); if (temp != null) { items.add(temp) } } }
                    }
                }

                // For unknown fields holding an object or array this skips the whole value; on
                // scalar, null or closing tokens it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyMilestoneQuestRewardsDefinition(items)
        }
    }

}
