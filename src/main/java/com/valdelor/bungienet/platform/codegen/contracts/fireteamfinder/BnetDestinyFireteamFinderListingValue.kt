/*
 * Holds one filterable listing property, a type hash plus a list of numbers, and converts it to
 * and from JSON with a streaming Jackson parser and generator. Parsing walks one object's fields,
 * keeps valueType and values, ignores other keys and builds a new instance. Serialising writes
 * only non-null fields. Equality compares both fields, and the hash is computed once and then
 * reused from m_hashCode, which stays consistent because both fields are val.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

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

open class BnetDestinyFireteamFinderListingValue : BnetDataModel {
    /**
     * <summary>
    If this is a filterable property, you can use this hash to tell the FireteamServer that
    you want this property to be in the filter.
    </summary>
     */
    val valueType: Long?

    /**
     * <summary>
    A list of 0, 1, or more values corresponding to this property.
    </summary>
     */
    val values: List<Number>?

    constructor(valueType: Long?, values: List<Number>?): super() {
        this.valueType = valueType
        this.values = values
    }
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Each number is appended as a Long, so an element of 2.7 contributes the same as 2,
            // and a null list adds nothing beyond valueType.
            val hashCodeBuilder = HashCodeBuilder(59, 9).append(valueType)
            if(values != null) {
                run {
                    for (value in values!!) {
                        hashCodeBuilder.append(value.toLong())
                    }
                }
            }

            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyFireteamFinderListingValue
        if (valueType != other.valueType) {
            return false
        }
        // List equality is element by element and in order, so [1, 2] and [2, 1] are unequal.
        if (values != other.values) {
            return false
        }
        return true
    }
    override fun toString(): String {
        var retVal: String?
        try {
            // A failure here is logged and turned into an empty string instead of an exception.
            retVal = BnetDestinyFireteamFinderListingValue.serializeToJson(this)
        } catch(e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            retVal = null
        }
        return retVal ?: ""
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyFireteamFinderListingValue): String {
            val dest = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(dest)

            // Passing true makes the overload wrap the fields in braces, and gen.close() must come
            // before dest is read so that buffered output reaches the StringWriter.
            BnetDestinyFireteamFinderListingValue.serializeToJson(gen!!, obj, true)

            gen.close()
            return dest.toString()
        }

        /**
         * Pass false when the caller has already opened the enclosing object and wants these
         * fields written into it.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderListingValue, writeStartAndEnd: Boolean) {
            if(writeStartAndEnd) {
                generator.writeStartObject()
            }


            run {
                val _valueType_ = obj.valueType
                if(_valueType_ != null) {
                    generator.writeFieldName("valueType")
                    generator.writeNumber(_valueType_)
                }
            }
            run {
                val _values_ = obj.values
                if(_values_ != null) {
                    generator.writeFieldName("values")
                    generator.writeStartArray()
                    _values_.forEach {
                        run {
                            generator.writeNumber(it.toLong())
                        }
                    }
                    generator.writeEndArray()
                }
            }

            if(writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderListingValue? {
            // When the parser is not on an opening brace, the whole value is skipped, so a scalar
            // or array yields null and leaves the parser past it.
            if(jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // we don't do partial construction in data model objects
            }

            var valueType_: Long? = null
            var values_: ArrayList<Long>? = null

            while(jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value or StartObject/StartArray

                when(fieldName) {
                    "valueType" -> run {
                        // getLongValue throws on a non-numeric token such as a string, and that
                        // exception propagates out of parseFromJson.
                        valueType_ = if (jp.currentToken != JsonToken.VALUE_NULL) jp.getLongValue() else null
                    }
                    "values" -> run {
                        // The list is created before the array check, so "values": null or a bare
                        // number gives an empty list, not null. Null elements inside the array are
                        // dropped, so [1, null, 3] gives [1, 3].
                        values_ = ArrayList<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while(jp.nextToken() != JsonToken.END_ARRAY) {
                                val tempArrayItem = if (jp.currentToken != JsonToken.VALUE_NULL) jp.getLongValue() else null
                                if(tempArrayItem != null) {
                                    values_?.add(tempArrayItem)
                                }
                            }
                        }
                    }
                    else -> {

                    }
                }

                // After a scalar this does nothing, but after an unhandled object or array it
                // moves to that value's end, so the next nextToken lands on a field name or the
                // closing brace.
                jp.skipChildren()
            }

            val obj = BnetDestinyFireteamFinderListingValue(valueType = valueType_, values = values_)




            return obj
        }


        private val DESERIALIZER = ClassDeserializer<BnetDestinyFireteamFinderListingValue> { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

    }
}
