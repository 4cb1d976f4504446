/*
 * Converts a milestone definition to and from JSON with Jackson's streaming API, and gives it
 * value-based equality and hashing. serializeToJson walks the properties in a fixed order and
 * writes only the non-null ones; nested definitions are handed to their own serializeToJson.
 * parseFromJson reads one JSON object field by field into local temporaries, delegates nested
 * objects to the nested types' parseFromJson, and builds an instance at the end. DESERIALIZER
 * wraps parseFromJson so that any exception becomes a null result. toString reuses the serializer,
 * and hashCode stores its result in the inherited m_hashCode so it is computed only once.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Milestone definition contract, serialized to and parsed from JSON.
 */
open class BnetDestinyMilestoneDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val image: String?,
    val milestoneType: BnetDestinyMilestoneType?,
    val recruitable: Boolean?,
    val friendlyName: String?,
    val showInExplorer: Boolean?,
    val showInMilestones: Boolean?,
    val explorePrioritizesActivityImage: Boolean?,
    val hasPredictableDates: Boolean?,
    val quests: Map<Long, BnetDestinyMilestoneQuestDefinition>?,
    val rewards: Map<Long, BnetDestinyMilestoneRewardCategoryDefinition>?,
    val vendorsDisplayTitle: String?,
    val vendors: List<BnetDestinyMilestoneVendorDefinition>?,
    val values: Map<String, BnetDestinyMilestoneValueDefinition>?,
    val isInGameMilestone: Boolean?,
    val activities: List<BnetDestinyMilestoneChallengeActivityDefinition>?,
    val defaultOrder: Int?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Builds the hash from the same properties that equals compares, in declaration order,
     * followed by the three base properties. Lists are folded in element by element, while maps
     * and nested definitions are appended as whole objects, which relies on their own hashCode.
     */
    override fun hashCode(): Int {
        // The computed hash is cached in the base class
        val cached = m_hashCode
        if (cached != null) {
            return cached
        }

        // HashCodeBuilder needs two odd numbers, here 25 as the start value and 93 as the
        // multiplier; it throws IllegalArgumentException if either is even. A null appended value
        // multiplies the running total without adding to it.
        val ret = HashCodeBuilder(25, 93)
                .append(displayProperties)
                .append(image)
                // The lambda is only created, never invoked, so milestoneType does not contribute to the hash
                .also { builder -> milestoneType?.let { { builder.append(it.value) } } }
                .append(recruitable)
                .append(friendlyName)
                .append(showInExplorer)
                .append(showInMilestones)
                .append(explorePrioritizesActivityImage)
                .append(hasPredictableDates)
                .append(quests)
                .append(rewards)
                .append(vendorsDisplayTitle)
                .also {vendors?.forEach { value -> it.append(value) }}
                .append(values)
                .append(isInGameMilestone)
                .also {activities?.forEach { value -> it.append(value) }}
                .append(defaultOrder)
                .append(hash)
                .append(index)
                .append(redacted)
                .build()

        // Later calls return this stored value at the top of the method. Every property is a val,
        // so the stored hash stays in step with equals unless a nested map, list or object changes
        // after the first call.
        m_hashCode = ret

        return ret!!
    }

    /**
     * Two instances are equal only when they are of exactly the same runtime class and every
     * property, including hash, index and redacted, is equal by its own equals. Because the class
     * is open, the exact-class check keeps a subclass instance from ever equalling a base
     * instance, which keeps equals symmetric.
     */
    override fun equals(other: Any?): Boolean {
        // Check for reference equality
        if (this === other) {
            return true
        }

        // Check if it's the same class
        if (this.javaClass != other?.javaClass) {
            return false
        }

        // This smart cast cannot fail, because the javaClass check above has already matched the
        // classes.
        other as BnetDestinyMilestoneDefinition

        // Check if all the properties are equal
        if (this.displayProperties != other.displayProperties) {
            return false
        }
        if (this.image != other.image) {
            return false
        }
        if (this.milestoneType != other.milestoneType) {
            return false
        }
        if (this.recruitable != other.recruitable) {
            return false
        }
        if (this.friendlyName != other.friendlyName) {
            return false
        }
        if (this.showInExplorer != other.showInExplorer) {
            return false
        }
        if (this.showInMilestones != other.showInMilestones) {
            return false
        }
        if (this.explorePrioritizesActivityImage != other.explorePrioritizesActivityImage) {
            return false
        }
        if (this.hasPredictableDates != other.hasPredictableDates) {
            return false
        }
        if (this.quests != other.quests) {
            return false
        }
        if (this.rewards != other.rewards) {
            return false
        }
        if (this.vendorsDisplayTitle != other.vendorsDisplayTitle) {
            return false
        }
        // List equality depends on order, so the same vendors in a different order make the
        // definitions unequal.
        if (this.vendors != other.vendors) {
            return false
        }
        if (this.values != other.values) {
            return false
        }
        if (this.isInGameMilestone != other.isInGameMilestone) {
            return false
        }
        if (this.activities != other.activities) {
            return false
        }
        if (this.defaultOrder != other.defaultOrder) {
            return false
        }
        if (this.hash != other.hash) {
            return false
        }
        if (this.index != other.index) {
            return false
        }
        if (this.redacted != other.redacted) {
            return false
        }

        // They're equal
        return true
    }

    /**
     * Returns the same JSON text that serializeToJson produces. If serialization throws, a warning
     * is logged, the catch yields null, and the elvis turns that into an empty string, so toString
     * itself never throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ignored: Exception) {
            Logger.w("BnetDestinyMilestoneDef", "Failed to serialize ")
            null
        } ?: ""
    }

    companion object {

        /**
         * Any exception from parsing, including the NullPointerException raised when jParser is
         * null, is caught and turned into a null result, so callers get null rather than an
         * exception for bad input.
         */
        val DESERIALIZER = ClassDeserializer { jParser ->
            try {
                parseFromJson(jParser!!)
            } catch (ignored: Exception) {
                null
            }
        }

        /**
         * Serializes into an in-memory StringWriter using the shared APP_FACTORY, always wrapping
         * the fields in their own braces.
         */
        fun serializeToJson(obj: BnetDestinyMilestoneDefinition): String {
            val writer = StringWriter()
            val jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)!!
            serializeToJson(jGen, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could return partial or empty text.
            jGen.close()
            return writer.toString()
        }

        /**
         * Writes the fields in a fixed order. When wrapObject is false, no braces are written, so
         * a caller can emit these fields into an object it has already opened and will close
         * itself. Nested definitions are always written with wrapObject true, so each one becomes
         * its own JSON object.
         */
        fun serializeToJson(jGen: JsonGenerator, obj: BnetDestinyMilestoneDefinition, wrapObject: Boolean) {
            if (wrapObject) {
                jGen.writeStartObject()
            }

            // A null property is left out of the output entirely rather than written as JSON null.
            // On parsing, an absent field and an explicit null both come back as null.
            obj.displayProperties?.let {
                jGen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jGen, it, true)

            }
            obj.image?.let {
                jGen.writeFieldName("image")
                jGen.writeString(it)

            }
            obj.milestoneType?.let {
                jGen.writeFieldName("milestoneType")
                // The enum is written as its numeric value, which parseFromJson reads back through
                // BnetDestinyMilestoneType.fromInt.
                jGen.writeNumber(it.value)

            }
            obj.recruitable?.let {
                jGen.writeFieldName("recruitable")
                jGen.writeBoolean(it)

            }
            obj.friendlyName?.let {
                jGen.writeFieldName("friendlyName")
                jGen.writeString(it)

            }
            obj.showInExplorer?.let {
                jGen.writeFieldName("showInExplorer")
                jGen.writeBoolean(it)

            }
            obj.showInMilestones?.let {
                jGen.writeFieldName("showInMilestones")
                jGen.writeBoolean(it)

            }
            obj.explorePrioritizesActivityImage?.let {
                jGen.writeFieldName("explorePrioritizesActivityImage")
                jGen.writeBoolean(it)

            }
            obj.hasPredictableDates?.let {
                jGen.writeFieldName("hasPredictableDates")
                jGen.writeBoolean(it)

            }
            obj.quests?.let {
                jGen.writeFieldName("quests")
                jGen.writeStartObject()

                // JSON object keys must be strings, so each Long key is written in decimal text,
                // for example 4253138191 becomes "4253138191". parseFromJson turns it back with
                // toLong.
                for ((key, value) in it.entries) {
                    jGen.writeFieldName(key.toString())
                    BnetDestinyMilestoneQuestDefinition.serializeToJson(jGen, value, true)
                }

                jGen.writeEndObject()
            }
            obj.rewards?.let {
                jGen.writeFieldName("rewards")
                jGen.writeStartObject()

                for ((key, value) in it.entries) {
                    jGen.writeFieldName(key.toString())
                    BnetDestinyMilestoneRewardCategoryDefinition.serializeToJson(jGen, value, true)
                }

                jGen.writeEndObject()
            }
            obj.vendorsDisplayTitle?.let {
                jGen.writeFieldName("vendorsDisplayTitle")
                jGen.writeString(it)

            }
            obj.vendors?.let {
                jGen.writeFieldName("vendors")
                // Vendors are written as a JSON array in list order, which is the same order that
                // equals depends on.
                jGen.writeStartArray()

                for (value in it) {
                    BnetDestinyMilestoneVendorDefinition.serializeToJson(jGen, value, true)
                }

                jGen.writeEndArray()
            }
            obj.values?.let {
                jGen.writeFieldName("values")
                jGen.writeStartObject()

                for ((key, value) in it.entries) {
                    // Keys of values are written as they are stored, which is the HTML-unescaped
                    // form produced on parsing.
                    jGen.writeFieldName(key)
                    BnetDestinyMilestoneValueDefinition.serializeToJson(jGen, value, true)
                }

                jGen.writeEndObject()
            }
            obj.isInGameMilestone?.let {
                jGen.writeFieldName("isInGameMilestone")
                jGen.writeBoolean(it)

            }
            obj.activities?.let {
                jGen.writeFieldName("activities")
                jGen.writeStartArray()

                for (value in it) {
                    BnetDestinyMilestoneChallengeActivityDefinition.serializeToJson(jGen, value, true)
                }

                jGen.writeEndArray()
            }
            obj.defaultOrder?.let {
                jGen.writeFieldName("defaultOrder")
                jGen.writeNumber(it)

            }
            // The base-class properties are written last, after all the milestone fields.
            obj.hash?.let {
                jGen.writeFieldName("hash")
                jGen.writeNumber(it)

            }
            obj.index?.let {
                jGen.writeFieldName("index")
                jGen.writeNumber(it)

            }
            obj.redacted?.let {
                jGen.writeFieldName("redacted")
                jGen.writeBoolean(it)

            }

            if (wrapObject) {
                jGen.writeEndObject()
            }
        }

        /**
         * Parses the object at the parser's current token; when that token doesn't start an object,
         * the value is skipped and null is returned.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneDefinition? {
            // After skipChildren, the parser sits at the end of any array or object that was
            // skipped, so the caller can carry on with its next token. A scalar token is left in
            // place.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each field starts as null and stays null if its name never appears, so every
            // property of the result is optional.
            var tempDisplayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var tempImage: String? = null
            var tempMilestoneType: BnetDestinyMilestoneType? = null
            var tempRecruitable: Boolean? = null
            var tempFriendlyName: String? = null
            var tempShowInExplorer: Boolean? = null
            var tempShowInMilestones: Boolean? = null
            var tempExplorePrioritizesActivityImage: Boolean? = null
            var tempHasPredictableDates: Boolean? = null
            var tempQuests: MutableMap<Long, BnetDestinyMilestoneQuestDefinition>? = null
            var tempRewards: MutableMap<Long, BnetDestinyMilestoneRewardCategoryDefinition>? = null
            var tempVendorsDisplayTitle: String? = null
            var tempVendors: MutableList<BnetDestinyMilestoneVendorDefinition>? = null
            var tempValues: MutableMap<String, BnetDestinyMilestoneValueDefinition>? = null
            var tempIsInGameMilestone: Boolean? = null
            var tempActivities: MutableList<BnetDestinyMilestoneChallengeActivityDefinition>? = null
            var tempDefaultOrder: Int? = null
            var tempHash: Long? = null
            var tempIndex: Int? = null
            var tempIsRedacted: Boolean? = null

            // Each pass begins on a FIELD_NAME token. The loop ends on the object's matching
            // END_OBJECT, and the method returns with the parser on that token. This lets an
            // enclosing parser continue with nextToken, as the nested parseFromJson calls below
            // expect.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val currentName = jp.currentName
                // Move from the field name to its value
                jp.nextToken()
                // Names not listed here match no branch. Their values are then dropped by
                // skipChildren at the bottom of the loop, so unknown fields are ignored however
                // deeply they nest.
                when (currentName) {
                    "displayProperties" -> {
                        // The nested parser consumes the whole sub-object and leaves the parser on
                        // that sub-object's END_OBJECT.
                        tempDisplayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    }
                    "image" -> {
                        // Text is HTML-unescaped on read, so "&amp;" is stored as "&".
                        // Serialization writes the unescaped form back.
                        tempImage = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "milestoneType" -> {
                        // Accepts both encodings. A numeric token such as 3 goes to fromInt, and
                        // any other token, such as a string, goes to fromString using its text.
                        tempMilestoneType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyMilestoneType.fromInt(jp.intValue) else BnetDestinyMilestoneType.fromString(jp.text)
                    }
                    "recruitable" -> {
                        // Jackson's booleanValue throws when the token is not true or false. That
                        // exception leaves parseFromJson and, through DESERIALIZER, becomes a null
                        // result.
                        tempRecruitable = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "friendlyName" -> {
                        // Unescaped on read in the same way as image.
                        tempFriendlyName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "showInExplorer" -> {
                        tempShowInExplorer = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "showInMilestones" -> {
                        tempShowInMilestones = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "explorePrioritizesActivityImage" -> {
                        tempExplorePrioritizesActivityImage = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "hasPredictableDates" -> {
                        tempHasPredictableDates = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "quests" -> {
                        // The map is created as soon as the field name is seen. Because of this, a
                        // "quests" field holding null or a non-object gives an empty map rather
                        // than null, and serializing the result then writes "quests": {}.
                        tempQuests = mutableMapOf()

                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Inside the object the current token is the field name, whose
                                // text is converted with toLong, so "123" becomes 123L. A
                                // non-numeric key throws NumberFormatException, which leaves this
                                // method.
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMilestoneQuestDefinition.parseFromJson(jp)
                                // Entries whose value is JSON null, or whose nested parse returns
                                // null, are dropped, so the map can hold fewer entries than the
                                // JSON object.
                                if (key != null && value != null) {
                                    tempQuests[key] = value
                                }
                            }
                        }
                    }
                    "rewards" -> {
                        // Follows the same rules as quests: an empty map whenever the field is
                        // present, Long keys, and entries with null values dropped.
                        tempRewards = mutableMapOf()

                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMilestoneRewardCategoryDefinition.parseFromJson(jp)
                                if (key != null && value != null) {
                                    tempRewards[key] = value
                                }
                            }
                        }
                    }
                    "vendorsDisplayTitle" -> {
                        tempVendorsDisplayTitle = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "vendors" -> {
                        // Created even when the value is null or not an array, giving an empty
                        // list in that case. Null elements, and elements whose parse yields null,
                        // are skipped, so a three-element array can produce a shorter list.
                        tempVendors = mutableListOf()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMilestoneVendorDefinition.parseFromJson(jp)
                                value?.let { tempVendors.add(it) }
                            }
                        }
                    }
                    "values" -> {
                        tempValues = mutableMapOf()

                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Unlike the Long-keyed maps, these keys stay strings but are
                                // HTML-unescaped, so a key "a&amp;b" is stored as "a&b".
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                jp.nextToken()
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMilestoneValueDefinition.parseFromJson(jp)
                                if (key != null && value != null) {
                                    tempValues[key] = value
                                }
                            }
                        }
                    }
                    "isInGameMilestone" -> {
                        tempIsInGameMilestone = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "activities" -> {
                        // Follows the same rules as vendors: an empty list whenever the field is
                        // present, with null results skipped.
                        tempActivities = mutableListOf()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMilestoneChallengeActivityDefinition.parseFromJson(jp)
                                value?.let { tempActivities.add(it) }
                            }
                        }
                    }
                    "defaultOrder" -> {
                        // Read as an Int. Jackson throws if the number is outside the Int range,
                        // while hash below is read as a Long.
                        tempDefaultOrder = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "hash" -> {
                        tempHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "index" -> {
                        tempIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "redacted" -> {
                        tempIsRedacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // Does nothing when the branch above has already consumed its value or the value
                // is a scalar. For an unread object or array, such as an unknown field or a
                // collection field whose value had the wrong shape, it skips to the matching end
                // token. That keeps the next nextToken on a field name.
                jp.skipChildren()
            }

            // Fields that never appeared in the JSON are passed through as null. The mutable maps
            // and lists are handed over directly as the read-only properties.
            return BnetDestinyMilestoneDefinition(
                    displayProperties = tempDisplayProperties,
                    image = tempImage,
                    milestoneType = tempMilestoneType,
                    recruitable = tempRecruitable,
                    friendlyName = tempFriendlyName,
                    showInExplorer = tempShowInExplorer,
                    showInMilestones = tempShowInMilestones,
                    explorePrioritizesActivityImage = tempExplorePrioritizesActivityImage,
                    hasPredictableDates = tempHasPredictableDates,
                    quests = tempQuests,
                    rewards = tempRewards,
                    vendorsDisplayTitle = tempVendorsDisplayTitle,
                    vendors = tempVendors,
                    values = tempValues,
                    isInGameMilestone = tempIsInGameMilestone,
                    activities = tempActivities,
                    defaultOrder = tempDefaultOrder,
                    hash = tempHash,
                    index = tempIndex,
                    redacted = tempIsRedacted)
        }
    }
}
