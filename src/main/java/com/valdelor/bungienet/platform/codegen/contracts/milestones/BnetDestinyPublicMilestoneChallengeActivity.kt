/*
 * Models an activity's challenge data: an activity hash, three lists of hashes, a loadout
 * requirement index and a map from option hash to flag. It converts these to and from JSON with
 * Jackson's streaming API. serializeToJson writes lists as arrays and the map as a nested object,
 * and leaves out null fields. parseFromJson reads them back from a parser positioned on the
 * object's START_OBJECT, and the private DESERIALIZER turns an IOException or JSONException from
 * that parse into null. equals compares every field, and hashCode stores its first result in
 * m_hashCode for reuse.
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

open class BnetDestinyPublicMilestoneChallengeActivity(
        val activityHash: Long? = null,
        val challengeObjectiveHashes: List<Long>? = null,
        val modifierHashes: List<Long>? = null,
        val loadoutRequirementIndex: Int? = null,
        val phaseHashes: List<Long>? = null,
        val booleanActivityOptions: Map<Long, Boolean>? = null
): BnetDataModel()  {

    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetDestinyPublicMilestoneChallengeActivity> = object : ClassDeserializer<BnetDestinyPublicMilestoneChallengeActivity> {
            override fun deserializer(parser: JsonParser): BnetDestinyPublicMilestoneChallengeActivity? {
                try {
                    return parseFromJson(parser)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return null
            }
        }

        /**
         * The generator is closed before the writer is read, so any buffered output is flushed
         * into the string that is returned.
         */
        fun serializeToJson(obj: BnetDestinyPublicMilestoneChallengeActivity): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Null fields are omitted, and list elements keep their order in the array. JSON object
         * keys must be strings, so each map key is written through toString: {7=true} becomes
         * "booleanActivityOptions":{"7":true}. With writeStartAndEnd false, the fields go into an
         * object the caller opened.
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPublicMilestoneChallengeActivity, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) { generator.writeStartObject() }

            obj.activityHash?.let {
                val field = it
                generator.writeFieldName("activityHash")
                generator.writeNumber(field)
            }
            obj.challengeObjectiveHashes?.let {
                val field = it
                generator.writeFieldName("challengeObjectiveHashes")
                generator.writeStartArray()

                for (element in field) {
                    generator.writeNumber(element)
                }

                generator.writeEndArray()
            }
            obj.modifierHashes?.let {
                val field = it
                generator.writeFieldName("modifierHashes")
                generator.writeStartArray()

                for (element in field) {
                    generator.writeNumber(element)
                }

                generator.writeEndArray()
            }
            obj.loadoutRequirementIndex?.let {
                val field = it
                generator.writeFieldName("loadoutRequirementIndex")
                generator.writeNumber(field)
            }
            obj.phaseHashes?.let {
                val field = it
                generator.writeFieldName("phaseHashes")
                generator.writeStartArray()

                for (element in field) {
                    generator.writeNumber(element)
                }

                generator.writeEndArray()
            }
            obj.booleanActivityOptions?.let {
                val field = it
                generator.writeFieldName("booleanActivityOptions")
                generator.writeStartObject()

                for ((key, value) in field) {
                    generator.writeFieldName(key.toString())
                    generator.writeBoolean(value)
                }

                generator.writeEndObject()
            }

            if (writeStartAndEnd) { generator.writeEndObject() }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPublicMilestoneChallengeActivity? {
            var activityHash: Long? = null
            var challengeObjectiveHashes: MutableList<Long>? = null
            var modifierHashes: MutableList<Long>? = null
            var loadoutRequirementIndex: Int? = null
            var phaseHashes: MutableList<Long>? = null
            var booleanActivityOptions: MutableMap<Long, Boolean>? = null

            // Parsing begins at the current token, so the caller must already have advanced onto
            // this object's START_OBJECT. Any other token is skipped together with its children,
            // and the method returns null.
            val startingToken = jp.currentToken
            if (startingToken != JsonToken.START_OBJECT) {
                jp.skipChildren() // This is not a JsonObject, so what is it? Just skip it
                return null
            }

            // Each pass reads a field name and then steps onto its value. Keys that no branch
            // matches fall through to skipChildren below.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()

                when (propertyName) {
                    "activityHash" -> activityHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else  jp.longValue
                    "challengeObjectiveHashes" -> {
                        // The list is created as soon as the key appears, so
                        // "challengeObjectiveHashes": null or a non-array value gives an empty
                        // list, not null. Null elements are dropped, so [1,null,2] becomes [1,2].
                        challengeObjectiveHashes = mutableListOf<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val element = if (jp.currentToken == JsonToken.VALUE_NULL) null else  jp.longValue
                                if (element != null) { challengeObjectiveHashes.add(element) }
                            }
                        }
                    }
                    "modifierHashes" -> {
                        // The same rules as challengeObjectiveHashes apply: a present key gives at
                        // least an empty list, and null elements are not kept.
                        modifierHashes = mutableListOf<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val element = if (jp.currentToken == JsonToken.VALUE_NULL) null else  jp.longValue
                                if (element != null) { modifierHashes.add(element) }
                            }
                        }
                    }
                    "loadoutRequirementIndex" -> loadoutRequirementIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else  jp.intValue
                    "phaseHashes" -> {
                        // A present key always yields a list, possibly empty, and null entries
                        // inside the array are discarded.
                        phaseHashes = mutableListOf<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val element = if (jp.currentToken == JsonToken.VALUE_NULL) null else  jp.longValue
                                if (element != null) { phaseHashes.add(element) }
                            }
                        }
                    }
                    "booleanActivityOptions" -> {
                        // The map exists once the key is seen, so a null or non-object value
                        // leaves it empty rather than null.
                        booleanActivityOptions = mutableMapOf<Long, Boolean>()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Inside the nested object the current token is the FIELD_NAME,
                                // and its text is parsed with toLong, which throws
                                // NumberFormatException for a key that is not a decimal integer.
                                // For example, {"123":true,"456":null} yields {123=true}, because
                                // pairs with a null value are not stored.
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else  jp.text?.toLong()
                                jp.nextToken()
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else  jp.booleanValue
                                if (key != null && value != null) { booleanActivityOptions.put(key, value) }
                            }
                        }
                    }
                } // End single Field

                // After an array or map handled above, the parser sits on its END token, so here
                // skipChildren only matters for unknown keys whose values are objects or arrays.
                jp.skipChildren() // Don't let unknown sub-objects/arrays get us off track. Unknown things will be dropped.
            } // End loop across all fields of this object

            return BnetDestinyPublicMilestoneChallengeActivity(activityHash, challengeObjectiveHashes, modifierHashes, loadoutRequirementIndex, phaseHashes, booleanActivityOptions)
        }

    }

    /**
     * Each list is appended element by element, so null and empty lists add nothing and hash
     * alike. The map is appended as one object, which uses its own hashCode. Later calls return
     * the value kept in m_hashCode.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val hashBuilder = HashCodeBuilder(5, 83)
            hashBuilder.append(activityHash)
            challengeObjectiveHashes?.forEach({ element -> hashBuilder.append(element)})
            modifierHashes?.forEach({ element -> hashBuilder.append(element)})
            hashBuilder.append(loadoutRequirementIndex)
            phaseHashes?.forEach({ element -> hashBuilder.append(element)})
            hashBuilder.append(booleanActivityOptions)
            m_hashCode = hashBuilder.build()
        }
        return m_hashCode!!
    }

    /**
     * The runtime class must match exactly, so a subclass instance never equals a base instance.
     * Lists compare element by element in order, so [1,2] and [2,1] differ, and the maps compare
     * by entries. A null list and an empty list are unequal, even though they hash the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val rhs = other as BnetDestinyPublicMilestoneChallengeActivity

        if (activityHash != rhs.activityHash) return false
        if (challengeObjectiveHashes != rhs.challengeObjectiveHashes) return false
        if (modifierHashes != rhs.modifierHashes) return false
        if (loadoutRequirementIndex != rhs.loadoutRequirementIndex) return false
        if (phaseHashes != rhs.phaseHashes) return false
        if (booleanActivityOptions != rhs.booleanActivityOptions) return false

        return true
    }

    override fun toString(): String {
        var result: String?

        try { result = BnetDestinyPublicMilestoneChallengeActivity.serializeToJson(this) }
        catch (e: IOException) { result = null; Log.w("BnetDestinyPublicMilest", "Failed to serialize ")}

        // A serialization failure is logged and produces an empty string, so toString never throws
        // an IOException.
        return result ?: ""
    }
}
