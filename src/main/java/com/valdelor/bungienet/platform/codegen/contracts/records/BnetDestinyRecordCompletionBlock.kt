/*
 * Carries four optional completion settings for a record (an objective count threshold, a score
 * value, a toast flag and a toast style) and maps them to and from JSON with Jackson's streaming
 * API. serializeToJson writes the non-null fields, emitting the toast style as its numeric value.
 * parseFromJson reads each field by name and accepts the toast style as either a number or a
 * string. toString renders the JSON form, and hashCode caches its result in m_hashCode.
 * DESERIALIZER turns any exception from parseFromJson into a null result.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordToastStyle
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyRecordCompletionBlock (
    val partialCompletionObjectiveCountThreshold: Int?,
    val ScoreValue: Int?,
    val shouldFireToast: Boolean?,
    val toastStyle: BnetDestinyRecordToastStyle?
) : BnetDataModel() {

    /**
     * Returns the JSON text, or logs a warning and falls back to an empty string when
     * serialization throws.
     */
    override fun toString(): String = try {
        serializeToJson(this)
    } catch (e: Exception) {

        Logger.w("BnetDestinyRecordComple", "Failed to serialize ")

        null
    } ?: ""

    /**
     * Seeds HashCodeBuilder with 5 and multiplier 67; the first result is stored in m_hashCode,
     * and later calls return it while it is set.
     */
    override fun hashCode(): Int = m_hashCode ?: HashCodeBuilder(5, 67).apply {
        append(partialCompletionObjectiveCountThreshold)
        append(ScoreValue)
        append(shouldFireToast)
        // The lambda is created but never invoked, so toastStyle does not contribute to the hash.
        toastStyle?.let { { append(it.value) } }
    }.build().also {
        m_hashCode = it
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Checking javaClass means instances of a subclass never compare equal to instances of
        // this class.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyRecordCompletionBlock
        if (partialCompletionObjectiveCountThreshold != other.partialCompletionObjectiveCountThreshold) return false
        if (ScoreValue != other.ScoreValue) return false
        if (shouldFireToast != other.shouldFireToast) return false
        if (toastStyle !== other.toastStyle) return false
        return true
    }

    companion object {

        /**
         * Exceptions thrown while parsing, such as a value that cannot be read as the expected
         * type, are caught here and become null.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyRecordCompletionBlock> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
          * Serializes the given [BnetDestinyRecordCompletionBlock] into a JSON string.
          */
        fun serializeToJson(obj: BnetDestinyRecordCompletionBlock): String {
            // Closing the generator flushes its buffer into the writer before the string is taken.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
          * Serializes the given [BnetDestinyRecordCompletionBlock] as a JSON object using the given [JsonGenerator].
          * If wrapInObject is false, this object will not be wrapped in a start object and end object.
          */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyRecordCompletionBlock, wrapInObject: Boolean) {
            if (wrapInObject) {
                generator.writeStartObject()
            }

            obj.partialCompletionObjectiveCountThreshold?.let {
                generator.writeFieldName("partialCompletionObjectiveCountThreshold")
                generator.writeNumber(it)
            }

            // The JSON key keeps the capitalised spelling ScoreValue, which is the same key
            // parseFromJson matches on.
            obj.ScoreValue?.let {
                generator.writeFieldName("ScoreValue")
                generator.writeNumber(it)
            }

            obj.shouldFireToast?.let {
                generator.writeFieldName("shouldFireToast")
                generator.writeBoolean(it)
            }

            // A plain null check is enough because toastStyle is a val, which lets the compiler
            // smart-cast it for the value access; the numeric form written here takes the fromInt
            // branch when read back.
            if (obj.toastStyle != null) {
                generator.writeFieldName("toastStyle")
                generator.writeNumber(obj.toastStyle.value)
            }

            if (wrapInObject) {
                generator.writeEndObject()
            }
        }

        /**
          * Parses the given JsonParser into a [BnetDestinyRecordCompletionBlock] object.
          */
        fun parseFromJson(jp: JsonParser): BnetDestinyRecordCompletionBlock? {
            // The parser must sit on the value token; a non-object value is skipped with its
            // children and produces null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var partialCompletionObjectiveCountThreshold: Int? = null
            var ScoreValue: Int? = null
            var shouldFireToast: Boolean? = null
            var toastStyle: BnetDestinyRecordToastStyle? = null

            // Each pass takes a field name, steps onto its value, and repeats until the closing
            // END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyNameJp = jp.currentName
                jp.nextToken()
                when (propertyNameJp) {
                    "partialCompletionObjectiveCountThreshold" -> partialCompletionObjectiveCountThreshold = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "ScoreValue" -> ScoreValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "shouldFireToast" -> shouldFireToast = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "toastStyle" -> toastStyle = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else{
                        // A numeric token such as 2 goes through fromInt(2), and any other token,
                        // such as a string, goes through fromString with its text, so both
                        // encodings are accepted.
                        if (jp.currentToken.isNumeric) {
                            BnetDestinyRecordToastStyle.fromInt(jp.intValue)
                        } else {
                            BnetDestinyRecordToastStyle.fromString(jp.text)
                        }

                    }
                    else -> { }
                }
                // This is a no-op for scalars, but an unknown object or array field is skipped to
                // its matching end so the loop resumes at the next field name.
                jp.skipChildren()
            }

            return BnetDestinyRecordCompletionBlock(
                partialCompletionObjectiveCountThreshold = partialCompletionObjectiveCountThreshold,
                ScoreValue = ScoreValue,
                shouldFireToast = shouldFireToast,
                toastStyle = toastStyle
            )
        }
    }
}
