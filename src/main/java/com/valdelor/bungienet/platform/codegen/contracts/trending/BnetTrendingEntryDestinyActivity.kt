package com.valdelor.bungienet.platform.codegen.contracts.trending

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyPublicActivityStatus
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

class BnetTrendingEntryDestinyActivity(
        /**
         * Uniquely identifies the activity Trending has found. You can use this to
         * lookup the DestinyActivityDefinition associated with it to get more
         * information.
         */
        val activityHash: Long? = null,

        /**
         * This status is what tells you whether or not you can interact
         * with the activity. It summarizes the availability and prereqs
         * of the activity based on the state of your profile.
         */
        val status: BnetDestinyPublicActivityStatus? = null
) : BnetDataModel() {

    /**
     * A serialization failure is logged and produces an empty string rather than an exception.
     */
    override fun toString(): String {
        var ret: String? = null
        try {
            ret = BnetTrendingEntryDestinyActivity.serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetTrendingEntryDestin", "Failed to serialize ")
        }

        return ret ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed once and kept in m_hashCode; later calls return the stored value.
        var ret = m_hashCode
        if (ret == null) {
            val hashBuilder = HashCodeBuilder(59, 37)
            hashBuilder.append(activityHash)
            hashBuilder.append(status)
            ret = hashBuilder.build()
            m_hashCode = ret
        }

        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The classes must match exactly, so an instance never equals a subclass instance.
        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs = other as BnetTrendingEntryDestinyActivity

        if (activityHash != rhs.activityHash) {
            return false
        }
        return if (status != rhs.status) {
            false
        } else true
    }

    companion object {
        /**
         * Parse failures are printed and swallowed, so this deserializer yields null instead of
         * throwing.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            var ret: BnetTrendingEntryDestinyActivity? = null
            try {
                ret = parseFromJson(jp)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            ret
        }

        /**
         * Serializes this type to JSON.
         *
         * @param obj The object to serialize.
         *
         * @return The object as JSON.
         *
         * @throws IOException If there is an error writing to the writer.
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetTrendingEntryDestinyActivity): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jsonGen, obj, true)

            // Closing flushes the generator's buffer into the writer; reading the writer before
            // this could return incomplete JSON.
            jsonGen.close()
            return writer.toString()
        }

        /**
         * Serializes this type to a JsonGenerator
         *
         * @param generator The json generator to write to.
         * @param obj The object to serialize.
         * @param writeStartAndEnd If set to true, this will include a start and end object surrounding the properties.
         *        If set to false, it will only write the properties.
         *
         * @throws IOException If there is an error writing to the writer.
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetTrendingEntryDestinyActivity, writeStartAndEnd: Boolean) {
            // With writeStartAndEnd false, only the properties are written, so a caller can add
            // them to an object it has already opened.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            val activityHash = obj.activityHash
            // Null fields are omitted rather than written as JSON null, so a round trip through
            // parseFromJson restores them as null.
            if (activityHash != null) {
                generator.writeFieldName("activityHash")
                generator.writeNumber(activityHash)
            }
            val status = obj.status
            if (status != null) {
                generator.writeFieldName("status")
                BnetDestinyPublicActivityStatus.serializeToJson(generator, status, true)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Parses this type from JSON.
         */
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetTrendingEntryDestinyActivity? {
            // Callers must position the parser on the object's START_OBJECT. Any other value is
            // skipped whole and yields null instead of an instance.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var activityHash: Long? = null
            var status: BnetDestinyPublicActivityStatus? = null


            // Each pass reads one field name, then advances to its value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to the value

                // Unknown names are ignored, and an explicit JSON null reads like an absent field.
                when (fieldName) {
                    "activityHash" -> activityHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "status" -> status = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyPublicActivityStatus.parseFromJson(jp)
                }

                // Always skip the rest of the children even if they're a scalar value
                jp.skipChildren()
            }

            return BnetTrendingEntryDestinyActivity(activityHash, status)
        }
    }
}
