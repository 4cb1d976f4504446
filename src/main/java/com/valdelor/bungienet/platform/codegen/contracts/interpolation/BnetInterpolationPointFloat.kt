/*
 * Holds a floating-point value/weight pair and converts it to and from JSON with Jackson's
 * streaming generator and parser. serializeToJson writes only the non-null numbers, and toString
 * returns that JSON, or an empty string when writing fails. parseFromJson reads both fields back
 * from an object and ignores any other fields. hashCode is built from both numbers once and cached
 * in m_hashCode, and equals compares both numbers for objects of the same runtime class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.interpolation

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonToken.START_OBJECT
import com.fasterxml.jackson.core.JsonToken.VALUE_NULL

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

public open class BnetInterpolationPointFloat public constructor(
    public val value: Float?,
    public val weight: Float?
) : BnetDataModel() {

    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetInterpolationPointF", "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        val localHash = m_hashCode
        if (localHash == null) {
            // The hash is computed on the first call and stored in m_hashCode; both properties are
            // val, so later calls can return the cached value.
            val hashCodeBuilder = HashCodeBuilder(67, 39)
            hashCodeBuilder.append(value)
            hashCodeBuilder.append(weight)
            return hashCodeBuilder.build().also { m_hashCode = it }
        }

        return localHash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a plain BnetInterpolationPointFloat.
        if (javaClass != other?.javaClass) return false

        val rhs = other as BnetInterpolationPointFloat

        if (value != rhs.value) return false
        if (weight != rhs.weight) return false

        return true
    }

    companion object {

        /**
         * Wraps parseFromJson so that any exception, for example floatValue meeting a string
         * token, becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer parseFromJson(jp)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetInterpolationPointFloat): String {
            val sw = StringWriter()
            // Closing the generator flushes its output into the StringWriter, so sw is only read
            // afterwards.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetInterpolationPointFloat, includeStartEndObject: Boolean) {
            if (includeStartEndObject) {
                generator.writeStartObject()
            }
            // A null number is omitted, so BnetInterpolationPointFloat(null, 0.5f) serializes as
            // {"weight":0.5}.
            obj.value?.let {
                generator.writeFieldName("value")
                generator.writeNumber(it)
            }
            obj.weight?.let {
                generator.writeFieldName("weight")
                generator.writeNumber(it)
            }

            if (includeStartEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetInterpolationPointFloat? {
            // Input that is not an object is skipped together with its children, so the caller's
            // parser stays in step, and null is returned.
            if (jp.currentToken != START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var value: Float? = null
            var weight: Float? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                // floatValue accepts any numeric token, so an integer 3 is read as 3.0f and a
                // double is narrowed to float precision.
                when (fieldName) {
                    "value" -> value = if (jp.currentToken == VALUE_NULL) null else jp.floatValue
                    "weight" -> weight = if (jp.currentToken == VALUE_NULL) null else jp.floatValue
                }

                // Skips an object or array found under an unknown field; after a scalar it does
                // nothing.
                jp.skipChildren()
            }
            // Missing fields stay null, so {"value":1.5} yields value 1.5f and a null weight.
            return BnetInterpolationPointFloat(value, weight)
        }
    }
}
