/*
 * Converts a milestone activity variant to and from JSON with Jackson's streaming API. It combines
 * two numeric hashes, a nested completion status and an activity mode type enum. Serialization
 * writes only fields that are not null: the completion status is delegated to its own class's
 * serializeToJson, and the mode type is written as its numeric value. parseFromJson reads the
 * tokens of a single object and hands the nested status to that class's parseFromJson. The mode
 * type is accepted either as a number or as text. equals, hashCode and toString all work from
 * these same four fields, and the hash is cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * JSON data model for a variant of a milestone activity.
 *
 * @param activityModeType Serialized as its numeric value; parsed from either a number or a string.
 */
open class BnetDestinyMilestoneActivityVariant(
    val activityHash: Long?,
    val completionStatus: BnetDestinyMilestoneActivityCompletionStatus?,
    val activityModeHash: Long?,
    val activityModeType: BnetDestinyActivityModeType?
) : BnetDataModel() {

    companion object {
        /**
         * Fields are written in declaration order, and any null field is left out entirely rather
         * than written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyMilestoneActivityVariant, wrapObject: Boolean) {

            if (wrapObject) {
                generator.writeStartObject()
            }

            obj.activityHash?.let {

                generator.writeFieldName("activityHash")
                generator.writeNumber(it)

            }

            obj.completionStatus?.let {

                generator.writeFieldName("completionStatus")
                // Passing true makes the nested call write its own braces, which is needed because
                // a field name must be followed by a complete value.
                BnetDestinyMilestoneActivityCompletionStatus.serializeToJson(generator,
                    it,
                    true)

            }

            obj.activityModeHash?.let {

                generator.writeFieldName("activityModeHash")
                generator.writeNumber(it)

            }

            obj.activityModeType?.let {

                generator.writeFieldName("activityModeType")
                // The enum is written as its value number, while parsing also accepts text. Output
                // is therefore always numeric, whichever form was read.
                generator.writeNumber(it.value)

            }

            if (wrapObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneActivityVariant? {

            // Any non-object token, whether scalar or array, produces null, and an array is
            // skipped whole.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()

                return null
            }

            var outActivityHash: Long? = null
            var outCompletionStatus: BnetDestinyMilestoneActivityCompletionStatus? = null
            var outActivityModeHash: Long? = null
            var outActivityModeType: BnetDestinyActivityModeType? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {

                val token = jp.currentName
                jp.nextToken()

                // After the nextToken call above, the parser sits on the value's first token. For
                // completionStatus, that is the START_OBJECT the nested parseFromJson expects.
                when (token) {
                    "activityHash" -> outActivityHash = when {
                        (jp.currentToken == JsonToken.VALUE_NULL) -> null
                        else -> jp.longValue
                    }
                    "completionStatus" -> outCompletionStatus = when {
                        (jp.currentToken == JsonToken.VALUE_NULL) -> null
                        else -> BnetDestinyMilestoneActivityCompletionStatus.parseFromJson(jp)
                    }
                    "activityModeHash" -> outActivityModeHash = when {
                        (jp.currentToken == JsonToken.VALUE_NULL) -> null
                        else -> jp.longValue
                    }
                    "activityModeType" -> outActivityModeType = when {
                        (jp.currentToken == JsonToken.VALUE_NULL) -> null
                        // A numeric token such as 4 goes to fromInt(4). Any other token, such as a
                        // quoted string, goes to fromString with the token's raw text.
                        jp.currentToken.isNumeric -> BnetDestinyActivityModeType.fromInt(jp.intValue)
                        else -> BnetDestinyActivityModeType.fromString(jp.text)
                    }
                }
                // This moves past objects or arrays under names that were not handled. A scalar
                // value is left as it is, and the next loop pass advances.
                jp.skipChildren()
            }

            return BnetDestinyMilestoneActivityVariant(
                outActivityHash,
                outCompletionStatus,
                outActivityModeHash,
                outActivityModeType)
        }

        /**
         * The generator must be closed before the writer is read, or buffered output may not yet
         * be in it.
         */
        fun serializeToJson(obj: BnetDestinyMilestoneActivityVariant): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetDestinyMilestoneActivityVariant.serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * Handles deserialization of this object
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyMilestoneActivityVariant> { jp ->
            try {

                parseFromJson(jp!!)

            } catch (e: Exception) {
                null
            }
        }
    }

    override fun hashCode(): Int {

        m_hashCode?.let {
            return it
        }

        // The seed 43 and multiplier 27 are fixed, and fields are appended in declaration order.
        // The nested status contributes through its own hashCode.
        val builder = HashCodeBuilder(43, 27)

        builder.append(activityHash)
        builder.append(completionStatus)
        builder.append(activityModeHash)
        builder.append(activityModeType)

        val hashCode = builder.build()
        m_hashCode = hashCode
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (javaClass != other?.javaClass) {
            return false
        }

        val other = other as BnetDestinyMilestoneActivityVariant

        if (activityHash != other.activityHash) {
            return false
        }

        if (completionStatus != other.completionStatus) {
            return false
        }

        if (activityModeHash != other.activityModeHash) {
            return false
        }

        if (activityModeType != other.activityModeType) {
            return false
        }

        return true
    }

    /**
     * A serialization failure is logged and yields an empty string instead of an exception.
     */
    override fun toString(): String {

        try {
            val result = BnetDestinyMilestoneActivityVariant.serializeToJson(this)
            if (null != result) {
                return result
            }
        } catch (e:Exception) {
            Logger.w("BnetDestinyMilestoneAct", "Failed to serialize ")
        }

        return ""
    }

}
