/*
 * Converts a vendor-group definition between Kotlin objects and JSON using Jackson's streaming
 * API, and gives it value semantics. parseFromJson reads an object's fields token by token into
 * five nullable values and builds the instance; DESERIALIZER wraps it and turns any exception into
 * null. serializeToJson writes the same five fields back, leaving out nulls, and toString reuses
 * it. equals compares all five fields, and hashCode folds them into a value cached in m_hashCode
 * after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyVendorGroupDefinition(

        val order: Int?,
        val categoryName: String?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    override fun toString(): String {
        // Any serialization exception is logged and gives an empty string instead of propagating.
        val serialized = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyVendorGroupD", "Failed to serialize ")
            null
        }
        return serialized ?: ""
    }

    override fun hashCode(): Int {
        val hashCodeTemp = m_hashCode
        if (hashCodeTemp == null) {
            // HashCodeBuilder starts at 3 and, on each append, multiplies by 17 and adds the
            // value's hash, with null adding 0. So with all five fields null the result is 3 ×
            // 17^5 = 4259571.
            val builder = HashCodeBuilder(3, 17)
            builder.append(order)
            builder.append(categoryName)
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            val built = builder.build()
            // cache the computed value
            m_hashCode = built
            return built!!
        }
        return hashCodeTemp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes keeps equals symmetric: a subclass instance never equals a
        // base instance, even when their fields match.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyVendorGroupDefinition
        if (order != other.order) {
            return false
        }
        if (categoryName != other.categoryName) {
            return false
        }
        if (hash != other.hash) {
            return false
        }
        if (index != other.index) {
            return false
        }
        if (redacted != other.redacted) {
            return false
        }
        return true
    }

    companion object {
        val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // Any failure, such as malformed JSON or a value of the wrong type, yields null
                // instead of throwing.
                return@ClassDeserializer parseFromJson(parser)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        fun serializeToJson(obj: BnetDestinyVendorGroupDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffer into the writer; reading the writer first
            // could return truncated text.
            generator.close()
            return writer.toString()
        }

        /**
         * When writeStartEnd is false, only the field entries are written. This lets a caller that
         * has already opened an object embed them, but the caller must then close that object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorGroupDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }

            val orderTemp = obj.order
            // Null fields are omitted rather than written as JSON null. parseFromJson reads a
            // missing key as null, so a round trip keeps the same values.
            if (orderTemp != null) {
                generator.writeFieldName("order")
                generator.writeNumber(orderTemp)
            }

            val categoryNameTemp = obj.categoryName
            if (categoryNameTemp != null) {
                generator.writeFieldName("categoryName")
                generator.writeString(categoryNameTemp)
            }

            val hashTemp = obj.hash
            if (hashTemp != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(hashTemp)
            }

            val indexTemp = obj.index
            if (indexTemp != null) {
                generator.writeFieldName("index")
                generator.writeNumber(indexTemp)
            }

            val redactedTemp = obj.redacted
            if (redactedTemp != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(redactedTemp)
            }

            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorGroupDefinition? {
            // The parser must already be on the object's START_OBJECT. Any other token, such as
            // null or an array, is skipped whole and gives null.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var orderTemp: Int? = null
            var categoryNameTemp: String? = null
            var hashTemp: Long? = null
            var indexTemp: Int? = null
            var redactedTemp: Boolean? = null
            // Each pass reads a field name and steps onto its value. The loop stops on the
            // matching END_OBJECT and leaves the parser there.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val tmpName = jp.getCurrentName()
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                if (tmpName == "order") {
                    // A non-numeric token or a number outside Int range makes getIntValue throw,
                    // which aborts the whole parse.
                    orderTemp = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getIntValue()
                }
                else if (tmpName == "categoryName") {
                    // The text is stored HTML-unescaped, so "&amp;" becomes "&", and
                    // serializeToJson writes the unescaped text back.
                    categoryNameTemp = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                }
                else if (tmpName == "hash") {
                    hashTemp = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getLongValue()
                }
                else if (tmpName == "index") {
                    indexTemp = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getIntValue()
                }
                else if (tmpName == "redacted") {
                    redactedTemp = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                }
                // This skips a nested object or array under any key, including unrecognized ones,
                // so the next nextToken lands on a field name. On a scalar it does nothing.
                jp.skipChildren()
            }

            // Keys that never appear stay null, so {} yields an instance with all five fields
            // null.
            return BnetDestinyVendorGroupDefinition(
                    orderTemp,
                    categoryNameTemp,
                    hashTemp,
                    indexTemp,
                    redactedTemp
            )
        }
    }
}
