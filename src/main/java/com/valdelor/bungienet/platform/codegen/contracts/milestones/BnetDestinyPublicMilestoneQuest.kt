/*
 * Holds an optional item hash, a nested activity and an optional list of challenges, and converts
 * them to and from JSON with Jackson's streaming API. Serialization writes only non-null fields
 * and passes the activity and each challenge to those types' own serializeToJson. Parsing reads
 * one object token by token and passes nested values to their parseFromJson in the same way.
 * toString reuses the string serializer. equals and hashCode both use the same three fields, and
 * the hash is computed once and then kept in m_hashCode.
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

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

open class BnetDestinyPublicMilestoneQuest(
        val questItemHash: Long? = null,
        val activity: BnetDestinyPublicMilestoneActivity? = null,
        val challenges: MutableList<BnetDestinyPublicMilestoneChallenge>? = null
): BnetDataModel() {
    companion object {
        /**
         * Produces a standalone JSON object string. Closing the generator flushes its buffered
         * output into the StringWriter before the text is read.
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyPublicMilestoneQuest): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetDestinyPublicMilestoneQuest.serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        /**
         * Null fields are left out entirely rather than written as JSON null, so an instance with
         * nothing set becomes {}. Passing false for the markers lets a caller write these fields
         * inside an object it has already opened.
         */
        @Throws(IOException::class)
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyPublicMilestoneQuest, writeStartAndEndMarkers: Boolean) {
            if (writeStartAndEndMarkers) { jg.writeStartObject() }
            obj.questItemHash?.let { current -> jg.writeFieldName("questItemHash"); jg.writeNumber(current) }
            obj.activity?.let { current -> jg.writeFieldName("activity"); BnetDestinyPublicMilestoneActivity.serializeToJson(jg, current, true) }
            // An empty list still writes "challenges": [], which keeps it apart from a null list,
            // which writes nothing.
            obj.challenges?.let { current ->
                run {
                    jg.writeFieldName("challenges")
                    jg.writeStartArray()
                    for (next1 in current) {
                        BnetDestinyPublicMilestoneChallenge.serializeToJson(jg, next1, true)
                    }
                    jg.writeEndArray()
                }
            }
            if (writeStartAndEndMarkers) { jg.writeEndObject() }
        }

        private val DESERIALIZER: ClassDeserializer<BnetDestinyPublicMilestoneQuest> = BnetDestinyPublicMilestoneQuestDeserializer

        /**
         * Expects the parser to sit on START_OBJECT and reads until the matching END_OBJECT. Any
         * other starting token returns null, and skipChildren first steps past a whole array if
         * that is what the token opens.
         */
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPublicMilestoneQuest? {
            val current = jp
            val value = if (current.currentToken != JsonToken.START_OBJECT) {
                current.skipChildren()
                null
            } else {
                var questItemHash: Long? = null
                var activity: BnetDestinyPublicMilestoneActivity? = null
                var challenges: MutableList<BnetDestinyPublicMilestoneChallenge>? = null

                // Each pass reads a field name, advances to its value and fills the matching
                // local. Unknown names match no branch.
                while (current.nextToken() != JsonToken.END_OBJECT) {
                    val fieldName = current.currentName
                    current.nextToken()

                    when (fieldName) {
                        "questItemHash" -> questItemHash = if (current.currentToken == JsonToken.VALUE_NULL) { null } else {
                            current.longValue
                        }
                        "activity" -> activity = if (current.currentToken == JsonToken.VALUE_NULL) { null } else {
                            BnetDestinyPublicMilestoneActivity.parseFromJson(current)
                        }
                        "challenges" -> {
                            // Any "challenges" key creates a list, so an explicit null or a
                            // non-array value yields an empty list rather than null. Entries that
                            // are JSON null, or that the challenge parser returns null for, are
                            // dropped: [null, {...}] gives a one-element list.
                            challenges = mutableListOf<BnetDestinyPublicMilestoneChallenge>()
                            if (current.currentToken == JsonToken.START_ARRAY) {
                                while (current.nextToken() != JsonToken.END_ARRAY) {
                                    val newElement = if (current.currentToken == JsonToken.VALUE_NULL) { null } else {
                                        BnetDestinyPublicMilestoneChallenge.parseFromJson(current)
                                    }
                                    val list = challenges
                                    newElement?.let { list?.add(it) }
                                }
                            }
                        }
                    }
                    // For a scalar or a closing token this does nothing. For an object or array
                    // under an unknown name it skips the whole value, so the next nextToken lands
                    // on a field name or on END_OBJECT.
                    current.skipChildren()
                }

                BnetDestinyPublicMilestoneQuest(questItemHash, activity, challenges)
            }

            return value
        }

    }

    /**
     * Returns the JSON text, or logs a warning and returns an empty string if writing throws.
     */
    override fun toString(): String {
        var result: String
        try {
            result = BnetDestinyPublicMilestoneQuest.serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetDestinyPublicMilest", "Failed to serialize ")
            result = ""
        }
        return result
    }

    /**
     * Computed on the first call and stored in m_hashCode, so later calls return that value
     * without reading the fields again. Challenges are appended one by one, so a null list and an
     * empty list hash alike.
     */
    override fun hashCode(): Int {
        return m_hashCode ?: {
            var hashCode = HashCodeBuilder(21, 45).apply {
                append(this@BnetDestinyPublicMilestoneQuest.questItemHash)
                append(this@BnetDestinyPublicMilestoneQuest.activity)
                this@BnetDestinyPublicMilestoneQuest.challenges?.let {
                    for (member in it) {
                        append(member)
                    }
                }
            }.build()
            m_hashCode = hashCode
            hashCode
        }()
    }

    /**
     * The exact same runtime class is required, so a subclass instance never equals a base
     * instance. Challenge lists compare element by element, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyPublicMilestoneQuest

        if (questItemHash != other.questItemHash) return false
        if (activity != other.activity) return false
        if (challenges != other.challenges) return false

        return true
    }

}
