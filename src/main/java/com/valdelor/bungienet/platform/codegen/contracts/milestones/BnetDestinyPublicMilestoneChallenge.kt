/*
 * Holds an optional objective hash and activity hash and converts them to and from JSON with
 * Jackson's streaming API. serializeToJson writes only the non-null fields, and parseFromJson
 * rebuilds an instance from a parser already sitting on the object's opening brace. The private
 * DESERIALIZER wraps parseFromJson so that an IOException or JSONException is printed and turned
 * into a null result. equals compares both fields, hashCode keeps its first result in m_hashCode,
 * and toString reuses the string serializer.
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

open class BnetDestinyPublicMilestoneChallenge(
        val objectiveHash: Long? = null,
        val activityHash: Long? = null
): BnetDataModel()  {

    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetDestinyPublicMilestoneChallenge> = object : ClassDeserializer<BnetDestinyPublicMilestoneChallenge> {
            override fun deserializer(parser: JsonParser): BnetDestinyPublicMilestoneChallenge? {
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
         * Closing the generator before reading the writer flushes any buffered output into it, so
         * the returned string holds the whole object.
         */
        fun serializeToJson(obj: BnetDestinyPublicMilestoneChallenge): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Null fields are left out rather than written as JSON null. With writeStartAndEnd false,
         * only the bare fields are written, into an object the caller has already opened and will
         * close.
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPublicMilestoneChallenge, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) { generator.writeStartObject() }

            obj.objectiveHash?.let {
                val field = it
                generator.writeFieldName("objectiveHash")
                generator.writeNumber(field)
            }
            obj.activityHash?.let {
                val field = it
                generator.writeFieldName("activityHash")
                generator.writeNumber(field)
            }

            if (writeStartAndEnd) { generator.writeEndObject() }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPublicMilestoneChallenge? {
            var objectiveHash: Long? = null
            var activityHash: Long? = null

            // The caller must already have moved the parser onto this object's START_OBJECT,
            // because parsing starts from the current token, not the next one.
            val startingToken = jp.currentToken
            if (startingToken != JsonToken.START_OBJECT) {
                jp.skipChildren() // This is not a JsonObject, so what is it? Just skip it
                return null
            }

            // Each pass reads a FIELD_NAME and then steps onto its value. For example,
            // {"objectiveHash":12,"extra":{"a":1}} gives objectiveHash 12, skips extra, and leaves
            // activityHash null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()

                when (propertyName) {
                    "objectiveHash" -> objectiveHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else  jp.longValue
                    "activityHash" -> activityHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else  jp.longValue
                } // End single Field

                jp.skipChildren() // Don't let unknown sub-objects/arrays get us off track. Unknown things will be dropped.
            } // End loop across all fields of this object

            return BnetDestinyPublicMilestoneChallenge(objectiveHash, activityHash)
        }

    }

    /**
     * The hash is computed only while m_hashCode is null, so later calls reuse the stored value.
     * Both builder seeds are odd, as HashCodeBuilder requires.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val hashBuilder = HashCodeBuilder(73, 65)
            hashBuilder.append(objectiveHash)
            hashBuilder.append(activityHash)
            m_hashCode = hashBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the runtime classes are compared, an instance of a subclass never equals a plain
        // instance of this open class, even when both hashes match.
        if (javaClass != other?.javaClass) return false

        val rhs = other as BnetDestinyPublicMilestoneChallenge

        if (objectiveHash != rhs.objectiveHash) return false
        if (activityHash != rhs.activityHash) return false

        return true
    }

    override fun toString(): String {
        var result: String?

        try { result = BnetDestinyPublicMilestoneChallenge.serializeToJson(this) }
        catch (e: IOException) { result = null; Log.w("BnetDestinyPublicMilest", "Failed to serialize ")}

        // If serialization fails, the failure is logged and the method returns an empty string
        // instead of throwing.
        return result ?: ""
    }
}
