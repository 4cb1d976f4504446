/*
 * Holds one milestone record as nullable immutable properties and converts it to and from JSON
 * with a streaming Jackson generator and parser. The nested quests, activities, vendors and reward
 * categories are written and read through their own classes' static serializeToJson and
 * parseFromJson, so the output nests their objects inside this one. toString produces the JSON
 * text, and hashCode and equals compare every property. The hash is computed once and then kept in
 * m_hashCode.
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
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

open class BnetDestinyMilestone(
    val milestoneHash: Long?,
    val availableQuests: List<BnetDestinyMilestoneQuest>?,
    val activities: List<BnetDestinyMilestoneChallengeActivity>?,
    val values: Map<String, Float>?,
    val vendorHashes: List<Long>?,
    val vendors: List<BnetDestinyMilestoneVendor>?,
    val rewards: List<BnetDestinyMilestoneRewardCategory>?,
    val startDate: DateTime?,
    val endDate: DateTime?,
    val order: Int?,
) : BnetDataModel() {

    /**
     * Any exception during serialization is logged as a warning and turns into an empty string, so
     * toString itself never throws.
     */
    override fun toString() = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyMilestone", "Failed to serialize "); "" }

    /**
     * The first call computes the hash and stores it in m_hashCode, and later calls return the
     * stored value without recomputing.
     */
    override fun hashCode(): Int {
        if (m_hashCode != null)
            return m_hashCode!!
        // HashCodeBuilder needs odd numbers for its seed and multiplier, and 71 is used for both.
        val builder = HashCodeBuilder(71, 71)
        
        builder.append(milestoneHash)

        // List elements are appended one by one, so a null list adds nothing to the hash and
        // hashes the same as an empty list. That is consistent with equals, which only calls them
        // equal when both are null or both hold equal elements.
        availableQuests?.forEach { builder.append(it) }

        activities?.forEach { builder.append(it) }

        // The map is appended as a single object, so its hash comes from the map's own hashCode.
        builder.append(values)

        vendorHashes?.forEach { builder.append(it) }

        vendors?.forEach { builder.append(it) }

        rewards?.forEach { builder.append(it) }

        builder.append(startDate)
        
        builder.append(endDate)
        
        builder.append(order)

        // Caching depends on the properties being vals. Mutating elements inside the lists or map
        // after the first call would leave a stale hash.
        m_hashCode = builder.build()
        return m_hashCode!!
    }

    /**
     * Compares all ten properties, using equals on the lists and map, so order and contents must
     * match element for element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // The exact class has to match, so an instance of a subclass of this open class is never
        // equal to a base instance, and the reverse holds too.
        if (javaClass != other?.javaClass)
            return false
        val m = other as BnetDestinyMilestone
        if (milestoneHash != m.milestoneHash)
            return false
        if (availableQuests != m.availableQuests)
            return false
        if (activities != m.activities)
            return false
        if (values != m.values)
            return false
        if (vendorHashes != m.vendorHashes)
            return false
        if (vendors != m.vendors)
            return false
        if (rewards != m.rewards)
            return false
        if (startDate != m.startDate)
            return false
        if (endDate != m.endDate)
            return false
        if (order != m.order)
            return false
        return true
    }

    companion object {
        /**
         * Writes a complete standalone JSON object. This is what toString returns.
         */
        fun serializeToJson(obj: BnetDestinyMilestone): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter, and that
            // must happen before the writer is read.
            generator.close()
            return sw.toString()
        }

        /**
         * When writeStartAndEndObject is false, only the fields are written, so a caller that has
         * already opened an object can merge them into it. Null properties are left out entirely
         * and are not written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyMilestone, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            if (obj.milestoneHash != null) {
                generator.writeFieldName("milestoneHash")
                generator.writeNumber(obj.milestoneHash)
            }

            if (obj.availableQuests != null) {
                generator.writeFieldName("availableQuests")
                generator.writeStartArray()
                for (element in obj.availableQuests) {
                    // Every nested element is written as its own full object, wrapped in braces.
                    BnetDestinyMilestoneQuest.serializeToJson(generator, element, true)
                }
                generator.writeEndArray()
            }

            if (obj.activities != null) {
                generator.writeFieldName("activities")
                generator.writeStartArray()
                for (element in obj.activities) {
                    BnetDestinyMilestoneChallengeActivity.serializeToJson(generator, element, true)
                }
                generator.writeEndArray()
            }

            if (obj.values != null) {
                generator.writeFieldName("values")
                generator.writeStartObject()
                // Map keys are written exactly as stored, with no escaping beyond what JSON itself
                // requires.
                for ((key, value) in obj.values) {
                    generator.writeFieldName(key)
                    generator.writeNumber(value)
                }
                generator.writeEndObject()
            }

            if (obj.vendorHashes != null) {
                generator.writeFieldName("vendorHashes")
                generator.writeStartArray()
                for (element in obj.vendorHashes) {
                    generator.writeNumber(element)
                }
                generator.writeEndArray()
            }

            if (obj.vendors != null) {
                generator.writeFieldName("vendors")
                generator.writeStartArray()
                for (element in obj.vendors) {
                    BnetDestinyMilestoneVendor.serializeToJson(generator, element, true)
                }
                generator.writeEndArray()
            }

            if (obj.rewards != null) {
                generator.writeFieldName("rewards")
                generator.writeStartArray()
                for (element in obj.rewards) {
                    BnetDestinyMilestoneRewardCategory.serializeToJson(generator, element, true)
                }
                generator.writeEndArray()
            }

            if (obj.startDate != null) {
                generator.writeFieldName("startDate")
                // The date is written in DateTime's toString form, and parseFromJson reads that
                // form back through the DateTime(String) constructor.
                generator.writeString(obj.startDate.toString())
            }

            if (obj.endDate != null) {
                generator.writeFieldName("endDate")
                generator.writeString(obj.endDate.toString())
            }

            if (obj.order != null) {
                generator.writeFieldName("order")
                generator.writeNumber(obj.order)
            }

            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Wraps parseFromJson so that any failure, such as a malformed date or a non-numeric
         * value, gives null and is not thrown.
         */
        val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestone? {
            // The parser must be positioned on START_OBJECT. If it sits on an array or object
            // instead, skipChildren moves past the whole structure so the caller's stream stays in
            // sync, and a scalar is simply left where it is.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // A field missing from the input leaves its local variable null, which the constructor
            // then keeps as null.
            var obj_milestoneHash: Long? = null
            var obj_availableQuests: MutableList<BnetDestinyMilestoneQuest>? = null
            var obj_activities: MutableList<BnetDestinyMilestoneChallengeActivity>? = null
            var obj_values: MutableMap<String, Float>? = null
            var obj_vendorHashes: MutableList<Long>? = null
            var obj_vendors: MutableList<BnetDestinyMilestoneVendor>? = null
            var obj_rewards: MutableList<BnetDestinyMilestoneRewardCategory>? = null
            var obj_startDate: DateTime? = null
            var obj_endDate: DateTime? = null
            var obj_order: Int? = null
            // Each pass moves to a FIELD_NAME, records it, and then steps onto that field's value.
            // If a field appears twice, the later value overwrites the earlier one.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                if (fieldname != null) {
                    when (fieldname) {
                        "milestoneHash" -> {
                            obj_milestoneHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "availableQuests" -> {
                            // The list is created even when the value is JSON null or not an
                            // array. In that case the property ends up as an empty list instead of
                            // null, and serializing it writes [].
                            obj_availableQuests = ArrayList<BnetDestinyMilestoneQuest>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    // Null elements are dropped, as are nested objects whose parse
                                    // returns null. For example, [q1, null, 5] yields a list
                                    // holding only q1.
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMilestoneQuest.parseFromJson(jp)
                                    if (value != null)
                                        obj_availableQuests.add(value)
                                }
                            }
                        }
                        "activities" -> {
                            obj_activities = ArrayList<BnetDestinyMilestoneChallengeActivity>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMilestoneChallengeActivity.parseFromJson(jp)
                                    if (value != null)
                                        obj_activities.add(value)
                                }
                            }
                        }
                        "values" -> {
                            obj_values = mutableMapOf<String, Float>()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                    // Keys are HTML-unescaped on read but written back as-is, so a
                                    // key read as "a&amp;b" is stored as "a&b".
                                    val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                    // Moves from the key onto its value. A value that is not a
                                    // number makes floatValue throw, and the exception propagates
                                    // out of parseFromJson.
                                    jp.nextToken()
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.floatValue
                                    // Entries with a null value are dropped. A repeated key keeps
                                    // the last value seen.
                                    if (key != null && value != null)
                                        obj_values[key] = value
                                }
                            }
                        }
                        "vendorHashes" -> {
                            obj_vendorHashes = ArrayList<Long>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                    if (value != null)
                                        obj_vendorHashes.add(value)
                                }
                            }
                        }
                        "vendors" -> {
                            obj_vendors = ArrayList<BnetDestinyMilestoneVendor>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMilestoneVendor.parseFromJson(jp)
                                    if (value != null)
                                        obj_vendors.add(value)
                                }
                            }
                        }
                        "rewards" -> {
                            obj_rewards = ArrayList<BnetDestinyMilestoneRewardCategory>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMilestoneRewardCategory.parseFromJson(jp)
                                    if (value != null)
                                        obj_rewards.add(value)
                                }
                            }
                        }
                        "startDate" -> {
                            // DateTime(String) parses the text with Joda's ISO format, and
                            // unparseable text throws IllegalArgumentException.
                            obj_startDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                        }
                        "endDate" -> {
                            obj_endDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                        }
                        "order" -> {
                            // A number outside the Int range makes intValue throw and does not
                            // wrap around.
                            obj_order = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                    }
                }
                // Skips the value of any unrecognized field that is an object or array. After a
                // handled array or object it does nothing, because the current token is already
                // that structure's closing token.
                jp.skipChildren()
            }

            // Every parsed property is passed to the constructor in declaration order, so a new
            // property must be added both here and to the constructor.
            return BnetDestinyMilestone(obj_milestoneHash, obj_availableQuests, obj_activities, obj_values, obj_vendorHashes, obj_vendors, obj_rewards, obj_startDate, obj_endDate, obj_order)
        }
    }
}
