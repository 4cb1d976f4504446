package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Encapsulates a progression-related reward, to be paid out once an Activity is completed.
 *
 * @param progressionMappingHash The hash identifier for the progression that progress will be applied to.
 * @param amount The amount of progression applied.
 */
open class BnetDestinyProgressionRewardDefinition(
    val progressionMappingHash: Long?,
    val amount: Int?,
    val applyThrottles: Boolean?
) : BnetDataModel() {

    /**
     * Returns the JSON form or "", never throws; a serialization failure is only logged.
     */
    override fun toString(): String {
        val json = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyProgressionR", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // The computed hash is kept in m_hashCode, so it is built only once.
        return m_hashCode ?: HashCodeBuilder(41, 27)
            .append(progressionMappingHash)
            .append(amount)
            .append(applyThrottles)
            .build()
            .also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance never equals an instance of this class, even with identical fields.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyProgressionRewardDefinition

        if (progressionMappingHash != other.progressionMappingHash) return false
        if (amount != other.amount) return false
        if (applyThrottles != other.applyThrottles) return false

        return true
    }

    companion object {
        /**
         * Exceptions from parsing are swallowed and reported as a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyProgressionRewardDefinition> {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        /** Analyzes the passed-in object and returns a JSON serialized string that can be reversed via parseFromJson */
        fun serializeToJson(obj: BnetDestinyProgressionRewardDefinition): String {
            val strWriter = StringWriter()
            JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter).apply {
                serializeToJson(this, obj, true)
                close()
            }
            return strWriter.toString()
        }

        /** Serializes the given object to the specified generator, optionally wrapping it in a JSON object */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyProgressionRewardDefinition, useWrappingParentheses: Boolean) {
            if (useWrappingParentheses) {
                generator.writeStartObject()
            }
            obj.run {
                // Null fields are left out of the output entirely, and absent fields parse back as
                // null.
                progressionMappingHash?.let {
                    generator.writeFieldName("progressionMappingHash")
                    generator.writeNumber(it)
                }
                amount?.let {
                    generator.writeFieldName("amount")
                    generator.writeNumber(it)
                }
                applyThrottles?.let {
                    generator.writeFieldName("applyThrottles")
                    generator.writeBoolean(it)
                }
            }
            if (useWrappingParentheses) {
                generator.writeEndObject()
            }
        }

        /**
         * Parses a new object out of the jp, or returns null if it is not pointing at an object.
         *
         * @param jp The Jackson parser which is initially pointing at the object to deserialize
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyProgressionRewardDefinition? {
            var progressionMappingHash: Long? = null
            var amount: Int? = null
            var applyThrottles: Boolean? = null

            // Let's make sure we always catch instance objects if possible
            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or [ or {

                fieldName?.let {
                    when (it) {
                        "progressionMappingHash" -> progressionMappingHash = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.longValue
                        }
                        "amount" -> amount = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // A number outside the Int range throws here rather than wrapping;
                            // DESERIALIZER reports that as null.
                            jp.intValue
                        }
                        "applyThrottles" -> applyThrottles = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }

                    }
                }

                // Skips nested objects or arrays under unrecognized keys so the loop stays aligned
                // on field names.
                jp.skipChildren()
            }

            return BnetDestinyProgressionRewardDefinition(progressionMappingHash, amount, applyThrottles)
        }
    }
}
