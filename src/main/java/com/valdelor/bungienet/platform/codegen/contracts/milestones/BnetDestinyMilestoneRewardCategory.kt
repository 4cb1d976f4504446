/*
 * Models one milestone reward category, a numeric category hash plus a list of reward entries, and
 * converts it to and from JSON with Jackson's streaming API. parseFromJson fills locals field by
 * field and constructs the object at the end. serializeToJson writes only non-null fields and
 * hands each entry to BnetDestinyMilestoneRewardEntry's own serializer, so the two classes nest.
 * equals, hashCode and toString are based on both fields, and the hash is cached in m_hashCode
 * after its first computation.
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

open class BnetDestinyMilestoneRewardCategory(
     val rewardCategoryHash:Long?
    ,val entries:List<BnetDestinyMilestoneRewardEntry>?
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
     * Worked example: the builder starts at 9 with multiplier 33. A null rewardCategoryHash gives
     * 9*33 = 297, and a value of 5 gives 297 + 5 = 302. Each entry then adds its own step in list
     * order, so a null or empty entries list leaves the result unchanged.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(9, 33)
            builder.append(rewardCategoryHash)
            if (entries != null) {
                for (item in entries) {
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
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDestinyMilestoneRewardCategory

        if (rewardCategoryHash != other.rewardCategoryHash) return false
        // List equality compares element by element in order, so the same entries in another order
        // make the objects unequal.
        if (entries != other.entries) return false

        return true
    }

    companion object {
        const private val TAG = "BnetDestinyMilestoneRew"

        /**
         * Wraps parseFromJson so that any exception, such as a malformed number, becomes a null
         * result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer {
            jsonNode -> try { parseFromJson(jsonNode) } catch (ex:Exception) { null }
        }

        fun serializeToJson(jg:JsonGenerator, obj: BnetDestinyMilestoneRewardCategory, writeStartObject:Boolean) {
            if (writeStartObject) {
                jg.writeStartObject()
            }

            // Null fields are omitted rather than written as JSON null. Parsing a missing field
            // gives null again, so nulls survive a round trip.
            if (obj.rewardCategoryHash != null) {
                val tmp = obj.rewardCategoryHash
                jg.writeFieldName("rewardCategoryHash")
                jg.writeNumber(tmp)
            }
            if (obj.entries != null) {
                jg.writeFieldName("entries")
                jg.writeStartArray()
                for (tmp in obj.entries) {
                    BnetDestinyMilestoneRewardEntry.serializeToJson(jg, tmp, true)
                }
                jg.writeEndArray()
            }

            if (writeStartObject) {
                jg.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyMilestoneRewardCategory): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            jg.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp:JsonParser): BnetDestinyMilestoneRewardCategory? {
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }

            var rewardCategoryHash:Long? = null
            var entries:List<BnetDestinyMilestoneRewardEntry>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val currentFieldName = jp.currentName
                jp.nextToken()

                when (currentFieldName) {
                    "rewardCategoryHash" -> {
                        // longValue throws if the token is not numeric or does not fit a Long. The
                        // exception leaves parseFromJson, and DESERIALIZER turns it into null.
                        rewardCategoryHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "entries" -> {
                        // The list is created before the token check, so a JSON null or non-array
                        // value yields an empty list rather than null; null array elements are
                        // skipped.
                        entries = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) { while (jp.nextToken() != JsonToken.END_ARRAY) { val temp = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMilestoneRewardEntry.parseFromJson(jp); if (temp != null) { entries.add(temp) } } }
                    }
                }

                jp.skipChildren()
            }

            return BnetDestinyMilestoneRewardCategory(rewardCategoryHash
                    ,entries)
        }
    }

}
