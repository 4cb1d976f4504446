package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.challenges.BnetDestinyChallengeStatus
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyQuestStatus
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A member of a milestone with quest-like properties.
 */
open class BnetDestinyMilestoneQuest(val questItemHash: Long?, val status: BnetDestinyQuestStatus?, val activity: BnetDestinyMilestoneActivity?, val challenges: List<BnetDestinyChallengeStatus>?) : BnetDataModel() {

    /**
     * Serialize this object to a string.
     */
    override fun toString(): String {
        // Any exception during serialization is logged and replaced by an empty string, so
        // toString never throws.
        try {
            return serializeToJson(this) ?: ""
        } catch (ex: Exception) {
            Logger.w("BnetDestinyMilestoneQue", "Failed to serialize ")
            return ""
        }
    }

    // Generated
    /**
     * @return A hash code for this object.
     */
    override fun hashCode(): Int {
        // The hash is computed once from the four fields and then reused from m_hashCode.
        var localHashCode = m_hashCode
        if (localHashCode == null) {
            val builder = HashCodeBuilder(81, 79)
            builder.append(questItemHash)
            builder.append(status)
            builder.append(activity)
            // Challenges are appended one at a time, so order matters: [a, b] and [b, a] hash
            // differently. A null list and an empty list hash the same, although equals tells them
            // apart.
            if (challenges != null) {
                for (item in challenges) {
                    builder.append(item)
                }
            }

            localHashCode = builder.build()
            m_hashCode = localHashCode
        }

        return localHashCode!!
    }

    // Generated
    /**
     *Determine if this object is equivalent to another object.
     *@param other The object to compare to.
     *@return If the two objects are equivalent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass means a subclass instance never equals an instance of this class.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val otherObject = other as BnetDestinyMilestoneQuest

        if (questItemHash != otherObject.questItemHash) {
            return false
        }
        if (status != otherObject.status) {
            return false
        }
        if (activity != otherObject.activity) {
            return false
        }
        // List equality compares elements one by one in order, which matches how hashCode walks
        // the list.
        if (challenges != otherObject.challenges) {
            return false
        }

        return true
    }

    companion object {
        /**
         * A parse failure or a null parser returns null here instead of throwing.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer BnetDestinyMilestoneQuest.parseFromJson(jp!!)
            } catch (ex: Exception) {
                return@ClassDeserializer null
            }
        }

        /**
         * BnetDestinyMilestoneQuest.serializeToJson
         * Serialize a BnetDestinyMilestoneQuest to a string.
         *@param in_object The object to serialize into a string
         */
        fun serializeToJson(in_object: BnetDestinyMilestoneQuest): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetDestinyMilestoneQuest.serializeToJson(g, in_object, true)

            g.close()
            val json = writer.toString()

            return json
        }

        /**
         * BnetDestinyMilestoneQuest.serializeToJson
         * Serialize a BnetDestinyMilestoneQuest to a JSON stream.
         *@param g The JSON stream generator to write to.
         *@param in_object The object to serialize.
         *@param wrapInObject If we should wrap the variables in an object element.
         */
        fun serializeToJson(g: JsonGenerator, in_object: BnetDestinyMilestoneQuest, wrapInObject: Boolean) {
            if (wrapInObject) {
                g.writeStartObject()
            }

            if (in_object.questItemHash != null) {
                // questItemHash - long
                val questItemHash_ = in_object.questItemHash
                g.writeFieldName("questItemHash")
                g.writeNumber(questItemHash_)
            }

            // Each nested value is written as its own complete object under its field name.
            if (in_object.status != null) {
                // status - BnetDestinyQuestStatus - this is not a list or map
                val status_ = in_object.status
                g.writeFieldName("status")
                BnetDestinyQuestStatus.serializeToJson(g, status_, true)
            }

            if (in_object.activity != null) {
                // activity - BnetDestinyMilestoneActivity - this is not a list or map
                val activity_ = in_object.activity
                g.writeFieldName("activity")
                BnetDestinyMilestoneActivity.serializeToJson(g, activity_, true)
            }

            if (in_object.challenges != null) {
                // challenges - List<BnetDestinyChallengeStatus> - this is a list or map
                val challenges_ = in_object.challenges
                g.writeFieldName("challenges")
                // Each challenge is written as a separate object inside the array.
                g.writeStartArray()

                for (itemChallenges in challenges_) {
                    BnetDestinyChallengeStatus.serializeToJson(g, itemChallenges, true)
                }

                g.writeEndArray()
            }

            if (wrapInObject) {
                g.writeEndObject()
            }
        }

        /**
         * BnetDestinyMilestoneQuest.parseFromJson
         * Deserialize a BnetDestinyMilestoneQuest from a JSON stream.
         *@param jp The JSON stream parser. The current token should be a start object token.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneQuest? {
            // Anything that is not an object is skipped whole and yields null.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()

                return null
            }

            // BnetDestinyMilestoneQuest local object fields
            var questItemHash: Long? = null
            var status: BnetDestinyQuestStatus? = null
            var activity: BnetDestinyMilestoneActivity? = null
            var challenges: ArrayList<BnetDestinyChallengeStatus>? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()

                // assign the object member variable
                if (fieldName == "questItemHash") {
                    questItemHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getLongValue()
                } else if (fieldName == "status") {
                    // The nested parser has to stop on its own END_OBJECT. Then the skipChildren
                    // below does nothing and the loop moves on to the next field.
                    status = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else BnetDestinyQuestStatus.parseFromJson(jp)
                } else if (fieldName == "activity") {
                    activity = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else BnetDestinyMilestoneActivity.parseFromJson(jp)
                } else if (fieldName == "challenges") {
                    // Any "challenges" field produces a list, even when its value is null or not
                    // an array. An explicit null therefore parses to an empty list, not to null.
                    challenges = ArrayList<BnetDestinyChallengeStatus>()
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        var item_challenges: BnetDestinyChallengeStatus?
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            item_challenges = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else BnetDestinyChallengeStatus.parseFromJson(jp)
                            // Null entries and entries that do not parse as objects are dropped,
                            // so the list can be shorter than the JSON array.
                            if (item_challenges != null) {
                                challenges.add(item_challenges)
                            }
                        }
                    }
                }

                // After the challenges array the parser sits on END_ARRAY, so this call does
                // nothing there. For unknown fields it skips their nested contents.
                jp.skipChildren()
            }

            // Instantiate a new class with our deserialized data
            val in_object = BnetDestinyMilestoneQuest(questItemHash, status, activity, challenges)

            return in_object
        }
    }
}
