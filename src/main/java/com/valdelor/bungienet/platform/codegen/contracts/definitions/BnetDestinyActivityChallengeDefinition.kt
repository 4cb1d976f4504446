/*
 * Holds an objective hash and an optional list of reward quantities, and converts them to and from
 * JSON with Jackson's streaming API. serializeToJson writes the hash as a number and the list as
 * an array, and it delegates each element to BnetDestinyItemQuantity.serializeToJson.
 * parseFromJson works the same way in reverse, passing each array element to
 * BnetDestinyItemQuantity.parseFromJson. equals, hashCode and toString all use the same two
 * fields, and the hash is kept in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyActivityChallengeDefinition(
    val objectiveHash: Long?,
    val dummyRewards: List<BnetDestinyItemQuantity>?
) : BnetDataModel() {
    override fun toString(): String {
        var ret: String? = null

        try {
            // On any serialization exception a warning is logged and toString returns "".
            ret = BnetDestinyActivityChallengeDefinition.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyActivityChal", "Failed to serialize ")
        }

        return ret ?: ""
    }

    override fun hashCode(): Int {
        var ret = m_hashCode

        // The hash is computed only on the first call and then reused from m_hashCode.
        if (ret == null) {
            val builder = HashCodeBuilder(77, 83)

            builder.append(this.objectiveHash)
            // Elements are appended one by one, so a null list and an empty list produce the same
            // hash, while equals still tells them apart.
            if (this.dummyRewards != null) {
                for (reward in this.dummyRewards) {
                    builder.append(reward)
                }
            }

            ret = builder.build()
            m_hashCode = ret
        }

        return ret
    }

    override fun equals(other : Any?): Boolean {
        if (this === other) { return true }
        // Exact class match is required, so subclass instances never equal base instances; a null
        // other also returns false here.
        if (javaClass != other?.javaClass) { return false }

        val that = other as BnetDestinyActivityChallengeDefinition

        if (this.objectiveHash != that.objectiveHash) { return false }
        // List equality compares elements in order using each element's own equals.
        if (this.dummyRewards != that.dummyRewards) { return false }

        return true
    }

    companion object {
        fun serializeToJson(obj : BnetDestinyActivityChallengeDefinition): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jsonGen, obj, true)

            jsonGen.close()
            return writer.toString()
        }

        fun serializeToJson(jsonGen : JsonGenerator, obj : BnetDestinyActivityChallengeDefinition, withStartAndEndObjects: Boolean) {
            // Passing false writes only the fields, for embedding in an object the caller has
            // opened.
            if (withStartAndEndObjects) { jsonGen.writeStartObject() }

            if (obj.objectiveHash != null) {
                jsonGen.writeFieldName("objectiveHash")
                jsonGen.writeNumber(obj.objectiveHash)
            }
            if (obj.dummyRewards != null) {
                jsonGen.writeFieldName("dummyRewards")
                // Each element is written as a complete object because true is passed; an empty
                // list is written as [].
                jsonGen.writeStartArray()
                for (reward in obj.dummyRewards) {
                    BnetDestinyItemQuantity.serializeToJson(jsonGen, reward, true)
                }
                jsonGen.writeEndArray()
            }
            if (withStartAndEndObjects) { jsonGen.writeEndObject() }
        }

        /**
         * Exceptions thrown during parsing are converted to a null result.
         */
        @JvmStatic private val DESERIALIZER : ClassDeserializer<BnetDestinyActivityChallengeDefinition?> = ClassDeserializer {
            try {
                BnetDestinyActivityChallengeDefinition.parseFromJson(it)
            } catch(e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityChallengeDefinition? {
            // Precondition: the parser is on START_OBJECT; on return it rests on the matching
            // END_OBJECT.
            if (jp.currentToken == JsonToken.START_OBJECT) {
                var objectiveHash : Long? = null
                var dummyRewards : MutableList<BnetDestinyItemQuantity> ? = null

                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val subFieldName = jp.currentName
                    jp.nextToken()

                    when (subFieldName) {
                        "objectiveHash" -> {
                            // getLongValue throws for a number outside the Long range, and the
                            // exception propagates.
                            objectiveHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "dummyRewards" -> {
                            // The list is created as soon as the key is seen, so "dummyRewards":
                            // null or a non-array value yields an empty list, not null.
                            dummyRewards = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // The nested parse starts on the element's own token; JSON
                                    // nulls and null results are dropped, so [null, {...}] gives a
                                    // list with one entry.
                                    val reward = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemQuantity.parseFromJson(jp)
                                    if (reward != null) {
                                        dummyRewards.add(reward)
                                    }
                                }
                            }
                        }
                    }
                    // After the array the parser sits on END_ARRAY, where this does nothing; if
                    // the value was an object instead of an array, this skips the whole object.
                    jp.skipChildren()
                }
                return BnetDestinyActivityChallengeDefinition(objectiveHash, dummyRewards)
            }

            // A value that is not an object is skipped if it is a container, and null is returned.
            jp.skipChildren()
            return null
        }
    }
}
