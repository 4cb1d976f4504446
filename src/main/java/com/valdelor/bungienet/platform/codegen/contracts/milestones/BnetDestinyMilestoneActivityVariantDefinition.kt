/*
 * Converts the definition of a milestone activity variant, an activity hash plus an order number,
 * to and from JSON using Jackson's streaming API. The generator-based serializer writes only the
 * fields that are not null, and the string overload wraps them in braces for toString. The parser
 * walks a single object's fields, ignores names it does not know, and builds an instance once the
 * object closes. equals and hashCode both cover these two fields, and the hash is cached in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * JSON data model for the definition of a milestone activity variant.
 */
open class BnetDestinyMilestoneActivityVariantDefinition(
    val activityHash: Long?,
    val order: Int?
) : BnetDataModel() {

    companion object {
        /**
         * For example, activityHash 5 and order null, when wrapped, produce {"activityHash":5}.
         * Unwrapped output adds only the field pairs to an object the caller opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyMilestoneActivityVariantDefinition, wrapObject: Boolean) {

            if (wrapObject) {
                generator.writeStartObject()
            }

            obj.activityHash?.let {

                generator.writeFieldName("activityHash")
                generator.writeNumber(it)

            }

            obj.order?.let {

                generator.writeFieldName("order")
                generator.writeNumber(it)

            }

            if (wrapObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneActivityVariantDefinition? {

            // Anything other than an opening brace returns null after skipping it, so a parser
            // positioned on an array ends past that array.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()

                return null
            }

            var outActivityHash: Long? = null
            var outOrder: Int? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {

                val token = jp.currentName
                jp.nextToken()

                // order is read as an Int and activityHash as a Long. A JSON null leaves either
                // field null, and so does leaving the name out.
                when (token) {
                    "activityHash" -> outActivityHash = when {
                        (jp.currentToken == JsonToken.VALUE_NULL) -> null
                        else -> jp.longValue
                    }
                    "order" -> outOrder = when {
                        (jp.currentToken == JsonToken.VALUE_NULL) -> null
                        else -> jp.intValue
                    }
                }
                // This skips the whole nested content of any unhandled object or array value
                // before the next name is read.
                jp.skipChildren()
            }

            return BnetDestinyMilestoneActivityVariantDefinition(
                outActivityHash,
                outOrder)
        }

        /**
         * The factory generator buffers its output, so close must come before writer.toString().
         */
        fun serializeToJson(obj: BnetDestinyMilestoneActivityVariantDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetDestinyMilestoneActivityVariantDefinition.serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * Handles deserialization of this object
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyMilestoneActivityVariantDefinition> { jp ->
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

        // The builder is seeded with 23 and multiplies by 61 per appended field. Both fields are
        // appended in declaration order.
        val builder = HashCodeBuilder(23, 61)

        builder.append(activityHash)
        builder.append(order)

        val hashCode = builder.build()
        m_hashCode = hashCode
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // The exact class is required, so instances of different subclasses never compare equal.
        if (javaClass != other?.javaClass) {
            return false
        }

        val other = other as BnetDestinyMilestoneActivityVariantDefinition

        if (activityHash != other.activityHash) {
            return false
        }

        if (order != other.order) {
            return false
        }

        return true
    }

    /**
     * A failure inside serializeToJson is caught and logged, and the method then returns an empty
     * string.
     */
    override fun toString(): String {

        try {
            val result = BnetDestinyMilestoneActivityVariantDefinition.serializeToJson(this)
            if (null != result) {
                return result
            }
        } catch (e:Exception) {
            Logger.w("BnetDestinyMilestoneAct", "Failed to serialize ")
        }

        return ""
    }

}
