/*
 * Models one interval objective as an optional objective hash and an optional score, and converts
 * it to and from JSON with Jackson's streaming API. The companion serializers write only the
 * fields that are non-null. parseFromJson reads the two known keys and skips everything else.
 * hashCode and equals use both fields, and toString returns the JSON form.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyRecordIntervalObjective(
        val intervalObjectiveHash: Long?,
        val intervalScoreValue: Int?
) : BnetDataModel() {

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyRecordInterv", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The hash is computed once and kept in m_hashCode. Both fields are vals, so the stored value
     * stays valid.
     */
    override fun hashCode(): Int {
        var result = m_hashCode
        if (result == null) {
            // Both values are boxed and appended as objects. With hash 5 and score 10 the total is
            // 3*49+5 = 152, then 152*49+10 = 7458. With both null it is 3*49*49 = 7203.
            with (HashCodeBuilder(3, 49)) {
                append(intervalObjectiveHash)
                append(intervalScoreValue)

                result = build()
            }

            m_hashCode = result
        }

        return result!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so subclass instances of this open class never
        // compare equal to plain ones.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyRecordIntervalObjective
        if (intervalObjectiveHash != other.intervalObjectiveHash) return false
        if (intervalScoreValue != other.intervalScoreValue) return false

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyRecordIntervalObjective): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * With writeStartAndEndObject false, only the field entries are written, into an object
         * the caller already opened. Null fields are left out, so {} is a valid output.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyRecordIntervalObjective, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) generator.writeStartObject()

            obj.intervalObjectiveHash?.let {
                generator.run {
                    writeFieldName("intervalObjectiveHash")
                    writeNumber(it)
                }
            }
            obj.intervalScoreValue?.let {
                generator.run {
                    writeFieldName("intervalScoreValue")
                    writeNumber(it)
                }
            }

            if (writeStartAndEndObject) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyRecordIntervalObjective? {
            // Expects the parser on START_OBJECT; any other value is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var arg_intervalObjectiveHash: Long? = null
            var arg_intervalScoreValue: Int? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken()
                when (name) {
                    "intervalObjectiveHash" -> {
                        // longValue throws when the token is not an integer in long range; the
                        // DESERIALIZER wrapper below turns that into null.
                        arg_intervalObjectiveHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "intervalScoreValue" -> {
                        arg_intervalScoreValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                }
                // Skips the nested contents of unknown keys whose value is an object or array,
                // keeping the loop on field names. It does nothing after scalars.
                jp.skipChildren()
            }

            return BnetDestinyRecordIntervalObjective(arg_intervalObjectiveHash, arg_intervalScoreValue)
        }

        /**
         * Converts any exception from parsing into a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
    }
}
