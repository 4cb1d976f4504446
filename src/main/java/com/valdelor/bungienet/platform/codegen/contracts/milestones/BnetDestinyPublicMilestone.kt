/*
 * Holds one milestone's hash, its quest, activity and vendor lists, its vendor hashes, its start
 * and end dates and its sort order, and converts it to and from JSON with Jackson's streaming API.
 * serializeToJson writes each non-null field and hands every element of a nested list to that
 * element type's own serializeToJson. parseFromJson walks the object's fields and hands each
 * nested element to that type's parseFromJson, with the parser on the element's first token. Dates
 * travel as ISO-8601 text through Joda-Time's DateTime. hashCode and equals both cover all eight
 * constructor values, and hashCode caches its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.json.JSONException

open class BnetDestinyPublicMilestone(
    val milestoneHash: Long? = null,
    val availableQuests: List<BnetDestinyPublicMilestoneQuest>? = null,
    val activities: List<BnetDestinyPublicMilestoneChallengeActivity>? = null,
    /**
     * If this Milestone is tied to vendors, these are the hashes of the vendors that represent the Milestone.
     */
    val vendorHashes: List<Long>? = null,
    /**
     * The vendors tied to this Milestone.
     */
    val vendors: List<BnetDestinyPublicMilestoneVendor>? = null,
    val startDate: DateTime? = null,
    val endDate: DateTime? = null,
    /**
     * Value used to sort milestones against one another.
     */
    val order: Int? = null) : BnetDataModel() {

    override fun toString(): String {
        try {
            // Returns the whole milestone, nested objects included, as JSON text. On an
            // IOException it logs a warning and returns an empty string.
            return serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetDestinyPublicMilest", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        val cachedHashCode = m_hashCode
        // The first call builds the value and stores it in m_hashCode, and every later call
        // returns the stored value without rebuilding it.
        return if (cachedHashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(73, 87)

            // Values are appended in a fixed order, and each list adds its elements one by one. As
            // a result, a null list and an empty list hash alike while equals still tells them
            // apart.
            hashCodeBuilder.append(milestoneHash)
            if (availableQuests != null) {
                for (obj in availableQuests!!) {
                    hashCodeBuilder.append(obj)
                }
            }
            if (activities != null) {
                for (obj in activities!!) {
                    hashCodeBuilder.append(obj)
                }
            }
            if (vendorHashes != null) {
                for (obj in vendorHashes!!) {
                    hashCodeBuilder.append(obj)
                }
            }
            if (vendors != null) {
                for (obj in vendors!!) {
                    hashCodeBuilder.append(obj)
                }
            }
            hashCodeBuilder.append(startDate)
            hashCodeBuilder.append(endDate)
            hashCodeBuilder.append(order)
            val newHashCode = hashCodeBuilder.build()
            m_hashCode = newHashCode
            newHashCode
        } else {
            cachedHashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Runtime classes must match, so a subclass instance never equals a base instance that has
        // the same fields.
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDestinyPublicMilestone
        if (milestoneHash != that.milestoneHash)
            return false
        if (availableQuests != that.availableQuests)
            return false
        if (activities != that.activities)
            return false
        if (vendorHashes != that.vendorHashes)
            return false
        if (vendors != that.vendors)
            return false
        // DateTime equality compares both the instant and the chronology, time zone included, so
        // the same moment held in two zones counts as unequal.
        if (startDate != that.startDate)
            return false
        if (endDate != that.endDate)
            return false
        return order == that.order
    }

    companion object {
        /**
         * Adapts parseFromJson to the ClassDeserializer interface: an IOException or JSONException
         * is printed and null is returned.
         */
        private val DESERIALIZER = object : ClassDeserializer<BnetDestinyPublicMilestone> {
            override fun deserializer(parser: JsonParser): BnetDestinyPublicMilestone? {
                var ret: BnetDestinyPublicMilestone? = null
                try {
                    ret = parseFromJson(parser)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return ret
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyPublicMilestone): String {
            val writer = StringWriter()
            val json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(json, obj, true)
            // Closing the generator flushes its buffered output into the writer before the text is
            // read.
            json.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(json: JsonGenerator, obj: BnetDestinyPublicMilestone, writeStartAndEnd: Boolean) {
            // Passing false writes only the fields, for a caller that has already opened the
            // enclosing object.
            if (writeStartAndEnd) {
                json.writeStartObject()
            }

            if (obj.milestoneHash != null) {
                json.writeFieldName("milestoneHash")
                json.writeNumber(obj.milestoneHash!!)
            }

            if (obj.availableQuests != null) {
                json.writeFieldName("availableQuests")
                json.writeStartArray()
                for (sub in obj.availableQuests) {
                    // Passing true makes each quest a complete object of its own inside the array.
                    BnetDestinyPublicMilestoneQuest.serializeToJson(json, sub, true)
                }
                json.writeEndArray()
            }

            if (obj.activities != null) {
                json.writeFieldName("activities")
                json.writeStartArray()
                for (sub in obj.activities) {
                    BnetDestinyPublicMilestoneChallengeActivity.serializeToJson(json, sub, true)
                }
                json.writeEndArray()
            }

            if (obj.vendorHashes != null) {
                json.writeFieldName("vendorHashes")
                json.writeStartArray()
                for (sub in obj.vendorHashes) {
                    json.writeNumber(sub)
                }
                json.writeEndArray()
            }

            if (obj.vendors != null) {
                json.writeFieldName("vendors")
                json.writeStartArray()
                for (sub in obj.vendors) {
                    BnetDestinyPublicMilestoneVendor.serializeToJson(json, sub, true)
                }
                json.writeEndArray()
            }

            if (obj.startDate != null) {
                json.writeFieldName("startDate")
                // DateTime.toString gives ISO-8601 text with a zone offset, the form that the
                // DateTime constructor in parseFromJson accepts.
                json.writeString(obj.startDate!!.toString())
            }

            if (obj.endDate != null) {
                json.writeFieldName("endDate")
                json.writeString(obj.endDate!!.toString())
            }

            if (obj.order != null) {
                json.writeFieldName("order")
                json.writeNumber(obj.order)
            }

            if (writeStartAndEnd) {
                json.writeEndObject()
            }
        }
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPublicMilestone? {
            // Requires the current token to be START_OBJECT. Any other value, JSON null included,
            // is skipped whole and yields null.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var milestoneHash: Long? = null
            var availableQuests: ArrayList<BnetDestinyPublicMilestoneQuest>? = null
            var activities: ArrayList<BnetDestinyPublicMilestoneChallengeActivity>? = null
            var vendorHashes: ArrayList<Long>? = null
            var vendors: ArrayList<BnetDestinyPublicMilestoneVendor>? = null
            var startDate: DateTime? = null
            var endDate: DateTime? = null
            var order: Int? = null

            // Each pass reads a field name and then advances to its value. The loop ends with the
            // parser on this object's END_OBJECT, where a caller reading an enclosing array
            // expects it.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()
                when (fieldName) {
                    "milestoneHash" -> milestoneHash = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getLongValue()
                    "availableQuests" -> {
                        // The list is created before the type check, so "availableQuests": null
                        // yields an empty list rather than null. Null elements, and elements the
                        // quest parser returns null for, are dropped.
                        availableQuests = ArrayList()
                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                            // This loop needs each nested parseFromJson to leave the parser on its
                            // element's last token, so that nextToken moves on to the next element
                            // or to END_ARRAY.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val listItem = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDestinyPublicMilestoneQuest.parseFromJson(jp)
                                if (listItem != null)
                                    availableQuests.add(listItem!!)
                            }
                        }
                    }
                    "activities" -> {
                        activities = ArrayList()
                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val listItem = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDestinyPublicMilestoneChallengeActivity.parseFromJson(jp)
                                if (listItem != null)
                                    activities.add(listItem!!)
                            }
                        }
                    }
                    "vendorHashes" -> {
                        vendorHashes = ArrayList()
                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Each number is read as a Long, and null entries are skipped, so
                                // [1, null, 2] gives [1, 2].
                                val listItem = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getLongValue()
                                if (listItem != null)
                                    vendorHashes.add(listItem!!)
                            }
                        }
                    }
                    "vendors" -> {
                        vendors = ArrayList()
                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val listItem = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDestinyPublicMilestoneVendor.parseFromJson(jp)
                                if (listItem != null)
                                    vendors.add(listItem!!)
                            }
                        }
                    }
                    "startDate" -> startDate = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else DateTime(jp.getText())
                    "endDate" -> endDate = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else DateTime(jp.getText())
                    "order" -> order = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                }
                // Skips the whole value of an unmatched object or array field. After a handled
                // array the parser is already on END_ARRAY, so nothing more is skipped.
                jp.skipChildren()
            }

            // Fields absent from the JSON stay null, and the lists built above are passed in as
            // they are.
            return BnetDestinyPublicMilestone(milestoneHash, availableQuests, activities, vendorHashes, vendors, startDate, endDate, order)
        }
    }
}
